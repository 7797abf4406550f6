/*
 * Hosts one LifeCommonFragment tab per skill whose person flag is not 1, in a ViewPager linked to
 * a tab layout, plus an area picker opened from the search bar. The picker is seeded from the
 * located province and city, or else from the user's hometown, and then lists just that province
 * and city with their districts. Without a usable province it shows the full lists of the base
 * class. Choosing an entry writes province, city and area into the current tab's fragment and
 * makes it refresh.
 */
package com.lornenex.xinfeng.module.life.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.AppLocationUtils;
import com.lornenex.xinfeng.base.bean.JsonBean;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewBaseFragment;
import com.lornenex.xinfeng.module.home.adapter.FragAdapter;
import com.lornenex.xinfeng.util.GetJsonDataUtil;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.Skill;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

public class LifeFragment extends IViewBaseFragment {

    @BindView(R.id.tab_life)
    XTabLayout tabGroup;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.search)
    LinearLayout search;

    /**
     * Holds the tabs in pager order, so the pager's current item indexes straight into this list.
     */
    List <Fragment> fragments = new ArrayList <> ();
    private OptionsPickerView areaPickerView;

    public static LifeFragment newInstance() {
        LifeFragment lifeFragment = new LifeFragment();
        return lifeFragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        ViewGroup.LayoutParams lp = tabGroup.getLayoutParams();
        // The tab bar is the screen width minus 50 px, e.g. 1080 px becomes 1030 px.
        lp.width = width - 50;
        tabGroup.setLayoutParams(lp);

        ArrayList <String> titles = new ArrayList <> ();
        for (Skill skill : Keeper.getSkill()) {
            // Skills with person equal to 1 get no tab.
            if (1 == skill.getPerson()) {
            } else {
                LifeCommonFragment commonFragment = new LifeCommonFragment();
                // Set before the fragment loads, so its first request already uses this skill
                // code.
                commonFragment.skillCode = skill.getCode();
                titles.add(skill.getName());
                fragments.add(commonFragment);
            }
        }

        FragAdapter adapter = new FragAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every tab's fragment attached, e.g. 4 tabs gives a
        // limit of 4.
        viewPager.setOffscreenPageLimit(titles.size());
        tabGroup.setupWithViewPager(viewPager);

        initAreaPickerView();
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtil.debug("address hide!" + viewPager.getCurrentItem());
        } else {
            LogUtil.debug("address show!" + viewPager.getCurrentItem());
            // The search bar is hidden when this fragment becomes visible again on the first tab.
            if (viewPager.getCurrentItem() == 0) {
                search.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected int layoutRes() {
        return R.layout.fragment_life;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    public void resultSuccess(int type, Object obj) {

    }

    @Override
    public void resultFail(int type) {

    }

    @OnClick({R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // areaPickerView is built during initEventAndData, so it exists by the time the
                // search view can be clicked.
                areaPickerView.show();
                break;
        }
    }

    /**
     * Reads assets/city.json on each call and keeps only the first province whose name equals
     * selProvince. It then keeps the city equal to selCity, with "不限" placed before its districts.
     * The results are at most one province, one city list with at most one city, and one district
     * list set.
     */
    protected void initCityJsonData(String selProvince, String selCity) {//解析json数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String jsonData = getJsonDataUtil.getJson(activity, "city.json");//获取assets目录下的json文件数据
        ArrayList <JsonBean> provinces = parseData(jsonData);//转成实体

        List <JsonBean> jsonBeans = new ArrayList <> ();
        for (JsonBean bean : provinces) {
            if (StringUtil.isNotEmpty(selProvince) && selProvince.equals(bean.getName())) {
                jsonBeans.add(bean);
                break;
            }
        }

        cityOptions1Items = jsonBeans;
        ArrayList <String> cityStrings = new ArrayList <String> ();
        ArrayList <ArrayList <String>> areaListStrings = new ArrayList <ArrayList <String>> ();
        // If selProvince names no province in city.json, no cities are read.
        for (int cityIndex = 0; !jsonBeans.isEmpty() && cityIndex < jsonBeans.get(0).getCityList().size(); cityIndex++) {//遍历该省份的所有城市
            String cityName = jsonBeans.get(0).getCityList().get(cityIndex).getName();
            if (cityName.equals(selCity)) {
                cityStrings.add(cityName);
                ArrayList <String> areaStringList = new ArrayList <String> ();
                // "不限" sits at index 0 so that choosing it means no district filter; the picker
                // callback turns it into "".
                areaStringList.add("不限");
                areaStringList.addAll(jsonBeans.get(0).getCityList().get(cityIndex).getArea());
                areaListStrings.add(areaStringList);
                break;
            }
        }
        // Cleared first so that repeated calls do not stack entries.
        cityOptions2Items.clear();
        cityOptions3Items.clear();
        cityOptions2Items.add(cityStrings);
        cityOptions3Items.add(areaListStrings);
    }

    /**
     * Chooses between the narrowed and the full lists; a non-empty selProvince means the narrowed
     * lists were filled.
     */
    private void initAreaPickerView() {
        String selProvince = "";
        if (StringUtil.isNotEmpty(AppLocationUtils.getProvince())) {
            selProvince = AppLocationUtils.getProvince();
            initCityJsonData(selProvince, AppLocationUtils.getCity());
        } else {
            UserVo userVo = Keeper.getUser();
            if (StringUtil.isNotEmpty(userVo.getHometown())) {
                String hometown = userVo.getHometown();
                // A hometown such as "Zhejiang-Hangzhou" gives province "Zhejiang" and city
                // "Hangzhou"; one without "-" falls back to the full lists.
                String[] parts = hometown.split("-");
                if (parts.length >= 2) {
                    selProvince = parts[0];
                    initCityJsonData(selProvince, parts[1]);
                } else {
                    initCityJsonData(0);
                }
            } else {
                initCityJsonData(0);
            }
        }

        // Captured once, so the callback reads the same lists that setPicker is given below.
        final boolean narrowed = StringUtil.isNotEmpty(selProvince);
        areaPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            List<JsonBean> options1Items = narrowed ? cityOptions1Items : IViewBaseFragment.options1Items;
            ArrayList<ArrayList<String>> options2Items = narrowed ? cityOptions2Items : IViewBaseFragment.options2Items;
            ArrayList<ArrayList<ArrayList<String>>> options3Items = narrowed ? cityOptions3Items : IViewBaseFragment.options3Items;
            // Empty lists yield "" instead of an index error, for example when selProvince matched
            // no province in city.json.
            String province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
            String city = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";

            String area = options2Items.size() > 0
                    && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(options2).size() > 0 ? options3Items.get(options1).get(options2).get(options3) : "";
            // "不限" at province or city clears all three levels. "不限" at area clears only the area,
            // e.g. Zhejiang/Hangzhou/不限 gives area "".
            if ("不限".equals(province) || "不限".equals(city)) {
                province = city = area = "";
            } else {
                if ("不限".equals(area)) {
                    area = "";
                } else {
                }
            }

            // Only the tab on screen gets the new filter; other tabs keep theirs.
            int currentItem = viewPager.getCurrentItem();
            LifeCommonFragment fragment = (LifeCommonFragment) fragments.get(currentItem);
            fragment.province = province;
            fragment.city = city;
            fragment.area = area;
            // The in-flight flag is reset so that this refresh is not dropped by a request still
            // pending.
            fragment.isRefresh = false;
            fragment.refresh(true);
            LogUtil.debug("=====city page====" + viewPager.getCurrentItem());
        }).setTextColorCenter(Color.parseColor("#fe759c"))
                .setSubmitColor(Color.parseColor("#fe759c"))
                .setCancelColor(Color.parseColor("#fe759c"))
                .build();
        // Uses the same condition as narrowed, so the shown lists match the ones the callback
        // indexes.
        if (StringUtil.isNotEmpty(selProvince)) {
            areaPickerView.setPicker(cityOptions1Items, cityOptions2Items, cityOptions3Items);
        } else {
            areaPickerView.setPicker(options1Items, options2Items, options3Items);
        }
    }
}
