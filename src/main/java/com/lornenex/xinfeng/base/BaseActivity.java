/*
 * Gives every screen shared lifecycle work and helpers. onCreate registers the screen with
 * BaseApplication. onDestroy closes the loading dialog, disposes the pending subscriptions and
 * then unregisters the screen. The remaining helpers route, toast, resolve colors and forward
 * permission results.
 */
package com.lornenex.xinfeng.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.permission.XPermissionUtils;
import com.lornenex.xinfeng.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Root of every screen: registers itself with BaseApplication, routes through ARouter and holds the
 * paging state, the loading dialog and the disposables of its requests.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Requests add their subscriptions here; onDestroy clears it, which disposes each of them.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    //当前页
    public int page = 1;
    //每页条数
    public int pageSize = 10;
    /**
     * isRefresh and isLoadMore are flags for subclasses' paging; this class never reads them.
     */
    public boolean isRefresh = false;
    public boolean isLoadMore = false;
    private MaterialDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed, the disposables cleared and the screen unregistered, all before
        // super.onDestroy, while the activity still owns its window.
        closeLoadDialog();
        mCompositeDisposable.clear();
        BaseApplication.removeActivity(this);
        super.onDestroy();
    }

    public void toGo(String path) {
        ARouter.getInstance().build(path).navigation(this);
    }

    public void showLoadDialog() {
        // Built on first use and reused afterwards.
        if (loadDialog == null) {
            loadDialog = new MaterialDialog.Builder(this).customView(R.layout.dialog_waiting_progress, false).build();
        }
        // Showing on a finishing activity is skipped; the built dialog stays for a later call.
        if (!isFinishing()) {
            loadDialog.show();
        }
    }

    public void closeLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtil.showTextToast(getApplicationContext(), message);
    }

    public void showToast(int message) {
        showToast(getString(message));
    }

    /**
     * The server refused the token: the stored login is dropped and the login home screen opens.
     */
    public void tokenFailure() {
        Keeper.logout();
        toGo("/login/LoginHomeActivity");
    }

    public int getMyColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is passed on to XPermissionUtils after the framework's own handling.
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
