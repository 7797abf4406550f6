/*
 * Fills a grid with skill cells: each cell shows the skill's icon and name, and a status badge
 * appears only on the cell whose code matches the current user's business code. Cells are reused
 * through a holder kept in the view's tag. Badge visibility is set on every bind, in every branch,
 * so a recycled cell never keeps the visibility of the skill it showed before.
 */
package com.lornenex.xinfeng.module.my.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.vo.Skill;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.List;

public class BizAdapter extends BaseAdapter {

    private List<Skill> list;
    private Context context;

    /**
     * Keeps the caller's list reference, so getList returns that same list and changes made to it
     * show once the grid is refreshed.
     */
    public BizAdapter(Context context, List<Skill> list) {
        this.list = list;
        this.context = context;
    }

    public List<Skill> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    /**
     * Returns the position itself, not the Skill; a caller that needs the Skill reads it from
     * getList().
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // First use of a cell: inflate it, look up its three views once and keep them in the tag,
        // so later reuse skips the findViewById lookups.
        if (convertView == null) {
            // 获取biz_grid_item布局文件的视图
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_grid_item, parent, false);
            // 获取控件实例
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_img);
            viewHolder.flagView = (ImageView) convertView.findViewById(R.id.biz_flag);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.item_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Skill skill = list.get(position);

        Http.loadImage(context,skill.getIcon(),viewHolder.imageView);
        viewHolder.textView.setText(skill.getName());

        // The skill code is turned to text before comparison with the user's string bizCode; for
        // example, code 3 matches a bizCode of "3". A null bizCode hides the badge.
        UserVo user = Keeper.getUser();
        if (user.getBizCode() != null && user.getBizCode().equals(skill.getCode()+"")) {
            viewHolder.flagView.setVisibility(View.VISIBLE);
            // Badge choice: auth 1 with status 1 shows the open image, auth 2 or 3 with status 0
            // shows the auth or reject image, and any other pair hides the badge even though the
            // code matched.
            if (1 == user.getAuth() && 1 == user.getBizStatus()) {
                viewHolder.flagView.setImageResource(R.mipmap.biz_open);
            }else if (2 == user.getAuth() && 0 == user.getBizStatus()) {
                viewHolder.flagView.setImageResource(R.mipmap.biz_auth);
            }else if (3 == user.getAuth() && 0 == user.getBizStatus()) {
                viewHolder.flagView.setImageResource(R.mipmap.biz_reject);
            }else{
                viewHolder.flagView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.flagView.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        ImageView flagView;
        TextView textView;
    }
}
