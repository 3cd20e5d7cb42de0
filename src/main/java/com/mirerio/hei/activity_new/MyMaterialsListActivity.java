/*
 * Lists the materials the user must upload for a business application and lets them submit the set
 * for review. getData fetches the list for the stored user id. taskFinish stores the business id
 * and status and rebuilds data as a header row plus the returned entities. The status decides
 * whether the submit button shows and whether a status banner slides in above the list. Tapping a
 * row opens the upload screen, which can hand back a position so the next row opens in turn.
 * Submitting asks for confirmation, posts the business id and reloads the list on success;
 * returning to the screen also reloads it.
 */
package com.mirerio.hei.activity_new;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.materials.my_materials.Entity;
import com.mirerio.hei.data.materials.my_materials.MaterialsBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.StatusBarUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyMaterialsListActivity extends ImmerseWhiteActivity implements AdapterView.OnItemClickListener, HttpHelper.TaskListener {

    private LoadingDialog loadingDialog;
    @Bind(R.id.top)
    View top;
    @Bind(R.id.left_imageview)
    ImageView left_imageview;
    @Bind(R.id.title_textview)
    TextView title_textview;
    @Bind(R.id.right_textview)
    TextView right_textview;
    @Bind(R.id.status_textview)
    TextView status_textview;
    @Bind(R.id.listview)
    ListView listview;

    private List<Entity> data;
    private CommonAdapter<Entity> adapter;
    /**
     * Business id from the last successful list reply; submit commits it, and while it is null or
     * empty a confirmed submit reloads the list instead.
     */
    private String id = null;//业务对象id

    /**
     * Tracks whether the banner is shown, so each animation runs only when that state changes;
     * repeated replies with the same kind of status leave the list where it is.
     */
    private boolean isVisible = false;//顶部文字控件是否显示
    /**
     * These heights, read once in init, size the list so that it fills the space below the title
     * bar and below the banner when the banner is shown.
     */
    private int screen_height = 0;//屏幕的高度
    private int status_bar_height = 0;//状态栏高度
    private int top_height = 0;//标题栏高度
    private int status_textview_height = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materials_list_activity);
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen re-fetches the list, so the row counts and status reflect any
        // changes made on the screens opened from here.
        getData();
    }

    private void init() {
        loadingDialog = new LoadingDialog(MyMaterialsListActivity.this, "正在加载中...", R.anim.frame2);
        title_textview.setText("材料清单");
        right_textview.setText("提交");
        screen_height = getResources().getDisplayMetrics().heightPixels;
        status_bar_height = StatusBarUtil.getStatusBarHeight(MyMaterialsListActivity.this);
        // Measuring with a zero spec (unspecified, no size) yields a measured height before the
        // first layout pass, which is all init needs.
        top.measure(0, 0);
        top_height = top.getMeasuredHeight();
        status_textview.measure(0, 0);
        status_textview_height = status_textview.getMeasuredHeight();
        data = new ArrayList<>();
        adapter = new CommonAdapter<Entity>(MyMaterialsListActivity.this, data, R.layout.materials_list_item) {
            @Override
            public void convert(ViewHolder helper, Entity item, int position) {
                LinearLayout layout = helper.getView(R.id.layout);
                // A row with no id is the placeholder header that taskFinish inserts at index 0;
                // it shows column captions on grey and hides the arrow, and onItemClick ignores
                // it.
                if (item.getId() == null) {
                    helper.setText(R.id.title_textview, "材料名称");
                    helper.setText(R.id.num_textview, "上传数量");
                    layout.setBackgroundColor(Color.parseColor("#eeeeee"));
                    helper.getView(R.id.more_imageview).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.title_textview, item.getModelname());
                    helper.setText(R.id.num_textview, item.getPicturenum());
                    // Apply status 2 tints the row a faint green and 3 a faint red (alpha 0x10),
                    // while 1 and any other value give white.
                    switch (item.getApplystatus()) {
                        case "1":
                            layout.setBackgroundColor(getResources().getColor(R.color.white));
                            break;
                        case "2":
                            layout.setBackgroundColor(Color.parseColor("#1000ff00"));
                            break;
                        case "3":
                            layout.setBackgroundColor(Color.parseColor("#10ff0000"));
                            break;
                        default:
                            layout.setBackgroundColor(getResources().getColor(R.color.white));//默认显示白色背景
                            break;
                    }
                    helper.getView(R.id.more_imageview).setVisibility(View.VISIBLE);
                }
            }
        };//适配器
        listview.setOnItemClickListener(MyMaterialsListActivity.this);
        listview.setAdapter(adapter);
        getData();
    }

    /**
     * Business status from the last list reply, forwarded to each upload screen opened from here.
     */
    private String status;

    /**
     * Shows the loading dialog and requests the list; any exception while sending is only printed.
     */
    private void getData() {
        try {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            HttpHelper.getInstance(MyMaterialsListActivity.this);
            HttpHelper.getMaterialsListData(EightApplication.sharedPreferences.getString("userid", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.left_imageview)
    public void close(View view) {
        finish();
    }

    @OnClick(R.id.right_textview)
    public void submit(View view) {
        // The negative button has an empty handler, so cancelling sends no request.
        final MyAlertDialog dialog = new MyAlertDialog(MyMaterialsListActivity.this).builder(false)
                .setTitle("温馨提示")
                .setMsg("您确认提交吗？")
                .setView(null)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // No business id has arrived yet, so the list is reloaded instead of being
                    // committed.
                    if (id == null || "".equals(id)) {
                        getData();
                    } else {
                        right_textview.setVisibility(View.VISIBLE);
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        HttpHelper.getInstance(MyMaterialsListActivity.this);
                        HttpHelper.commitMaterialsList(id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row has no id and opens nothing.
        if (data.get(position).getId() != null) {
            Intent intent = new Intent(MyMaterialsListActivity.this, MyMaterialsUploadImageActivity.class)
                    .putExtra("id", data.get(position).getId())
                    .putExtra("status", status)
                    .putExtra("title", data.get(position).getModelname())
                    .putExtra("requirement", data.get(position).getRequirement());
            // A next row exists when position + 1 is still a valid index. With a header and three
            // entities (size 4), tapping row 2 passes position 3 and that row's name, while
            // tapping row 3 passes -1.
            if ((position + 1) <= (data.size() - 1)) {
                intent.putExtra("position", position + 1);
                intent.putExtra("next", data.get(position + 1).getModelname());
            } else {
                intent.putExtra("position", -1);
            }
            // Request code 1000 lets onActivityResult recognise the replies from these launches.
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 asks to go straight on to another row. The returned position is opened
        // with the same next-row logic as onItemClick, so the user can step through the rows one
        // screen at a time. Any other result does nothing here.
        if (requestCode == 1000 && resultCode == 1001 && data != null) {
            Intent intent = new Intent(MyMaterialsListActivity.this, MyMaterialsUploadImageActivity.class)
                    .putExtra("id", this.data.get(data.getIntExtra("position", 0)).getId())
                    .putExtra("status", status)
                    .putExtra("title", this.data.get(data.getIntExtra("position", 0)).getModelname())
                    .putExtra("requirement", this.data.get(data.getIntExtra("position", 0)).getRequirement());
            if ((data.getIntExtra("position", 0) + 1) <= (this.data.size() - 1)) {
                intent.putExtra("position", data.getIntExtra("position", 0) + 1);
                intent.putExtra("next", this.data.get(data.getIntExtra("position", 0) + 1).getModelname());
            } else {
                intent.putExtra("position", -1);
            }
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            Gson gson = new Gson();
            // A successful list reply replaces id, status and rows; the commit reply is handled in
            // the next branch.
            if ("getMaterialsListData_success".equals(flag)) {
                MaterialsBean bean = gson.fromJson(jsonString, MaterialsBean.class);
                if (bean.getOpflag()) {
                    id = bean.getBusiness().getId();
                    status = bean.getBusiness().getStatus();
                    // Status 0 and any unknown value keep the submit button and hide the banner.
                    // Statuses 1, 2 and 3 (in review, approved, rejected) hide the button and show
                    // the banner with its own text and colour.
                    switch (status) {
                        case "0":
                            right_textview.setVisibility(View.VISIBLE);
                            startUpAnim();
                            break;
                        case "1":
                            right_textview.setVisibility(View.GONE);
                            status_textview.setText("审核中");
                            status_textview.setTextColor(Color.RED);
                            startDownAnim();
                            break;
                        case "2":
                            right_textview.setVisibility(View.GONE);
                            status_textview.setText("通过审核");
                            status_textview.setTextColor(Color.parseColor("#4a7019"));
                            startDownAnim();
                            break;
                        case "3":
                            right_textview.setVisibility(View.GONE);
                            status_textview.setText("未通过审核");
                            status_textview.setTextColor(Color.RED);
                            startDownAnim();
                            break;
                        default:
                            right_textview.setVisibility(View.VISIBLE);
                            startUpAnim();
                            break;
                    }
                    if (data == null) {
                        data = new ArrayList<>();
                    } else {
                        data.clear();
                    }
                    // The empty Entity at index 0 is the header row, which the adapter draws as
                    // column captions.
                    data.add(0, new Entity());
                    data.addAll(bean.getEntity());
                    adapter.notifyDataSetChanged();
                    status_textview.setVisibility(View.VISIBLE);
                } else {
                    CustomToast.show(MyMaterialsListActivity.this, bean.getOpmessage());
                }
                // The dialog is closed for both outcomes of the list reply; a false opflag only
                // adds the server's message as a toast.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } else if ("commitMaterialsList_success".equals(flag)) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                OpFlagGsonBean bean = gson.fromJson(jsonString, OpFlagGsonBean.class);
                CustomToast.show(MyMaterialsListActivity.this, bean.getOpmessage());
                // After a successful commit the list is re-fetched, so the status the server now
                // returns drives the button and the banner.
                if (bean.isOpflag()) {
                    getData();
                }
            }
        } catch (Exception e) {
            // Any parse or field error in either reply shows the generic network-failure toast.
            CustomToast.show(MyMaterialsListActivity.this, "网络请求失败，请稍后重试");
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // Errors only close the dialog: no message is shown and the list keeps its last contents.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 向下移动动画
     */
    private void startDownAnim() {
        // Slides the list down by the banner height over one second, then shortens it so its
        // bottom stays on screen. With a 1920-pixel screen, a 60-pixel status bar, a 150-pixel
        // title bar and an 80-pixel banner, the height becomes 1630.
        if (!isVisible) {
            isVisible = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(listview, "translationY", status_textview_height);
            animator.setDuration(1000);
            animator.start();
            //第二步，适配不同分辨率的手机屏幕
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs after the same 1000 ms the animation takes, so the list is not
                    // shortened while it is still moving.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listview.getLayoutParams();
                    params.height = screen_height - status_bar_height - top_height - status_textview_height;
                    listview.setLayoutParams(params);
                }
            }, 1000);

        }

    }

    /**
     * 向上移动动画
     */
    private void startUpAnim() {
        // Undoes startDownAnim in the opposite order. The list first regains the full height below
        // the title bar (1920 - 60 - 150 = 1770 with the figures above), then slides back to zero
        // offset, so no gap opens at its bottom during the move.
        if (isVisible) {
            isVisible = false;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listview.getLayoutParams();
            params.height = screen_height - status_bar_height - top_height;
            listview.setLayoutParams(params);

            ObjectAnimator animator = ObjectAnimator.ofFloat(listview, "translationY", 0);
            animator.setDuration(1000);
            animator.start();
        }
    }
}
