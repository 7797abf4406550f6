package com.lornenex.xinfeng.base;

/**
 * A fragment that loads its data only once its view is prepared and the user can see it: in a
 * ViewPager (setUserVisibleHint) or shown and hidden by a FragmentManager (onHiddenChanged).
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean isPrepared;
    public boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisible(!hidden);
    }

    private void setVisible(boolean visible) {
        isVisible = visible;
        if (visible) {
            onVisible();
        }
    }

    protected void onVisible() {
        if (isPrepared && isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
