/*
 * SmartRefreshLayout implements each of these; the library's interface declares many more.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Stand-in for SmartRefreshLayout's RefreshLayout interface: the calls the app makes on it. */
public interface RefreshLayout {
    void setRefreshHeader(BezierRadarHeader header);

    void setRefreshFooter(BallPulseFooter footer);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void finishRefresh(int delayed);

    void finishRefresh(int delayed, boolean success);

    void finishLoadMore(int delayed);
}
