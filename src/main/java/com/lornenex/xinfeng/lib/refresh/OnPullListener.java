/*
 * Callbacks for refresh and for loading, each receiving the AbsRefreshLayout involved.
 */
package com.lornenex.xinfeng.lib.refresh;

public interface OnPullListener {
	void onRefresh(AbsRefreshLayout refreshView);
	void onLoading(AbsRefreshLayout refreshView);
}
