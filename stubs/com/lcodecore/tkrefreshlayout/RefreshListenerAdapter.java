// Stand-in for TwinklingRefreshLayout (not served by Maven Central): the listener a TwinklingRefreshLayout calls to refresh or load more.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
