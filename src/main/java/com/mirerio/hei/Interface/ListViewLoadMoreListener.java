/*
 * Scroll listener that asks a registered LoadMoreListener for more data once the list has scrolled
 * to its end and come to rest. onScroll stores the position just past the last visible row.
 * onScrollStateChanged compares that position with the adapter count plus the header rows. The
 * request fires only once until loadMoreCompelete clears the busy flag.
 */
package com.mirerio.hei.Interface;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class ListViewLoadMoreListener implements AbsListView.OnScrollListener{

	/**
	 * Number of header rows, added to the adapter count because list positions include them.
	 */
	private int headerView; 	
	// 当前可见的最后一个item的位置
	private int lastItemIndex;
	private BaseAdapter adapter;
	private boolean isLoad = false;
	private LoadMoreListener loadMoreListener;

	public ListViewLoadMoreListener(BaseAdapter adapter, int headerView) {
		super();
		this.adapter = adapter;
		this.headerView = headerView;
	}

	/**
	 * 加载更多完成
	 */

	public void loadMoreCompelete() {
		isLoad = false;
	}


	public interface LoadMoreListener {
		/*
		 * 加载更多数据
		 */
		public void loadMoreData();

	}

	public void setLoadMoreListener(LoadMoreListener mlLoadMoreListener) {

		loadMoreListener = mlLoadMoreListener;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动到最后一项并停止滑动，且未在加载时，加载更多
		if(adapter.getCount() + headerView == lastItemIndex){
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&  isLoad == false){
				isLoad = true;
				if (loadMoreListener != null) {
					loadMoreListener.loadMoreData();
				}
			}	
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 在onScroll事件中记录当前可见item的最后的position
		lastItemIndex = firstVisibleItem + visibleItemCount;
	}
}
