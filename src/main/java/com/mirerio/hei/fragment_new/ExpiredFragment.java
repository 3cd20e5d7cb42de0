/*
 * Shows the signed-in user's expired activity records in a paged list, with pull-to-refresh and
 * load-more on scroll. The first load starts from setUserVisibleHint or onActivityCreated, but
 * only while the list container is hidden. getData then sends the next page request through
 * HttpHelper. Results come back to taskFinish or taskError, matched by flag string. taskFinish
 * parses the JSON with Gson, appends to or replaces the shared data list, and switches between the
 * list and the no-data image. taskError rolls back the page advance that getData made.
 */
package com.mirerio.hei.fragment_new;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.myactivity_coupon.Records;
import com.mirerio.hei.data.myactivity_coupon.UnuseBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ExpiredFragment extends Fragment implements HttpHelper.TaskListener, CompoundButton.OnCheckedChangeListener, DialogInterface,
        RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener {
    /**
     * Set by refresh so the next response that carries records replaces the list instead of
     * appending to it; it is cleared only when such a response arrives.
     */
    private boolean refresh_flag = false;
    private String userid;
    /**
     * 1-based number of the next page getData asks for; getData post-increments it, so after the
     * first request it holds 2.
     */
    private int PageIndex = 1;
    /**
     * True when the pending request came from getData, so taskError knows whether to step
     * PageIndex back; refresh sets it false because it does not advance the page.
     */
    private boolean pageRequested = false;
    private List<Records> data;
    private CommonAdapter<Records> adapter;
    private ListViewOnScrollListener listener;
    private View view;
    private LoadingDialog dialog;
    private ImageView nodata_imageview;
    private ListView listview;
    private RefreshView refreshView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view exists, so the check stops refreshView from being
        // read before onCreateView. The RefreshView stays hidden until a non-empty result shows
        // it, so an empty or never-loaded tab reloads each time it is shown.
        if (isVisibleToUser && isVisible() && refreshView.getVisibility() != View.VISIBLE) {
            getData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Covers the tab that is already visible when the fragment is created; onCreateView has
        // run by now, so refreshView is set.
        if (getUserVisibleHint() && refreshView.getVisibility() != View.VISIBLE) {
            getData();
        }
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached in a field and returned when the pager asks for it again, so
        // initViews and init run once and the list, adapter and scroll listener are kept.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.expired_fragment, container, false);
        initViews();
        init();
        return view;
    }

    private void initViews() {
        refreshView = (RefreshView) view.findViewById(R.id.refreshView);
        listview = (ListView) view.findViewById(R.id.listview);
        nodata_imageview = (ImageView) view.findViewById(R.id.nodata_imageview);
    }

    private void init() {
        data = new ArrayList<Records>();
        // Every row here is expired, so all rows get gray text, a fixed status text and a visible
        // expired marker.
        adapter = new CommonAdapter<Records>(getActivity(), data, R.layout.my_activity_coupon_item) {
            @Override
            public void convert(ViewHolder helper, Records item, int position) {
                helper.setText(R.id.activity_activityname, item.getActivename());
                TextView activity_activityname = helper.getView(R.id.activity_activityname);
                activity_activityname.setTextColor(getResources().getColor(R.color.gray_9));
                helper.setText(R.id.activity_memo, item.getMemo());
                TextView activity_memo = helper.getView(R.id.activity_memo);
                activity_memo.setTextColor(getResources().getColor(R.color.gray_9));
                helper.setText(R.id.activity_endtime, item.getEnddate());
                TextView activity_status = helper.getView(R.id.activity_status);
                helper.setText(R.id.activity_status, "已过期");
                activity_status.setTextColor(getResources().getColor(R.color.gray_9));
                ImageView activity_iv = helper.getView(R.id.activity_iv);
                // If the image fails to load, Glide shows the gray activity drawable instead.
                Glide.with(ExpiredFragment.this.getActivity()).load(item.getImgurl()).error(R.drawable.activity_gray).into(activity_iv);
                ImageView activity_expired_iv = helper.getView(R.id.activity_expired_iv);
                activity_expired_iv.setVisibility(View.VISIBLE);
            }
        };

        listview.setAdapter(adapter);
        refreshView.setRefresh(this);
        // The scroll listener calls loadMoreData on this fragment; both taskFinish and taskError
        // call loadMoreCompelete on it once a response arrives.
        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);
    }

    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // The loading dialog is dismissed for every flag, before the flag is checked.
        if (dialog != null) {
            dialog.dismiss();
        }
        Gson gson = new Gson();
        if ("getExpiredListData_success".equals(flag)) {
            Log.e("Expired", jsonString);
            UnuseBean unuseListBean = gson.fromJson(jsonString, UnuseBean.class);
            if (unuseListBean.getOpflag()) {
                refreshView.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                if (unuseListBean.getData().getRecords().size() > 0) {
                    // During a refresh the old rows are cleared first, so the first page replaces
                    // them rather than being added after them.
                    if (refresh_flag) {
                        data.clear();
                        refresh_flag = false;
                    }
                    data.addAll(unuseListBean.getData().getRecords());
                } else {
                    // An empty page during a refresh still empties the list; the toast appears
                    // only when earlier rows remain, i.e. paging reached the end.
                    if (refresh_flag){
                        data.clear();
                    }
                    if (data.size() != 0) {
                        CustomToast.show(getActivity(), "没有更多数据了");
                    }
                }
                // For example, an empty first load leaves data at size 0, so the no-data image is
                // shown and the RefreshView is set to GONE; showing the tab again then triggers
                // another load.
                if (data.size() == 0) {
                    nodata_imageview.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }else{
                    nodata_imageview.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            } else {
                // When opflag is false, the list and its visibility are left as they were.
                CustomToast.show(getActivity(), "网络请求失败，请稍后重试");
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if ("getExpiredListData_error".equals(flag)) {
            // For example, a getData call for page 2 leaves PageIndex at 3; on error it goes back
            // to 2, so the next load asks for page 2 again.
            if (pageRequested) {
                PageIndex--;
                pageRequested = false;
            }
            listener.loadMoreCompelete();
            refreshView.stopRefresh();
            // On a failed request the no-data image replaces the list only when no records from
            // earlier pages were loaded.
            if (data.size() == 0) {
                nodata_imageview.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadMoreData() {
        getData();
    }

    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");

        refresh_flag = true;
        pageRequested = false;
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(this);
        HttpHelper.getExpiredListData(userid, 2, 1, (PageIndex - 1) * 10);
    }


    /**
     * Reads userid from shared preferences on every call, falling back to an empty string. It
     * reuses one lazily created loading dialog and passes this fragment, a TaskListener, to
     * HttpHelper before the static request call.
     */
    private void getData() {
        userid = EightApplication.sharedPreferences.getString("userid", "");
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(this);
        pageRequested = true;
        HttpHelper.getExpiredListData(userid, 2, PageIndex++, 10);
    }
}
