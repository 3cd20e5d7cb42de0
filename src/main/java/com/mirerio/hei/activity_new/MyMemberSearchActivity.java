/*
 * Searches members by name and lists the matches, in one of two modes chosen from the launching
 * intent. With an "id" extra it queries the member list for that id; without it, it queries the
 * people invited by the user whose userid is stored in shared preferences. A soft-keyboard search
 * stores the trimmed text in name, resets pageIndex and calls search(), which sends the HTTP
 * request; HttpHelper then calls back taskFinish or taskError, which fill data, update the adapter
 * and switch between the list and the no-data image. Pull-to-refresh goes through refresh() with
 * refreshFlag set, so the answer replaces the list. In invite mode, releasing a touch at the
 * bottom of the scroll view requests the next page, and focusing the search box empties the list
 * so each new search starts from nothing.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_member_list.MemberListBean;
import com.mirerio.hei.data.my_member_list.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的'我的里面'的 我的会员列表的 搜索结果界面
 *
 */
public class MyMemberSearchActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, RefreshView.Refresh {
    private TextView right_textview;//右边搜索文本
    private EditText search_edittext;//中间搜索编辑框
    private ImageView clear_imageview;//右边X
    private LoadingDialog loadingDialog;
    private RefreshView refreshView;
    private ScrollView scrollview;
    private LinearLayout content_layout;
    private ImageView nodata_imageview;

    /**
     * Adapter over data; each change to data is followed by notifyDataSetChanged so the list
     * redraws from the current contents.
     */
    private CommonAdapter<Records> adapter;
    private List<Records> data;
    /**
     * Page to request next. In invite mode search() sends the current value and then increments
     * it, so after the first search it is 2; in member mode it is only ever reset to 1, so the
     * member request always asks for page 1.
     */
    private int pageIndex = 1;
    private ListView listview;

    private boolean flag = true;//true表示界面是个人会员,false表示界面是邀请人列表(邻粉)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_member_search_activity);

