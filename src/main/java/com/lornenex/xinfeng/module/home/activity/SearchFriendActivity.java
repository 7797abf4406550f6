/*
 * Reads the search form and builds a SearchBo from it. Only the fields the user filled in are set.
 * The area comes from a three-level options picker, where "不限" at a level clears that level and
 * the ones below it. The search button stores the SearchBo in Keeper and finishes, and the search
 * runs in whichever screen takes it from Keeper. No presenter is created, and the result callbacks
 * are left empty.
 */
package com.lornenex.xinfeng.module.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.param.SearchBo;

/**
 * Search people by id, sex, age and area. The filter goes to Keeper.setSearchBo; the home list
 * that resumes next takes it and searches with it.
 */
public class SearchFriendActivity extends IViewActivity {
    @BindView(R.id.userNo)
    EditText userNo;
    @BindView(R.id.sexGroup)
    RadioGroup sexGroup;
    @BindView(R.id.age)
    EditText ageEdit;
    @BindView(R.id.areaValue)
    TextView areaValue;

    /**
     * The picked area. Each level stays null until a real choice is made, and null means no filter
     * at that level.
     */
    String province, city, area;
    private OptionsPickerView areaPickerView;

    @Override
    protected int layoutRes() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        // The screen sends no requests of its own, so it needs no presenter.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        barCenterTitle.setText(R.string.search);
        // Runs before the picker is built. setPicker below passes the option lists as they stand
        // at that point.
        initCityJsonData(0);
        areaPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // "不限" at any level leaves that level and the ones below it open.
            province = unlimited(options1Items.get(options1).getPickerViewText());
            // A lower level is read only when the level above it is set. For example, picking "不限"
            // as province leaves all three fields null, and the label shows the search_unlimited
            // text.
            city = province == null ? null : unlimited(options2Items.get(options1).get(options2));
            area = city == null ? null : unlimited(options3Items.get(options1).get(options2).get(options3));
            // If the province is set but city or area are not, the missing parts show as empty
            // between the spaces.
            areaValue.setText(province == null ? getString(R.string.search_unlimited)
                    : province + " " + (city == null ? "" : city) + " " + (area == null ? "" : area));
        }).setTextColorCenter(Color.parseColor("#fe759c"))
                .setSubmitColor(Color.parseColor("#fe759c"))
                .setCancelColor(Color.parseColor("#fe759c"))
                .build();
        // The three lists must be indexed the same way: row options1 of the first list matches
        // list options1 in the second, and so on.
        areaPickerView.setPicker(options1Items, options2Items, options3Items);
    }

    private static String unlimited(String s) {
        return "不限".equals(s) ? null : s;
    }

    @OnClick({R.id.areaView, R.id.searchBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.areaView:
                areaPickerView.show();
                break;
            case R.id.searchBtn:
                SearchBo searchBo = new SearchBo();
                String no = userNo.getText().toString().trim();
                // An empty id field adds no user id filter.
                if (StringUtil.isNotEmpty(no)) {
                    searchBo.setUserId(StringUtil.stringToLong(no));
                }
                int sexId = sexGroup.getCheckedRadioButtonId();
                // Only the two sex buttons set a filter: sexMan sends 1 and sexWoman sends 2. No
                // choice leaves sex unset.
                if (sexId == R.id.sexMan || sexId == R.id.sexWoman) {
                    searchBo.setSex(sexId == R.id.sexMan ? 1 : 2);
                }
                String age = ageEdit.getText().toString().trim();
                // Age is set only when the text passes isIntNum. For example, "25" becomes 25.
                if (StringUtil.isIntNum(age)) {
                    searchBo.setAge((int) StringUtil.stringToLong(age));
                }
                // Null values here mean no area filter at that level.
                searchBo.setProvince(province);
                searchBo.setCity(city);
                searchBo.setArea(area);
                // Keeper holds the filter until the next screen reads it. Finishing returns to
                // that screen.
                Keeper.setSearchBo(searchBo);
                finish();
                break;
        }
    }

    @Override
    public void resultSuccess(int requestCode, Object obj) {
    }

    @Override
    public void resultFail(int requestCode) {
    }
}
