/*
 * Shows a Baidu map with a marker for the user's position and one price-labelled marker per depot
 * record passed in the intent, plus a bottom panel with the selected depot's name, distance,
 * phone, price and grain-quality fields. onCreate reads the intent extras and builds one icon per
 * record. initView binds the panel and fills it from the first record. initOverlay then adds the
 * markers in record order, so index i in data, bd_depot_list and list refers to the same depot. A
 * marker click refills the panel and sets tel_string, which call() dials once the CALL_PHONE
 * permission (request code 3) is granted.
 */
package com.mirerio.hei.activity_new;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.data.around_depot.Records;
import com.mirerio.hei.view.MyAlertDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：附近粮库地图
 */

public class SellFood_Depot_BaiDuMap_Activity extends ImmerseWhiteActivity {

    //百度地图相关
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Icon for the user's own marker; built once in onCreate and recycled in onDestroy.
     */
    private BitmapDescriptor bd_mine;
    /**
     * One price-labelled icon per record, filled in the same order as data so that initOverlay can
     * pair them by index.
     */
    private List<BitmapDescriptor> bd_depot_list;
    /**
     * Kept so the click listener can tell the user's own marker from depot markers by reference;
     * clearOverlay sets it to null.
     */
    private Marker mMarker_mine;
    /**
     * Depot markers in data order; the click handler finds the clicked marker's position here and
     * uses that same index into data.
     */
    private List<Marker> list;
    private InfoWindow mInfoWindow;
    private double lat;
    private double lon;
    private ArrayList<Records> data;
    private TextView depot_tel_textview,tel_textview, depot_location_textview, price_textview, unit_textview;
    /**
     * Number that call() shows and dials; set from the first record in initView and from each
     * clicked depot marker, and it stays empty when no depot has been shown.
     */
    private String tel_string = "";

