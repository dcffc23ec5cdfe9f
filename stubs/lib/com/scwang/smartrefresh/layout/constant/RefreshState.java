// Stand-in for SmartRefreshLayout 1.x's RefreshState (not served): the stages of a pull that the header and footer show.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
