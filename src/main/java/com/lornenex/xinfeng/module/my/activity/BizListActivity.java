/*
 * Shows the skill groups the current user can open and lets them pick one. On start it fills a
 * request from the stored user plus the current area code and posts it to "/skill/getBizList"
 * through the presenter. resultSuccess parses the reply, copies any returned auth fields back into
 * the stored user, groups the flat skill list into one SkillVo row per type code, and swaps those
 * rows into mData, which the recycler adapter renders. Each row shows its skills in a grid whose
 * taps come back to onItemClick, which routes to the open page with the tapped Skill.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.AppLocationUtils;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.HmConst;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.view.BizAdapter;
import com.lornenex.xinfeng.module.my.view.BizGridView;
import com.lornenex.xinfeng.vo.BizAuthVo;
import com.lornenex.xinfeng.vo.BizListVo;
import com.lornenex.xinfeng.vo.Skill;
import com.lornenex.xinfeng.vo.UserVo;
import com.lornenex.xinfeng.vo.bo.SkillVo;
import com.lornenex.xinfeng.vo.param.BizListParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the presenter's view callback and as the one item-click listener shared by every
 * row's grid.
 */
public class BizListActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View, AdapterView.OnItemClickListener {

  @BindView(R.id.bar_right_title)
  TextView tvRight;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Built once in setAdapter over mData itself, so changing mData's contents and notifying is how
   * new rows appear.
   */
  LQRAdapterForRecyclerView<SkillVo> mAdapter;

  @Override
  protected int layoutRes() {
    return R.layout.activity_biz_list;
  }

  @Override
  protected CommonPresenter onLoadPresenter() {
    return new CommonPresenter();
  }

  @Override
  protected void initEventAndData(Bundle bundle) {
    barCenterTitle.setText("开通");
    // Must run before the request is posted: resultSuccess calls
    // mAdapter.notifyDataSetChangedWrapper, which would throw a NullPointerException if the
    // adapter were still null.
    setAdapter();
    tvRight.setVisibility(View.VISIBLE);
    tvRight.setText("说明");
    tvRight.setTextColor(getMyColor(R.color.btn_default));
    tvRight.setOnClickListener(v -> {
      ARouter.getInstance()
          .build("/base/WebviewActivity")
          .withString("title", HmConst.SkillHelpHtml.getTitle())
          .withString("url", HmConst.SkillHelpHtml.getUrl())
          .withString("param", "")
          .navigation();
    });
    // Every request field except the area code comes from the stored user; the request code 0 is
    // not checked in resultSuccess.
    UserVo user = Keeper.getUser();
    BizListParam param = new BizListParam();
    param.setUserId(user.getUserId());
    param.setBizCode(user.getBizCode());
    param.setAuth(user.getAuth());
    param.setHometown(user.getHometown());
    param.setAdCode(AppLocationUtils.getAdCode());
    ((CommonPresenter) getPresenter()).postJson("/skill/getBizList", param, 0);
  }

  private void setAdapter() {
    // The null check keeps a second call from replacing the adapter already attached to the
    // recycler view.
    if (mAdapter == null) {
      mAdapter = new LQRAdapterForRecyclerView<SkillVo>(mContext, mData, R.layout.biz_list_item) {

        @Override
        public void convert(LQRViewHolderForRecyclerView helper, SkillVo item, int position) {
          List<Skill> list = item.list;
          helper.setText(R.id.type_name, item.name);
          BizGridView gridView = helper.getView(R.id.gridView);
          // A fresh BizAdapter over the row's own skills is set each time a row is bound, so a
          // recycled grid never keeps another row's list.
          gridView.setAdapter(new BizAdapter(BizListActivity.this.mContext, list));
          gridView.setOnItemClickListener(BizListActivity.this);
        }

      };
      recyclerView.setAdapter(mAdapter);
    }
  }

  /**
   * The field initializer runs when the activity is constructed, before initEventAndData, so the
   * list exists when setAdapter hands it to the adapter.
   */
  List<SkillVo> mData = new ArrayList<>();

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // The adapter is read from the grid that was tapped, so position i indexes that row's skills
    // and not one shared list.
    BizAdapter adapter = (BizAdapter) adapterView.getAdapter();
    Skill skill = adapter.getList().get(i);
    ARouter.getInstance().
        build("/my/BizOpenActivity")
        .withSerializable("biz", skill)
        .navigation();
  }

  @Override
  public void resultSuccess(int requestCode, Object data) {
    // The reply is expected as a JSON string shaped like BizListVo.
    BizListVo vo = JSON.parseObject((String) data, BizListVo.class);
    BizAuthVo auth = vo.getAuth();
    // Only when the reply carries auth data are the stored user's auth message, auth, biz code and
    // biz status overwritten and saved.
    if (auth != null) {
      UserVo user = Keeper.getUser();
      user.setAuthMsg(auth.getAuthMsg());
      user.setAuth(auth.getAuth());
      user.setBizCode(auth.getBizCode());
      user.setBizStatus(auth.getBizStatus());
      Keeper.updateUser(user);
    }
    List<Skill> list = vo.getList();
    // codeList records each type code in first-seen order, since the HashMap alone gives no order;
    // e.g. skills with codes 3, 5, 3 give rows [3: two skills, 5: one skill].
    List<Integer> codeList = new ArrayList<>();
    Map<Integer, SkillVo> skillMap = new HashMap<>();
    for (Skill skill : list) {
      SkillVo skillVo;
      if (!skillMap.containsKey(skill.getTypeCode())) {
        codeList.add(skill.getTypeCode());
        skillVo = new SkillVo();
        // A row's title is taken from the first skill seen with that type code.
        skillVo.name = skill.getType();
        skillVo.list = new ArrayList<>();
        skillMap.put(skill.getTypeCode(), skillVo);
      } else {
        skillVo = skillMap.get(skill.getTypeCode());
      }
      skillVo.list.add(skill);
    }
    List<SkillVo> voList = new ArrayList<>();
    for (Integer code : codeList) {
      voList.add(skillMap.get(code));
    }
    // Clears and refills in place because the adapter holds this same list object.
    mData.clear();
    mData.addAll(voList);
    mAdapter.notifyDataSetChangedWrapper();
  }

  /**
   * Does nothing on failure, so the list keeps whatever rows it last showed.
   */
  @Override
  public void resultFail(int requestCode) {

  }
}