    /**
     * Formats distances to exactly two decimals with no required integer digit, e.g. "3.456" gives
     * "3.46" and "0.5" gives ".50".
     */
    DecimalFormat df = new DecimalFormat("#.00");
    private LinearLayout first_layout,second_layout,third_layout,fourth_layout;
    private ImageView first_imageview,second_imageview,third_imageview,fourth_imageview;
    private TextView first_textview,second_textview,third_textview,fourth_textview;
    /**
     * Read in initView; "0", "1" and "2" choose which quality icons and texts the panel shows, and
     * "0" also makes moisture and mildew follow the selected depot.
     */
    private String graintype;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.sellfood_depot_baidu_activity);

        // If lat or lon is missing or malformed, they stay 0.0; data is read first, so the depot
        // list is still shown. The loops below need a non-null data list.
        try {
            // Unchecked cast of the serialized extra; every index-based loop below relies on this
            // list.
            data = (ArrayList<Records>) getIntent().getSerializableExtra("data");
            lat = Double.parseDouble(getIntent().getStringExtra("lat"));
            lon = Double.parseDouble(getIntent().getStringExtra("lon"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //创建自定义覆盖物对象
        bd_mine = getBitmapDescriptorRed();

        bd_depot_list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            bd_depot_list.add(getBitmapDescriptorBlue(data.get(i).getIndicativeprice()));
        }

        // Must run before the marker listener is installed: it binds the panel views and reads
        // graintype, both of which the listener uses.
        initView();
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        //设置百度地图缩放比例
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0f);
        mBaiduMap.setMapStatus(msu);

        //在地图上添加覆盖物
        initOverlay();
        //设置某个覆盖物监听
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Reference comparison works because mMarker_mine is the object addOverlay
                // returned for the user's marker.
                if (marker == mMarker_mine)//当前位置
                {
                    View v = LayoutInflater.from(SellFood_Depot_BaiDuMap_Activity.this).inflate(R.layout.depot_location_pop, null);
                    ((TextView) v.findViewById(R.id.title)).setText("我的位置");
                    v.findViewById(R.id.subtitle).setVisibility(View.GONE);
                    LatLng ll = marker.getPosition();
                    mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(v), ll, -47, null);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    // Only for graintype "0" are these two texts per depot, so they are blanked;
                    // other grain types keep their fixed limits.
                    if ("0".equals(graintype)) {
                        second_textview.setText("");
                        third_textview.setText("");
                    }
                    depot_location_textview.setText("");
                    depot_tel_textview.setText("");
                    price_textview.setText("");
                    unit_textview.setText("");
                    return true;
                } else {
                    // Linear search by reference; a match at i is valid for data because
                    // initOverlay added markers in data order.
                    for (int i = 0; i < list.size(); i++) {
                        if (marker == list.get(i)) {
                            //创建InfoWindow展示的view
                            View v = LayoutInflater.from(SellFood_Depot_BaiDuMap_Activity.this).inflate(R.layout.depot_location_pop, null);
                            ((TextView) v.findViewById(R.id.title)).setText(data.get(i).getDepotname() + " 距离" + df.format(Double.parseDouble(data.get(i).getDistance())) + "km");
                            ((TextView) v.findViewById(R.id.subtitle)).setText(data.get(i).getTel());

                            depot_location_textview.setText(data.get(i).getDepotname() + " 距离" + df.format(Double.parseDouble(data.get(i).getDistance())) + "km");
                            tel_textview.setVisibility(View.VISIBLE);
                            depot_tel_textview.setText(data.get(i).getTel());
                            // The dialled number is read back from the popup subtitle and trimmed,
                            // so it equals the record's phone without surrounding spaces.
                            tel_string = ((TextView) v.findViewById(R.id.subtitle)).getText().toString().trim();
                            if ("0".equals(graintype)) {
                                second_textview.setText("水份 " + data.get(i).getSf());
                                third_textview.setText("霉变 " + data.get(i).getMb());
                            }
                            // Only the first space-separated token of the price is shown; parsing
                            // it just checks that it is numeric, e.g. "2.30 abc" shows "2.30" with
                            // the unit visible, while a non-numeric token shows "暂无" and hides the
                            // unit.
                            try {
                                Double.parseDouble(data.get(i).getIndicativeprice().split(" ")[0]);
                                price_textview.setText(data.get(i).getIndicativeprice().split(" ")[0]);
                                unit_textview.setVisibility(View.VISIBLE);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                price_textview.setText("暂无");
                                unit_textview.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                price_textview.setText("暂无");
                                unit_textview.setVisibility(View.GONE);
                            }

                            // Tapping the popup hides it and starts the same permission-then-dial
                            // flow as tapping the phone text in the panel.
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBaiduMap.hideInfoWindow();
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) !=
                                                PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(SellFood_Depot_BaiDuMap_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 3);
                                        } else {
                                            call();
                                        }
                                    } else {
                                        call();
                                    }

                                }
                            });
                            //显示InfoWindow
                            LatLng ll = marker.getPosition();
                            // This window is built from the View itself, unlike the bitmap window
                            // used for the user's marker, so the click listener set on v applies.
                            mInfoWindow = new InfoWindow(v, ll, -47);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            return true;
                        }
                    }
                    // Clicks on markers found in neither place are still consumed.
                    return true;
                }
            }
        });
    }

    private void initView() {
        depot_tel_textview = (TextView) findViewById(R.id.depot_tel_textview);
        tel_textview = (TextView) findViewById(R.id.tel_textview);
        depot_location_textview = (TextView) findViewById(R.id.depot_location_textview);
        price_textview = (TextView) findViewById(R.id.price_textview);
        unit_textview = (TextView) findViewById(R.id.unit_textview);

        first_layout= (LinearLayout) findViewById(R.id.first_layout);
        first_imageview = (ImageView) findViewById(R.id.first_imageview);
        first_textview = (TextView) findViewById(R.id.first_textview);
        second_layout= (LinearLayout) findViewById(R.id.second_layout);
        second_imageview = (ImageView) findViewById(R.id.second_imagview);
        second_textview = (TextView) findViewById(R.id.second_textview);
        third_layout= (LinearLayout) findViewById(R.id.third_layout);
        third_imageview = (ImageView) findViewById(R.id.third_imageview);
        third_textview = (TextView) findViewById(R.id.third_textview);
        fourth_layout= (LinearLayout) findViewById(R.id.fourth_layout);
        fourth_imageview = (ImageView) findViewById(R.id.fourth_imageview);
        fourth_textview = (TextView) findViewById(R.id.fourth_textview);
        graintype = getIntent().getStringExtra("graintype");
        // "0" only swaps icons and leaves texts for per-depot values; "1" shows four fixed limits;
        // "2" shows two fixed limits and hides the outer two slots with INVISIBLE, so they keep
        // their space; any other value leaves the layout's own defaults.
        if ("0".equals(graintype)) {
            second_imageview.setImageResource(R.drawable.sf);
            third_imageview.setImageResource(R.drawable.mb);
            second_textview.setText("");
            third_textview.setText("");
        } else if ("1".equals(graintype)) {
            first_layout.setVisibility(View.VISIBLE);
            fourth_layout.setVisibility(View.VISIBLE);
            second_imageview.setImageResource(R.drawable.zz);
            third_imageview.setImageResource(R.drawable.zjml);
            first_textview.setText("互混率 <5.0%");
            second_textview.setText("杂质 <1.0%");
            third_textview.setText("整精米率 <61.0%");
            fourth_textview.setText("出糙率 <81.0%");
        } else if ("2".equals(graintype)) {

            first_layout.setVisibility(View.INVISIBLE);
            fourth_layout.setVisibility(View.INVISIBLE);
            second_imageview.setImageResource(R.drawable.zz);
            third_imageview.setImageResource(R.drawable.ssl);
            second_textview.setText("杂质 <1.0%");
            third_textview.setText("损伤粒 <2.0%");
        }
        // Cleared here and overwritten below once it is known whether a first record exists.
        price_textview.setText("");
        unit_textview.setVisibility(View.GONE);
        findViewById(R.id.left_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        depot_tel_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 3 is the one handled in onRequestPermissionsResult; on API levels
                // below 23 permission is granted at install time, so call() runs at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SellFood_Depot_BaiDuMap_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 3);
                    } else {
                        call();
                    }
                } else {
                    call();
                }

            }
        });
        // Preselects the first record so the panel and tel_string are filled before any marker is
        // clicked.
        if (data.size() > 0) {
            depot_location_textview.setText(data.get(0).getDepotname() + " 距离" + df.format(Double.parseDouble(data.get(0).getDistance())) + "km");
            tel_textview.setVisibility(View.VISIBLE);
            depot_tel_textview.setText(data.get(0).getTel());
            tel_string = data.get(0).getTel();
            if ("0".equals(graintype)) {
                second_textview.setText("水份 " + data.get(0).getSf());
                third_textview.setText("霉变 " + data.get(0).getMb());
            }
            // Same first-token price check as in the marker handler, but only
            // NumberFormatException is caught here.
            try {
                Double.parseDouble(data.get(0).getIndicativeprice().split(" ")[0]);
                price_textview.setText(data.get(0).getIndicativeprice().split(" ")[0]);
                unit_textview.setVisibility(View.VISIBLE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                price_textview.setText("暂无");
                unit_textview.setVisibility(View.GONE);
            }
        }
        else {
            // With no records the panel shows placeholder labels instead of depot values.
            if ("0".equals(graintype)) {
                second_textview.setText("水份");
                third_textview.setText("霉变");
            }
            price_textview.setText("暂无");
            unit_textview.setVisibility(View.INVISIBLE);
            depot_location_textview.setText("粮库地址");
            tel_textview.setText("粮库电话");
            tel_textview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // 请求被中断时结果为空
                if (grantResults.length == 0) {
                    break;
                }
                // On grant, call() dials whatever tel_string holds at that moment, i.e. the depot
                // selected before the request.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                } else {
                    // If the permission was denied, is still missing and a rationale may still be
                    // shown, the same request is made again with code 3.
                    if (Build.VERSION.SDK_INT >= 23)
                        if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 3);
                        }
                }
                break;
        }
        // Passed on for every request code, including those not handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    public void call(){
        // The dialog message is fixed to tel_string when the dialog is built; the negative button
        // only closes it.
        MyAlertDialog dialog = new MyAlertDialog(SellFood_Depot_BaiDuMap_Activity.this).builder(false).setTitle("拨号").setMsg(tel_string).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // ACTION_CALL dials directly and needs CALL_PHONE, which every caller checks first
                // on API 23 and above.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + tel_string));
                startActivity(intent);
            }
        });
        dialog.show();
    }
    /**
     * 在地图上展示覆盖物
     */
    public void initOverlay() {
        //添加我的位置标记
        LatLng ll_mine = new LatLng(lat, lon);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions oo_mine = new MarkerOptions().position(ll_mine).icon(bd_mine).zIndex(9).draggable(true);
        //掉下动画
        oo_mine.animateType(MarkerOptions.MarkerAnimateType.drop);
        //在地图上添加Marker，并显示
        mMarker_mine = (Marker) mBaiduMap.addOverlay(oo_mine);

        //添加粮库标记
        list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // gpsy is passed as latitude and gpsx as longitude; a value that does not parse throws
            // NumberFormatException here.
            LatLng ll_depot = new LatLng(Double.parseDouble(data.get(i).getGpsy()), Double.parseDouble(data.get(i).getGpsx()));
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions oo_depot = new MarkerOptions().position(ll_depot).icon(bd_depot_list.get(i)).zIndex(5);
            //生长动画
            oo_depot.animateType(MarkerOptions.MarkerAnimateType.grow);
            //在地图上添加Marker，并显示
            Marker mMarker_depot = (Marker) mBaiduMap.addOverlay(oo_depot);
            // Appended in loop order, keeping list index equal to data index.
            list.add(mMarker_depot);
        }
        //视图移动到当前位置
        LatLng southwest = new LatLng(lat, lon);//西南
        LatLng northeast = new LatLng(lat, lon);//东北
        LatLngBounds bounds = new LatLngBounds.Builder().include(northeast)
                .include(southwest).build();

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(bounds
                .getCenter());
        mBaiduMap.setMapStatus(u);
    }

    /**
     * 创建覆盖物
     */

    private BitmapDescriptor getBitmapDescriptorRed() {
        View item_view = LayoutInflater.from(this).inflate(R.layout.baidumap_marker, null);
        TextView name = (TextView) item_view.findViewById(R.id.name);
        ImageView marker = (ImageView) item_view.findViewById(R.id.marker);
        name.setText("当前位置");
        marker.setImageResource(R.drawable.icon_mark_mine);
        return BitmapDescriptorFactory.fromView(item_view);
    }

    private BitmapDescriptor getBitmapDescriptorBlue(String price) {
        View item_view = LayoutInflater.from(this).inflate(R.layout.baidumap_marker, null);
        TextView name = (TextView) item_view.findViewById(R.id.name);
        ImageView marker = (ImageView) item_view.findViewById(R.id.marker);
        name.setText("指导价: " + price);
        marker.setImageResource(R.drawable.icon_mark_depot);
        return BitmapDescriptorFactory.fromView(item_view);
    }

    /**
     * 清除所有Overlay
     */
    public void clearOverlay(View view) {
        // Removes every overlay, including depot markers and any shown info window, while list
        // still holds the removed markers until initOverlay rebuilds it.
        mBaiduMap.clear();
        mMarker_mine = null;
    }

    /**
     * 重新添加Overlay
     */
    public void resetOverlay(View view) {
        // Works because bd_mine and bd_depot_list are reused rather than rebuilt; it must not run
        // after onDestroy has recycled them.
        clearOverlay(null);
        initOverlay();
    }


    @Override
    protected void onPause() {
        // The map view is paused before the activity and resumed before it in onResume, as the
        // Baidu SDK lifecycle requires.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        //onDestroy中，在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        super.onDestroy();
        // The icons are recycled only after the map that used them is destroyed.
        bd_mine.recycle();
        if (data != null && bd_depot_list != null) {
            // Loops over data's size, which matches bd_depot_list because onCreate added exactly
            // one icon per record.
            for (int i = 0; i < data.size(); i++) {
                bd_depot_list.get(i).recycle();
            }
        }
        // Dropping the references after recycling keeps the recycled icons from being used again.
        data = null;
        bd_depot_list = null;
    }


}