        initView();
        init();
    }

    //控件初始化
    private void initView() {
        right_textview = (TextView) findViewById(R.id.right_textview);
        search_edittext = (EditText) findViewById(R.id.search_edittext);
        clear_imageview = (ImageView) findViewById(R.id.clear_imageview);
        refreshView = (RefreshView) findViewById(R.id.swipe_container);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        listview = (ListView) findViewById(R.id.listview);
        nodata_imageview = (ImageView) findViewById(R.id.nodata_imageview);
    }

    //初始化方法
    private void init() {
        loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        right_textview.setOnClickListener(this);
        clear_imageview.setOnClickListener(this);
        // The mode is fixed once here, from whether the launching intent carries an "id" extra;
        // search() and refresh() read it on every request.
        if (getIntent().hasExtra("id")) {
            flag = true;
            search_edittext.setHint("请输入会员名");
        } else {
            flag = false;
            search_edittext.setHint("请输入被邀请人姓名");
        }
        //搜索edittext文字变化监听
        search_edittext.addTextChangedListener(new TextWatcher() {
            // 监听输入内容的改变
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed so that a box holding only spaces still hides the clear
                // button.
                if ("".equals(s.toString().trim())) {
                    clear_imageview.setVisibility(View.INVISIBLE);
                } else {
                    clear_imageview.setVisibility(View.VISIBLE);
                }
            }
        });

        //搜索输入框获取到焦点时,清空数据栏,刷新界面
        search_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This acts only on gaining focus. search() clears focus after a query, so tapping
                // back into the box discards the shown results and hides both the list and the
                // no-data image until the next answer arrives.
                if (hasFocus) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                    nodata_imageview.setVisibility(View.GONE);
                    refreshView.setVisibility(View.GONE);
                }
            }
        });

        //搜索输入框软键盘搜索按钮点击监听
        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag2 = false;
                // Accepts either the IME search action or an Enter key event; event can be null
                // when the action comes from the IME, hence the null check before reading its key
                // code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if ("".equals(search_edittext.getText().toString().trim())) {
                        CustomToast.show(MyMemberSearchActivity.this, "请输入会员名");
                    } else {
                        // name is kept in a field rather than passed as a parameter because the
                        // adapter also reads it to highlight the match in each row.
                        name = search_edittext.getText().toString().trim();
                        pageIndex = 1;
                        search();
                    }
                    // Returning true consumes the search action even when the box was empty and
                    // only the toast was shown.
                    flag2 = true;
                }
                return flag2;
            }
        });

        data = new ArrayList<Records>();
        //适配器初始化
        adapter = new CommonAdapter<Records>(this, data, R.layout.my_member_list_listview_item) {
            @Override
            public void convert(ViewHolder helper, final Records item, int position) {
                //头像
                if (item.getHeadimg() != null && !"".equals(item.getHeadimg())) {
                    ImageView heand_imageview = helper.getView(R.id.head_imageview);
                    // The inner check always holds because the outer if requires a non-empty URL,
                    // so the fallback string is never loaded. When the URL is empty the placeholder
                    // image is shown instead.
                    Picasso.with(MyMemberSearchActivity.this).load(item.getHeadimg() != null && !"".equals(item.getHeadimg()) ? item.getHeadimg() : "http").placeholder(R.drawable.league_heading).error(R.drawable.league_heading).into(heand_imageview);
                } else {
                    ImageView heand_imageview = helper.getView(R.id.head_imageview);
                    Picasso.with(MyMemberSearchActivity.this).cancelRequest(heand_imageview);
                    heand_imageview.setImageResource(R.drawable.league_heading);
                }
                //名字
                TextView textview = helper.getView(R.id.item_name_textview);
                if(item.getName()!=null){
                    try {
                        // Highlights the first occurrence of the query. For the name "abcd" and
                        // the query "bc", p is 1 and the span covers characters 1 to 3; a name
                        // without the query gives p = -1 and is shown uncoloured.
                        int p = item.getName().indexOf(name);
                        SpannableString sp = new SpannableString(item.getName());
                        if (p >= 0) {
                            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), p, p + name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        textview.setText(sp);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                        textview.setText(item.getName());
                    }
                }else{
                    textview.setText("");
                }
                TextView item_tel_textview = helper.getView(R.id.item_tel_textview);
                item_tel_textview.setText(item.getTel());
                item_tel_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the number asks for confirmation first; the negative button's
                        // handler runs no code of its own.
                        MyAlertDialog dialog = new MyAlertDialog(MyMemberSearchActivity.this).builder(false).setTitle("拨号").setMsg(item.getTel()).setView(null).setNegativeButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
                        dialog.setPositiveButton("呼叫", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer with the number; IntentUtils.startCall is given the
                                // intent to launch.
                                intent.setAction(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + item.getTel());
                                intent.setData(data);
                                IntentUtils.startCall(MyMemberSearchActivity.this, intent);

                            }
                        });
                        dialog.show();
                    }
                });
                //一级代理人
                helper.setText(R.id.item_yjml_textview, item.getFarmerorder());
                //采购订单
                helper.setText(R.id.item_cgdd_textview, item.getShoporder());
                //增值服务
                helper.setText(R.id.item_zljf_textview, item.getFinancialservice());
                //点击查看更多图标
                ImageView more_imageview = helper.getView(R.id.more_imageview);
                // Values of ismember other than "1" and "0" change neither the more icon nor the
                // message text.
                if ("1".equals(item.getIsmember())) {
                    //隐藏'用户信息未完善'提示文本显示查看更多按钮图标
                    more_imageview.setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_message_textview).setVisibility(View.GONE);
                } else if ("0".equals(item.getIsmember())) {
                    //显示'用户信息未完善'提示文本隐藏查看更多按钮图标
                    more_imageview.setVisibility(View.INVISIBLE);
                    helper.getView(R.id.item_message_textview).setVisibility(View.VISIBLE);
                }
            }
        };


        listview.setAdapter(adapter);
        //listview条目点击监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same ismember test decides the click: only "1" opens the detail screen,
                // passing the record's userid as the "farmerid" extra.
                if ("1".equals(data.get(position).getIsmember())) {
                    startActivity(new Intent(MyMemberSearchActivity.this, MyMemberDetailActivity.class).putExtra("farmerid", data.get(position).getUserid()));
                } else if ("0".equals(data.get(position).getIsmember())) {
                    CustomToast.show(MyMemberSearchActivity.this, "该用户信息未完善");
                }
            }
        });
        //下拉刷新
        refreshView.setRefresh(this);
        //下拉刷新内容view
        refreshView.setContentView(scrollview);
        // Touch-driven load-more is wired only in invite mode, because only the invite request
        // advances pageIndex.
        if (!flag) {
            //如果是被邀请人查询,获取按下抬起事件监听(订制加载更多)
            scrollview.setOnTouchListener(new View.OnTouchListener() {
                private int lastY = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 手指抬起
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        lastY = scrollview.getScrollY();
                        // 判断列表是否滑动距离超出, 开始加载
                        if (lastY == (content_layout.getHeight() - scrollview.getHeight())) {
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(MyMemberSearchActivity.this, "正在加载中...",
                                        R.anim.frame2);
                            }
                            loadingDialog.show();
                            search();
                        }
                        if (scrollview.getScrollY() == 0) {
                            refreshView.setShowRefreshView(true);
                        }
                    }
                    // Returning false leaves the touch for the ScrollView, so normal scrolling
                    // still works.
                    return false;
                }
            });
        }

        //获取焦点,显示软键盘
        search_edittext.requestFocus();
        SoftInputUtil.showSoftInput(this, search_edittext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_textview: {
                //返回按钮
                finish();
            }
            break;
            // Emptying the text also hides this button through the TextWatcher's afterTextChanged.
            case R.id.clear_imageview: {
                //清空按钮
                search_edittext.setText("");
                //获取焦点,显示软键盘
                search_edittext.requestFocus();
                SoftInputUtil.showSoftInput(this, search_edittext);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Query shared by search(), refresh() and the row highlighting. Only the IME search action
     * sets it, so a refresh repeats the last submitted query even if the box has been edited
     * since.
     */
    private String name = "";

    //根据姓名查询用户数据
    private void search() {
        //隐藏软键盘,edittext失去焦点
        SoftInputUtil.hideSoftInput(this, search_edittext);
        // Clearing focus here lets the next tap into the box register as a focus gain, which
        // empties the list for a new search.
        search_edittext.clearFocus();
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        if (flag) {
            // Member mode queries within the list named by the intent's "id" extra, always with
            // the current pageIndex of 1.
            HttpHelper.getInstance(this).getMemberListData(getIntent().getStringExtra("id"), name, pageIndex, -1);
        } else {
            // Invite mode asks for 10 rows per page for the stored userid, or for an empty string
            // if none is stored; pageIndex++ sends the current page before advancing it.
            HttpHelper.getInstance(this).getZlFarmerInfoInvitePersonListNew(EightApplication.sharedPreferences.getString("userid", ""), pageIndex++, 10, name);
        }

    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh() {
        ((TextView) (refreshView.mTextView)).setText("正在刷新");
        ((FlashTextView) (refreshView.flashView)).setShowText("正在为您刷新");
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Marks the next answer as a replacement; taskFinish and taskError reset this flag and
        // stop the refresh animation.
        refreshFlag = true;
        if (flag) {
            HttpHelper.getInstance(this).getMemberListData(getIntent().getStringExtra("id"), name, pageIndex, -1);
        } else {
            // Invite mode reloads everything loaded so far as one page. After pages 1 and 2,
            // pageIndex is 3, so it requests page 1 with 20 rows; pageIndex is left unchanged, so
            // the next bottom release still asks for page 3.
            HttpHelper.getInstance(this).getZlFarmerInfoInvitePersonListNew(EightApplication.sharedPreferences.getString("userid", ""), 1, 10 * (pageIndex - 1), name);
        }
    }

    private boolean refreshFlag = false;

    @Override
    public void taskFinish(String flag, String jsonString) {
        Gson gson = new Gson();
        MemberListBean bean = null;
        // The parameter flag is the request tag from HttpHelper and hides the mode field of the
        // same name inside this method. Both success tags are parsed into the same MemberListBean.
        if ("getMemberListData_success".equals(flag) || "getZlFarmerInfoInvitePersonListNew_success".equals(flag)) {
            bean = gson.fromJson(jsonString, MemberListBean.class);
            if (bean.getOpflag()) {
                // An empty page is treated as the end. With rows already listed, a "no more data"
                // toast is shown and the list stays visible; otherwise the no-data image replaces
                // it. During a refresh the old rows are cleared first, so an empty refresh ends at
                // the no-data image.
                if (bean.getMemberlist().getRecords().size() == 0) {
                    if (refreshFlag) {
                        refreshFlag = false;
                        data.clear();
                        refreshView.stopRefresh();
                    }
                    if (data.size() != 0) {
                        CustomToast.show(this, "没有更多数据了");
                        refreshView.setVisibility(View.VISIBLE);
                        nodata_imageview.setVisibility(View.GONE);
                    } else {
                        nodata_imageview.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                } else {
                    if (refreshFlag) {
                        refreshFlag = false;
                        data.clear();
                        refreshView.stopRefresh();
                    }
                    refreshView.setVisibility(View.VISIBLE);
                    nodata_imageview.setVisibility(View.GONE);
                    data.addAll(bean.getMemberlist().getRecords());
                }
                listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                if (refreshFlag) {
                    refreshFlag = false;
                    refreshView.stopRefresh();
                }
                // When opflag is false, the server's message is shown and data is left as it was.
                CustomToast.show(this, bean.getOpmessage());
            }
        }
        // The loading dialog is dismissed for every callback, including tags this method does not
        // handle.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The refresh is stopped before the tag check, so any failed request ends a pending
        // pull-to-refresh.
        if (refreshFlag) {
            refreshFlag = false;
            refreshView.stopRefresh();
        }
        if ("getMemberListData_error".equals(flag) || "getZlFarmerInfoInvitePersonListNew_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试!");
        }
    }

}
