/*
 * Searches news items of one category by keyword and shows them in a paged list. The category
 * comes from the launching intent's comefrom label, and the keyword comes from the search box.
 * Pressing the search label resets paging and the list, then getKeywordsSearch sends a request for
 * the current page. The success reply arrives in taskFinish, which parses it with Gson and appends
 * its records to the list shared with the adapter; the scroll listener calls loadMoreData to fetch
 * the next page with the same keyword. Tapping a row opens a web detail screen with that record's
 * title, intro, image path and id.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_webview.IndustryInformationItemWebActivity;
import com.mirerio.hei.adapter.CommonAdapter2;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.food_column_fragment.FoodColumn;
import com.mirerio.hei.data.food_column_fragment.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, ListViewOnScrollListener.LoadMoreListener, RefreshView.Refresh{

    private String categoryid;
    /**
     * Keyword sent with each request. It starts as the launching intent's title extra and is
     * replaced by the box text on each search, untrimmed, although emptiness is checked on the
     * trimmed text.
     */
    private String newstitle;
    /**
     * Next page to request, 1-based. getKeywordsSearch sends the current value and then advances
     * it, so once the first search is sent it is already 2.
     */
    private int pageIndex = 1; //页数
    private int pageSize = 15; //每页返回数量
    private CommonAdapter2<Records> adapter;
    /**
     * Backing list of the adapter. It is only appended to in taskFinish and only emptied by a new
     * search, so the click position indexes the same record the row shows.
     */
    private List<Records> list;
    private ListViewOnScrollListener listener;
    private RefreshView refreshView;
    private LoadingDialog dialog;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_news_activity);
        initView();

    }

    private void initView() {
        refreshView = (RefreshView) findViewById(R.id.keywords_search_view);
        refreshView.setRefresh(this);
        dialog=new LoadingDialog(this,"正在加载中...",R.anim.frame2);
        //----------------上一页传而来------------------------------
        Intent intent = getIntent();
        newstitle = intent.getStringExtra("title");
        String comefrom = intent.getStringExtra("comefrom");
        // Only these three labels set categoryid; any other label leaves it as it was, which is
        // null on first creation.
        if (comefrom.equals("粮食专栏")){
            categoryid = "2";
        }
        if (comefrom.equals("政策追击")){
            categoryid = "6";
        }
        if (comefrom.equals("相关行业")){
            categoryid = "3";
        }
        //------------------------搜索框-----------------------------
        final ImageView eliminateImage = (ImageView) findViewById(R.id.eliminate_image);
        final EditText searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框为空的时候，添加响应时间将大叉号消除
                if (!searchEdit.getText().toString().trim().equals("")){//不为空
                    eliminateImage.setVisibility(View.VISIBLE);
                }else {//为空
                    eliminateImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        eliminateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which hides this icon again.
                searchEdit.setText("");//清空输入框
            }
        });
        TextView searchText = (TextView) findViewById(R.id.search_text);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchEdit.getText().toString().trim().equals("")){
                    CustomToast.show(SearchNewsActivity.this,"搜索内容不能为空");
                }else {
                    // A new search starts over at page 1 and drops the old rows before the
                    // request, so appended pages never mix results from two keywords.
                    pageIndex = 1;//页数重置
                    list.clear();//数据重置
                    adapter.notifyDataSetChanged();
                    dialog.show();
                    newstitle = searchEdit.getText().toString();
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
                    //网络请求
                    getKeywordsSearch();
                }
            }
        });
        list = new ArrayList<>();
        listView = (ListView) findViewById(R.id.search_news_listview);

        //-----------搜索列表-------------------------------
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String newstitle = list.get(i).getNewstitle();
                String newsintro = list.get(i).getNewsintro();
                list.get(i).getNewscontent();
                list.get(i).getPublishtime();
                String mainimgpath = list.get(i).getMainimgpath();
                String newsId = list.get(i).getNewsid();
                // The extras carry the tapped record's title, intro, image path and id, plus a
                // fixed heading passed under the title key.
                Intent intent = new Intent();
                intent.putExtra("标题", newstitle);
                intent.putExtra("简介", newsintro);
                intent.putExtra("图片", mainimgpath);
                intent.putExtra("新闻链接后缀", newsId);
                intent.putExtra("title", "新闻详细");
                intent.setClass(SearchNewsActivity.this,IndustryInformationItemWebActivity.class);
                startActivity(intent);
            }
        });
        adapter = new CommonAdapter2<Records>(SearchNewsActivity.this, list, R.layout.industry_information_instant_news_list_item,"") {
            @Override
            public void convert(ViewHolder helper, Records item, int position) {
                helper.setText(R.id.title, item.getNewstitle());
                helper.setText(R.id.date, item.getPublishtime());
                helper.setText(R.id.comment_number, item.getVisitnum()+" 阅读");
                ImageView contentImage = (ImageView) helper.getView(R.id.content_image);
                Glide.with(SearchNewsActivity.this)
                        .load(item.getMainimgpath())
                        .placeholder(R.drawable.activity_gray)
                        .error(R.drawable.activity_gray)
                        .dontAnimate()
                        .into(contentImage);
            }
        };
        listView.setAdapter(adapter);
        // The scroll listener gets this activity as its LoadMoreListener, so it is what triggers
        // loadMoreData; taskFinish calls loadMoreCompelete on it after each accepted reply.
        listener = new ListViewOnScrollListener(adapter,0);
        listener.setLoadMoreListener(this);
        listView.setOnScrollListener(listener);
    }

    /**
     * 网络请求
     */
    private void getKeywordsSearch(){
        HttpHelper.getInstance(this);
        // Post-increment sends the current page and then advances it: with pageIndex 1 this asks
        // for page 1 with 15 items and leaves pageIndex at 2.
        HttpHelper.getKeywordsSearch(categoryid,newstitle,pageIndex++,pageSize);
    }

    @Override
    public void loadMoreData() {
        // Loading more reuses the category and keyword of the last search; before any search, the
        // keyword is the intent's title extra.
        dialog.show();
        getKeywordsSearch();
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Only the success flag is handled here; error paths go to taskError.
        if (flag.equalsIgnoreCase("getKeywordsSearch_success")){
            Gson gson=new Gson();
            FoodColumn food = gson.fromJson(jsonString, FoodColumn.class);
            // A false opflag only closes the dialog; the list and pageIndex stay as they are.
            if (food.getOpflag()) {//网络请求成功
                dialog.dismiss();
                refreshView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                List<Records> records = food.getData().getRecords();
                // A null record list changes nothing, an empty one tells the user there is no more
                // data, and a non-empty one is added after the rows already shown.
                if (records != null){
                    if (records.size() != 0){
                        list.addAll(records);
                        adapter.notifyDataSetChanged();
                    }else {
                        CustomToast.show(SearchNewsActivity.this,"没有更多数据了");
                    }
                }
            } else { //网络请求失败
                dialog.dismiss();
            }
        }
    }

    @Override
    public void refresh() {
        // Pulling to refresh reloads nothing. It only shows the refreshing text and closes the
        // header after 1000 ms.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.stopRefresh();
            }
        }, 1000);
        ((TextView) refreshView.mTextView).setText("正在刷新");
    }

    @Override
    public void taskError(String flag, String customString) {
        // Any error, whatever its flag, only closes the loading dialog and leaves the list as it
        // is.
        dialog.dismiss();
    }
}
