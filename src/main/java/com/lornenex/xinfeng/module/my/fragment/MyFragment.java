/*
 * Shows the signed-in user's profile page. Cached data from Keeper fills the avatar, nickname, ID,
 * counts and signature. A follow-info request then refreshes the follow and fan counts and writes
 * them back to the cache. Three option pickers switch the voice, video and message settings: each
 * selection updates its label, mutates userVo and sends a partial UserVo through the presenter.
 * Setup order matters: the option lists are filled before the pickers are built, and the pickers
 * must exist before setOption preselects them. Clicks open other screens by route path through
 * ARouter, and the message picker is gated by VIP status or user type.
 */
package com.lornenex.xinfeng.module.my.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewLazyFragment;
import com.lornenex.xinfeng.module.my.presenter.MyContract;
import com.lornenex.xinfeng.module.my.presenter.MyPresenter;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.FollowVo;
import com.lornenex.xinfeng.vo.UserParam;
import com.lornenex.xinfeng.vo.UserVo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class MyFragment extends IViewLazyFragment<MyContract.Presenter>
		implements MyContract.View {

	@BindView(R.id.my_info_header)
	ImageView headerImageView;// 头像
	@BindView(R.id.my_info_nickname)
	TextView nickname;// 用户昵称
	@BindView(R.id.my_info_no)
	TextView myNum;// 我的ID
	@BindView(R.id.my_info_follow_num)
	TextView followNum;// 我关注的数量
	@BindView(R.id.my_info_fans_num)
	TextView fansNum;// 我的粉丝数量
	@BindView(R.id.my_info_visitor_num)
	TextView friendNum;
	@BindView(R.id.my_chat_info_voice_money)
	TextView voiceSwitchText;// 语音开关
	@BindView(R.id.my_chat_info_video_money)
	TextView videoSwitchText;// 视频开关
	@BindView(R.id.my_chat_info_message_money)
	TextView messageMoney;// 信息开关
	@BindView(R.id.my_info_signature)
	TextView signature;

	/**
	 * Shown only when the cached user's getMan() is positive; see initEventAndData.
	 */
	@BindView(R.id.dataLine)
	View dataLine;

	@BindView(R.id.dataView)
	View dataView;

	public static MyFragment newInstance() {
		return new MyFragment();
	}

	/**
	 * Reassigned from Keeper on every initInfo call and mutated in place by the picker callbacks,
	 * so setOption and later checks see the flags chosen most recently.
	 */
	private UserVo userVo;

	@Override
	protected MyContract.Presenter onLoadPresenter() {
		return new MyPresenter();
	}

	/**
	 * Used only to delay the VIP-route navigation by 1000 ms.
	 */
	Handler handler = new Handler();

	@Override
	protected void initEventAndData(Bundle savedInstanceState) {

		// Must be set before initNoLinkOptionsPicker, whose final setOption call reads its flags
		// and returns early when it is null.
		userVo = Keeper.getUser();

		// Must run first: the pickers built next take onOffListData and chatMoneyListData as their
		// columns, and their callbacks index into those same lists.
		getNoLinkData();
		initNoLinkOptionsPicker();

		UserVo user = Keeper.getUser();
		// getMan() is boxed, so it is null-checked before unboxing; a null user, a null value, or
		// a value of 0 or less hides the data row.
		if (user != null && user.getMan() != null && user.getMan() > 0) {
			dataLine.setVisibility(View.VISIBLE);
			dataView.setVisibility(View.VISIBLE);
		} else {
			dataLine.setVisibility(View.GONE);
			dataView.setVisibility(View.GONE);
		}

		initInfo();
	}

	/**
	 * 初始化个人信息（先从缓存中取，再从服务器更新关注和粉丝数量）
	 */
	public void initInfo() {
		// Re-read on every call (initEventAndData, onResume, lazyLoad), so changes other screens
		// save to Keeper appear here; with no cached user nothing is drawn and no request is sent.
		userVo = Keeper.getUser();
		if (userVo == null) return;

		Http.loadImage(mContentView, userVo.getPic1(), headerImageView);
		nickname.setText(userVo.getNickname());
		myNum.setText(userVo.getUserId() + "");

		followNum.setText(StringUtil.getFansNum(userVo.getFollowNum()));
		fansNum.setText(StringUtil.getFansNum(userVo.getFansNum()));
		signature.setText(userVo.getSignature());

		// Only the user ID is sent; the reply carries the server's current follow and fan counts.
		UserParam param = new UserParam();
		param.setUserId(userVo.getUserId());
		Http.postJSON("/user/getUserFollowInfo", param,
				mCompositeDisposable, new TypeToken<HttpResult<FollowVo>>() {
				}, new HttpCallback<FollowVo>() {
					@Override
					public void onResult(HttpResult<FollowVo> result) {
						// Cache and labels change only when the code is "0", data is present and
						// at least one count differs from the cached one; otherwise the cached
						// numbers drawn above stay.
						if ("0".equals(result.code) && result.data != null
								&& (userVo.getFollowNum() != result.data.getFollowNum()
								|| userVo.getFansNum() != result.data.getFansNum())) {
							userVo.setFollowNum((int) result.data.getFollowNum());
							userVo.setFansNum((int) result.data.getFansNum());
							// Saving back to Keeper lets the next initInfo draw the new counts
							// before the network answers.
							Keeper.updateUser(userVo);

							followNum.setText(StringUtil.getFansNum(userVo.getFollowNum()));
							fansNum.setText(StringUtil.getFansNum(userVo.getFansNum()));
						}
					}
				});
	}

	/**
	 * A flag of 2 is shown as off; any other value, including 0 or 1, is shown as on.
	 */
	private void setOption() {
		if (userVo == null) return;

		if (2 == userVo.getVoiceFlag()) {
			voiceSwitchText.setText("关闭");
		} else {
			voiceSwitchText.setText("开启");
		}

		if (2 == userVo.getVideoFlag()) {
			videoSwitchText.setText("关闭");
		} else {
			videoSwitchText.setText("开启");
		}

		if (2 == userVo.getChatFlag()) {
			// On refresh the message label shows only on or off, replacing any price text
			// chatPicker set.
			messageMoney.setText("关闭");
		} else {
			messageMoney.setText("开启");
		}

		// 标志 2 = 关闭（选项 1），其余 = 开启（选项 0）
		int voiceFlag;
		int videoFlag;
		int chatFlag;

		if (userVo.getVoiceFlag() != 2) {
			voiceFlag = 0;
		} else {
			voiceFlag = 1;
		}
		if (userVo.getVideoFlag() != 2) {
			videoFlag = 0;
		} else {
			videoFlag = 1;
		}
		if (userVo.getChatFlag() != 2)
			chatFlag = 0;
		else {
			chatFlag = 1;
		}

		// Only the first (on/off) column is preselected; the chat picker's price column is not set
		// here.
		voicePicker.setSelectOptions(voiceFlag);
		videoPicker.setSelectOptions(videoFlag);
		chatPicker.setSelectOptions(chatFlag);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the fragment redraws from the cache and sends a new follow-info request.
		initInfo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disposes the container passed to every follow-info request, so no callback touches the
		// views after the fragment is gone.
		mCompositeDisposable.dispose();
	}

	@OnTouch({R.id.my_info_header, R.id.my_info2})
	public boolean OnTouch(View view, MotionEvent event) {
		// Bound to both the avatar and my_info2. Either one dims the avatar and opens
		// /my/MyInfoItemActivity as soon as the finger goes down, not on release.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				headerImageView.setAlpha((float) 0.8);
				ARouter.getInstance().build("/my/MyInfoItemActivity").navigation();
				// Returning false leaves the event unconsumed, so the avatar's click listener
				// still fires; that click reaches onClick's default branch.
				return false;
			case MotionEvent.ACTION_UP:
				// Alpha returns to 1 only on ACTION_UP; other actions fall to default and leave it
				// unchanged.
				headerImageView.setAlpha((float) 1);
				return false;
			default:
				return false;
		}
	}

	@OnClick({ R.id.dataView, R.id.my_chat_info_skill, R.id.my_info_follow, R.id.my_info_fans, R.id.my_info_header
			, R.id.my_info_wallet_item, R.id.my_chat_info_voice, R.id.my_chat_info_video, R.id.my_chat_info_message,
			R.id.my_interest, R.id.my_setting_info })
	public void onClick(View view) {
		ARouter router = ARouter.getInstance();
		switch (view.getId()) {
			case R.id.my_info_follow: // 关注
				// friendType 2 and 3 pick the follow list or the fan list on the same route.
				router.build("/my/FansActivity")
						.withInt("friendType", 2).navigation();
				break;
			case R.id.my_info_fans: // 粉丝
				router.build("/my/FansActivity")
						.withInt("friendType", 3).navigation();
				break;
			case R.id.my_info_wallet_item: // 钱包
				router.build("/my/WalletActivity").navigation();
				break;
			case R.id.my_chat_info_voice:
				voicePicker.show();
				break;
			case R.id.my_chat_info_video:
				videoPicker.show();
				break;
			case R.id.my_chat_info_message:
				// Opens the picker when isVip() is true or userType is anything but 0; otherwise a
				// toast is shown and the VIP route opens a second later.
				if(isVip() || userVo.getUserType() != 0){
					chatPicker.show();
				} else {
					ToastUtil.showTextToast(mContext, getString(R.string.vip_limit_str));
					// Posted on handler and never cancelled, so it still fires 1000 ms later even
					// if the user leaves the fragment in between.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							ARouter.getInstance().build("/my/VipActivity2").navigation();
						}
					}, 1000);
				}
				break;
			case R.id.dataView:
				toGo("/stat/OrderListActivity2");
				break;
			case R.id.my_interest:
				toGo("/my/OrderListActivity");
				break;
			case R.id.my_setting_info: // 设置
				router.build("/my/SettingActivity").navigation();
				break;
			case R.id.my_chat_info_skill: // 技能
				toGo("/my/BizListActivity");
				break;

			// my_info_header is registered for clicks but has no case, so it lands here; its
			// navigation comes from OnTouch.
			default:
				break;
		}
	}

	/**
	 * Reads the expiry from Keeper's user, not the userVo field. An empty value means not VIP;
	 * otherwise the parsed value must be strictly greater than the current time in milliseconds,
	 * so an expiry equal to now counts as expired.
	 */
	private boolean isVip(){
		String vip = Keeper.getUser().getVipExpireTime();
		if (StringUtil.isEmpty(vip))
			return false;
		long v = StringUtil.stringToLong2(vip);
		if(v > System.currentTimeMillis()){
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	// 语音，视频，信息选择器
	private OptionsPickerView voicePicker;
	private OptionsPickerView videoPicker;
	private OptionsPickerView chatPicker;

	private ArrayList<String> moneyListData = new ArrayList<>();
	/**
	 * Price column for chatPicker; entries are parsed with Integer.parseInt, so each must be an
	 * integer string.
	 */
	private ArrayList<String> chatMoneyListData = new ArrayList<>();

	private void initNoLinkOptionsPicker() {// 初始化选项选择器

		voicePicker = new OptionsPickerBuilder(getActivity(),
				new OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2,
					                            int options3, View v) {
						String s = onOffListData.get(options1);

						// A fresh UserVo carries only this one change for the presenter to send,
						// while userVo keeps the full local state.
						UserVo vo = new UserVo();
						if ("关闭".equals(s)) {
							voiceSwitchText.setText("关闭");
						} else {
							voiceSwitchText.setText("开启");
						}
						// Index 0 (开启) stores flag 1 and index 1 (关闭) stores flag 2, the reverse
						// of setOption's mapping.
						userVo.setVoiceFlag(options1 + 1);
						vo.setVoiceFlag(options1 + 1);
						((MyPresenter) mPresenter).updateUserInfo(vo);
					}
				})
				.setTextColorCenter(Color.parseColor("#fe759c"))
				.setCancelColor(Color.parseColor("#fe759c"))
				.setSubmitColor(Color.parseColor("#fe759c")).build();

		// Null second and third lists give a single-wheel picker, so options1 indexes
		// onOffListData directly.
		voicePicker.setNPicker(onOffListData, null, null);

		videoPicker = new OptionsPickerBuilder(getActivity(),
				new OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1, int options2,
					                            int options3, View v) {
						String s = onOffListData.get(options1);

						UserVo vo = new UserVo();
						if ("关闭".equals(s)) {
							videoSwitchText.setText("关闭");
						} else {
							videoSwitchText.setText("开启");
						}
						userVo.setVideoFlag(options1 + 1);
						vo.setVideoFlag(options1 + 1);
						((MyPresenter) mPresenter).updateUserInfo(vo);
					}
				})
				.setTextColorCenter(Color.parseColor("#fe759c"))
				.setCancelColor(Color.parseColor("#fe759c"))
				.setSubmitColor(Color.parseColor("#fe759c")).build();

		videoPicker.setNPicker(onOffListData, null, null);

		chatPicker = new OptionsPickerBuilder(getActivity(),
				new OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2,
							int options3, View v) {
						String s = onOffListData.get(options1);

						UserVo vo = new UserVo();
						if ("关闭".equals(s)) {
							// When off, the price column is ignored and chatMoney stays as it was
							// on both objects.
							messageMoney.setText("关闭");
						} else {
							// When on, options2 indexes the price list: index 0 ("0") shows 免费 and
							// sets chatMoney 0; index 1 ("2") shows "2币/条" and sets chatMoney 2.
							s = chatMoneyListData.get(options2);
							if (options2 == 0 && "0".equals(s)) {
								messageMoney.setText("免费");
								userVo.setChatMoney(0);
								vo.setChatMoney(0);
							} else {
								messageMoney
										.setText(chatMoneyListData.get(options2)
												+ "币/条");
								userVo.setChatMoney(Integer.parseInt(chatMoneyListData.get(options2)));
								vo.setChatMoney(Integer.parseInt(chatMoneyListData.get(options2)));
							}
						}
						userVo.setChatFlag(options1+1);
						vo.setChatFlag(options1+1);
						((MyPresenter) mPresenter).updateUserInfo(vo);
					}
				})
				.setTextColorCenter(Color.parseColor("#fe759c"))
				.setCancelColor(Color.parseColor("#fe759c"))
				.setSubmitColor(Color.parseColor("#fe759c")).build();
		// Two independent columns, on/off and price, so the price wheel can be turned even when
		// off is chosen.
		chatPicker.setNPicker(onOffListData, chatMoneyListData, null);

		// Runs only now that all three pickers exist, since setOption calls setSelectOptions on
		// each.
		setOption();
	}

	/**
	 * Index order must stay 开启 then 关闭, because the callbacks derive the flag as index + 1. The
	 * list is filled at construction, before initEventAndData uses it.
	 */
	private ArrayList<String> onOffListData = new ArrayList<String>(); // 虚拟onoff数据

	/**
	 * Appends without clearing, so calling it twice would duplicate every entry in all three
	 * lists.
	 */
	private void getNoLinkData() {// 初始化虚拟联动数据
		onOffListData.add("开启");
		onOffListData.add("关闭");
		moneyListData.add("22");
		moneyListData.add("66");
		moneyListData.add("88");
		moneyListData.add("99");
		moneyListData.add("199");
		chatMoneyListData.add("0");
		chatMoneyListData.add("2");
	}

	@Override
	protected void lazyLoad() {
		// One more initInfo trigger besides onResume and initEventAndData, so a single showing can
		// send more than one follow-info request.
		initInfo();
	}

	@Override
	public void resultSuccess(int requestCode, Object data) {

	}

	@Override
	public void resultFail(int requestCode) {

	}

	@Override
	protected int layoutRes() {
		return R.layout.fragment_my;
	}

	/**
	 * Created with the fragment so initInfo can use it from the first call; once onDestroy
	 * disposes it, it stays disposed for this instance.
	 */
	public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
}
