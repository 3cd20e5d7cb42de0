/*
 * Shows the comment thread of one news item inside a scroll view. It puts a header built from the
 * fragment arguments at the top, then one inflated row per Records entry, each with its nested
 * replies. getData and refresh send requests through HttpHelper with this fragment as the
 * TaskListener. taskFinish parses the JSON with Gson, appends to data and rebuilds every row
 * through updataUI. Tapping a comment stores its comment and farmer ids in shared fields and opens
 * a popup menu. The menu choice sets clickType, which the input dialog's commit handler reads
 * later to send either a reply or a complaint.
 */
package com.mirerio.hei.fragment_new;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.news_commend.Applylist;
import com.mirerio.hei.data.news_commend.NewsCommendBean;
import com.mirerio.hei.data.news_commend.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MenuPopWindow;
import com.mirerio.hei.view.MyInputDialog;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.like_button.LikeButton;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailCommendFragment extends Fragment implements HttpHelper.TaskListener, RefreshView.Refresh {
    private View rootView;
    private ScrollView scrollview;
    private LinearLayout linearlayout_content;
    private View headView;

    /**
     * Set by refresh and read by the next non-empty comment result, which clears data before
     * appending and then resets the flag; an empty result leaves it set.
     */
    private boolean refresh_flag = false;
    /**
     * Number of the next page to request, starting at 1; getData post-increments it, so it
     * advances even when the request later fails.
     */
    private int PageIndex = 1;
    private LoadingDialog loadingDialog;
    private String newsId = "";
    private List<Records> data;
    private List<View> data_view;


    /**
     * Menu labels whose positions match the clickType cases: 0 opens a reply, 1 a complaint, 2
     * copies the text.
     */
    private String[] texts = {"回复" , "投诉" , "复制"};
    private MenuPopWindow pw;
    /**
     * The text view last tapped; it is highlighted while the popup is open and is the source for
     * the copy action, and stays null until a comment is tapped.
     */
    private TextView clickTextView;
    /**
     * Read by the commit handler when the dialog is submitted, not when it opens: 0 sends a reply,
     * 1 sends a complaint.
     */
    private int clickType = 0;
    /**
     * Reply target state, written by whichever row or nested reply was tapped last and read when
     * the menu or dialog acts on it.
     */
    private String reply_farmerName = "";
    private String replyfarmerid = "";
    private String replyOrComplaint_commentId = "";
    private String name_default = "匿名";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view destruction, so a recreated view reuses the loaded
        // data and redraws the rows from it instead of fetching again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.news_detail_commend_fragment, null);
            initView(rootView);
            init();
        } else {
            updataUI();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (data_view != null) {
            data_view.clear();
        }
        if(linearlayout_content != null) {
            linearlayout_content.removeAllViews();
        }
        // Detaches the kept root view from its old container so the same view can be returned
        // again by onCreateView.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private void initView(View view) {
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        linearlayout_content = (LinearLayout) view.findViewById(R.id.linearlayout_content);
    }

    private void init() {
        data = new ArrayList<>();
        data_view = new ArrayList<>();
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.news_top_layout, null);
        ((TextView)headView.findViewById(R.id.title)).setText(getArguments().getString("newsTitle" , ""));
        ((TextView)headView.findViewById(R.id.date)).setText(getArguments().getString("newsPublishtime" , ""));
        ((TextView)headView.findViewById(R.id.number)).setText(getArguments().getString("newsVisitNum" , ""));
        loadingDialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        newsId = getArguments().getString("newsId");

        pw = new MenuPopWindow(getActivity() , texts , "horizontal");
        pw.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the position lets the dialog's commit handler later choose the matching
                // request.
                clickType = position;
                switch (position) {
                    case 0:
                        if(!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                            startActivity(new Intent(getActivity(), LoginActivityNew.class));
                        } else {
                            // An empty farmer name falls back to name_default in the hint.
                            showReplyDialog("回复" + ("".equals(reply_farmerName) ? name_default : reply_farmerName) + ":", replyOrComplaint_commentId);
                        }
                        break;
                    case 1:
                        if(!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                            startActivity(new Intent(getActivity(), LoginActivityNew.class));
                        } else {
                            showReplyDialog("请输入投诉原因", replyOrComplaint_commentId);
                        }
                        break;
                    case 2:
                        // Copies from clickTextView, which the row tap handler sets before the
                        // popup is shown.
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                        cm.setText(clickTextView.getText().toString().trim());
                        CustomToast.show(getActivity(), "已复制评论内容到剪贴板");
                        break;
                }
                // Dismissing fires the dismiss listener below, which clears the highlight on the
                // tapped text view.
                pw.dismiss();
            }
        });
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clickTextView.setBackgroundColor(0);
            }
        });

        // Loads the next page when the finger is lifted while scrolled to the bottom
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    lastY = scrollview.getScrollY();
                    // True only when the scroll offset exactly equals content height minus
                    // viewport height; for example, content 2400 and viewport 1600 trigger a load
                    // at scrollY 800. Returning false lets the ScrollView still handle the touch.
                    if(lastY == (linearlayout_content.getHeight() - scrollview.getHeight())) {
                        getData();
                    }
                }
                return false;
            }
        });

        // First load; this requests page 1 and leaves PageIndex at 2.
        getData();
    }

    private void shopPopupWindow() {
        clickTextView.setBackgroundColor(getResources().getColor(R.color.group_info_bg));
        // Measuring with zero specs, which are UNSPECIFIED in both directions, gives the popup a
        // measured height before it is shown. The y offset is minus the text height minus the
        // popup height, so with a text height of 60 and a popup height of 120 the offset is -180
        // and the popup sits directly above the text.
        pw.getContentView().measure(0 , 0);
        pw.showAsDropDown(clickTextView ,0, -clickTextView.getHeight() - pw.getContentView().getMeasuredHeight());
    }

    private void showReplyDialog(final String hint, final String commentId) {
        final MyInputDialog dialog = new MyInputDialog(getActivity()).builder(false).setEditTextHint(hint).setGravity(Gravity.BOTTOM);
        dialog.setCommitOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login state is checked again at commit time, since the dialog can also be
                // opened from the reply button.
                if(!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    startActivity(new Intent(getActivity(), LoginActivityNew.class));

                } else {
                    if(loadingDialog != null) {
                        loadingDialog.show();
                    }
                    switch (clickType) {
                        case 0:
                            // This fragment is passed to HttpHelper.getInstance before each static
                            // request call, so the result comes back through taskFinish or
                            // taskError.
                            HttpHelper.getInstance(NewsDetailCommendFragment.this);
                            // Arguments are the news id, the parent comment id, the current user
                            // id, the replied-to farmer id and the typed text.
                            HttpHelper.commitCommendReplyData(newsId, commentId, EightApplication.sharedPreferences.getString("userid" , ""), replyfarmerid, dialog.getCommitMessage());
                            break;
                        case 1:
                            HttpHelper.getInstance(NewsDetailCommendFragment.this);
                            HttpHelper.commitComplaintData( commentId, EightApplication.sharedPreferences.getString("userid" , ""), dialog.getCommitMessage());

                            break;
                    }
                }
            }
        });
        dialog.show();
    }

    // Reloads everything loaded so far as a single first page
    public void refresh() {
        // Requests one page whose size covers everything loaded so far. After two getData calls
        // PageIndex is 3, so it fetches page 1 with size 20. PageIndex is left unchanged, so the
        // next scroll load still asks for page 3 of size 10.
        refresh_flag = true;
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        }
        loadingDialog.show();
        HttpHelper.getInstance(NewsDetailCommendFragment.this);
        HttpHelper.getNewsCommendData(getArguments().getString("newsId" , ""), EightApplication.sharedPreferences.getString("userid" , ""), 1, (PageIndex - 1) * 10);
    }

    private void getData() {

        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        }
        loadingDialog.show();
        HttpHelper.getInstance(NewsDetailCommendFragment.this);
        // The current page is sent with size 10, and the post-increment then moves PageIndex on to
        // the next page.
        HttpHelper.getNewsCommendData(getArguments().getString("newsId" , ""), EightApplication.sharedPreferences.getString("userid" , ""), PageIndex++, 10);
    }

    private void updataUI() {

        // Every call clears the container and re-inflates all rows, so its cost grows with the
        // number of loaded comments. The header must be added again because removeAllViews
        // detached it.
        linearlayout_content.removeAllViews();
        linearlayout_content.addView(headView);
        TextView textview = new TextView(getActivity());
        // A divider one pixel high, placed between the header and the first comment.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        textview.setLayoutParams(layoutParams);
        textview.setBackgroundColor(getResources().getColor(R.color.gray_9));
        linearlayout_content.addView(textview);

        for(int i = 0; i < data.size(); i++) {

            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.news_detail_commend_fragment_listview_item, null);
            final Records item = data.get(i);
            CircleImageView imageview = (CircleImageView) view.findViewById(R.id.item_head_imageview);
            // Only URLs that start with http are loaded, with the default avatar as the error
            // fallback; anything else shows the default avatar directly.
            if(item.getHeadimg() != null && item.getHeadimg().startsWith("http")) {
                Picasso.with(getActivity()).load(item.getHeadimg()).error(R.drawable.head_icon).into(imageview);
            } else {
                Picasso.with(getActivity()).load(R.drawable.head_icon).into(imageview);
            }
            TextView item_name_textview = (TextView) view.findViewById(R.id.item_name_textview);
            item_name_textview.setText("".equals(item.getFarmername()) ? name_default : item.getFarmername());
            TextView item_praise_textview = (TextView) view.findViewById(R.id.item_praise_textview);
            item_praise_textview.setText(item.getPraise());

            TextView item_content_textview = (TextView) view.findViewById(R.id.item_content_textview);
            String awardstatus = "";
            // A comment with awardstatus "1" gets a coloured tag before its content, and the whole
            // string is rendered through Html.fromHtml.
            if(item.getAwardstatus().equals("1")) {
                awardstatus = "<font color=\"#ff2150\">【最佳评论】</font>";
            }
            item_content_textview.setText(Html.fromHtml(awardstatus + item.getContent()));
            String time = "";
            // The list holds day, hour, minute and second counts, and the first one that is not
            // "0" picks the unit. For example, ["0","3","15","0"] shows 3 with the hours suffix.
            // If all four are "0", the time stays empty.
            if(!"0".equals(item.getPublishtimelong().get(0))) {
                time = item.getPublishtimelong().get(0) + "天前";
            } else if(!"0".equals(item.getPublishtimelong().get(1))) {
                time = item.getPublishtimelong().get(1) + "小时前";
            } else if(!"0".equals(item.getPublishtimelong().get(2))) {
                time = item.getPublishtimelong().get(2) + "分钟前";
            } else if(!"0".equals(item.getPublishtimelong().get(3))) {
                time = item.getPublishtimelong().get(3) + "秒前";
            }
            TextView item_time_textview = (TextView) view.findViewById(R.id.item_time_textview);
            item_time_textview.setText(time);
            final LikeButton like_button = (LikeButton) view.findViewById(R.id.like_button);
            // A comment the user has already praised shows as liked and is disabled, so it cannot
            // be praised twice.
            if("1".equals(item.getIsPraise())) {
                like_button.setLiked(true);
                like_button.setEnabled(false);

            } else {
                like_button.setLiked(false);
                like_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                            startActivity(new Intent(getActivity(), LoginActivityNew.class));
                        } else {

                            // Forwards the click to the button's own onClick, then disables it so
                            // each row can be praised only once in this view.
                            like_button.onClick(v);
                            like_button.setEnabled(false);
                            try {
                                TextView item_praise_textview = (TextView) view.findViewById(R.id.item_praise_textview);
                                // An empty count skips both the local increment and the request. A
                                // non-numeric count throws inside the try, so no request is sent.
                                if (!"".equals(item_praise_textview.getText().toString().trim())) {
                                    // The count is raised on screen before the request is sent,
                                    // and the newsPraise result does not change it.
                                    item_praise_textview.setText(Integer.parseInt(item_praise_textview.getText().toString().trim()) + 1 + "");
                                    HttpHelper.getInstance(NewsDetailCommendFragment.this);
                                    HttpHelper.newsPraise(item.getCommentid(), EightApplication.sharedPreferences.getString("userid", ""));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            // Tapping the comment text records this comment and its author as the target, then
            // opens the menu above the text.
            view.findViewById(R.id.item_content_textview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reply_farmerName = item.getFarmername();
                    replyfarmerid = item.getFarmerid();
                    replyOrComplaint_commentId = item.getCommentid();
                    clickTextView = (TextView) view.findViewById(R.id.item_content_textview);
                    shopPopupWindow();
                }
            });

            // The reply button skips the menu and sets clickType to 0 itself, so a reply is sent
            // even if the menu was last used for a complaint.
            view.findViewById(R.id.item_reply_textview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                        startActivity(new Intent(getActivity(), LoginActivityNew.class));
                    } else {
                        clickType = 0;
                        reply_farmerName = item.getFarmername();
                        replyfarmerid = item.getFarmerid();
                        replyOrComplaint_commentId = item.getCommentid();
                        showReplyDialog("回复" + ("".equals(item.getFarmername()) ? name_default : item.getFarmername()) + ":", item.getCommentid());
                    }
                }
            });

            ListView item_listview = (ListView) view.findViewById(R.id.item_listview);
            // Nested replies are shown only when the list is non-null and non-empty; otherwise the
            // list view is hidden.
            if(item.getApplylist() != null && item.getApplylist().size() > 0) {
                CommonAdapter<Applylist> adapter = new CommonAdapter<Applylist>(getActivity(),item.getApplylist(),R.layout.news_commend_listview_item) {
                    @Override
                    public void convert(ViewHolder helper , Applylist item1, int position) {

                        String name = "<font color=\"#ff2150\">" + ("".equals(item1.getFarmername()) ? name_default : item1.getFarmername())+ "</font>";
                        String reply = " <font color=\"#999999\">:</font>";
                        // A reply aimed at someone other than the comment's author renders as
                        // "name reply target:", while a reply aimed at the author renders as just
                        // "name:".
                        if(!item.getFarmerid().equals(item1.getReplyfarmerid())) {
                            reply = " <font color=\"#999999\">回复</font> <font color=\"#ff2150\">" + ("".equals(item1.getReplyfarmername()) ? name_default : item1.getReplyfarmername()) + "</font> <font color=\"#999999\">:</font>";
                        }
                        TextView name_textview = (TextView) helper.getView(R.id.name_textview);
                        name_textview.setText(Html.fromHtml(name + reply));
                        helper.setText(R.id.content_textview, item1.getContent());
                    }
                };
                item_listview.setAdapter(adapter);
                item_listview.setVisibility(View.VISIBLE);
                item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping a nested reply targets that reply's author but keeps the parent
                        // comment's id, so a new reply stays in the same thread.
                        reply_farmerName = item.getApplylist().get(position).getFarmername();
                        replyfarmerid = item.getApplylist().get(position).getFarmerid();
                        replyOrComplaint_commentId = item.getCommentid();
                        clickTextView = (TextView) view.findViewById(R.id.content_textview);
                        shopPopupWindow();
                    }
                });

            } else {
                item_listview.setVisibility(View.GONE);
            }
            linearlayout_content.addView(view);

        }

    }


    @Override
    public void taskFinish(String flag, String jsonString) {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Gson gson = new Gson();
        // Each flag names the request that finished. The loading dialog is dismissed first for
        // every flag.
        if("getNewsCommendData_success".equals(flag)) {
            NewsCommendBean newsCommendBean = gson.fromJson(jsonString , NewsCommendBean.class);
            if(newsCommendBean.getOpflag()) {
                // A non-empty page is appended and redrawn. An empty page shows a toast when
                // comments already exist, or only the header and divider when there are none.
                if(newsCommendBean.getCommentlist().getRecords().size() > 0) {
                    // Clearing only on a non-empty result means a refresh that returns nothing
                    // leaves the old list in place.
                    if(refresh_flag) {
                        data.clear();
                        refresh_flag = false;
                    }
                    data.addAll(newsCommendBean.getCommentlist().getRecords());
                    updataUI();

                } else {
                    if(data.size() != 0) {
                        CustomToast.show(getActivity(),"没有更多数据了");
                    } else {
                        linearlayout_content.removeAllViews();
                        linearlayout_content.addView(headView);
                        TextView textview = new TextView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        textview.setLayoutParams(layoutParams);
                        textview.setBackgroundColor(getResources().getColor(R.color.gray_9));
                        linearlayout_content.addView(textview);
                    }
                }

            } else {
                CustomToast.show(getActivity() , newsCommendBean.getOpmessage());
            }
        } else if("commitCommendReplyData_success".equals(flag)) {
            try {
                OpFlagGsonBean bean = gson.fromJson(jsonString , OpFlagGsonBean.class);
                CustomToast.show(getActivity(), bean.getOpmessage());
                // A successful reply reloads all loaded pages through refresh, so the new reply
                // appears in its thread.
                if(bean.isOpflag()) {
                    refresh();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        } else if("commitComplaintData_success".equals(flag)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                CustomToast.show(getActivity(), jsonObject.optString("opmessage"));
                // opflag is compared as the string "true", so a boolean true read through
                // optString also matches.
                if("true".equals(jsonObject.optString("opflag"))) {
                    refresh();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if("newsPraise_success".equals(flag)) {

        }

    }

    @Override
    public void taskError(String flag, String customString) {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The loading dialog is dismissed for every error, but only these three flags show the
        // network failure toast.
        if("getNewsCommendData_error".equals(flag) || "commitReplyData_error".equals(flag) || "commitComplaintData_error".equals(flag)) {
            CustomToast.show(getActivity() , "网络请求失败，请稍后重试！");
        }
    }
}
