/*
 * Pages data into a ListView held inside a RefreshView. initListView builds a CommonAdapter over
 * the shared item list and a scroll listener whose load-more callback raises pageIndex.
 * Pull-to-refresh and load-more both call LoadingData.refreshData, and the owner reads
 * getPageIndex to know which page to fetch. The owner then returns the result through loadData or
 * noData. initListView must run before any other method that touches the list, the refresh view or
 * the listener.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomListView<T> extends LinearLayout implements ListViewOnScrollListener.LoadMoreListener,RefreshView.Refresh {
    private RefreshView refreshView;
    private ListView mListView;
    private List<T> list = new ArrayList<T>();
    private CommonAdapter<T> adapter;
    private ListViewOnScrollListener mLoadMoreListener;
    private LoadingData loadingData;
    private int pageIndex = 1;
    /**
     * Only stored and returned for the owner; nothing in this class limits a page to this size.
     */
    private int pageSize = 6;
    /**
     * Set when a later page arrives empty; it blocks further load-more requests until refresh
     * clears it.
     */
    private boolean isEnd = false;
    private Context context;

    public CustomListView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void initListView(int itemLayoutId, final LoadingData loadingData) {
        LayoutInflater.from(context).inflate(R.layout.view_listview_refresh, this);
        refreshView = (RefreshView) findViewById(R.id.view_refresh);
        mListView = (ListView) findViewById(R.id.view_listview);
        refreshView.setRefresh(this);
        this.loadingData = loadingData;
        // Rows are bound through the loadingData passed here, not the field, so a later setRefresh
        // changes where requests go but not how rows are filled.
        adapter = new CommonAdapter<T>(context, list, itemLayoutId) {
            @Override
            public void convert(ViewHolder helper, T item, int position) {
                loadingData.convertData(helper, item, position);
            }
        };
        mLoadMoreListener = new ListViewOnScrollListener(adapter, 0);
        mLoadMoreListener.setLoadMoreListener(this);
        mListView.setOnScrollListener(mLoadMoreListener);
        mListView.setAdapter(adapter);

    }

    public void setItemListener(AdapterView.OnItemClickListener listener) {
        if (mListView != null) {
            mListView.setOnItemClickListener(listener);
        }
    }

    /**
     * Index 1 replaces the current items when the page is non-empty; an empty first page with no
     * items hides the refresh view, while one with items clears them; any later empty page marks
     * the end.
     */
    public void loadData(List list, int index) {
        // Runs on every path, so the scroll listener's pending load-more is closed however the
        // page turns out.
        mLoadMoreListener.loadMoreCompelete();
        if (index == 1 && list.size() > 0) {
            refreshView.stopRefresh();
            this.list.clear();

            refreshView.setVisibility(VISIBLE);
        } else if (list.size() == 0 && this.list.size() == 0 && index ==1) {
            refreshView.setVisibility(GONE);
        } else if (index == 1) {
            refreshView.stopRefresh();
            this.list.clear();
        } else if (list.size() == 0) {
            isEnd = true;
            CustomToast.show(context, "没有更多数据了");
        }
        // Runs in every case: after a page-1 clear, 6 items in means exactly 6 shown, while an
        // empty page adds nothing.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void loadMoreData() {
        // Does nothing once the end is reached; otherwise the page is raised before asking the
        // owner, so getPageIndex already holds the next page, e.g. 1 → 2.
        if (!isEnd) {
            pageIndex++;
            loadingData.refreshData();
        }
    }

    public interface LoadingData  {
        void refreshData();

        void convertData(ViewHolder helper, Object item, int position);
    }

    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
        // Resetting both lets a refresh reach pages that an earlier empty page had closed off.
        pageIndex = 1;
        isEnd = false;
        loadingData.refreshData();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setRefresh(LoadingData loadingData) {
        this.loadingData = loadingData;
    }

    /**
     * Ends the refresh and load-more states without touching the items, hiding the refresh view
     * only when nothing is shown on page 1; isEnd is left unchanged, so later scrolls keep asking
     * for pages.
     */
    public void noData() {
        refreshView.stopRefresh();
        mLoadMoreListener.loadMoreCompelete();
        if (list.size() == 0 && pageIndex == 1) {
            refreshView.setVisibility(GONE);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
