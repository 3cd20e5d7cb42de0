/*
 * Hosts the app's four main pages in one ViewPager driven by a bottom tab bar, and keeps the
 * status bar color, the highlighted tab and the cart badge in step with the page shown. onCreate
 * builds the fragment list, binds the views and adapter, then selects page 0. Tab clicks, page
 * swipes, onNewIntent extras and selectMarketOnclick all switch pages through setCurrentItem. The
 * adapter's instantiateItem keeps the cached classification and cart fragment references pointing
 * at the instances the pager actually shows. The badge is filled at startup from the local goods
 * database and later by the cart fragment through showDataBaseDatasCount.
 */
package com.mirerio.hei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.shopping_cart.Good_DataBase;
import com.mirerio.hei.fragment.home_page_activity.ClassIficationFragment2;
import com.mirerio.hei.fragment.home_page_activity.HomePageFragment;
import com.mirerio.hei.fragment.home_page_activity.MyFragment;
import com.mirerio.hei.fragment.home_page_activity.ShoppingCartFragmentNew2;
import com.mirerio.hei.tool.DataBaseUtil;
import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.view.BottomViewItem;
import com.mirerio.hei.view.MonIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主界面
 * 继承ImmerseWhiteActivity基类
 * 继承指定市场（获取二级分类）接口SelectMarketInterface
 * 继承设置底部数据库显示数量ShowDataBaseDatasCount接口
 *
 */

public class MainActivity extends ImmerseWhiteActivity implements View.OnClickListener, SelectMarketInterface, ShoppingCartFragmentNew2.ShowDataBaseDatasCount {
    /**
     * viewPager存放fragment的容器.
     * holderList  FragmentAndPagerAdapter的数据源
     * classIficationFragment2       二级分类fragment
     * shoppingCartFragmentNew2      购物车fragment
     * exitTime    某两次返回按钮点击事件
     * loadView    加载提示view
     * item        底部切换按钮的对象
     * numberLayout    储存显示购物车商品条数的布局
     * numberText      储存显示购物车商品条数的text
     */
    public static ViewPager viewPager;
    /**
     * The fragments of this instance; FragmentAndPagerAdapter reads it directly, so it must be set
     * in onCreate before the adapter is attached in initViews.
     */
    private List<Holder> holderList;
    /**
     * Held directly so other entry points can call selectMarket and fresh on these fragments;
     * instantiateItem swaps both for the pager's live instances.
     */
    private ClassIficationFragment2 classIficationFragment2;
    private ShoppingCartFragmentNew2 shoppingCartFragmentNew2;
    private long exitTime = 0;
    /**
     * Static like viewPager, so it is reachable through the class without an instance, and each
     * new activity's initViews overwrites it.
     */
    public static MonIndicator loadView;
    private BottomViewItem item;
    private FragmentAndPagerAdapter adapter;
    private RelativeLayout numberLayout;
    private TextView numberText;

