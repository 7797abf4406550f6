/*
 * Base activity that sets the layout, binds views and attaches an optional presenter in onCreate,
 * then hands over to the subclass. The subclass hooks run in a fixed order: layoutRes, then
 * onLoadPresenter, then initEventAndData. A shared title bar is looked up by fixed ids, and its
 * back view finishes the activity. Province, city and area lists for cascading address pickers are
 * built from the bundled city.json into static fields, so every subclass instance reads and
 * changes the same data. onDestroy undoes the binding and the presenter attachment.
 */
package com.lornenex.xinfeng.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.BaseActivity;
import com.lornenex.xinfeng.base.bean.JsonBean;
import com.lornenex.xinfeng.permission.XPermissionUtils;
import com.lornenex.xinfeng.util.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class IViewActivity<P extends IPresenter> extends BaseActivity implements IView {

	/**
	 * One-shot mute: while true, the next showMessage call of either overload is swallowed and the
	 * flag is reset, so each set suppresses exactly one message.
	 */
	public boolean isEventToast = false;
	MaterialDialog dialog;
	public Context mContext;
	protected Unbinder unbinder;
	public String success = "0";
	protected P mPresenter;
	protected View commonBar;
	protected View backBtn;
	protected TextView barLeftTitle;
	protected TextView barCenterTitle;
	protected TextView barRightTitle;

	//地址三级联动start
	protected static List<JsonBean> options1Items = new ArrayList<>();
	/**
	 * Parallel to options1Items by index: entry i holds the city names of province i, led by a
	 * "不限" entry.
	 */
	protected static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	/**
	 * Indexed as [province][city][area]; list j inside entry i belongs to city j of options2Items
	 * entry i, and each area list starts with "不限".
	 */
	protected static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

	protected static List<JsonBean> cityOptions1Items = new ArrayList<>();
	protected static ArrayList<ArrayList<String>> cityOptions2Items = new ArrayList<>();
	protected static ArrayList<ArrayList<ArrayList<String>>> cityOptions3Items = new ArrayList<>();
	//地址三级联动end

	protected abstract P onLoadPresenter();

	protected abstract int layoutRes();

	protected abstract void initEventAndData(Bundle savedInstanceState);

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before ButterKnife.bind and initBar, since both look up
		// views inside this layout.
		setContentView(layoutRes());
		StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);

		mContext = this;
		unbinder = ButterKnife.bind(this);
		// The presenter is created and attached before initBar and initEventAndData, so subclass
		// setup can already use getPresenter(); returning null runs the screen without one.
		mPresenter = onLoadPresenter();
		if (getPresenter() != null) {
			getPresenter().attachView(mContext, getSupportFragmentManager(), this);
		}
		initBar();
		initEventAndData(savedInstanceState);
	}

	/**
	 * Any of these ids missing from the subclass layout leaves its field null, so subclasses must
	 * null-check the bar views they use.
	 */
	private void initBar() {
		commonBar = findViewById(R.id.commonBar);
		backBtn = findViewById(R.id.bar_back);
		barLeftTitle = findViewById(R.id.bar_left_title);
		barCenterTitle = findViewById(R.id.bar_center_title);
		barRightTitle = findViewById(R.id.bar_right_title);

		if (backBtn != null) {
			Log.i("===1finish", "finish1==");
			backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("===finish", "finish==");
					((Activity) mContext).finish();
				}
			});
		}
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
		XPermissionUtils.clear();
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
		showToast(msg);
	}

	@Override
	public void tokenFail(int status) {
		tokenFailure();
		finish();
	}

	@Override
	public void showLoadDialog() {
		super.showLoadDialog();
	}

	@Override
	public void closeLoadDialog() {
		super.closeLoadDialog();
	}

	/**
	 * Builds single-entry lists for one province (matched by name against provinceName) and one city
	 * (matched against areaCode). If no province matches, provinces.get(0) throws.
	 */
	protected void initCityJsonData(String provinceName, String areaCode) {
		//  一级联动 start

		//  解析一级目录
		String JsonData = new GetJsonDataUtil().getJson(this, "city.json");
		ArrayList<JsonBean> jsonBean = parseData(JsonData);
		List<JsonBean> provinces = new ArrayList<>();
		for (JsonBean province : jsonBean) {
			if (provinceName.equals(province.getName())) {
				provinces.add(province);
				break;
			}
		}
		cityOptions1Items = provinces;

		//  解析二级目录
		ArrayList<String> CityList = new ArrayList<>(); //市绑定
		ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>(); //地区的集合绑定

		// areaCode is compared with city names and the loop stops at the first equal one. The
		// result is that CityList holds one city and Province_AreaList holds its areas led by
		// "不限", or both lists stay empty when nothing matches.
		for (int j = 0; j < provinces.get(0).getCityList().size(); j++) {
			String cityName = provinces.get(0).getCityList().get(j).getName();
			if (cityName.equals(areaCode)) {
				CityList.add(cityName);//添加城市
			} else {
				continue;
			}

			ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

			//添加地区
			City_AreaList.add("不限");
			City_AreaList.addAll(provinces.get(0).getCityList().get(j).getArea());
			Province_AreaList.add(City_AreaList);//添加该省所有地区数据

			break;
		}

		// The static lists are cleared and refilled on every call, so they describe only the
		// latest selection. Example: province P with matched city C having areas x and y gives
		// [[C]] and [[[不限, x, y]]].
		cityOptions2Items.clear();
		cityOptions3Items.clear();

		cityOptions2Items.add(CityList);
		cityOptions3Items.add(Province_AreaList);
		//  一级联动 end
	}

	protected void initCityJsonData(int iType) {
		// The full tree is parsed only while options1Items is empty. After that the static cache
		// is reused, and only the leading "不限" province is added or removed below.
		if (options1Items == null || options1Items.size() == 0) {
			//  一级联动 start

			//  解析一级目录
			String JsonData = new GetJsonDataUtil().getJson(this, "city.json");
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
				// Example: a province with city A (areas x, y) and city B (area z) gives the
				// options2 entry [不限, A, B] and the options3 entry [[不限], [不限, x, y], [不限, z]], so
				// city position j and area-list position j line up.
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

		// iType 0 puts a leading "不限" province into all three lists, and any other value takes it
		// out. Checking the first province's name keeps repeated calls from adding it twice.
		// city.json must yield at least one province, otherwise get(0) throws.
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
	 * Gson turns each JSON array element into a JsonBean. Any exception, such as malformed text or
	 * a non-object element, is printed and ends parsing, and the beans read so far are returned,
	 * possibly none.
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

	// <><><><><>< 弹出框 <><><><><><><><><><><><>
	public void showDialog(String content) {
		// The dialog is built once. Later calls replace its content before reshowing it.
		if (dialog == null) {
			dialog = new MaterialDialog.Builder(this)
					.title("提示")
					.content(content)
					.positiveText("确认")
					.positiveColor(Color.parseColor("#fe759c"))
					.negativeText("取消")
					.negativeColor(Color.parseColor("#fe759c"))
					.build();
		} else {
			dialog.setContent(content);
		}
		dialog.show();
	}
}
