/*
 * Seed-selection home screen. It reads coordinates, address, province and price from the launching
 * Intent, sends one initial request, and fills the header, the four filter rows and the seed list
 * from the reply. Tapping a filter row opens a bottom wheel picker built by initRoller; confirming
 * stores the chosen index and its request value in fields, then getSeedData re-requests the seed
 * list with every current filter. Replies arrive through taskFinish and taskError, told apart by
 * flag strings; the loading dialog shown before each request is dismissed in both callbacks.
 */
package com.mirerio.hei.activity_new;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.adapter.CommonAdapter2;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.intelligentselection.Grainlist;
import com.mirerio.hei.data.intelligentselection.IntelligentSelectionBean;
import com.mirerio.hei.data.intelligentselection.Records;
import com.mirerio.hei.data.intelligentselection.SeedsData;
import com.mirerio.hei.data.intelligentselection.Zllandcategoryinfolist;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.wheelview.StrericWheelAdapter;
import com.mirerio.hei.view.wheelview.WheelView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/***
 * 智能选种的主页
 * */
public class IntelligentSelection_Home_Activity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener {

    private ScrollView scrollview;
    //地址
    private RelativeLayout address_layout;
    private TextView address_textview;
    //粮食种类
    private LinearLayout foodtype_layout;
    private TextView foodtype_textview;
    //推荐品种
    private LinearLayout first_layout,second_layout,third_layout;
    private CircleImageView selection_commend_first_imageview,selection_commend_second_imageview
                          ,selection_commend_third_imageview;
    private TextView selection_comment_first_textview,selection_comment_second_textview,selection_comment_third_textview;
    /***
     * 第一个推荐理由按钮
     * */
    private LinearLayout detail_layout;
    private LinearLayout more_layout;
    //种子数据展示
    private ListView listview;
    //提示是否有数据
    private ImageView noneData_imageview;


    private AlertDialog alertDialog;
    private WheelView wheelView;
    private LoadingDialog dialog;

    private String lat, lon;
    private String address, province;

    /**
     * Grain code sent with both requests; after the first reply it is only replaced by a codevalue
     * from foodtype_list, and the background switch on confirm recognises just "0", "1" and "2".
     */
    private String foodtype="0"; //玉米是0，水稻是1，大豆是2
    private String[] foodtype_string;
    private List<Grainlist> foodtype_list;
    /**
     * Last confirmed wheel index, passed back to initRoller so the picker reopens on the current
     * choice.
     */
    private int foodtype_location=0;//当前滚轮所在位置
    /**
     * Used in the first request before any pick; after a pick it holds the id of the chosen
     * Zllandcategoryinfolist entry and also feeds the recommend-reason page.
     */
    private String firstlayout_value="201601113";//默认推荐品种
    /**
     * Stays null until the first successful reply fills it, which is why onClick checks it before
     * opening the picker.
     */
    private String[] firstlayout_string;
    private List<Zllandcategoryinfolist> firstlayout_list;
    private int firstlayout_location=0;
    /**
     * Index order matters: the confirm handler maps index 0 to the bounds 2700–4000 and index 5 to
     * 0–1900, so reordering these labels changes which bounds are sent.
     */
    private String[] secondlayout_string={"2700°C以上","2500°C-2700°C",
            "2300°C-2500°C","2100°C-2300°C",
            "1900°C-2100°C","1900°C以下"};
    /**
     * Empty until the first reply or a pick sets them; they are sent as they are, so empty strings
     * go out for an unset range.
     */
    private String secondlayout_up=""; //active活动积温，对应的列表项
    private String secondlayout_down="";
    private int secondlayout_location=0;

    /**
     * The frost-period mapping in taskFinish indexes this array with values 0 to 5, so its six
     * entries must stay in this descending order.
     */
    private String[] thirdlayout_string={"300天以上","230-275天","175-230天",
            "140-175天","120-140天","120天以下"};
    private String thirdlayout_up="";//无霜期 对应的列表项
    private String thirdlayout_down="";
    private int thirdlayout_locaiton=0;

    /**
     * Filled from the first reply and empty before it; only used as a query parameter of the
     * recommend-reason page.
     */
    private String areaid="";

