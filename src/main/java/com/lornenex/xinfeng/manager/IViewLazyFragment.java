/*
 * Lazily loading fragment base that keeps its inflated view for as long as the fragment instance
 * lives. The first onCreateView inflates, binds, attaches a presenter and runs initEventAndData
 * once; later calls rebind the same view and replace the presenter. Each call marks the fragment
 * prepared and invokes onVisible, which runs lazyLoad only when isPrepared and isVisible are both
 * true. A waiting dialog is built on first use and closed in onDestroy.
 */
package com.lornenex.xinfeng.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.LazyFragment;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.ToastUtil;

public abstract class IViewLazyFragment<P extends IPresenter> extends LazyFragment implements IView {

	public boolean isEventToast = false;
	protected P mPresenter;
	private Unbinder unbinder;
	protected View mContentView;
	public String refreshId;
	//当前页
	public int page = 1;
	//每页条数
	public int pageSize = 10;
	public boolean isRefresh = false;
	public boolean isLoadMore = false;
	public boolean firstLoad = true;
	public Context mContext;

	protected abstract P onLoadPresenter();

	protected abstract int layoutRes();

	protected abstract void initEventAndData(Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		// mContentView outlives view destruction, so initEventAndData runs once per fragment
		// instance, not once per view.
		if (mContentView == null) {
			mContentView = inflater.inflate(layoutRes(), container, false);
			unbinder = ButterKnife.bind(this, mContentView);
			mPresenter = onLoadPresenter();
			if (getPresenter() != null) {
				getPresenter().attachView(getActivity(), getChildFragmentManager(), this);
			}
			initEventAndData(savedInstanceState);
		} else {
			// The old presenter is detached before a fresh one is attached, so only one attachment
			// is live at a time.
			unbinder = ButterKnife.bind(this, mContentView);
			if (getPresenter() != null) {
				getPresenter().detachView();
			}
			mPresenter = onLoadPresenter();
			if (getPresenter() != null) {
				getPresenter().attachView(getActivity(), getChildFragmentManager(), this);
			}
		}
		// After marking prepared, onVisible calls lazyLoad right away if isVisible is already
		// true; otherwise loading waits.
		isPrepared = true;
		onVisible();

		// A reused view may still sit in its previous container, and Android allows a view only
		// one parent, so it is removed before being returned.
		ViewGroup parent = (ViewGroup) mContentView.getParent();
		if (parent != null) {
			parent.removeView(mContentView);
		}
		return mContentView;
	}

	@Override
	protected void onVisible() {
		LogUtil.debug("==isPrepared==" + isPrepared + "==isVisible==" + isVisible);
		if (!isPrepared || !isVisible) {
			return;
		}
		lazyLoad();
	}


	public P getPresenter() {
		return mPresenter;
	}

	@Override
	public void onDestroy() {
		if (unbinder != null) {
			unbinder.unbind();
		}

		if (getPresenter() != null) {
			getPresenter().detachView();
		}
		closeLoadDialog();
		ToastUtil.clear();
		super.onDestroy();
	}

	@Override
	public void showMessage(String message) {
		if (isEventToast) {
			isEventToast = false;
			return;
		}
		showToast(message);
	}

	@Override
	public void showMessage(int msg) {
		if (isEventToast) {
			isEventToast = false;
			return;
		}
		showToast(this.getString(msg));
	}


	private void showToast(String message) {
		// 防止Fragment已经被detach后依然弹出提示
		if (isAdded()) {
			ToastUtil.showTextToast(getActivity().getApplicationContext(), message);
		}
	}

	private MaterialDialog dialog;

	@Override
	public void showLoadDialog() {
		if (dialog == null) {
			// Built from mContext, which onCreateView sets, so this must not run before the view
			// is created.
			dialog = new MaterialDialog.Builder(mContext).customView(R.layout.dialog_waiting_progress, false).build();
		}
		// The window size of 400 by 200 pixels is reapplied on every show.
		dialog.getWindow().setLayout(400, 200);
		dialog.show();
	}

	@Override
	public void closeLoadDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void tokenFail(int status) {
		doToken();
	}

	public void doToken() {
	}

}
