/*
 * Overlays one of three inflated panels (loading, empty, error) on top of a FrameLayout's content
 * and records which one is showing. Callers switch panels through the show methods or hideView,
 * then read the current state back through getStatus or checkHideView. The three panels are
 * inflated in init when the view is constructed. They are attached to this layout only after
 * inflation finishes, through a posted task. A visibility change made before that point is kept
 * and takes effect once the panels are attached.
 */
package com.lornenex.xinfeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.xinfeng.R;

public class StateView extends FrameLayout implements View.OnClickListener {
    private View loadingView;
    private View emptyView;
    private View errorView;
    // 0: loading, 1: empty, 2: error, 3: hidden
    private int status = 0;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public StateView(Context context) {
        // Delegates to the two-argument constructor, so init runs once whichever constructor is
        // used.
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // The panels are inflated with no parent. Later, addView gives them FrameLayout's default
        // MATCH_PARENT params, so each panel fills this view.
        loadingView = LayoutInflater.from(context).inflate(R.layout.layout_loading_view, null);
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_not_data_view, null);
        errorView = LayoutInflater.from(context).inflate(R.layout.layout_load_fail_view, null);

        // Setting a listener makes each panel clickable, so taps on a visible panel are consumed
        // by the empty onClick and do not reach views underneath.
        loadingView.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The panels are attached only here, which runs when this view is inflated from XML. They
        // are added in a posted runnable, so they are added after the XML children. The last one
        // added, the loading panel, is drawn topmost.
        getRootView().post(new Runnable() {//post方法来添加子view
            @Override
            public void run() {
                addView(emptyView);
                addView(errorView);
                addView(loadingView);
            }
        });
    }

    public void showLoadingView() {
        status = 0;
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        status = 1;
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showErrorView() {
        status = 2;
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /***
     * 空数据 带icon
     *
     * @param iconResId
     * @param emptyText
     */
    public void showEmptyView(int iconResId, String emptyText) {
        status = 1;
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        // Each lookup is null-checked, so a layout without the icon or text view still switches
        // panels. When the view exists, it must be an ImageView or TextView for the cast to
        // succeed.
        View ivNotData = emptyView.findViewById(R.id.iv_not_data);
        if (ivNotData != null) {
            ((ImageView) ivNotData).setImageResource(iconResId);
        }
        View tv_not_data = emptyView.findViewById(R.id.tv_not_data);
        if (tv_not_data != null) {
            ((TextView) tv_not_data).setText(emptyText);
        }
    }

    /***
     * 空数据
     *
     * @param emptyText
     */
    public void showEmptyView(String emptyText) {
        // Same panel switch as showEmptyView(), and it replaces only the text while keeping the
        // current icon.
        status = 1;
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        View tv_not_data = emptyView.findViewById(R.id.tv_not_data);
        if (tv_not_data != null) {
            ((TextView) tv_not_data).setText(emptyText);
        }
    }

    /***
     * 加载异常 带icon
     *
     * @param iconResId
     * @param errorStr
     */
    public void showErrorView(int iconResId, String errorStr) {
        // Puts the given icon and message into the error panel when the layout contains
        // iv_load_error and tv_load_fail_text.
        status = 2;
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);

        View ivError = errorView.findViewById(R.id.iv_load_error);
        if (ivError != null) {
            ((ImageView) ivError).setImageResource(iconResId);
        }
        View tvErrorText = errorView.findViewById(R.id.tv_load_fail_text);
        if (tvErrorText != null) {
            ((TextView) tvErrorText).setText(errorStr);
        }
    }

    public void hideView() {
        // State 3 leaves only this FrameLayout's own content visible. checkHideView reports true
        // only in this state.
        status = 3;
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public int getStatus() {
        return status;
    }

    public boolean checkHideView() {
        return status == 3;
    }


    @Override
    public void onClick(View v) {
    }

    public void setBtnReLoadClick(OnClickListener onClickListener) {
        // The error layout must contain a btn_reLoad view, because the result is used without a
        // null check. The listener is set on the button, not on the panel, so taps elsewhere on
        // the error panel still go to onClick.
        View btnReload = errorView.findViewById(R.id.btn_reLoad);
        btnReload.setOnClickListener(onClickListener);
    }
}
