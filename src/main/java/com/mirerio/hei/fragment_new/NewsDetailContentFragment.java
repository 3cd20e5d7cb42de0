package com.mirerio.hei.fragment_new;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.R;

/**
 * 新闻详情页的正文页：标题、发布时间、评论数（news_top_layout）和新闻正文（html）。
 * 参数：newsTitle、newsPublishtime、newsVisitNum、newsContent
 */
public class NewsDetailContentFragment extends Fragment {
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 视图只建一次，重建时从旧的父布局移除后复用
        if (rootView == null) {
            rootView = initView(inflater);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private View initView(LayoutInflater inflater) {
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        ScrollView scrollview = new ScrollView(getActivity());
        scrollview.setBackgroundColor(Color.WHITE);
        LinearLayout linearlayout_content = new LinearLayout(getActivity());
        linearlayout_content.setOrientation(LinearLayout.VERTICAL);
        scrollview.addView(linearlayout_content, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 标题、时间、评论数
        View headView = inflater.inflate(R.layout.news_top_layout, linearlayout_content, false);
        ((TextView) headView.findViewById(R.id.title)).setText(arguments.getString("newsTitle", ""));
        ((TextView) headView.findViewById(R.id.date)).setText(arguments.getString("newsPublishtime", ""));
        ((TextView) headView.findViewById(R.id.number)).setText(arguments.getString("newsVisitNum", ""));
        linearlayout_content.addView(headView);

        // 正文
        WebView webView = new WebView(getActivity());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        String content = arguments.getString("newsContent", "");
        webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        linearlayout_content.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollview;
    }
}
