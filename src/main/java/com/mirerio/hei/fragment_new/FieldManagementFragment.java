/*
 * Lists field-management articles for one category, filtered by a grain type the user picks from a
 * wheel dialog at the bottom of the screen, with paging and pull-to-refresh. The constructor
 * supplies the category id, the grain list and an initial grain code. The first load runs from
 * setUserVisibleHint or onActivityCreated while the list container is still hidden. Each request
 * goes through getDatas with the current PageIndex. taskFinish and taskError, matched by flag
 * string, update the shared list, the page counter and the refresh and load-more indicators.
 * isRefresh and codevalue carry the current mode and filter between the picker, refresh and
 * load-more paths, and tapping a row opens the article in a web view activity.
 */
package com.mirerio.hei.fragment_new;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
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
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.wheelview.StrericWheelAdapter;
import com.mirerio.hei.view.wheelview.WheelView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FieldManagementFragment extends Fragment implements HttpHelper.TaskListener, ListViewOnScrollListener.LoadMoreListener, RefreshView.Refresh, View.OnClickListener {
    private View view;
    private ListViewOnScrollListener listener;
    private RefreshView refresh_view;
    private LoadingDialog dialog;//等待框
    private ListView listView;
    private CommonAdapter<Records> adapter;
    private List<Records> list;
    private RelativeLayout graintype_layout;
    private String[] grainTypeKeys;
    private String[] grainTypeValues;
    private TextView graintype_text;
    /**
     * Initial grain code from the constructor; an empty string means the first entry of grainlist
     * is used.
     */
    private String graintype = "";
    private List<Grainlist> grainlist;
    private WheelView wheelView;
    private AlertDialog alertDialog;
    /**
     * 1-based page that getDatas sends; loadMoreData raises it before requesting, while refresh
     * and the picker reset it to 1.
     */
    private int PageIndex = 1;
    private String oneCategoryid;
    /**
     * Index into grainTypeKeys and grainTypeValues of the selected grain; it presets the wheel
     * position and is updated when the user confirms a choice.
     */
    private int location = 0;
    /**
     * True when the next successful response should replace the list rather than be appended to
     * it.
     */
    private boolean isRefresh = false;
    /**
     * Grain code of the current filter; while it is empty, refresh and load-more fall back to the
     * first entry of grainlist.
     */
    private String codevalue = "";

    /**
     * With this constructor grainlist stays null, so neither the visibility path nor the
     * activity-created path loads data.
     */
    public FieldManagementFragment() {
    }

    @SuppressLint("ValidFragment")
    public FieldManagementFragment(String oneCategoryid, List<Grainlist> grainlist, String graintype) {
        this.oneCategoryid = oneCategoryid;
        this.grainlist = grainlist;
        this.graintype = graintype;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the cached view so the list, adapter and listeners built in initViews are kept
        // when the pager recreates the view.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.field_management_fragment_layout, container, false);
        initViews();
        return view;
    }

    private void initViews() {
        graintype_layout = (RelativeLayout) view.findViewById(R.id.graintype_layout);
        graintype_layout.setOnClickListener(this);
        graintype_text = (TextView) view.findViewById(R.id.crop_text);
        refresh_view = (RefreshView) view.findViewById(R.id.refresh_view);
        refresh_view.setRefresh(this);
        list = new ArrayList<>();
        listView = (ListView) view.findViewById(R.id.listview);
        // Each row shows the title, the introduction, the visit count with a reading suffix and
        // the main image.
        adapter = new CommonAdapter<Records>(getActivity(), list, R.layout.field_management_list_item) {

            @Override
            public void convert(final ViewHolder helper, Records item, int position) {
                helper.setText(R.id.title_text, item.getNewstitle());
                helper.setText(R.id.introduction_text, item.getNewsintro());
                helper.setText(R.id.see_number_text, item.getVisitnum() + " 阅读");
                ImageView imageView = helper.getView(R.id.image);
                Glide.with(getActivity()).load(item.getMainimgpath()).into(imageView);
            }
        };

        listView.setAdapter(adapter);

        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listView.setOnScrollListener(listener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail page address is built from the tapped record's newsid and passed
                // under both "isUrl" and "newsid", along with the title, intro, image path and a
                // share flag naming this fragment.
                Intent intent = new Intent(getActivity(), JavaScriptWebViewActivity.class);
                intent.putExtra("title", "田间管理");
                intent.putExtra("isUrl", "https://app.example/bada/rapast/appHtml/fieldManagement_detail.jsp?newsid=" + list.get(position).getNewsid());
                intent.putExtra("newsid", "https://app.example/bada/rapast/appHtml/fieldManagement_detail.jsp?newsid=" + list.get(position).getNewsid());
                intent.putExtra("newstitle", list.get(position).getNewstitle());
                intent.putExtra("newsintro", list.get(position).getNewsintro());
                intent.putExtra("imaPath", list.get(position).getMainimgpath());
                intent.putExtra("share_flag", "FieldManagementFragment");
                startActivity(intent);
            }
        });
        // Parallel arrays for the wheel, where index i holds the code value in keys and the
        // display name in values. The label starts at entry 0 even when a different graintype was
        // passed in; both load paths below correct it.
        if (grainlist != null) {
            grainTypeKeys = new String[grainlist.size()];
            grainTypeValues = new String[grainlist.size()];
            for (int i = 0; i < grainlist.size(); i++) {
                grainTypeKeys[i] = grainlist.get(i).getCodevalue();
                grainTypeValues[i] = grainlist.get(i).getCodename();
            }
            graintype_text.setText(grainTypeValues[0]);
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when a grain list exists and refresh_view is still hidden; it becomes visible
        // after the first successful response, so later tab switches do not reload. Each such load
        // creates a new LoadingDialog in the field.
        if (isVisibleToUser && isVisible() && grainlist != null && refresh_view.getVisibility() != View.VISIBLE) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            dialog.show();
            if (grainlist != null) {
                // If graintype matches an entry, codevalue, the label and location take that
                // entry. If nothing matches, the request still uses graintype, but codevalue stays
                // empty, so later load-more and refresh calls use the first grain.
                if (!"".equals(graintype)) {
                    for (int i = 0; i < grainlist.size(); i++) {
                        if (graintype.equals(grainlist.get(i).getCodevalue())) {
                            codevalue = graintype;
                            graintype_text.setText(grainlist.get(i).getCodename());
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
    public void onActivityCreated(Bundle savedInstanceState) {

        // Covers the initially visible tab; like the visibility path above, it sets the label to
        // the matched grain name.
        if (getUserVisibleHint() && grainlist != null && refresh_view.getVisibility() != View.VISIBLE) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            dialog.show();
            if (grainlist != null) {
                if (!"".equals(graintype)) {
                    for (int i = 0; i < grainlist.size(); i++) {
                        if (graintype.equals(grainlist.get(i).getCodevalue())) {
                            codevalue = graintype;
                            graintype_text.setText(grainlist.get(i).getCodename());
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

    public void getDatas(String codevalue) {
        // The page number and the page size of 10 are sent as strings; the final tag matches the
        // start of the flag names that taskFinish and taskError check.
        HttpHelper.getInstance(this).getFieldManagementNewLists(oneCategoryid, codevalue, PageIndex + "", "10", "FieldManagementFragment");
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if ("FieldManagementFragmentgetFieldManagementNewLists_success".equals(flag)) {
            Log.e("田间管理数据：", jsonString);
            Gson gson = new Gson();
            FieldManagementNewList fieldManagementNewList;
            try {
                fieldManagementNewList = gson.fromJson(jsonString, FieldManagementNewList.class);
                // The dialog is dismissed once parsing succeeds, and the catch block also
                // dismisses it, so a failed parse does not leave it showing.
                dialog.dismiss();
                if (fieldManagementNewList.getOpflag()) {
                    // On a refresh or a new grain choice, the old rows are cleared before the
                    // first page is added.
                    if (list != null && list.size() > 0 && isRefresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    refresh_view.setVisibility(View.VISIBLE);
                    refresh_view.stopRefresh();
                    listener.loadMoreCompelete();
                    List<Records> newslists = fieldManagementNewList.getNewslist().getRecords();
                    if (newslists != null && newslists.size() > 0) {
                        list.addAll(newslists);
                        adapter.notifyDataSetChanged();
                    }
                    // An empty page shows the no-more-data toast, even for page 1; a null record
                    // list skips both branches.
                    if (newslists != null && newslists.size() == 0) {
                        CustomToast.show(getActivity(), "没有更多数据了");
                    }
                }
            } catch (Exception e) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if ("FieldManagementFragmentgetFieldManagementNewLists_error".equals(flag)) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Rolls back only a load-more advance. For example, loadMoreData raises PageIndex from
            // 2 to 3; the error sets it back to 2, so the next scroll asks for page 3 again.
            // Refresh failures keep PageIndex at 1.
            if (!isRefresh && PageIndex > 1) {
                PageIndex--;
            }
            refresh_view.stopRefresh();
            listener.loadMoreCompelete();
        }
    }

    @Override
    public void loadMoreData() {
        isRefresh = false;
        // Relies on the dialog created by the first load; rows from this page are appended because
        // isRefresh is false.
        dialog.show();
        PageIndex++;
        if ("".equals(codevalue)) {
            getDatas(grainlist.get(0).getCodevalue());
        } else {
            getDatas(codevalue);
        }
    }

    @Override
    public void refresh() {
        isRefresh = true;
        PageIndex = 1;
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
                initRoller(grainTypeKeys, grainTypeValues);
                break;
        }
    }

    /**
     * The wheel shows the display names, starts at location and does not wrap. On confirm, the
     * chosen index updates location and the label. If a loading dialog already exists, meaning a
     * first load has run, it reloads page 1 with the matching code and stores it in codevalue.
     */
    private void initRoller(final String[] key, final String[] value) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu, null);
        wheelView = (WheelView) contentView.findViewById(R.id.timeWheel);
        wheelView.setAdapter(new StrericWheelAdapter(value));
        wheelView.setCurrentItem(location);
        wheelView.setCyclic(false);
        wheelView.setInterpolator(new AnticipateOvershootInterpolator());
        contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    location=wheelView.getCurrentItem();
                    alertDialog.dismiss();
                    graintype_text.setText(value[location]);
                    if (dialog != null) {
                        PageIndex = 1;
                        isRefresh = true;
                        dialog.show();
                        getDatas(key[location]);
                        codevalue = key[location];
                    }
                }
            }
        });
        // The dialog is shown before its window attributes are set. It is then stretched to the
        // full display width, sized to wrap its content and placed at the bottom, and the inflated
        // wheel layout becomes its content.
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int heigth = getActivity().getWindowManager().getDefaultDisplay()
                .getHeight();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        Window window = alertDialog.getWindow();
        window.setAttributes(params);
        window.setContentView(contentView);
        alertDialog.getWindow().setContentView(contentView);
    }
}