    private CommonAdapter2<Records> adapter;
    /**
     * Backing list handed to the adapter; replies clear and refill this same instance so the
     * adapter keeps seeing it.
     */
    private List<Records> data;

    /**
     * initView must run before init, because init attaches listeners and text to the views that
     * initView looks up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligentselection_home_activity);
        initView();
        init();
    }


    private void initView() {

        scrollview = (ScrollView)findViewById(R.id.scrollview);

        address_layout = (RelativeLayout) findViewById(R.id.address_layout);
        address_textview = (TextView) findViewById(R.id.account_one_textview);

        foodtype_layout =(LinearLayout)findViewById(R.id.foodtype_layout);
        foodtype_textview = (TextView)findViewById(R.id.foodtype_textview);

        first_layout = (LinearLayout)findViewById(R.id.first_layout);
        selection_commend_first_imageview = (CircleImageView)findViewById(R.id.selection_commend_first_imageview);
        selection_comment_first_textview = (TextView)findViewById(R.id.selection_comment_first_textview);

        second_layout = (LinearLayout)findViewById(R.id.second_layout);
        selection_commend_second_imageview = (CircleImageView)findViewById(R.id.selection_commend_second_imageview);
        selection_comment_second_textview = (TextView)findViewById(R.id.selection_comment_second_textview);

        third_layout = (LinearLayout)findViewById(R.id.third_layout);
        selection_commend_third_imageview = (CircleImageView)findViewById(R.id.selection_commend_third_imageview);
        selection_comment_third_textview = (TextView)findViewById(R.id.selection_comment_third_textview);

        detail_layout = (LinearLayout)findViewById(R.id.detail_layout);
        more_layout = (LinearLayout)findViewById(R.id.more_layout);

        listview = (ListView)findViewById(R.id.listview);
        noneData_imageview = (ImageView)findViewById(R.id.noneData_imageview);
    }

    private void init() {
        // lat and lon are sent with every request and forwarded to the recommend screen; address
        // is only displayed.
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        address = getIntent().getStringExtra("address");
        province = getIntent().getStringExtra("province");

        firstlayout_list = new ArrayList<Zllandcategoryinfolist>();

        data = new ArrayList<Records>();

        foodtype_layout.setOnClickListener(this);
        first_layout.setOnClickListener(this);
        second_layout.setOnClickListener(this);
        third_layout.setOnClickListener(this);
        detail_layout.setOnClickListener(this);
        more_layout.setOnClickListener(this);
        findViewById(R.id.left_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntelligentSelection_Home_Activity.this.finish();
            }
        });
        ((TextView)findViewById(R.id.title_textview)).setText("智能选种");

        address_textview.setText(address);

        selection_commend_first_imageview.setBorderColor(Color.TRANSPARENT);
        selection_commend_second_imageview.setBorderColor(Color.TRANSPARENT);
        selection_commend_third_imageview.setBorderColor(Color.TRANSPARENT);

        // Binds one seed record per row: image loaded by Glide, title, sowing time and growth
        // period in days.
        adapter = new CommonAdapter2<Records>(this, data, R.layout.selection_listview_item, "") {
            @Override
            public void convert(ViewHolder helper, Records item, int position) {

                ImageView imageView = (ImageView)helper.getView(R.id.item_imageview);
                Glide.with(IntelligentSelection_Home_Activity.this)
                        .load(item.getImg())
                        .into(imageView);

                helper.setText(R.id.item_title_textview,item.getTitle());
                helper.setText(R.id.item_month_textview,"适时播种: "+item.getGsow());
                helper.setText(R.id.item_day_textview,"生育周期: 约"+item.getGgrowth()+"天");

            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(IntelligentSelection_Home_Activity.this, AdvertisementWebActivity.class);
                intent.putExtra("title", "种子介绍");
                String price;
                // The price comes from this screen's own launch Intent; any value containing 无 is
                // sent as "0", otherwise the text is passed into the detail URL unchanged.
                if(getIntent().getStringExtra("price").contains("无")){
                    price="0";
                }else{
                    price= getIntent().getStringExtra("price");
                }
                // The seed id is read from data at the tapped position, so data must still match
                // what the adapter shows; userid falls back to an empty string.
                intent.putExtra("url", "https://app.example/bada/ForWeiXinAppController/toSeedRecommendDetailApp.do?seedid="+data.get(position).getId()
                        +"&userid="+EightApplication.sharedPreferences.getString("userid","")+"&price="+price);
                startActivity(intent);

            }
        });

        //初始化加载状态
        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        // The dialog stays visible until taskFinish or taskError dismisses it.
        if (dialog != null) {
            dialog.show();
        }

        // Called with this activity before the static request call, as getSeedData also does; this
        // class implements HttpHelper.TaskListener and handles the replies in taskFinish and
        // taskError.
        HttpHelper.getInstance(this);
        //进主页现发送一次请求
        HttpHelper.getIntelligentSelectionData(province,lon,lat,firstlayout_value,foodtype);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            /***
             * 点第一个推荐品种的推荐理由！
             * */
            case R.id.detail_layout:
                Intent intent = new Intent(this,AdvertisementWebActivity.class);
                intent.putExtra("title","推荐理由");
                // Uses the current firstlayout_value and areaid; tapped before the first reply,
                // areaid is still an empty string.
                intent.putExtra("url","https://app.example/bada/rapast/appHtml/recommend_reason.jsp?id="+this.firstlayout_value+"&areaid="+areaid);

