package com.calnorix.app.ui;

/**
 * @Description ViewPager中的Fragment: 页面可见且视图已准备好时才加载数据(lazyLoad)
 */
public abstract class LazyFragment extends BaseFragment {
    /**
     * 当前页面是否对用户可见
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Before the view is prepared, init() makes the first call itself.
        if (isVisibleToUser && isPrepared) {
            lazyLoad();
        }
    }

    /**
     * 子类在 isPrepared && isVisible 时加载数据
     */
    protected abstract void lazyLoad();
}