    /**
     * Order matters: holderList must exist before initViews attaches the adapter, whose getCount
     * reads it, and setTabSelection(0) needs the tab views that initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //坐标初始化，各个窗口布局加载
        setContentView(R.layout.main_activity);
        //各个窗口fragment的集合
        holderList = getList();
        //获取底部按钮布局功能实体类对象
        item = BottomViewItem.getInstance();
        //加载底部按钮布局
        initViews();
        //布局状态栏
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.shallow_gray);
        // The page listener was added after the adapter, so page 0 never passed through
        // onPageSelected; its tab highlight is set here, and the gray status bar just above
        // matches it.
        setTabSelection(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //保存新的intent
        setIntent(intent);
        // The jumpFlag extra names the screen sending the user back; a missing or unknown flag
        // leaves the page and status bar unchanged.
        String jumpFlag = intent.getStringExtra("jumpFlag");
        if ("CommodityDetailsActivityNew".equals(jumpFlag)) {
            tintManager.setStatusBarTintResource(R.color.white);
            // Index 2 is the cart per the order in getList; it is refreshed every time this flag
            // arrives.
            viewPager.setCurrentItem(2);
            //加载购物车fragment数据
            shoppingCartFragmentNew2.fresh();

        } else if ("ClassIficationFragment2".equals(jumpFlag)) {
            tintManager.setStatusBarTintResource(R.color.white);
            // Group and child indices default to 0 when the extras are missing, so selectMarket
            // then receives (0, 0).
            viewPager.setCurrentItem(1);
            //由其他positon的值，确定市场请求的数据
            classIficationFragment2.selectMarket(intent.getIntExtra("groupiIndex", 0), intent.getIntExtra("childIndex", 0));
        } else if ("ShopDetailsActivity".equals(jumpFlag)) {
            // Same page as the classification flag, but without selecting a market.
            tintManager.setStatusBarTintResource(R.color.white);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onRestart() {
        // Runs when the activity returns from being stopped: the cart is refreshed every time,
        // while the last page (index 3, MyFragment in getList) is refreshed only if it is the one
        // showing.
        super.onRestart();
        /**
         * 购物车fragment和我的fragment在某些时候需要刷新界面
         * 此处为判断当前启动activity时，跳转或回到哪一个指定的界面。进行相应的操作
         */
        if (holderList != null && holderList.size() > 0) {
            //刷新购物车
            shoppingCartFragmentNew2.fresh();
            // The cast relies on the last holder being a MyFragment, as getList builds it.
            if (viewPager.getCurrentItem() == holderList.size() - 1) {
                //刷新我的fragment界面
                ((MyFragment) holderList.get(holderList.size() - 1).fragment).refresh();
            } else if (viewPager.getCurrentItem() == 0) {
            }
        }
    }

    /**
     * 加载底部切换栏
     */
    private void initViews() {
        numberLayout = (RelativeLayout) findViewById(R.id.number_layout);
        numberText = (TextView) findViewById(R.id.number_text);
        // The badge is computed from the database only for a logged-in user; otherwise
        // number_layout keeps whatever visibility the layout gives it.
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {//如果存在登录信息，指定数据库中查询对应信息
            getDataBaseDatasCount();
        }
        loadView = (MonIndicator) findViewById(R.id.main_load_view);
        loadView.setColors(new int[]{-7067383, -11043956, -14675319, -16777216, -13060791});
        loadView.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.main_activity_viewpage);
        adapter = new FragmentAndPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Swipes land here; the colors match those chosen in onClick for the same index, so
        // tapping and swiping give the same look.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tintManager.setStatusBarTintResource(R.color.shallow_gray);
                } else if (position == 1 || position == 2) {
                    tintManager.setStatusBarTintResource(R.color.white);
                } else {
                    tintManager.setStatusBarTintResource(R.color.my_fragment_statusbar_color);
                }
                setTabSelection(position);
            }
        });
        // With four pages, a limit of 3 keeps every page's fragment alive whichever page is
        // current, so none is destroyed and rebuilt while switching.
        viewPager.setOffscreenPageLimit(3);
        // Fills the shared BottomViewItem arrays with this layout's views; setTabSelection and
        // clearSelection depend on this loop having run.
        for (int i = 0; i < item.viewNum; i++) {
            item.linears[i] = (LinearLayout) findViewById(item.linears_id[i]);
            item.linears[i].setOnClickListener(this);
            item.images[i] = (ImageView) findViewById(item.images_id[i]);
            item.texts[i] = (TextView) findViewById(item.texts_id[i]);
        }
    }

    /**
     * 按钮选中状态监听
     *
     * @param index 对应index 的布局，根据选中实现selected图标，和字体显示颜色为橙色，
     *              并显示对应的viewPager的内容(底部切换栏下面)
     */
    private void setTabSelection(int index) {
        //不是选中状态清除, 按钮的选中状态，字体颜色(设置为原始的颜色)
        clearSelection();
        //按钮的更换选中图片
        item.images[index].setImageResource(item.images_selected[index]);
        //更改字体颜色为橙色
        item.texts[index].setTextColor(getResources().getColor(R.color.orange));
    }

    /**
     * Resets every tab to its unselected icon and white text, so after setTabSelection exactly one
     * tab is highlighted.
     */
    private void clearSelection() {
        for (int i = 0; i < item.viewNum; i++) {
            item.images[i].setImageResource(item.images_unselected[i]);
            item.texts[i].setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 用来记录pager下叠的每个fragment
     * 使用1个ViewPager.ViewPager对应4个fragment
     */
    private static class Holder {
        /**
         * Not final: instantiateItem replaces it with the fragment the pager actually uses.
         */
        private Fragment fragment;

        public Holder(Fragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * 设置每个fragment的数据源
     * 添加fragment对象
     *
     * @return 返回4个fragment的集合
     */
    private List<Holder> getList() {
        classIficationFragment2 = new ClassIficationFragment2();
        shoppingCartFragmentNew2 = new ShoppingCartFragmentNew2();
        // Registered here so the cart can push its count to the badge; instantiateItem registers
        // it again on the instance actually shown.
        shoppingCartFragmentNew2.setShowDataBaseDatasCount(this);
        // List order fixes the page indices used throughout: 0 home, 1 classification, 2 cart, 3
        // my page. Arrays.asList gives a fixed-size list, which suffices because entries are only
        // replaced through the Holder, never added.
        return Arrays.asList(new Holder(new HomePageFragment()), //首页界面
                new Holder(classIficationFragment2), //分类界面
                new Holder(shoppingCartFragmentNew2),    //购物车页面
                new Holder(new MyFragment()));  //我的（MySelfFragment）
    }

    /**
     * FragmentStatePagerAdapter适配器
     * 继承FragmentStatePagerAdapter抽象类
     */
    private class FragmentAndPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * 带参数初始化类
         *
         * @param fm 从当前context获取Context.getSupportFragmentManager()
         * @see FragmentManager Interface for interacting with Fragment objects
         */
        public FragmentAndPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reached only when the FragmentManager has no saved fragment for this position; it
            // hands back the prebuilt instance.
            return holderList.get(position).fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the pager reuses its saved fragments, so the held references follow them.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Without this, after a restore the held references would still point at the prebuilt
            // fragments that are not on screen, and fresh or selectMarket would go to them.
            holderList.get(position).fragment = fragment;
            if (fragment instanceof ClassIficationFragment2) {
                classIficationFragment2 = (ClassIficationFragment2) fragment;
            } else if (fragment instanceof ShoppingCartFragmentNew2) {
                shoppingCartFragmentNew2 = (ShoppingCartFragmentNew2) fragment;
                // The restored cart fragment is a different object, so the count callback is
                // attached to it again.
                shoppingCartFragmentNew2.setShowDataBaseDatasCount(MainActivity.this);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 4, the size of the fixed list built in getList.
            return holderList.size();
        }
    }

    /**
     * 底部按钮布局自动监听
     * 不同的按钮对应设置不同的状态栏背景颜色R.color.。。。
     * 切换pager在底部切换的按钮
     * 购物车fragment每次点击自动刷新
     *
     * @param v 点击的view
     */
    @Override
    public void onClick(View v) {
        // Finds the tapped tab by matching the view id; a view whose id is not in linears_id does
        // nothing.
        for (int i = 0; i < item.linears_id.length; i++) {
            if (v.getId() == item.linears_id[i]) {
                switch (i) {
                    case 0:
                        tintManager.setStatusBarTintResource(R.color.shallow_gray);
                        break;
                    case 1:
                        tintManager.setStatusBarTintResource(R.color.white);
                        break;
                    case 2:
                        tintManager.setStatusBarTintResource(R.color.white);
                        break;
                    default:
                        tintManager.setStatusBarTintResource(R.color.my_fragment_statusbar_color);
                        break;
                }
                // When the page really changes, onPageSelected repeats the color and tab work; the
                // explicit setTabSelection covers tapping the tab already shown, where ViewPager
                // fires no page change.
                viewPager.setCurrentItem(i);
                setTabSelection(i);
                // The cart refreshes on every tap of its tab, even when it is already showing.
                if (i == 2) {
                    //刷新购物车
                    shoppingCartFragmentNew2.fresh();
                }
            }
        }
    }

    /**
     * 切换到分类页面并选中指定市场
     * 回调自调函数
     *
     * @param groupiIndex 对应左边listView的position
     * @param childIndex  对应右边gridView的position
     */
    @Override
    public void selectMarketOnclick(int groupiIndex, int childIndex) {
        // Same switch as the classification branch of onNewIntent, with the indices passed in
        // directly.
        tintManager.setStatusBarTintResource(R.color.white);
        viewPager.setCurrentItem(1);
        classIficationFragment2.selectMarket(groupiIndex, childIndex);
    }

    /***************************************************
     *                      数据库模块
     ***************************************************/


    /**
     * 从本地数据库获取商品条数
     */
    private void getDataBaseDatasCount() {
        // Sums goodcount over rows whose userid equals the saved userid preference, capped at 99+
        // on the badge. For matching counts "3" and "120" the sum is 123 and the badge reads 99+;
        // with no matching rows the sum stays 0 and the badge is hidden.
        int count = 0;
        DataBaseUtil dataBaseUtil = new DataBaseUtil(this);
        dataBaseUtil.getGood_DataBaseObjectList();
        ArrayList<Good_DataBase> good_DataBases = null;
        good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
        if (good_DataBases != null && good_DataBases.size() > 0) {
            // Made visible before the sum is known; the count == 0 branch below hides it again.
            numberLayout.setVisibility(View.VISIBLE);
            // Defaults to an empty string, which matches only rows whose userid is also empty.
            String userID = EightApplication.sharedPreferences.getString("userid", "");
            try {
                for (int i = 0; i < good_DataBases.size(); i++) {
                    if (good_DataBases.get(i).userid.equals(userID)) {//商品的数量
                        // A goodcount that is not an integer, or a row with a null userid, throws
                        // and lands in the catch.
                        int goodCount = Integer.parseInt(good_DataBases.get(i).goodcount);
                        count = count + goodCount;
                    }
                }
                if (count > 99) {
                    numberText.setText("99+");
                } else if (count == 0) {
                    numberLayout.setVisibility(View.GONE);
                } else {
                    numberText.setText(count + "");
                }
            } catch (Exception e) {
                // Any failure while summing shows 99+ instead of a partial total.
                numberText.setText("99+");
            }
        } else {
            // A null or empty table hides the badge and resets its text to 0.
            numberLayout.setVisibility(View.GONE);
            numberText.setText("0");
        }
    }

    /**
     * 从shoppingCartFragmentNew2传入显示数量的方法
     * 继承ShowDataBaseDatasCount接口使用
     *
     * @param count 购物车商品数量
     */
    @Override
    public void showDataBaseDatasCount(String count) {
        // A non-numeric count throws NumberFormatException back to the caller.
        int countInt = Integer.parseInt(count);
        if (countInt == 0) {
            numberLayout.setVisibility(View.GONE);
        } else {
            numberLayout.setVisibility(View.VISIBLE);
            if (countInt > 99) {
                numberText.setText("99+");
            } else {
                // Shows the caller's string as given, so "7" displays as 7; only values above 99
                // become 99+.
                numberText.setText(count);
            }

        }
    }

}
