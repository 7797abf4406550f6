/*
 * Fragment base that inflates layoutRes, binds views and attaches the presenter from
 * onLoadPresenter in onCreateView. initEventAndData is called only once onActivityCreated runs,
 * when both the view and the host activity exist. Messages go through ToastUtil and only while the
 * fragment is added; loading-dialog calls do nothing, and token failures go to the overridable
 * doToken hook. It keeps its own static address-picker lists, built from city.json the same way as
 * in IViewActivity but shared only among subclasses of this fragment.
 */
package com.lornenex.xinfeng.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lornenex.xinfeng.base.BaseFragment;
import com.lornenex.xinfeng.base.bean.JsonBean;
import com.lornenex.xinfeng.util.GetJsonDataUtil;
import com.lornenex.xinfeng.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class IViewBaseFragment<P extends IPresenter> extends BaseFragment implements IView {
	public String tag = getClass().getName();
	protected View mContentView;

	public boolean isEventToast = false;
	public Activity activity;
	private Unbinder unbinder;
	//当前页
	public int page = 1;
	//每页条数
	public int pageSize = 10;
	public boolean isRefresh = false;
	public boolean isLoadMore = false;
	protected P mPresenter;
	public String refreshId;
	public boolean firstLoad = true;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the fragment is attached to a context that is not
		// an Activity.
		this.activity = (Activity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the container adds the returned view itself.
		mContentView = inflater.inflate(layoutRes(), container, false);
		unbinder = ButterKnife.bind(this, mContentView);
		mPresenter = onLoadPresenter();
		if (getPresenter() != null) {
			// The cached host activity is passed, so onAttach must already have run.
			getPresenter().attachView(activity, getChildFragmentManager(), this);
		}
		return mContentView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Subclass setup waits until here, after onCreateView, so bound views and the activity are
		// both available.
		initEventAndData(savedInstanceState);
	}

	protected abstract P onLoadPresenter();

	protected abstract int layoutRes();

	protected abstract void initEventAndData(Bundle savedInstanceState);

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
			ToastUtil.showTextToast(activity.getApplicationContext(),message);
		}
	}

	/**
	 * No loading indicator is shown by this base; subclasses override both dialog methods to show
	 * one.
	 */
	@Override
	public void showLoadDialog() {

	}

	@Override
	public void closeLoadDialog() {

	}

	@Override
	public void tokenFail(int status) {
		// The status code is ignored; doToken is an empty hook that subclasses override to react
		// to a token failure.
		doToken();
	}

	public void doToken() {
	}

	@Override
	public void toGo(String path) {
		// Navigation goes by ARouter route path, so the path must be a route known to ARouter.
		ARouter.getInstance().build(path).navigation();
	}

	//地址三级联动start
	protected static List<JsonBean> options1Items = new ArrayList<>();
	protected static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	protected static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

	protected static List<JsonBean> cityOptions1Items = new ArrayList<>();
	protected static ArrayList<ArrayList<String>> cityOptions2Items = new ArrayList<>();
	protected static ArrayList<ArrayList<ArrayList<String>>> cityOptions3Items = new ArrayList<>();

	//地址三级联动end

	protected void initCityJsonData(int iType) {
		// Same caching rule as in IViewActivity, but the lists are this class's own statics. The
		// activity from onAttach serves as the asset context, so call this only while attached.
		if (options1Items == null || options1Items.size() == 0) {
			//  一级联动 start

			//  解析一级目录
			String JsonData = new GetJsonDataUtil().getJson(activity, "city.json");
			ArrayList<JsonBean> jsonBean = parseData(JsonData);
			options1Items = jsonBean;

			//  解析二级目录
			for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
				ArrayList<String> CityList = new ArrayList<>(); //市绑定
				ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>(); //地区的集合绑定

				//添加城市
				CityList.add("不限");
				//添加地区
				ArrayList<String> addStr = new ArrayList<>();
				addStr.add("不限");
				Province_AreaList.add(addStr);//添加该省所有地区数据
				for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
					String cityName = jsonBean.get(i).getCityList().get(c).getName();
					CityList.add(cityName);//添加城市

					//  遍历该省份的所有城市
					ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
					//添加地区
					City_AreaList.add("不限");
					City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
					Province_AreaList.add(City_AreaList);//添加该省所有地区数据
				}
				options2Items.add(CityList);
				options3Items.add(Province_AreaList);
			}
		}

		// Adds or removes the leading "不限" province as in IViewActivity; get(0) needs at least one
		// parsed province.
		if (iType == 0) {
			if (!options1Items.get(0).getName().contains("不限")) {
				JsonBean jsonBean = new JsonBean();
				jsonBean.setName("不限");
				ArrayList<String> CityList = new ArrayList<>(); //市绑定
				ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>(); //地区的集合绑定
				CityList.add("不限");
				Province_AreaList.add(CityList);
				options1Items.add(0, jsonBean);
				options2Items.add(0, CityList);
				options3Items.add(0, Province_AreaList);
			}
		} else {
			if (options1Items.get(0).getName().contains("不限")) {
				options1Items.remove(0);
				options2Items.remove(0);
				options3Items.remove(0);
			}
		}
	}

	/**
	 * Parses as IViewActivity.parseData does: a failure is printed and the beans read so far are
	 * returned.
	 */
	public ArrayList<JsonBean> parseData(String result) {//Gson 解析
		ArrayList<JsonBean> detail = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(result);
			Gson gson = new Gson();
			for (int i = 0; i < data.length(); i++) {
				JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
				detail.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detail;
	}
}
