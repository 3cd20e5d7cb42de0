/*
 * Shows the result page of a grain-sale order: the order number, a QR code built from the order
 * id, and either a progress list or a depot contact message, chosen by the "sellType" extra.
 * onCreate binds the views, then init reads the intent extras, sets visibility, renders the QR
 * code and starts one of two HttpHelper requests. Replies come back through taskFinish and
 * taskError, matched by flag string. Type "1" replies build a colored info text whose click opens
 * a dialog of two numbers to call. Type "0" replies map the order status to a highlighted step in
 * the list. Dialing goes through phone(), which asks for CALL_PHONE when needed, and call(), which
 * reads the shared phone field.
 */
package com.mirerio.hei.activity_new;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.sellfood_success.SellFoodSuccessBean;
import com.mirerio.hei.data.sellfood_success2.SellFoodSuccessBean2;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.ReformListView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SellFood_Success_Activity extends ImmerseWhiteActivity implements HttpHelper.TaskListener{
    private TextView orderid_textview;//订单号
    private ImageView code_imageview;//二维码
    private TextView info_textview;//联系方式
    private TextView confirm_textview;//确认按钮
    /**
     * Timeline of order steps, shown only for sellType "0" and filled by initListView.
     */
    private ReformListView listview;
    /**
     * Kept as a field so the two number click handlers inside the dialog can dismiss the dialog
     * they belong to.
     */
    private AlertDialog dialog;
    /**
     * Step rows built by initListView; the adapter reads its size to find the last row.
     */
    private List<Bean> data;
    private View line;
    /**
     * These start as "" but init overwrites them with getStringExtra, which gives null for a
     * missing extra; the comparisons below use "0".equals(x) so null does not throw there.
     */
    private String orderid="";
    private String ordernum="";
    private String lat="";
    private String lon="";
    private String sellType="";
    private String receivingmethod="";
    /**
     * Index of the highlighted step. It stays 0 until a status reply arrives, and -1 matches no
     * row because positions start at 0.
     */
    private int listview_position=0;
    /**
     * Formats the distance with exactly two decimals, e.g. 3.456 becomes "3.46" and 0.5 becomes
     * ".50", since "#" drops a leading zero.
     */
    DecimalFormat df = new DecimalFormat("#.00");
    /**
     * Empty unless a "from" extra was passed. When non-empty, leaving the page opens HomeActivity
     * first.
     */
    private String from="";
    /**
     * Number dialed by call(); it is set before phone() runs so it is still there if the call
     * waits for a permission result.
     */
    private String phone="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sellfood_success_activity);
        initView();
        init();
    }
    private void initView() {
        code_imageview=(ImageView)findViewById(R.id.code_imageview);
        orderid_textview=(TextView)findViewById(R.id.orderid_textview);
        info_textview=(TextView)findViewById(R.id.info_textview);
        confirm_textview=(TextView)findViewById(R.id.confirm_textview);
        listview=(ReformListView)findViewById(R.id.listview);
        line=(View)findViewById(R.id.line);
    }
    private void init() {
        TextView title_textView=(TextView)findViewById(R.id.title_textView);
        // The "from" extra also picks the page title.
        if (getIntent().hasExtra("from")){
            from=getIntent().getStringExtra("from");
            title_textView.setText("一键卖粮");
        }else{
            title_textView.setText("订单详情");
        }
        findViewById(R.id.left_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button goes to HomeActivity only when "from" was given; otherwise it
                // just closes this page.
                if (!"".equals(from)){
                    Intent intent=new Intent(SellFood_Success_Activity.this, HomeActivity.class);
                    intent.putExtra("flag","SellFood_Success_Activity");
                    startActivity(intent);
                }
                finish();
            }
        });
        confirm_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back button, confirm always returns to HomeActivity with the same
                // flag.
                Intent intent=new Intent(SellFood_Success_Activity.this, HomeActivity.class);
                intent.putExtra("flag","SellFood_Success_Activity");
                startActivity(intent);
                finish();
            }
        });
        sellType =getIntent().getStringExtra("sellType");
        orderid=getIntent().getStringExtra("orderid");
        ordernum=getIntent().getStringExtra("ordernum");
        receivingmethod=getIntent().getStringExtra("receivingmethod");

        // "0" shows the step list and hides the contact text and confirm button; "1" does the
        // reverse; any other value keeps the layout defaults.
        if ("0".equals(sellType)){
            info_textview.setVisibility(View.GONE);
            confirm_textview.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else if ("1".equals(sellType)){
            info_textview.setVisibility(View.VISIBLE);
            confirm_textview.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            // Coordinates are read only for type "1", where they are sent with the depot lookup.
            lat=getIntent().getStringExtra("lat");
            lon =getIntent().getStringExtra("lon");
        }
        // A missing "ordernum" extra is concatenated as the text "null".
        orderid_textview.setText("订单号:"+ordernum);
        // The QR code encodes orderid, not the displayed ordernum. A null bitmap means encoding
        // failed, and the user gets a toast instead.
        Bitmap bmp = Create2DCode(orderid);
        if (bmp!=null){
            code_imageview.setImageBitmap(bmp);
        }else{
            CustomToast.show(SellFood_Success_Activity.this, "二维码生成出错了");
        }

        // The same type check picks the request. Its reply arrives in taskFinish with flag
        // "getSellFoodSuccessData_success" or "getYJMLSuccessData_success".
        if ("0".equals(sellType)){
            HttpHelper.getInstance(this);
            HttpHelper.getSellFoodSuccessData(orderid);
        }else if ("1".equals(sellType)){
            HttpHelper.getInstance(this);
            HttpHelper.getYJMLSuccessData(lat, lon);
        }
    }

    @Override
    public void taskFinish(String flag, final String jsonString){
        Gson gson=new Gson();
        if ("getYJMLSuccessData_success".equals(flag)){
            final SellFoodSuccessBean sellFoodSuccessBean=gson.fromJson(jsonString, SellFoodSuccessBean.class);
            if (sellFoodSuccessBean.getOpflag()){
                Log.e("一键卖粮成功之后的数据：",jsonString);
                // info1 to info4 are exact prefixes of info, so each prefix length is the start
                // offset of the next highlighted piece, and start plus piece length is its end.
                String info="空格您的订单提交成功。请自送到"+sellFoodSuccessBean.getData().getDepotname()+"，距离您的位置大约有"+df.format(Double.parseDouble(sellFoodSuccessBean.getData().getDistance()))+"公里，粮库电话"+sellFoodSuccessBean.getData().getTel()+"。如有问题，请联系客服反馈您的问题，我们将及时为您解决。客服电话：400-000-0000。";
                String info1="空格您的订单提交成功。请自送到";
                String info2="空格您的订单提交成功。请自送到"+sellFoodSuccessBean.getData().getDepotname()+"，距离您的位置大约有";
                String info3="空格您的订单提交成功。请自送到"+sellFoodSuccessBean.getData().getDepotname()+"，距离您的位置大约有"+df.format(Double.parseDouble(sellFoodSuccessBean.getData().getDistance()))+"公里，粮库电话";
                String info4="空格您的订单提交成功。请自送到"+sellFoodSuccessBean.getData().getDepotname()+"，距离您的位置大约有"+df.format(Double.parseDouble(sellFoodSuccessBean.getData().getDistance()))+"公里，粮库电话"+sellFoodSuccessBean.getData().getTel()+"。如有问题，请联系客服反馈您的问题，我们将及时为您解决。客服电话：";

                SpannableString sp = new SpannableString(info);
                // Offsets 0 to 2 cover the two leading placeholder characters, which are painted
                // white.
                sp.setSpan(new ForegroundColorSpan(Color.WHITE), 0,2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The depot name is red, starting right after info1.
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.shallow_red)), info1.length(),info1.length()+sellFoodSuccessBean.getData().getDepotname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The distance is formatted again with the same df, so its length matches the text
                // placed in info.
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.shallow_red)), info2.length(),info2.length()+df.format(Double.parseDouble(sellFoodSuccessBean.getData().getDistance())).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The depot phone number is blue.
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), info3.length(),info3.length()+sellFoodSuccessBean.getData().getTel().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Blue from the end of info4 up to info.length()-1 covers the service number but
                // leaves the closing period unstyled.
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), info4.length(),info.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                info_textview.setText(sp);
                // Tapping the text opens a dialog offering the depot number and the service number
                // from resources.
                info_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View view= LayoutInflater.from(SellFood_Success_Activity.this).inflate(R.layout.phone_layout, null);
                        TextView tel1_textview=(TextView)view.findViewById(R.id.tel1_textview);
                        TextView tel2_textview=(TextView)view.findViewById(R.id.tel2_textview);
                        tel1_textview.setText(sellFoodSuccessBean.getData().getTel());
                        tel2_textview.setText(getResources().getString(R.string.service_tel));
                        dialog = new AlertDialog.Builder(SellFood_Success_Activity.this).create();
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);// 点击对话框外部可关闭
                        dialog.show();
                        // The custom view is set after show(), so the AlertDialog's own layout,
                        // installed when it is shown, does not replace it.
                        dialog.getWindow().setContentView(view);
                        tel1_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog!=null){
                                    dialog.dismiss();
                                }
                                // Each choice first closes the dialog, then stores its number in
                                // the phone field for call().
                                phone=sellFoodSuccessBean.getData().getTel();
                                phone();
                            }
                        });
                        tel2_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog!=null){
                                    dialog.dismiss();
                                }
                                phone=getResources().getString(R.string.service_tel);
                                phone();
                            }
                        });
                    }
                });
            }else {
                CustomToast.show(this,"网络请求失败，请稍后重试");
            }
        }else if ("getSellFoodSuccessData_success".equals(flag)){
            SellFoodSuccessBean2 sellFoodSuccessBean2=gson.fromJson(jsonString, SellFoodSuccessBean2.class);
            if (sellFoodSuccessBean2.getOpflag()){
                //根据订单状态确定高亮的步骤
                switch (sellFoodSuccessBean2.getData().getOrderstatus()) {
                    case "-1":
                        listview_position = -1;
                        break;
                    case "0":
                        listview_position = 0;
                        break;
                    case "1":
                    case "2":
                        listview_position = 1;
                        break;
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                        listview_position = 2;
                        break;
                    case "7":
                        listview_position = 3;
                        break;
                }
                // The list is built only after the status is known, so the adapter highlights the
                // right row on the first draw.
                initListView();
            }else {
                CustomToast.show(this,"网络请求失败，请稍后重试");
            }
        }
    }
    /**
     * From API 23, CALL_PHONE must be granted at runtime. Request code 3 ties the prompt to the
     * handler in onRequestPermissionsResult; older versions dial directly.
     */
    private void phone(){
        if (Build.VERSION.SDK_INT >= 23){
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 3);
            }else{
                call();
            }
        }else{
            call();
        }
    }
    /**
     * ACTION_CALL places the call without a confirmation screen. It uses whatever number is in the
     * phone field at that moment.
     */
    private void call() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // An empty grantResults array, which happens when the prompt is interrupted, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                }else{
                    // On denial, the permission is asked for again straight away, unless the user
                    // chose not to be asked again. If the user keeps denying, the request repeats.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 3);
                        }
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Builds the rows fresh on each call. There are four steps when receivingmethod is "0" or "1",
     * and three otherwise, with the method row left out.
     */
    private void initListView(){
        data=new ArrayList<>();
        data.add(new Bean("生成订单", "订单提交成功！稍后将有客服人员与您联系确认订单。"));
        data.add(new Bean("系统确认订单", ""));
        if ("0".equals(receivingmethod)){
            data.add(new Bean("上门收粮", ""));
        }else if ("1".equals(receivingmethod)){
            data.add(new Bean("送粮到库", ""));
        }
        data.add(new Bean("交易完成", ""));
        // Each row draws one piece of a vertical timeline, joined through the top and bottom
        // connector images.
        CommonAdapter<Bean> adapter=new CommonAdapter<Bean>(this,data,R.layout.sellfood_success_listview_item) {
            @Override
            public void convert(ViewHolder helper, Bean item, int position) {
                ImageView top_line_imageview =(ImageView)helper.getView(R.id.top_line_imageview);
                // The first row hides its top connector, so the line starts at the first dot.
                if (position==0){
                    top_line_imageview.setVisibility(View.INVISIBLE);
                }else{
                    top_line_imageview.setVisibility(View.VISIBLE);
                }
                ImageView down_line_imageview = (ImageView)helper.getView(R.id.down_line_imageview);
                ImageView down_line_imageview2 = (ImageView)helper.getView(R.id.down_line_imageview2);
                View bottom_line_view=helper.getView(R.id.bottom_line_view);
                // The last row swaps to the second down-line image and hides its bottom divider,
                // closing the timeline.
                if (position==data.size()-1){
                    down_line_imageview.setVisibility(View.GONE);
                    down_line_imageview2.setVisibility(View.VISIBLE);
                    bottom_line_view.setVisibility(View.INVISIBLE);
                }else{
                    down_line_imageview.setVisibility(View.VISIBLE);
                    down_line_imageview2.setVisibility(View.GONE);
                    bottom_line_view.setVisibility(View.VISIBLE);
                }
                ImageView point_imageview=(ImageView)helper.getView(R.id.point_imageview);
                TextView title_textview=(TextView)helper.getView(R.id.title_textview);
                TextView message_textview =(TextView)helper.getView(R.id.message_textview);
                // Only the row equal to listview_position gets the green dot and theme color;
                // every other row is gray.
                if (position== listview_position){
                    point_imageview.setImageResource(R.drawable.sellfood_success_greenpoint);
                    point_imageview.setColorFilter(getResources().getColor(R.color.theme_color));
                    title_textview.setTextColor(getResources().getColor(R.color.theme_color));
                    message_textview.setTextColor(getResources().getColor(R.color.theme_color));
                }else{
                    point_imageview.setImageResource(R.drawable.sellfood_success_graypoint);
                    title_textview.setTextColor(getResources().getColor(R.color.gray));
                    message_textview.setTextColor(getResources().getColor(R.color.gray));
                }
                title_textview.setText(data.get(position).getTitle());
                message_textview.setText(data.get(position).getMessage());
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void taskError(String flag, String customString) {
        // Only the two error flags of this page's requests show a toast; other flags are ignored.
        if ("getYJMLSuccessData_error".equals(flag) || "getSellFoodSuccessData_error".equals(flag)){
            CustomToast.show(this, "网络请求失败,请稍后重试");
        }
    }

    /**
     * Encodes str as a 300x300 QR matrix and copies it into an ARGB bitmap. Set cells become
     * opaque black, and unset cells stay 0, which is fully transparent. Any exception during
     * encoding or bitmap creation is printed and null is returned, which init reports with a
     * toast.
     */
    public Bitmap Create2DCode(String str){
        Bitmap bitmap=null;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, 300, 300);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels are row-major: cell (x, y) sits at y*width+x, e.g. x=5, y=2 in a 300-wide
            // matrix is index 605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if(matrix.get(x, y)){
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e1) {
            // 生成二维码图片时，不识别传值的格式
            e1.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag=false;
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            if (!"".equals(from)){
                Intent intent=new Intent(SellFood_Success_Activity.this, HomeActivity.class);
                intent.putExtra("flag","SellFood_Success_Activity");
                startActivity(intent);
            }
            finish();
            flag=true;
        }else{
            flag=super.onKeyDown(keyCode, event);
        }
        return flag;
    }
    /**
     * One timeline row: a step title and an optional message, which is empty for every step except
     * the first.
     */
    class Bean{
        private String title="";
        private String message="";

        public Bean(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