                startActivity(intent);
                break;

            case R.id.foodtype_layout:
                // 首次请求成功之前还没有可选项
                if (foodtype_string != null) {
                    initRoller(foodtype_string,"foodtype_layout",foodtype_location);
                }
                break;

            case R.id.first_layout:
                if (firstlayout_string != null) {
                    initRoller(firstlayout_string,"first_layout",firstlayout_location);
                }
                break;

            // The heat-sum and frost-period labels are fixed arrays, so these two rows need no
            // null check.
            case R.id.second_layout:
                initRoller(secondlayout_string,"second_layout",secondlayout_location);
                break;

            case R.id.third_layout:
                initRoller(thirdlayout_string,"third_layout",thirdlayout_locaiton);
                break;

            case R.id.more_layout:
                // Only the coordinates and the current grain code are forwarded; the other filter
                // choices are not passed on.
                Intent intent1 = new Intent(this, IntelligentSelection_Recommend_Activity.class);
                intent1.putExtra("lat", lat);
                intent1.putExtra("lon", lon);
                intent1.putExtra("graintype",foodtype);
                startActivity(intent1);

                break;
        }
    }

    /**
     * Builds a new bottom-sheet wheel picker for the given labels, starting at location.
     * layoutName picks which filter fields the confirm button updates, and confirming any row
     * triggers a new seed request.
     */
    private void initRoller( String[] data,final String layoutName,final int location) {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_menu,null);

        wheelView = (WheelView)view.findViewById(R.id.timeWheel);
        StrericWheelAdapter adapter = new StrericWheelAdapter(data);
        wheelView.setAdapter(adapter);
        // location is the previously confirmed index, so the wheel reopens where the user left it.
        wheelView.setCurrentItem(location);
        wheelView.setCyclic(false);
        wheelView.setInterpolator(new AnticipateOvershootInterpolator());
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; no field changes and no request is sent.
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }
        });
        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        // The wheel index is used both on the label array and on the matching
                        // list, such as foodtype_list or firstlayout_list; this works because
                        // taskFinish built each array from its list in the same order.
                        int choice = Integer.valueOf(wheelView.getCurrentItem());
                        switch (layoutName) {
                            case "foodtype_layout":
                                foodtype_location = choice;
                                foodtype = foodtype_list.get(choice).getCodevalue() ;
                                foodtype_textview.setText(foodtype_string[choice]);

                                // The header background follows the grain code; any other code
                                // keeps the previous background.
                                if("0".equals(foodtype)){
                                    address_layout.setBackgroundResource(R.drawable.selection_corn);

                                }else if("1".equals(foodtype)){
                                    address_layout.setBackgroundResource(R.drawable.selection_rice);

                                }else if("2".equals(foodtype)){
                                    address_layout.setBackgroundResource(R.drawable.selection_bean);

                                }

                                getSeedData();
                                break;
                            case "first_layout":
                                firstlayout_location = choice;
                                selection_comment_first_textview.setText(firstlayout_string[choice]);
                                firstlayout_value = firstlayout_list.get(choice).getId();
                                Glide.with(IntelligentSelection_Home_Activity.this)
                                        .load(firstlayout_list.get(choice).getGeologicalimg())
                                        .into(selection_commend_first_imageview);
                                getSeedData();

                                break;
                            case "second_layout":
                                secondlayout_location = choice;

                                // Turns the index into numeric bounds for the request, e.g. choice
                                // 2 gives up "2500" and down "2300". The open-ended ends get
                                // explicit limits, 4000 and 0, and their labels are rewritten to
                                // show them.
                                switch (choice){
                                    case 0:
                                        secondlayout_up="4000";
                                        secondlayout_down="2700";
                                        selection_comment_second_textview.setText("2700°C-4000°C");
                                        break;
                                    case 1:
                                        secondlayout_up="2700";
                                        secondlayout_down="2500";
                                        selection_comment_second_textview.setText(secondlayout_string[choice]);
                                        break;
                                    case 2:
                                        secondlayout_up="2500";
                                        secondlayout_down="2300";
                                    selection_comment_second_textview.setText(secondlayout_string[choice]);

                                    break;
                                    case 3:
                                        secondlayout_up="2300";
                                        secondlayout_down="2100";
                                    selection_comment_second_textview.setText(secondlayout_string[choice]);

                                    break;
                                    case 4:
                                        secondlayout_up="2100";
                                        secondlayout_down="1900";
                                    selection_comment_second_textview.setText(secondlayout_string[choice]);

                                    break;
                                    case 5:
                                        secondlayout_up="1900";
                                        secondlayout_down="0";
                                        selection_comment_second_textview.setText("0°C-1900°C");
                                        break;

                                }

                                getSeedData();
                                break;
                            case "third_layout":
                                thirdlayout_locaiton = choice;

                                // The label is written before the bounds switch, so it always
                                // matches thirdlayout_string[choice].
                                selection_comment_third_textview.setText("无霜期("+thirdlayout_string[choice]+")");

                                // Same index-to-bounds mapping for the frost-free period, e.g.
                                // choice 3 gives up "175" and down "140"; index 0 uses 365 as its
                                // upper limit.
                                switch (choice) {
                                    case 0:
                                        thirdlayout_up="365";
                                        thirdlayout_down="300";
                                        break;
                                    case 1:
                                        thirdlayout_up="275";
                                        thirdlayout_down="230";
                                        break;
                                    case 2:
                                        thirdlayout_up="230";
                                        thirdlayout_down="175";
                                        break;
                                    case 3:
                                        thirdlayout_up="175";
                                        thirdlayout_down="140";
                                        break;
                                    case 4:
                                        thirdlayout_up="140";
                                        thirdlayout_down="120";
                                        break;
                                    case 5:
                                        thirdlayout_up="120";
                                        thirdlayout_down="0";
                                        break;
                                }
                                getSeedData();
                                break;
                        }
                    }
                }
            }
        });
        // A new dialog is created on each call and overwrites the field, so the cancel and confirm
        // listeners above act on this latest dialog.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow()
                .getAttributes();
        // The layout attributes are applied after show(): full display width, height wrapping the
        // content and bottom gravity make the picker appear as a bottom sheet.
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        getWindowManager().getDefaultDisplay().getHeight();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        Window w2 = alertDialog.getWindow();
        w2.setAttributes(params);
        w2.setContentView(view);
        alertDialog.getWindow().setContentView(view);


    }

    /***
     * 根据筛选条件，请求数据
     * */
    private void getSeedData(){

        // Every filter change shows the spinner again; it is hidden in taskFinish or taskError.
        if (dialog != null) {
            dialog.show();
        }
        HttpHelper.getInstance(this);
        // Sends all current filters together; a bound that was never set goes out as an empty
        // string.
        HttpHelper.getSeedData(province,lon,lat,firstlayout_value,foodtype,secondlayout_up,secondlayout_down,thirdlayout_up,thirdlayout_down);

    }

    @Override
    public void taskFinish(String flag, String jsonString) {

        // Dismissing before checking the flag hides the spinner for every reply, including flags
        // that neither branch handles.
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }

        if("getIntelligentSelectionData_success".equals(flag)){
            Log.e("智能选种数据：",jsonString);
            Gson gson = new Gson();
            IntelligentSelectionBean intelligentSelectionBean = gson
                    .fromJson(jsonString,IntelligentSelectionBean.class);
            foodtype_list = intelligentSelectionBean.getGrainlist();
            firstlayout_list = intelligentSelectionBean.getZllandcategoryinfolist();
            // getZllandarea supplies the area id and every header value below: variety name and
            // image, heat-sum range and frost time.
            areaid = intelligentSelectionBean.getZllandarea().getId();

            //填充UI
            selection_comment_first_textview.setText(intelligentSelectionBean.getZllandarea().getGeologicalname());//推荐品种
            Glide.with(this).load(intelligentSelectionBean.getZllandarea().getGeologicalimg()).into(selection_commend_first_imageview);

            // The label reads lower bound first, e.g. down "2300" and up "2500" give
            // "2300°C-2500°C"; these same strings then become the request bounds.
            selection_comment_second_textview.setText(intelligentSelectionBean.getZllandarea().getAccumulateddown()+"°C-"
                                                         +intelligentSelectionBean.getZllandarea().getAccumulatedup()+"°C");
            secondlayout_up = intelligentSelectionBean.getZllandarea().getAccumulatedup();//active活动积温，对应的列表项
            secondlayout_down = intelligentSelectionBean.getZllandarea().getAccumulateddown();

            try{
                // Buckets the frost time into a label index, e.g. 180 is not below 175 but is
                // below 230, so temp is 2 and the label shows 175-230天. Text that does not parse
                // only prints a stack trace and leaves the label unchanged.
                Double frosttime = Double.parseDouble(intelligentSelectionBean.getZllandarea().getFrosttime());
                int temp=0;

                if(frosttime<120){
                    temp = 5;
                }else if(frosttime<140){
                    temp =4;

                }else if(frosttime<175){
                    temp =3;

                }else if(frosttime<230){
                    temp=2;

                }else if(frosttime<275){
                    temp = 1;
                }else{
                    temp = 0;
                }
                selection_comment_third_textview.setText("无霜期("+thirdlayout_string[temp]+")");

            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            // thirdlayout_up takes the raw frost-time text from the reply, whether or not it
            // parsed above.
            thirdlayout_up = intelligentSelectionBean.getZllandarea().getFrosttime();

            //作为筛选的数据源,要手动拼一个String的数组出来
            foodtype_string = new String[foodtype_list.size()];
            for(int i=0;i<foodtype_list.size();i++){
                foodtype_string[i] = foodtype_list.get(i).getCodename();
            }
            firstlayout_string = new String[firstlayout_list.size()];
            for(int i=0;i<firstlayout_list.size();i++){
                firstlayout_string[i] = firstlayout_list.get(i).getGeologicalname();
            }

            // The list is cleared and refilled in place, then the adapter is notified, so the rows
            // redraw from the new records.
            data.clear();
            data.addAll(intelligentSelectionBean.getZlseedsinfolist().getRecords());
            adapter.notifyDataSetChanged();

            listview.setVisibility(View.VISIBLE);
            noneData_imageview.setVisibility(View.GONE);

            // An empty result swaps the list for the no-data image; the two lines above first
            // reset both views for the non-empty case.
            if(data.size()==0){
                noneData_imageview.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }

            //全部数据设置完后展现全部
            scrollview.setVisibility(View.VISIBLE);

        }else if("getSeedData_success".equals(flag)){
            Log.e("智能选中筛选数据：",jsonString);

            Gson gson = new Gson();
            SeedsData seedsData = gson.fromJson(jsonString,SeedsData.class);

            data.clear();
            data.addAll(seedsData.getZlseedsinfolist().getRecords());
            Log.e("推荐种子 数据个数",data.size()+"个");
            adapter.notifyDataSetChanged();

            listview.setVisibility(View.VISIBLE);
            noneData_imageview.setVisibility(View.GONE);

            if(data.size()==0){
                noneData_imageview.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }



        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
        // Only the two request error flags show the failure toast; any other flag just closes the
        // spinner.
        if("getIntelligentSelectionData_error".equals(flag)||"getSeedData_error".equals(flag)){
            CustomToast.show(this,"网络请求失败，请稍后重试");
        }
    }
}
