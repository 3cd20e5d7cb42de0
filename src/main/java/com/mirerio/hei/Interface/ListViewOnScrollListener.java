/*
 * Same end-of-list trigger as ListViewLoadMoreListener, but with its own nested LoadMoreListener
 * type. Each onScroll stores the first visible position plus the visible count. When scrolling
 * goes idle and that value equals the adapter count plus the header rows, loadMoreData is called
 * once.
 */
package com.mirerio.hei.Interface;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class ListViewOnScrollListener implements AbsListView.OnScrollListener{
private int headerView;
	
	// 当前可见的最后一个item的位置
	private int lastItemIndex;
	 private BaseAdapter adapter;
	
	private boolean isLoad = false;
	
	/**
	 *  加载更多完成
	 */

	public void loadMoreCompelete() {
	
 		isLoad = false;
	}


	private LoadMoreListener loadMoreListener;

	public ListViewOnScrollListener(BaseAdapter adapter, int headerView) {
		super();
		this.adapter = adapter;
		 this.headerView = headerView;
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
	/**
	 * Example: 18 items and 1 header fire when the first visible position is 13 with 6 rows shown,
	 * since 13 + 6 = 19 = 18 + 1.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动到最后一项并停止滑动，且未在加载时，加载更多
	   
		if(adapter.getCount() + headerView == lastItemIndex){
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&  isLoad == false){
 			// Set before the null check, so even with no listener registered, further triggers
 			// wait for loadMoreCompelete.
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
