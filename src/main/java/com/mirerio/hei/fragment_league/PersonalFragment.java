/*
 * Builds a profile screen whose header, order-status badges and shortcut grids are filled from a
 * profile reply, and checks login on each tap that leads to user pages. Every visibility change
 * runs refresh. For a logged-in user, refresh first replays the reply last stored in shared
 * preferences through taskFinish, then sends a fresh request whose reply takes the same path. A
 * logged-out user gets a default header and badges set to zero. initMenu rebuilds both grids and
 * attaches the header click listeners, so taps on those views have no effect until it has run
 * once.
 */
package com.mirerio.hei.fragment_league;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.AddressListActivity;
import com.mirerio.hei.activity.CouponActivity;
import com.mirerio.hei.activity.SettingActivity;
import com.mirerio.hei.activity_league.GroupGoodMyListActivity;
import com.mirerio.hei.activity_mall.CommodityOrderActivity;
import com.mirerio.hei.activity_mall.MyCollectionsActivity;
import com.mirerio.hei.activity_mall.MyRefundListActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.MyDataActivity;
import com.mirerio.hei.activity_new.Online_Question_Home_Activity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_new.MyFragmentNewBean;
import com.mirerio.hei.data.my_new.Myinfonum;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.ReformGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class PersonalFragment extends Fragment implements View.OnClickListener, HttpHelper.TaskListener, DialogInterface
{


    private View view;

    protected SystemBarTintManager tintManager;
    /* 标题 */
    private ImageView left_imageview;
    private TextView title_textview;
    private ImageView right_imageview;
    private ScrollView scrollview;


    /** 我的关注和帮助中心 */
    private TextView personal_collect_textview, personal_order_textview, personal_phone_textview;

    private TextView personal_village_textview, personal_level_textview, personal_nick_textview;
    private CircleImageView personal_headimg_imageview;

    private RelativeLayout personal_detail_layout;

    private ReformGridView personal_order_list, personal_menu_list;
    /**
     * Labels of the order grid. MyOnClickListener matches these exact strings, and intOrderImg and
     * orderNum must each hold one entry per label at the same index.
     */
    private String strOrder[] = new String[]{"待付款", "待发货", "待收货", "待评价", "退货"};
    private int intOrderImg[] = new int[]{R.drawable.personal_center_payment,
            R.drawable.personal_center_delivergoods, R.drawable.personal_center_takedelivery,
            R.drawable.personal_center_appraise, R.drawable.personal_center_refund};
    private CommonAdapter<String> adapterOrder;

    /**
     * Labels of the shortcut grid, filled in initMenu in step with intMenuImg by index. Each label
     * must also appear as a case in MyOnClickListener, or tapping it does nothing.
     */
    private List<String> strMenu;
    private List<Integer> intMenuImg;
    private CommonAdapter<String> adapterMenu;
    /**
     * Badge text for each order label, indexed like strOrder; "0" hides the badge.
     */
    private String[] orderNum;
    /**
     * Last parsed profile reply, whether it came from the cache or the network. It is null until
     * taskFinish has handled one, so the detail tap depends on its try block.
     */
    private MyFragmentNewBean personalBean;
    private LoadingDialog dialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, including becoming hidden. refresh returns unless
        // isVisible() and the user-visible hint both hold, so the hide event is ignored.
        refresh();
    }

    /**
     * 判断用户是否登录
     *
     * @return 是否登录的布尔值
     */
    private boolean hasLogined()
    {
        // A missing preference key counts as logged out.
        return EightApplication.sharedPreferences.getBoolean("hasLogined", false);
    }

    /**
     * 当页面可见时刷新
     */
    public void refresh()
    {
        if (isVisible() && getUserVisibleHint())
        {
            if (hasLogined())
            {

                // Created on first use and reused by later refreshes.
                if (dialog == null)
                {
                    dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
                }
                dialog.show();
                // Replays the last stored reply before the request goes out, so the header and
                // badges fill from the cache while the network call runs. Nothing is replayed
                // while the key is absent.
                getLocalData("getMyFragmentNewData_success");
                HttpHelper.getInstance(this);
                // taskFinish handles a reply only when its flag is getMyFragmentNewData_success,
                // which is also the key under which it stores the JSON for the replay above. A
                // missing userid is sent as "".
                HttpHelper.getMyFragmentNewData(EightApplication.sharedPreferences.getString("userid", ""));
                refreshChatMsg();
            }
            else
            {
                // 用户已退出登录
                if (personal_headimg_imageview != null)
                {
                    personal_headimg_imageview.setImageResource(R.drawable.head_icon);
                }
                if (personal_nick_textview != null)
                {
                    personal_nick_textview.setText("登录/注册");
                }
                if (personal_level_textview != null)
                {
                    personal_level_textview.setVisibility(View.INVISIBLE);
                }
                if (personal_village_textview != null)
                {
                    personal_village_textview.setVisibility(View.INVISIBLE);
                }
                // Sets every badge to "0" before initMenu rebuilds the order grid, so the previous
                // user's counts are not shown.
                orderNum = new String[strOrder.length];
                for (int i = 0; i < orderNum.length; i++)
                {
                    orderNum[i] = "0";
                }
                initMenu("", "");
            }
        }
    }


    private void getLocalData(String key)
    {
        try
        {
            // The contains check keeps a first run from handing taskFinish a missing value. Any
            // failure while parsing or applying the cached JSON is printed and skipped, so refresh
            // still goes on to send its request.
            if (EightApplication.sharedPreferences.contains(key))
            {
                taskFinish(key, EightApplication.sharedPreferences.getString(key, ""));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field and returned as it is on later calls, so initViews
        // runs only for the first inflation.
        if (view != null)
        {
            return view;
        }
        else
        {
            view = inflater.inflate(R.layout.personal_fragment, null, false);
        }

        // 初始化View
        initViews();
        refreshChatMsg();
        return view;
    }

    private void initViews()
    {
        left_imageview = (ImageView) view.findViewById(R.id.left_imageview);
        title_textview = (TextView) view.findViewById(R.id.title_textview);
        right_imageview = (ImageView) view.findViewById(R.id.right_imageview);
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);

        personal_collect_textview = (TextView) view.findViewById(R.id.personal_collect_textview);
        personal_phone_textview = (TextView) view.findViewById(R.id.personal_phone_textview);
        personal_order_textview = (TextView) view.findViewById(R.id.personal_order_textview);

        personal_village_textview = (TextView) view.findViewById(R.id.personal_village_textview);
        personal_headimg_imageview = (CircleImageView) view.findViewById(R.id.personal_headimg_imageview);
        personal_level_textview = (TextView) view.findViewById(R.id.personal_level_textview);
        personal_nick_textview = (TextView) view.findViewById(R.id.personal_nick_textview);
        personal_detail_layout = (RelativeLayout) view.findViewById(R.id.personal_detail_layout);

        personal_order_list = (ReformGridView) view.findViewById(R.id.personal_order_list);
        personal_menu_list = (ReformGridView) view.findViewById(R.id.personal_menu_list);

        left_imageview.setVisibility(View.GONE);
        right_imageview.setImageResource(R.drawable.personal_center_set);
        right_imageview.setVisibility(View.VISIBLE);
        title_textview.setText("个人中心");
        // A border colour whose alpha is 0 is fully transparent, so no visible ring is drawn
        // around the avatar.
        personal_headimg_imageview.setBorderColor(0x00000000);
    }

    @Override
    public void onClick(View v)
    {
        // Settings and the customer-service dialog are open to everyone. Every other id below
        // requires login and otherwise opens the login screen.
        if (v.getId() == R.id.right_imageview) // 设置
        {
            Intent(SettingActivity.class);
        }
        else if (v.getId() == R.id.personal_phone_textview) // 帮助
        {
            dialogCustomer();
        }
        else
        {
            if (!hasLogined())
            {
                startActivity(new Intent(getActivity(), LoginActivityNew.class));
            }
            else
            {
                switch (v.getId())
                {
                    case R.id.personal_detail_layout:
                        // personalBean is null until a profile reply has been parsed; the
                        // exception that follows is printed and the tap opens nothing.
                        try
                        {
                            startActivity(new Intent(getActivity(), MyDataActivity.class).putExtra("data", personalBean.getData()));
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        break;
                    case R.id.personal_collect_textview:
                        Intent(MyCollectionsActivity.class);
                        break;
                    case R.id.personal_order_textview:
                        // Index 0 here, while the per-status buttons in MyOnClickListener pass 1
                        // to 4.
                        startActivity(new Intent(getActivity(), CommodityOrderActivity.class).putExtra("index", 0));
                        break;
                }
            }
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString)
    {
        // Any other flag skips straight to the dialog dismissal at the end.
        if (flag.equals("getMyFragmentNewData_success"))
        {
            personalBean = new Gson().fromJson(jsonString, MyFragmentNewBean.class);

            // A failed reply is neither stored nor shown; the loading dialog is dismissed before
            // returning.
            if (!personalBean.getOpflag())
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
                return;
            }
            // Stored only after opflag passes, under the flag string, which is the key
            // getLocalData replays on the next refresh. A cached replay writes the same value
            // back.
            EightApplication.editor.putString(flag, jsonString);
            EightApplication.editor.commit();

            if (scrollview != null)
            {
                scrollview.setVisibility(View.VISIBLE);
            }
            // Null data, a null image URL and an empty one all fall back to the bundled head icon.
            // A URL that fails to load also falls back to it, through error().
            if (personalBean.getData() == null || personalBean.getData().getHeadimg() == null || "".equals(personalBean.getData().getHeadimg()))
            {
                Glide.with(getActivity()).load(R.drawable.head_icon).into(personal_headimg_imageview);
            }
            else
            {
                Glide.with(getActivity()).load(personalBean.getData().getHeadimg()).error(R.drawable.head_icon).into(personal_headimg_imageview);
            }
            // Checked after the avatar step so that the rest, which reads fields of data, runs
            // only on a reply that has data. The dialog is closed on this path too.
            if (personalBean.getData() == null)
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
                return;
            }

            personal_nick_textview.setText("" + personalBean.getData().getFarmername());

            // An empty level leaves the level label as it was. The label is made visible only here
            // and hidden only in the logged-out branch of refresh.
            if (!"".equals(personalBean.getData().getUserlevel()))
            {
                personal_level_textview.setText("" + personalBean.getData().getUserlevel());
                personal_level_textview.setVisibility(View.VISIBLE);
            }

            try
            {
                //记录专员ID
                JSONObject jsonObject = new JSONObject(jsonString);
                // optString gives "" when the reply has no com key, and that clears the stored id.
                // Otherwise the id is read from the nested com object, and any failure there is
                // printed and skipped.
                String s = jsonObject.optString("com");
                if ("".equals(s))
                {
                    EightApplication.commissionerid = "";
                }
                else
                {
                    EightApplication.commissionerid = jsonObject.optJSONObject("com").optString("commissionerid");
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            initMenu(personalBean.getData().getUserlevelcode(), personalBean.getData().getIszlCommissioner());
            Myinfonum mInfo = personalBean.getMyinfonum();
            // Same order as strOrder: awaiting payment, awaiting shipping, awaiting receipt,
            // awaiting review, then returns.
            orderNum = new String[]{mInfo.getWaitpaynum(), mInfo.getWaitdelivernum(),
                    mInfo.getWaittakenum(), mInfo.getWaitcommentnum(), mInfo.getReturnsalse()};
            // The order adapter was built in initMenu before orderNum was replaced; notifying it
            // redraws the badges with the counts just assigned.
            adapterOrder.notifyDataSetChanged();

            //存储数据
            EightApplication.editor.putString("nickname", personalBean.getData().getFarmername());
            EightApplication.editor.putString("headimg", personalBean.getData().getHeadimg());
            // These puts share one try block, so the first failure skips every later put in it,
            // for example a reply without alliance info. nickname and headimg above are already
            // queued, and the commit below still runs.
            try
            {
                EightApplication.editor.putString("allianceimg", personalBean.getZlAllianceInfo().getAllianceimg());
                EightApplication.editor.putString("village", personalBean.getData().getVillage());
                EightApplication.editor.putString("cardId", personalBean.getData().getCardid());
                EightApplication.editor.putString("bankList", new Gson().toJson(personalBean.getBanklist()));
                EightApplication.editor.putString("RongCloudToken", personalBean.getData().getEasemobid());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            EightApplication.editor.commit();
        }
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString)
    {

        // Errors of any flag only close the dialog; the cached or earlier display stays as it is.
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    /**
     * Called on each successful profile reply and on each logged-out refresh. Each call replaces
     * both adapters and attaches the same click listeners again.
     */
    private void initMenu(final String userLevelCode, final String IszlCommissioner)
    {
        adapterOrder = new CommonAdapter<String>(getActivity(), Arrays.asList(strOrder), R.layout.personal_fragment_list_item)
        {
            @Override
            public void convert(ViewHolder helper, String item, final int position)
            {
                TextView txtTit = helper.getView(R.id.personal_title_txt);
                txtTit.setText(item);
                // intOrderImg needs an entry for every position in strOrder.
                txtTit.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(intOrderImg[position]), null, null);
                txtTit.setOnClickListener(new MyOnClickListener(item));

                TextView msg = helper.getView(R.id.personal_new_txt);
                // orderNum must have at least as many slots as strOrder. Both places that assign
                // it make five: one uses strOrder.length, the other uses the five counts in the
                // reply.
                if (orderNum != null && orderNum.length > 0 && !"0".equals(orderNum[position]))
                {
                    msg.setText("" + orderNum[position]);
                    msg.setVisibility(View.VISIBLE);
                }
                else
                {
                    msg.setText("");
                    msg.setVisibility(View.GONE);
                }
            }
        };
        personal_order_list.setAdapter(adapterOrder);

        strMenu = new ArrayList<String>();
        strMenu.add("互动");
        strMenu.add("收货地址");
        strMenu.add("我的团购");
        strMenu.add("优惠券");
        intMenuImg = new ArrayList<Integer>();
        intMenuImg.add(R.drawable.personal_center_ask);
        intMenuImg.add(R.drawable.personal_center_address);
        intMenuImg.add(R.drawable.personal_center_group);
        intMenuImg.add(R.drawable.personal_center_coupon);

        adapterMenu = new CommonAdapter<String>(getActivity(), strMenu, R.layout.personal_fragment_list_item)
        {
            @Override
            public void convert(ViewHolder helper, final String item, final int position)
            {

                TextView txtTit = helper.getView(R.id.personal_title_txt);
                txtTit.setText(item);
                txtTit.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(intMenuImg.get(position)), null, null);

                TextView msg = helper.getView(R.id.personal_new_txt);

                // The listener keeps the label. Login is checked when the item is tapped, not when
                // it is drawn.
                txtTit.setOnClickListener(new MyOnClickListener(item));
            }
        };
        personal_menu_list.setAdapter(adapterMenu);
        personal_detail_layout.setOnClickListener(this);
        right_imageview.setOnClickListener(this);
        personal_collect_textview.setOnClickListener(this);
        personal_phone_textview.setOnClickListener(this);
        personal_order_textview.setOnClickListener(this);
    }

    @Override
    public void dialogCancel(int position, String type, String otherMessage)
    {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage)
    {
        // Only confirm dismisses the dialog passed in; cancel does nothing here.
        alertDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Intent跳转
     *
     * @param activity 目标Activity页面
     */
    private void Intent(Class<?> activity)
    {
        Intent intent = new Intent(getActivity(), activity);
        // Starts the activity from the inflated view's context, so onCreateView must already have
        // run. It is reached only from clicks on views inside that layout.
        view.getContext().startActivity(intent);
    }

    private class MyOnClickListener implements View.OnClickListener
    {

        /**
         * The item label. onClick maps it to a destination screen, and a label with no matching
         * case does nothing once the login check passes.
         */
        private String flagClass;

        public MyOnClickListener(String flagClass)
        {
            this.flagClass = flagClass;
        }

        @Override
        public void onClick(View view)
        {
            // A logged-out user is sent to the login screen whatever the label.
            if (!hasLogined())
            {
                startActivity(new Intent(getActivity(), LoginActivityNew.class));
            }
            else
            {
                switch (flagClass)
                {
                    case "待付款":
                        startActivity(new Intent(getActivity(), CommodityOrderActivity.class).putExtra("index", 1));
                        break;
                    case "待发货":
                        startActivity(new Intent(getActivity(), CommodityOrderActivity.class).putExtra("index", 2));
                        break;
                    case "待收货":
                        startActivity(new Intent(getActivity(), CommodityOrderActivity.class).putExtra("index", 3));
                        break;
                    case "待评价":
                        startActivity(new Intent(getActivity(), CommodityOrderActivity.class).putExtra("index", 4));
                        break;
                    case "退货":
                        startActivity(new Intent(getActivity(), MyRefundListActivity.class));
                        break;
                    case "互动":
                        startActivity(new Intent(getActivity(), Online_Question_Home_Activity.class).putExtra("myAsk", "myAsk"));
                        break;
                    case "收货地址":
                        startActivity(new Intent(getActivity(), AddressListActivity.class).putExtra("CLASS_TYPE", "MainActivity"));
                        break;
                    case "我的团购":
                        startActivity(new Intent(getActivity(), GroupGoodMyListActivity.class));
                        break;
                    case "优惠券":
                        startActivity(new Intent(getActivity(), CouponActivity.class).putExtra("type", 2));
                        break;
                }
            }
        }
    }

    private void dialogCustomer()
    {
        // The number shown comes from the service_tel string resource, the same one that is
        // dialled below.
        MyAlertDialog dialog = new MyAlertDialog(getActivity()).builder(false).setTitle("客服").
                setMsg(getResources().getString(R.string.service_tel)).setView(null).
                setNegativeButton("取消", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                    }
                });
        dialog.setPositiveButton("呼叫", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                // ACTION_CALL places the call at once rather than opening a dialler. The tel: URI
                // is built from the same resource, and starting it is left to
                // IntentUtils.startCall.
                intent.setAction(android.content.Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + getResources().getString(R.string.service_tel)));
                IntentUtils.startCall(getActivity(), intent);
            }
        });
        dialog.show();
    }

    public void refreshChatMsg()
    {
    }

}
