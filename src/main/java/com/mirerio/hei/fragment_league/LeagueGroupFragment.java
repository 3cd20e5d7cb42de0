/*
 * Shows one alliance's records as a paged grid, and the value of type picks either the in-progress
 * request or the finished one. Each reply also carries tab counts, which are written into the host
 * activity's tab titles. getData asks HttpHelper for the next page of 10 and advances pageIndex
 * straight away. refresh asks for page 1, sized to hold everything loaded so far. Both replies
 * reach taskFinish, which appends to the shared data list, or replaces it when refresh_flag is
 * set, and then hands the list to the adapter; taskError undoes whichever of those two states the
 * failed request changed.
 */
package com.mirerio.hei.fragment_league;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_league.LeagueGroupActivity;
import com.mirerio.hei.adapter_league.LeagueGroupListAdapter;
import com.mirerio.hei.data.league.leaguegroupfragment.LeagueGroupBean;
import com.mirerio.hei.data.league.leaguegroupfragment.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ValidFragment")
public class LeagueGroupFragment extends Fragment implements HttpHelper.TaskListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener
{
    private int type = 1; //1,进行中，2,已完成
    private String allianceid = "";
    private View view;
    private RefreshView refreshview;
    private GridView gridview;
    private ImageView nodata_imageview;
    private LoadingDialog dialog;
    private LeagueGroupListAdapter adapter;
    private List<Records> data;
    private ListViewOnScrollListener listener;
    /**
     * Next page to request. getData sends the current value and increments it before any reply
     * comes back, so once pages 1, 2 and 3 have been asked for, it holds 4.
     */
    private int pageIndex = 1;
    /**
     * Set by refresh and cleared by whichever callback answers it. While it is true, taskFinish
     * replaces the list instead of appending, and taskError leaves pageIndex alone.
     */
    private boolean refresh_flag = false;


    public LeagueGroupFragment()
    {
    }

    /**
     * A type other than 1 or 2 makes getData and refresh send no request.
     */
    public LeagueGroupFragment(int type, String allianceid)
    {
        this.type = type;
        this.allianceid = allianceid;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden refresh view means nothing is listed, because taskFinish hides it when the list
        // is empty; becoming visible in that state triggers a load. The null check covers calls
        // made before onCreateView.
        if (isVisibleToUser && refreshview != null && refreshview.getVisibility() == View.GONE)
        {
            getData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.leaguegroupfragment, null);
        initView();
        init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && refreshview != null && refreshview.getVisibility() == View.GONE)
        {
            getData();
        }
    }


    private void initView()
    {
        refreshview = (RefreshView) view.findViewById(R.id.refreshview);
        gridview = (GridView) view.findViewById(R.id.gridview);
        nodata_imageview = (ImageView) view.findViewById(R.id.nodata_imageview);
    }


    private void init()
    {
        data = new ArrayList<>();
        adapter = new LeagueGroupListAdapter(getActivity());
        gridview.setAdapter(adapter);
        refreshview.setRefresh(this);
        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        gridview.setOnScrollListener(listener);
        dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
    }

    private void getData()
    {
        if (dialog != null)
        {
            dialog.show();
        }
        if (type == 1)
        {
            HttpHelper.getInstance(this);
            // Sends the current page and then increments. The 10 is the page size that refresh
            // multiplies by.
            HttpHelper.getLeagueGroupDoingData(pageIndex++, 10, allianceid);
        }
        else if (type == 2)
        {
            HttpHelper.getInstance(this);
            HttpHelper.getLeagueGroupDoneData(pageIndex++, 10, allianceid);
        }
    }

    @Override
    public void loadMoreData()
    {
        getData();
    }

    @Override
    public void refresh()
    {
        ((TextView) refreshview.mTextView).setText("正在刷新");
        ((FlashTextView) refreshview.flashView).setShowText("正在为您刷新");
        refresh_flag = true;
        if (dialog == null)
        {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        }
        if (dialog != null)
        {
            dialog.show();
        }
        if (type == 1)
        {
            HttpHelper.getInstance(this);
            // Reloads everything fetched so far in one request. After pages 1 to 3, pageIndex is
            // 4, so this asks for page 1 with size 30. pageIndex is left unchanged, so the next
            // load-more asks for page 4.
            HttpHelper.getLeagueGroupDoingData(1, (pageIndex - 1) * 10, allianceid);

        }
        else if (type == 2)
        {
            HttpHelper.getInstance(this);
            HttpHelper.getLeagueGroupDoneData(1, (pageIndex - 1) * 10, allianceid);
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString)
    {
        LeagueGroupBean bean = new Gson().fromJson(jsonString, LeagueGroupBean.class);
        if (bean.getOpflag())
        {
            refreshview.setVisibility(View.VISIBLE);
            listener.loadMoreCompelete();
            refreshview.stopRefresh();
            if (refresh_flag)
            {
                // A refresh reply holds the full set, so the old rows are dropped before it is
                // added.
                data.clear();
                refresh_flag = false;
            }
            data.addAll(bean.getAlliancelist().getRecords());
            // A non-empty list with an empty page means paging has gone past the end. pageIndex
            // has still moved past that page.
            if (data.size() != 0 && bean.getAlliancelist().getRecords().size() == 0)
            {
                CustomToast.show(getActivity(), "没有更多数据了");
            }

            if (data.size() == 0)
            {
                // With nothing to show, paging restarts at page 1 and the refresh view is hidden,
                // which lets the next visibility change reload.
                pageIndex = 1;
                nodata_imageview.setVisibility(View.VISIBLE);
                refreshview.setVisibility(View.GONE);
            }
            else
            {
                nodata_imageview.setVisibility(View.GONE);
                refreshview.setVisibility(View.VISIBLE);
            }

            adapter.setData(data);
            // Writes both tab titles, with the counts from this reply, into the activity's static
            // indicator bar. It then reselects this fragment's tab: 0 for type 1 and 1 for type 2.
            LeagueGroupActivity.indicatorbar.setTitles(Arrays.asList(new String[]{"进行中(" + bean.getBuyingcount().getBuyingcount() + ")",
                    "历史团购(" + bean.getGroupbuyingcount().getGroupbuyingcount() + ")"}));
            if (type == 1)
            {
                LeagueGroupActivity.indicatorbar.onPageSelected(0);
            }
            else if (type == 2)
            {
                LeagueGroupActivity.indicatorbar.onPageSelected(1);
            }
        }
        else
        {
            CustomToast.show(getActivity(), bean.getOpmessage());
        }
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString)
    {
        // Only the two list requests are handled here; any other flag only dismisses the dialog.
        if ("getLeagueGroupDoingData_error".equals(flag) || "getLeagueGroupDoneData_error".equals(flag))
        {
            CustomToast.show(getActivity(), "网络请求失败，请稍后重试");
            if (refresh_flag)
            {
                refresh_flag = false;
            }
            else
            {
                // Undoes the increment getData made for the page that failed, so the next
                // load-more asks for it again.
                pageIndex--;
            }
            listener.loadMoreCompelete();
            refreshview.stopRefresh();
        }
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

}
