package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout's OnLoadMoreListener: called at the end of the list. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
