/*
 * Binds one FriendVo per row in the follow, fan and friend lists. Each row gets an avatar, a
 * nickname, a city and an age, with fixed fallbacks when the data is empty, and a filled or empty
 * like icon. The icon is registered as a child click target, so the owning fragment handles taps
 * on it.
 */
package com.lornenex.xinfeng.module.dynamic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.FriendVo;

import java.util.List;

/**
 * 关注、粉丝，好友列表适配器
 */
public class FollowAdapter extends BaseQuickAdapter<FriendVo,BaseViewHolder> {
    /**
     * Defaults to 2. The String-taking constructor never sets it, so rows built that way always
     * get the filled icon.
     */
    int friendType= 2;

    public FollowAdapter(int layoutResId, List<FriendVo> data, int friendType) {
        super(layoutResId, data);
        this.friendType = friendType;
    }
    private String className;
    public FollowAdapter(int layoutResId, List<FriendVo> data, String className) {
        super(layoutResId, data);
        this.className = className;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendVo item) {
        ImageView imageView = helper.getView(R.id.ivHeader);
        Http.loadImage(mContext,item.pic1,imageView);
        helper.setText(R.id.nickname,item.nickname);
        if (StringUtil.isEmpty(item.city))
            helper.setText(R.id.city,"广州市");
        else
            helper.setText(R.id.city,item.city);
        // Age is computed from the birthday string after parsing it to a date. An empty birthday
        // shows 22, and an empty city shows a fixed city name.
        if (StringUtil.isEmpty(item.birthday))
            helper.setText(R.id.age,"22");
        else
            helper.setText(R.id.age,""+ StringUtil.getAgeByBirth(StringUtil.stringToDate(item.birthday)));
        // When friendType is 2, every row shows the liked icon whatever item.follow says.
        // Otherwise follow==1 shows liked and any other value shows unliked.
        if(friendType==2){
            helper.setImageResource(R.id.like_icon,R.mipmap.like_icon);
        }else{
            if(item.follow==1){
                helper.setImageResource(R.id.like_icon,R.mipmap.like_icon);
            }else{
                helper.setImageResource(R.id.like_icon,R.mipmap.unlike_icon);
            }
        }
         helper.addOnClickListener(R.id.like_icon);
    }
}
