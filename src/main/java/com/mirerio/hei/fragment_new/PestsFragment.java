/*
 * Shows a paged grid of pest articles for one category, filtered by a crop type chosen from a
 * bottom wheel picker. The crop codes and names come from the grainlist passed to the constructor,
 * and graintype names the code to select first. The first visible load, while refresh_view is
 * still hidden, resolves that code to a wheel position and requests page 1. getDatas sends the
 * request for the current pageIndex, and taskFinish appends rows, or replaces them when isRefresh
 * is set, and then reveals refresh_view. Pull-to-refresh, a finger lift at the scroll view's
 * bottom and a confirmed wheel choice each set pageIndex, isRefresh and the crop code before
 * calling getDatas.
 */
package com.mirerio.hei.fragment_new;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.field_management.Grainlist;
import com.mirerio.hei.data.field_management_new.FieldManagementNewList;
import com.mirerio.hei.data.field_management_new.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformGridView;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.wheelview.StrericWheelAdapter;
import com.mirerio.hei.view.wheelview.WheelView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 虫害Fragment
 *
 */
public class PestsFragment extends Fragment implements HttpHelper.TaskListener,
        RefreshView.Refresh, View.OnClickListener {

    private View view;
    private RefreshView refresh_view;
    private ScrollView scrollview;
    private ReformGridView gridView;
    private CommonAdapter<Records> adapter;
    private List<Records> list;
    /**
     * Created on the first visible load; the bottom-scroll handler and the wheel confirm show it,
     * and the wheel confirm reloads only once it exists.
     */
    private LoadingDialog dialog;
    /**
     * Crop code to select first; an empty string means start with the first grainlist entry.
     */
    private String graintype = "";
    private List<Grainlist> grainlist;
    /**
     * Page sent by getDatas, which does not advance it itself: the bottom-scroll handler
     * increments it, and refresh and a wheel choice reset it to 1.
     */
    private int pageIndex = 1;
    private String twoCategoryid;
    private RelativeLayout graintype_layout;
    private TextView graintype_text;
    /**
     * Parallel arrays built from grainlist: index i holds entry i's code and display name, so one
     * wheel position picks both.
     */
    private String[] grainTypeKeys;
    private String[] grainTypeValues;
    private WheelView wheelView;
    /**
     * Wheel position of the selected crop. It is set from graintype on the first load and from the
     * wheel on confirm, and it is the wheel's starting item.
     */
    private int location = 0;
    private AlertDialog alertDialog;
    /**
     * When true, the next successful response clears the grid before adding rows; refresh and
     * wheel confirm set it, and the bottom-scroll load clears it.
     */
    private boolean isRefresh = false;
    /**
     * Crop code in use. It stays empty until a matching graintype or a wheel choice sets it, and
     * while it is empty the first grainlist code is requested.
     */
    private String codevalue = "";

    public PestsFragment() {

    }

    @SuppressLint("ValidFragment")
    public PestsFragment(String twoCategoryid, List<Grainlist> grainlist,
                         String graintype) {
        this.twoCategoryid = twoCategoryid;
        this.grainlist = grainlist;
        this.graintype = graintype;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the first inflated view again, so initViews and its listeners are set up once
        // per instance.
        if (view != null) {
            return view;
        }
        view = inflater
                .inflate(R.layout.pests_fragment_layout, container, false);
        initViews();
        return view;
    }

    private void initViews() {
        graintype_layout = (RelativeLayout) view
                .findViewById(R.id.graintype_layout);
        graintype_layout.setOnClickListener(this);
        graintype_text = (TextView) view.findViewById(R.id.crop_text);

        refresh_view = (RefreshView) view.findViewById(R.id.refresh_view);
        refresh_view.setRefresh(this);
        list = new ArrayList<Records>();
        gridView = (ReformGridView) view.findViewById(R.id.gridview);
        adapter = new CommonAdapter<Records>(getActivity(), list,
                R.layout.pests_fragment_grid_item) {

            @Override
            public void convert(ViewHolder helper, Records item, int position) {
                helper.setText(R.id.title, item.getNewstitle());
                ImageView imageView = (ImageView) helper.getView(R.id.image);

                Glide.with(getActivity()).load(item.getMainimgpath())
                        .into(imageView);
            }
        };
        gridView.setAdapter(adapter);

        // GridView单击响应函数
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(getActivity(),
                        JavaScriptWebViewActivity.class);
                // The detail page address is built from the row's newsid and sent under both isUrl
                // and newsid, together with the row's title, intro and image.
                intent.putExtra("title", "病虫害");
                intent.putExtra("isUrl",
                        "https://app.example/bada/rapast/appHtml/pests_detail.jsp?"
                                + "newsid=" + list.get(position).getNewsid());
                intent.putExtra("newsid", "https://app.example/"
                        + "bada/rapast/appHtml/pests_detail.jsp?" + "newsid="
                        + list.get(position).getNewsid());
                intent.putExtra("newstitle", list
                        .get(position).getNewstitle());
                intent.putExtra("newsintro", list
                        .get(position).getNewsintro());
                intent.putExtra("imaPath", list
                        .get(position).getMainimgpath());
                intent.putExtra("share_flag", "PestsFragment");
                startActivity(intent);
            }
        });
        // The crop label starts with the first name; onActivityCreated may replace it with the
        // name matching graintype.
        if (grainlist != null) {
            grainTypeKeys = new String[grainlist.size()];
            grainTypeValues = new String[grainlist.size()];

            for (int i = 0; i < grainlist.size(); i++) {
                grainTypeKeys[i] = grainlist.get(i).getCodevalue();
                grainTypeValues[i] = grainlist.get(i).getCodename();
            }
            graintype_text.setText(grainTypeValues[0]);
        }

        scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        refresh_view.setContentView(scrollview);
        final LinearLayout contentLayout = (LinearLayout) view
                .findViewById(R.id.content_layout);
        scrollview.setOnTouchListener(new View.OnTouchListener() {

            private int lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 手指抬起且已滚动到底部时加载下一页
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Loads the next page when the finger lifts with the view scrolled exactly to
                    // its end. For example, content 2000 px tall in an 800 px scroll view ends at
                    // scrollY 1200, and lifting there requests page 2 after page 1.
                    lastY = scrollview.getScrollY();
                    if (lastY == (contentLayout.getHeight() - scrollview
                            .getHeight())) {
                        isRefresh = false;
                        dialog.show();
                        pageIndex++;
                        if ("".equals(codevalue)) {
                            getDatas(grainlist.get(0).getCodevalue());
                        } else {
                            getDatas(codevalue);
                        }
                    }
                }
                // Returning false leaves the touch to the scroll view, so normal scrolling still
                // happens.
                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // refresh_view stays hidden until the first successful response, so this loads only the
        // first time the page becomes visible.
        if (isVisibleToUser && isVisible()
                && refresh_view.getVisibility() != View.VISIBLE) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            dialog.show();
            if (grainlist != null) {
                if (!"".equals(graintype)) {
                    // Finds graintype in grainlist to set the wheel position and codevalue.
                    // graintype is requested even when no entry matches; in that case codevalue
                    // stays empty and later reloads use the first entry.
                    for (int i = 0; i < grainlist.size(); i++) {
                        if (graintype.equals(grainlist.get(i).getCodevalue())) {
                            codevalue = graintype;
                            location = i;
                            break;
                        }
                    }
                    getDatas(graintype);
                } else {
                    getDatas(grainlist.get(0).getCodevalue());
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(
            Bundle savedInstanceState) {
        // Same first load for a fragment that is already visible when its activity is created;
        // this path also puts the matched crop name on the label.
        if (getUserVisibleHint()
                && refresh_view.getVisibility() != View.VISIBLE) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            dialog.show();
            if (grainlist != null) {
                if (!"".equals(graintype)) {
                    for (int i = 0; i < grainlist.size(); i++) {
                        if (graintype.equals(grainlist.get(i).getCodevalue())) {
                            codevalue = graintype;
                            graintype_text.setText(grainlist.get(i)
                                    .getCodename());
                            location = i;
                            break;
                        }
                    }
                    getDatas(graintype);
                } else {
                    getDatas(grainlist.get(0).getCodevalue());
                }
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Requests one page of 10 records for the category and crop code; the flags checked in
     * taskFinish and taskError begin with the same PestsFragment tag.
     */
    public void getDatas(String codevalue) {
        HttpHelper.getInstance(this).getFieldManagementNewLists(twoCategoryid,
                codevalue, pageIndex + "", "10", "PestsFragment");
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if ("PestsFragmentgetFieldManagementNewLists_success".equals(flag)) {
            Gson gson = new Gson();
            try {
                FieldManagementNewList fieldManagementNewList = gson.fromJson(
                        jsonString, FieldManagementNewList.class);
                // The dialog closes for every parsed response whatever its opflag, and a false
                // opflag leaves the grid unchanged.
                dialog.dismiss();
                if (fieldManagementNewList.getOpflag()) {
                    if (list != null && list.size() > 0 && isRefresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // Revealing refresh_view marks the first load as done for the visibility
                    // checks.
                    refresh_view.setVisibility(View.VISIBLE);
                    refresh_view.stopRefresh();

                    List<Records> newslists = fieldManagementNewList
                            .getNewslist().getRecords();
                    // New rows are appended to the grid. An empty page shows a no-more-data toast,
                    // and a null list does neither.
                    if (newslists != null && newslists.size() > 0) {
                        list.addAll(newslists);
                        adapter.notifyDataSetChanged();
                    }
                    if (newslists != null && newslists.size() == 0) {
                        CustomToast.show(getActivity(), "没有更多数据了");
                    }
                }
            } catch (Exception e) {
                // A parse failure only closes the dialog, and refresh_view keeps its state.
                dialog.dismiss();
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // Only this fragment's list error is handled, and pageIndex is left as it was.
        if ("PestsFragmentgetFieldManagementNewLists_error".equals(flag)) {
            if (dialog != null) {
                dialog.dismiss();
            }
            refresh_view.stopRefresh();
        }
    }

    @Override
    public void refresh() {
        // Restarts at page 1 for the current crop, and the grid is cleared once the response
        // succeeds.
        isRefresh = true;
        pageIndex = 1;
        ((TextView) refresh_view.mTextView).setText("正在刷新");
        ((FlashTextView) refresh_view.flashView).setShowText("正在为您刷新");
        if ("".equals(codevalue)) {
            getDatas(grainlist.get(0).getCodevalue());
        } else {
            getDatas(codevalue);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.graintype_layout:
                // Opens the crop picker using the arrays built in initViews.
                initRoller(grainTypeKeys, grainTypeValues);
                break;

            default:
                break;
        }
    }

    // 滚动选择
    private void initRoller(final String[] key, final String[] value) {
        // The picker lists crop names, starts at the current location, and does not wrap past
        // either end.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu, null);
        wheelView = (WheelView) view.findViewById(R.id.timeWheel);
        wheelView.setAdapter(new StrericWheelAdapter(value));
        wheelView.setCurrentItem(location);
        wheelView.setCyclic(false);
        wheelView.setInterpolator(new AnticipateOvershootInterpolator());
        view.findViewById(R.id.btnCancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                });

        view.findViewById(R.id.btnConfirm).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null && alertDialog.isShowing()) {
                            // Confirm applies the wheel position. For example, choosing the third
                            // name sets location 2, shows value[2], and reloads page 1 with
                            // key[2], which becomes codevalue for later refreshes and scroll
                            // loads.
                            location = wheelView.getCurrentItem();
                            alertDialog.dismiss();
                            graintype_text.setText(value[location]);
                            if (dialog != null) {
                                pageIndex = 1;
                                isRefresh = true;
                                dialog.show();
                                getDatas(key[location]);
                                codevalue = key[location];
                            }
                        }
                    }
                });

        // The picker dialog is stretched to the screen width, pinned to the bottom and sized to
        // its content's height.
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow()
                .getAttributes();

        params.width = getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();
        int height = getActivity().getWindowManager().getDefaultDisplay()
                .getHeight();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        Window window = alertDialog.getWindow();
        window.setAttributes(params);
        // The content view is set after show(), so it replaces the layout the AlertDialog installs
        // when first shown.
        window.setContentView(view);
        alertDialog.getWindow().setContentView(view);
    }
}
