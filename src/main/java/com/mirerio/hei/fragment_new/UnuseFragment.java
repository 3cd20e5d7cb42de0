/*
 * Shows the current user's coupon records in a paged list, ten per request, fetched through
 * HttpHelper with the user id read from SharedPreferences. getData sends the page in PageIndex and
 * then advances it. refresh instead reloads everything already shown in one request without
 * changing PageIndex, and refresh_flag tells taskFinish to replace the rows rather than append.
 * Replies land in taskFinish or taskError, which end the refresh and load-more states and switch
 * between the list and an empty-data image. Tapping a row opens a web page built from that
 * record's id and memo.
 */
package com.mirerio.hei.fragment_new;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * @remarks 购物卷Unuse碎片
 */

public class UnuseFragment extends Fragment implements HttpHelper.TaskListener, CompoundButton.OnCheckedChangeListener, DialogInterface, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener {
    private View view;
    private RefreshView refreshView;
    private ListView listview;
    private ImageView nodata_imageview;
    private CommonAdapter<Records> adapter;
    private ListViewOnScrollListener listener;
    private LoadingDialog dialog;
    /**
     * True from refresh until a reply carrying records replaces the list.
     */
    private boolean refresh_flag = false;
    /**
     * Next page number for getData, starting at 1; it moves up by one per request and back down by
     * one when that request fails.
     */
    private int PageIndex = 1;

    /**
     * userid is filled by getData and reused by refresh.
     */
    private String memo, title, userid;
    private List<Records> data;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads from page 1 whenever the fragment becomes visible while refreshView is not
        // showing. refreshView turns VISIBLE only in taskFinish and goes GONE when a reply leaves
        // no rows, so an empty result is fetched again on the next visit.
        if (isVisibleToUser && isVisible()
                && refreshView.getVisibility() != View.VISIBLE) {
            PageIndex = 1;
            getData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Starts the first load when the fragment is already visible as its activity is created, a
        // case setUserVisibleHint cannot handle before the view exists.
        if (getUserVisibleHint() && refreshView.getVisibility() != View.VISIBLE) {
            getData();

        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returns the view built earlier, so the adapter and loaded records are kept.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.unuse_fragment, container, false);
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

        dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        data = new ArrayList<>();
        // Every row shows the same red "可参与" status; the expired icon is INVISIBLE, so it still
        // takes up its space in the row.
        adapter = new CommonAdapter<Records>(getActivity(), data, R.layout.my_activity_coupon_item) {
            @Override
            public void convert(ViewHolder helper, Records item, int position) {
                helper.setText(R.id.activity_activityname, item.getActivename());
                helper.setText(R.id.activity_memo, item.getMemo());
                helper.setText(R.id.activity_endtime, item.getEnddate());
                helper.setText(R.id.activity_status, "可参与");
                TextView activity_status = (TextView) helper.getView(R.id.activity_status);
                activity_status.setTextColor(getResources().getColor(R.color.red));
                ImageView activity_iv = (ImageView) helper.getView(R.id.activity_iv);
                Glide.with(getActivity()).load(item.getImgurl())
                        .error(R.drawable.activity_newactivity)
                        .into(activity_iv);
                //Unuse显示时这里是过期icon，默认隐藏
                ImageView activity_expired_iv=  (ImageView) helper.getView(R.id.activity_expired_iv);
                activity_expired_iv.setVisibility(View.INVISIBLE);
            }
        };
        listview.setAdapter(adapter);
        refreshView.setRefresh(this);
        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent2=new Intent(getActivity(), AdvertisementWebActivity.class);
                intent2.putExtra("title",title);
                try {
                    String temurl="https://coupon.example/bada/rapast/appHtml/quick_response_code.jsp";
                    String memoText = data.get(position).getMemo();
                    // The query carries the record id as code, and the memo URL-encoded as UTF-8
                    // as content, with a null memo sent as empty; a memo "a b&c" becomes
                    // "a+b%26c". If encoding throws, the activity still starts, without a "url"
                    // extra.
                    temurl+="?code="+data.get(position).getId()+"&content="+(memoText == null ? "" : URLEncoder.encode(memoText,"UTF-8"));
                    intent2.putExtra("url",temurl);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(intent2);
            }
        });

    }


    /**
     * URL-encodes the string as UTF-8: null gives "", "a b" gives "a+b", and if encoding throws,
     * the input comes back unchanged.
     */
    public static String getDecoderUTF8(String str) {
        if (str == null) {
            str = "";
        } else {
            try {
                str = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog dialog, int position, String type, String otherMessage) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * The loading dialog closes for any reply flag, but only a "getUnuseListData_success" reply is
     * parsed and applied.
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        if (dialog != null) {
            dialog.dismiss();
        }

        Gson gson = new Gson();

        if ("getUnuseListData_success".equals(flag)) {
            Log.e("新活动数据：",jsonString);
            UnuseBean unuseListBean = gson.fromJson(jsonString,UnuseBean.class);
            if(unuseListBean.getOpflag()){
                refreshView.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                // When records arrive during a refresh, the old rows are dropped first and
                // refresh_flag is cleared; otherwise the records are appended as the next page.
                if (unuseListBean.getData().getRecords().size() > 0) {
                    if (refresh_flag) {
                        data.clear();
                        refresh_flag = false;
                    }
                    data.addAll(unuseListBean.getData().getRecords());
                }else{
                    // An empty reply to a refresh empties the list.
                    if(refresh_flag){
                        data.clear();
                    }
                    // The "no more data" toast only appears when earlier rows remain, so an empty
                    // first load just shows the empty image.
                    if (data.size()!=0) {
                        CustomToast.show(getActivity(), "没有更多数据了");
                    }
                }
                // With no rows at all, the empty image replaces the refresh view.
                if (data.size() == 0) {
                    nodata_imageview.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else {
                    nodata_imageview.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }else{
                // opflag false still ends the refresh and load-more states, so the user can pull
                // or scroll to try again.
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                CustomToast.show(getActivity(), "网络请求失败，请稍后重试");
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if ("getUnuseListData_error".equals(flag)) {
            listener.loadMoreCompelete();
            refreshView.stopRefresh();
            // A failed page request gives its page back; a refresh does not advance PageIndex.
            if (!refresh_flag && PageIndex > 1) {
                PageIndex--;
            }
        }
        // After a failed request with nothing loaded, the empty image is shown instead of the
        // list.
        if ("getUnuseListData_error".equals(flag) && data.size() == 0) {
            nodata_imageview.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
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
        // Makes taskFinish replace the list with this reply instead of appending it.
        refresh_flag = true;
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(this);
        // Passes 1 where getData passes the page number, and (PageIndex - 1) * 10 where getData
        // passes 10, so one request covers every page loaded so far. After pages 1 to 3, PageIndex
        // is 4 and the last argument is 30; PageIndex itself is left unchanged.
        HttpHelper.getUnunseListData(userid, 0, 1, (PageIndex - 1) * 10);
    }

    private void getData() {
        // userid is reread on each load, falling back to "" when none is stored.
        userid = EightApplication.sharedPreferences.getString("userid", "");
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(this);
        // Sends the current page and advances PageIndex; taskError moves it back if the request
        // fails.
        HttpHelper.getUnunseListData(userid, 0, PageIndex++, 10);

    }
}
