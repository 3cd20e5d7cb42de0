/*
 * Shows a paged list of online questions with their images or video, likes, shares and answer
 * counts. getData first feeds the cached first page from shared preferences into taskFinish, then
 * asks HttpHelper for the next page. HttpHelper reports back through taskFinish and taskError,
 * which branch on the flag string. PageIndex, refresh_flag, like_position and share_position are
 * set by the loading code and the row click handlers, then read by those callbacks when the reply
 * arrives. Pull-to-refresh reloads every page loaded so far in one request. Scrolling to the end
 * loads the next page.
 */
package com.mirerio.hei.fragment_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.VideoPlayActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.LogisticsImgActivity;
import com.mirerio.hei.activity_new.Online_Question_NetFriend_Activity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.onlinequestion.OnlineQuestionBean;
import com.mirerio.hei.data.onlinequestion.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformGridView;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.SharePopupWindow;
import com.google.gson.Gson;

import java.util.ArrayList;

/****************************************************
 * 包名：  com.mirerio.hei.fragment_new
 * 描述：在线问答首页最新页面
 ****************************************************/
public class NewestFragment extends Fragment implements HttpHelper.TaskListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener {

    private View view;
    private CommonAdapter<Records> adapter;
    private ArrayList<Records> data;
    private RefreshView refreshView;
    private LoadingDialog dialog;
    private boolean refresh_flag = false;
    /**
     * Number of the next page to request, starting at 1. After the first page has been requested
     * it is 2, which taskFinish uses to detect a first-page reply.
     */
    private int PageIndex = 1;
    private int pageSize = 15;
    private ListViewOnScrollListener listener;
    /**
     * Row index whose share count is raised when a share reply arrives; -1 means no share is
     * pending.
     */
    private int share_position = -1;//用于转发数+1
    /**
     * Row index whose like is being sent; -1 means no like is pending. It takes precedence over
     * share_position in taskFinish.
     */
    private int like_position = -1;//用于点赞数
    private ListView listview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newest_fragment, null);
        initView();
        init();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The && order means refreshView is only read once isVisible() confirms the view exists. A
        // visible refreshView means rows are already shown, so data loads only when the list is
        // still empty.
        if (isVisibleToUser && isVisible() && refreshView.getVisibility() != View.VISIBLE) {
            getData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the fragment was already marked visible before its view existed,
        // so setUserVisibleHint could not load it.
        if (getUserVisibleHint() && refreshView.getVisibility() != View.VISIBLE) {
            getData();
        }
    }

    private void initView() {
        refreshView = (RefreshView) view.findViewById(R.id.refreshView);
        listview = (ListView) view.findViewById(R.id.listview);
    }

    private void init() {
        data = new ArrayList<Records>();
        adapter = new CommonAdapter<Records>(getActivity(), data, R.layout.online_question_item) {
            @Override
            public void convert(final ViewHolder helper, final Records item, final int position) {
                CircleImageView head_imageview = (CircleImageView) helper.getView(R.id.head_imageview);
                head_imageview.setBorderColor(android.R.color.transparent);
                EightApplication.getNostra13ImageLoader().displayImage(item.getHeadimg(), head_imageview, EightApplication.getMineOptions());
                // An empty farmer name is shown as an anonymous user label.
                if ("".equals(item.getFarmername())) {
                    helper.setText(R.id.name_textview, "匿名用户");
                } else {
                    helper.setText(R.id.name_textview, item.getFarmername());
                }
                helper.setText(R.id.time_textview, item.getAsktime());
                // The address joins the non-empty province, city and district with "-". For
                // example, province "P", city "C" and an empty district give "P-C-", and the
                // trailing dash is then removed to give "P-C". If all three are empty, a
                // placeholder text is shown.
                StringBuffer sb = new StringBuffer("");
                if (!"".equals(item.getProvince())) {
                    sb.append(item.getProvince() + "-");
                }
                if (!"".equals(item.getCity())) {
                    sb.append(item.getCity() + "-");
                }
                if (!"".equals(item.getDistrict())) {
                    sb.append(item.getDistrict());
                }
                if (sb.toString().endsWith("-")) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                if (sb.length() == 0) {
                    sb.append("未维护地址信息");
                }
                helper.setText(R.id.address_textview, sb.toString().trim());
                TextView ask_textview = (TextView) helper.getView(R.id.ask_textview);
                ask_textview.setText(item.getQuestionmemo());
                final ReformGridView gridview = (ReformGridView) helper.getView(R.id.gridview);
                final ArrayList<String> image_data = new ArrayList<>();
                // Either no image cells or all three are added. An empty second or third URL still
                // gets a cell, but the grid's convert draws nothing for it because it does not
                // start with "http".
                if (!"".equals(item.getImageone())) {
                    image_data.add(item.getImageone());
                    image_data.add(item.getImagetwo());
                    image_data.add(item.getImagethree());
                }

                CommonAdapter<String> gridview_adapter = new CommonAdapter<String>(getActivity(), image_data, R.layout.one_imageview_layout) {
                    @Override
                    public void convert(ViewHolder helper, String imageUrl, int position) {
                        if (imageUrl.startsWith("http")) {
                            ImageView middle_imageview = (ImageView) helper.getView(R.id.middle_imageview);
                            // The video overlay is drawn on every image cell of a row whose type
                            // is "2".
                            if ("2".equals(item.getVideoorimg())) {
                                middle_imageview.setVisibility(View.VISIBLE);
                                middle_imageview.setImageResource(R.drawable.video_play);
                            } else {
                                middle_imageview.setVisibility(View.GONE);
                            }
                            ImageView imageview = (ImageView) helper.getView(R.id.imageview);
                            Glide.with(getActivity()).load(imageUrl).error(R.drawable.online_question_background_default).into(imageview);
                        }
                    }
                };
                gridview.setAdapter(gridview_adapter);
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                        // The grid index maps to imageone, imagetwo or imagethree. Tapping a cell
                        // whose URL is empty opens the question detail instead of the image
                        // viewer.
                        switch (index) {
                            case 0:
                                if ("".equals(item.getImageone())) {
                                    jumpDetail(item);
                                } else {
                                    seeImage(position, 0, item.getVideoorimg(), item.getVideopath());
                                }
                                break;
                            case 1:
                                if ("".equals(item.getImagetwo())) {
                                    jumpDetail(item);
                                } else {
                                    seeImage(position, 1, item.getVideoorimg(), item.getVideopath());

                                }
                                break;
                            case 2:
                                if ("".equals(item.getImagethree())) {
                                    jumpDetail(item);
                                } else {
                                    seeImage(position, 2, item.getVideoorimg(), item.getVideopath());
                                }
                                break;
                        }

                    }
                });
                final TextView collect_textview = (TextView) helper.getView(R.id.collect_textview);
                collect_textview.setText("赞  " + item.getFavour());
                ImageView collect_imageview = (ImageView) helper.getView(R.id.collect_imageview);
                if ("0".equals(item.getFavourstatus())) {//未点赞
                    collect_imageview.setImageResource(R.drawable.online_question_collect);
                } else if ("1".equals(item.getFavourstatus())) {//已点赞
                    collect_imageview.setImageResource(R.drawable.online_question_collect2);
                }
                helper.setText(R.id.share_textview, "转发  " + item.getSharenum());
                helper.setText(R.id.question_textview, "评论  " + item.getAnswernum());
                LinearLayout layout = (LinearLayout) helper.getView(R.id.layout);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpDetail(item);
                    }
                });
                // Only unliked rows ("0") send a like. Other rows get a listener that does
                // nothing, so tapping them sends no request.
                if ("0".equals(item.getFavourstatus())) {
                    helper.getView(R.id.collect_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row is recorded before the request so that taskFinish knows
                            // which row to update. It is reset to -1 when the user must log in
                            // first, because no request is sent.
                            like_position = position;
                            if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                                HttpHelper.getInstance(NewestFragment.this);
                                HttpHelper.likeOrShare(item.getQuestionid(), EightApplication.sharedPreferences.getString("userid", ""), "0");
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivityNew.class));
                                like_position = -1;
                            }
                        }
                    });
                } else {
                    helper.getView(R.id.collect_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                helper.getView(R.id.share_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Recorded for shareNumAddOne and taskFinish, which raise this row's share
                        // count after a successful share.
                        share_position = position;
                        String newstitle = item.getQuestionmemo();
                        String newsintro = item.getQuestionmemo();
                        String newsId = item.getQuestionid();
                        String imaPath = item.getImageone();
                        SharePopupWindow share = new SharePopupWindow(getActivity(), newstitle, newsId, newsintro, imaPath, "question");
                        share.setShareAddOneFlag(true);
                        share.setFragment(NewestFragment.this);
                        share.setClass_flag("NewestFragment");
                        share.showShareWindow();
                        share.showAtLocation(listview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
                ImageView awardImage = (ImageView) helper.getView(R.id.awardstatus_imageview);
                if ("1".equals(item.getAwardstatus())) {//已有幸运用户
                    awardImage.setVisibility(View.VISIBLE);
                } else {//未获得幸运用户
                    awardImage.setVisibility(View.GONE);
                }
            }
        };
        listview.setAdapter(adapter);
        refreshView.setRefresh(this);
        // The scroll listener calls loadMoreData when the list is scrolled to its end.
        // loadMoreCompelete must be called after each reply to allow the next load.
        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);
    }

    /***
     * 跳转到问题详情，未登录则跳转登录
     */
    public void jumpDetail(Records item) {
        // The login state is read from the "hasLogined" preference, and users who are not logged
        // in are sent to the login screen.
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            Intent intent = new Intent(getActivity(), Online_Question_NetFriend_Activity.class);
            intent.putExtra("data", item);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), LoginActivityNew.class));
        }
    }

    /***
     * 查看图片
     */
    private void seeImage(int location, int position, String type, String videoPath) {
        // location is the row index and position is the tapped image index. Type "2" plays the
        // row's video instead of showing images.
        if ("2".equals(type)) {//视频
            startActivity(new Intent(getActivity(), VideoPlayActivity.class).putExtra("path", videoPath));
        } else {//图片
            ArrayList<String> img_list = new ArrayList<String>();
            // The URL list holds only the row's non-empty images, so an index past a missing image
            // may not match. The bounds check leaves the list empty if the row no longer exists.
            if (location < data.size()) {
                Records data1 = data.get(location);
                if (!"".equals(data1.getImageone())) {
                    img_list.add(data1.getImageone());
                }
                if (!"".equals(data1.getImagetwo())) {
                    img_list.add(data1.getImagetwo());
                }
                if (!"".equals(data1.getImagethree())) {
                    img_list.add(data1.getImagethree());
                }
            }
            Intent intent = new Intent(getActivity(), LogisticsImgActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("IMAGE_URL_ACTIVITY", "Online_Question_Home_Activity");
            intent.putExtra("data", img_list);
            startActivity(intent);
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
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        //刷新最新数据接口
        HttpHelper.getInstance(this);
        // Reloads pages 1 to PageIndex-1 as a single page 1 request whose size is
        // pageSize*(PageIndex-1). For example, with PageIndex 3 (two pages loaded) it asks for 30
        // rows. PageIndex is left unchanged, so the next load-more continues at page 3.
        // refresh_flag makes taskFinish replace the rows instead of adding to them.
        HttpHelper.getOnlineQuestionData("", EightApplication.sharedPreferences.getString("userid", ""), "", "", "", "", "", 1, pageSize * (PageIndex - 1), "", "");

    }

    private void getData() {
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        // The cached reply is fed to taskFinish while PageIndex is still 1. It is therefore added
        // to the list without being stored again. When the network reply comes back with PageIndex
        // 2, the list is cleared and refilled, so the cached rows are replaced.
        if (PageIndex == 1) {//若为第一页，则加载本地缓存数据
            getLocalData("getOnlineQuestionData_success1");
        }
        HttpHelper.getInstance(this);
        // PageIndex is advanced as the request is sent; taskError steps it back when the page
        // request fails, so that page is asked for again on the next load.
        HttpHelper.getOnlineQuestionData("", EightApplication.sharedPreferences.getString("userid", ""), "", "", "", "", "", PageIndex++, pageSize, "", "");
    }

    private void getLocalData(String key) {
        try {
            if (EightApplication.sharedPreferences.contains(key)) {
                // The key is cut just after "_success", so "getOnlineQuestionData_success1"
                // becomes "getOnlineQuestionData_success". The cached JSON then goes through the
                // same branch as a network reply. taskFinish also dismisses the loading dialog at
                // this point.
                taskFinish(key.substring(0, key.lastIndexOf("_success") + "_success".length()), EightApplication.sharedPreferences.getString(key, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享成功回调 接口数量+1
     */
    public void shareNumAddOne() {
        HttpHelper.getInstance(this);
        // Uses the row saved by the share click and sends type "1" with an empty user id. The like
        // click sends type "0" with the user id.
        HttpHelper.likeOrShare(data.get(share_position).getQuestionid(), "", "1");
    }


    @Override
    public void taskFinish(String flag, String jsonString) {
        Gson gson = new Gson();
        if ("getOnlineQuestionData_success".equals(flag)) {//列表数据
            // PageIndex is 2 only when the first page was the last one requested (or a refresh ran
            // while one page was loaded). That reply is cached under the key getData reads, and
            // the old rows are cleared.
            if (PageIndex == 2) {//只存储第一页的数据
                EightApplication.editor.putString(flag + "1", jsonString);
                EightApplication.editor.commit();
                if (data != null) {
                    data.clear();
                }
            }
            OnlineQuestionBean onlineQuestionBean = gson.fromJson(jsonString, OnlineQuestionBean.class);
            // If opflag is false, no rows change. Loading and refreshing are ended, and the
            // server's message is shown.
            if (onlineQuestionBean.getOpflag()) {
                refreshView.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                // An empty page shows the "no more data" toast only when the list already has
                // rows. An empty first load stays silent.
                if (onlineQuestionBean.getData().getRecords().size() > 0) {
                    if (refresh_flag) {
                        data.clear();
                        refresh_flag = false;
                    }
                    data.addAll(onlineQuestionBean.getData().getRecords());
                } else {
                    if (refresh_flag) {
                        data.clear();
                    }
                    if (data.size() != 0) {
                        CustomToast.show(getActivity(), "没有更多数据了");
                    }
                }
                // Hiding refreshView when the list is empty lets setUserVisibleHint and
                // onActivityCreated try loading again later.
                if (data.size() == 0) {
                    refreshView.setVisibility(View.GONE);
                } else {
                    refreshView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            } else {
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                refresh_flag = false;
                CustomToast.show(getActivity(), onlineQuestionBean.getOpmessage());
            }
        }
        if ("likeOrShare_success".equals(flag)) {
            try {
                // A like takes precedence over a share. The stored count is parsed and raised by
                // one, for example "12" becomes "13". A count that is not a number is logged, and
                // the list is still redrawn.
                if (like_position != -1) {//如果是点赞
                    data.get(like_position).setFavourstatus("1");
                    data.get(like_position).setFavour("" + (Integer.parseInt(data.get(like_position).getFavour().toString().trim()) + 1));
                } else if (share_position != -1) {
                    data.get(share_position).setSharenum("" + (Integer.parseInt(data.get(share_position).getSharenum().toString().trim()) + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
            // The position used by this reply is cleared so the next reply doesn't update a stale
            // row.
            if (like_position != -1) {
                like_position = -1;
            } else {
                share_position = -1;
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A failed refresh never advanced PageIndex, so only its flag is cleared.
        if ("getOnlineQuestionData_error".equals(flag)) {
            if (refresh_flag) {
                refresh_flag = false;
            } else {
                PageIndex--;
            }
        }
        // Only these three flags show the network failure toast. A failure with any other flag
        // just closes the dialog and stops the refresh animation.
        if ("getOnlineQuestionData_error".equals(flag) || "likeOrShare_error".equals(flag) || "Online_Question_Home_ActivitygetQuestionTypeListData_error".equals(flag)) {
            CustomToast.show(getActivity(), "网络请求失败，请稍后重试");
        }
        // The null check covers an error reported before onCreateView has found refreshView.
        if (refreshView != null) {
            refreshView.stopRefresh();
        }
    }
}
