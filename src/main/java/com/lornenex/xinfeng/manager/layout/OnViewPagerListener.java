package com.lornenex.xinfeng.manager.layout;

/**
 * Callbacks a paging layout reports: setup finished, a page released, and a page selected.
 */
public interface OnViewPagerListener {
    /**
     * 初始完成
     */
    void onInitComplete();

    /**
     * 释放了page的回调
     *
     * @param isNext true或false
     * @param position
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中了page的回调
     *
     * @param position
     * @param isBottom 是否最后一个
     */
    void onPageSelected(int position, boolean isBottom);
}
