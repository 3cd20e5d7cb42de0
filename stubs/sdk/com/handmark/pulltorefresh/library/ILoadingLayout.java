// Stand-in for Handmark PullToRefresh (com.handmark.pulltorefresh.library, not served on Maven
// Central): the texts of the refresh header.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
