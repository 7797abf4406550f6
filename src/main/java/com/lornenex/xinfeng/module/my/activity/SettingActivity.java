/*
 * Settings screen with a message-sound switch, prompts for clearing chats and cache, logout,
 * account closure and links to the about and block-list screens. The switch writes its state to
 * Keeper, and initSetting reads it back on creation and on every resume. Logout and a confirmed
 * account closure both call Keeper.logout, call Hmim.unbindIm and broadcast the com.hm.loginout
 * action. The LogoutBroadcastReceiver registered between onResume and onPause listens for that
 * action. Account closure first posts through CommonPresenter and logs out only inside that post's
 * onResult callback.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.http.PostCallback;
import com.lornenex.xinfeng.broadcast.LogoutBroadcastReceiver;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.vo.UserVo;

public class SettingActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    @BindView(R.id.cleanMsg)
    View cleanMsg;

    @BindView(R.id.cleanCache)
    View cleanCache;

    @BindView(R.id.msgSwitch)
    Switch msgSwitch;

    /**
     * A new instance replaces this one on each resume and is unregistered on each pause, so
     * registration stays paired with the time the screen is resumed.
     */
    private LogoutBroadcastReceiver logoutBroadcastReceiver;

    @BindView(R.id.cacheValue)
    TextView cacheValue;

    @BindView(R.id.setting_line_6)
    View line;

    @BindView(R.id.myAction)
    View myView;

    /**
     * The two clearing dialogs are built once in initEventAndData and only shown from onClick,
     * while logOffDialog is rebuilt on every tap.
     */
    MaterialDialog cleanMsgDialog;

    MaterialDialog cleanCacheDialog;

    MaterialDialog logOffDialog;

    /**
     * CommonPresenter supplies postJsonNotLoading, which account closure uses.
     */
    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this,getMyColor(R.color.hm_status_bar_background), 0);

        barCenterTitle.setText("设置");
        cleanMsgDialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定要清空所有聊天记录吗！")
                .positiveText("确定")
                .positiveColor(Color.parseColor("#fe759c"))
                .negativeColor(Color.parseColor("#fe759c"))
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        LogUtil.debug("clean all cache");
                    }
                })
                .build();

        cleanCacheDialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定要清空所有缓存吗！")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(Color.parseColor("#fe759c"))
                .negativeColor(Color.parseColor("#fe759c"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        LogUtil.debug("clean all cache");
                    }
                })
                .build();

        // 1 = message sound on, 2 = off
        msgSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on every checked-state change, including those caused by initSetting's
                // setChecked calls. The listener is attached before initSetting runs, so those
                // calls rewrite the value just read.
                if (isChecked){
                    LogUtil.debug("open msg sound");
                    Keeper.setMsgSoundConfig(1);
                }else {
                    LogUtil.debug("close msg sound");
                    Keeper.setMsgSoundConfig(2);
                }
            }
        });

        initSetting();
    }

    @Override
    public void resultSuccess(int id, Object data) {

    }

    @Override
    public void resultFail(int id) {

    }

    /**
     * Brings the views in line with stored state: the cache label is blanked, and the switch is on
     * only when the stored config is exactly 1, so 2 or any other value shows it off.
     */
    public void initSetting(){
        cacheValue.setText("");
        if (1 == Keeper.getMsgSoundConfig()){
            msgSwitch.setChecked(true);
        }else {
            msgSwitch.setChecked(false);
        }
    }

    @OnClick({
            R.id.cleanCache,R.id.cleanMsg,
            R.id.btn_logout,R.id.about_us,
            R.id.black_list,R.id.logOff
    })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.cleanMsg:
                cleanMsgDialog.show();
                break;
            case R.id.cleanCache:
                cleanCacheDialog.show();
                break;
            // The broadcast reaches the receiver registered in onResume, because the screen is
            // still resumed while this click runs.
            case R.id.btn_logout:
                Keeper.logout();
                Hmim.unbindIm();
                sendBroadcast(new Intent("com.hm.loginout"));
                break;
            case R.id.about_us:
                toGo("/my/AboutUsActivity");
                break;
            case R.id.black_list:
                toGo("/my/BlackActivity");
                break;
            case R.id.logOff:
                // Rebuilt on each tap, replacing any earlier instance held in logOffDialog.
                logOffDialog = new MaterialDialog.Builder(SettingActivity.this)
                        .title("提示")
                        .content("注销后将不能再使用，确定要注销吗?")
                        .positiveText("确定")
                        .negativeText("取消")
                        .positiveColor(Color.parseColor("#fe759c"))
                        .negativeColor(Color.parseColor("#fe759c"))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                UserVo user = Keeper.getUser();
                                // A fresh UserVo holding just the user id and the new status is
                                // posted, not the stored user object.
                                UserVo userVo = new UserVo();
                                userVo.setUserId(user.getUserId());
                                // status 12 marks the account as closed
                                userVo.setUserStatus(12);

                                ((CommonPresenter) getPresenter()).postJsonNotLoading("/user/updateUserInfo", userVo, new PostCallback() {
                                    @Override
                                    public void onResult(String data) {
                                        // The session is cleared only here, after the server call
                                        // reports back, using the same three steps as the logout
                                        // button.
                                        Keeper.logout();
                                        Hmim.unbindIm();
                                        Intent intent = new Intent("com.hm.loginout");
                                        sendBroadcast(intent);
                                    }
                                });
                            }
                        })
                        .build();
                logOffDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // initSetting runs again on every resume, so the switch reflects changes made while this
        // screen was hidden.
        super.onResume();
        initSetting();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hm.loginout");
        logoutBroadcastReceiver = new LogoutBroadcastReceiver();
        this.registerReceiver(logoutBroadcastReceiver,intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registerReceiver call in onResume. Each resume creates a new receiver, so
        // each one must be unregistered here before the next is made.
        this.unregisterReceiver(logoutBroadcastReceiver);
    }
}
