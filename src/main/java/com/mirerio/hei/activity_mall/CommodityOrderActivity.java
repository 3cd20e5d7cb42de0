/*
 * Shows the mall orders as five tabbed fragments (all, pending payment, pending delivery, pending
 * receipt, pending evaluation) in a ViewPager driven by an IndicatorBar. initViews builds the
 * fragments through getList and hands them to the adapter, which serves them by position from
 * holderList and swaps in any fragment the pager restores. The starting tab comes from the "index"
 * extra, defaulting to the first tab. Each time the activity restarts after being stopped, fresh
 * reloads the visible tab's orders from page 1.
 */
package com.mirerio.hei.activity_mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.fragment.my_fragment.AllFragment;
import com.mirerio.hei.fragment.my_fragment.PendingDeliverGoodsFragment;
import com.mirerio.hei.fragment.my_fragment.PendingEvaluateFragment;
import com.mirerio.hei.fragment.my_fragment.PendingGoodsReceiptFragment;
import com.mirerio.hei.fragment.my_fragment.PendingPaymentFragment;
import com.mirerio.hei.view.IndicatorBar;

import java.util.Arrays;
import java.util.List;

/**
 * 商城相关的订单 商品订单的Activity
 */
public class CommodityOrderActivity extends ImmerseWhiteActivity implements View.OnClickListener {

    private IndicatorBar indicatorBar;
    public ViewPager viewPager;
    /**
     * The fragments of this instance in tab order, read by the adapter (an inner class). It is
     * built on onCreate and updated with the fragments the pager actually shows.
     */
    private List<Holder> holderList;
    private FragmentAndPagerAdapter adapter;
    private TextView top_center_tv;
    private ImageView top_left_img;

    /**
     * Mutable wrapper so the adapter can replace the fragment at a position without changing the
     * fixed-size list returned by Arrays.asList.
     */
    private static class Holder {
        private Fragment fragment;

        public Holder(Fragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_order_activity);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // The tab to open first; 0 (the "all" tab) when the caller passes no "index" extra.
        int index = getIntent().getIntExtra("index", 0);
        holderList = getList();
        indicatorBar = (IndicatorBar) findViewById(R.id.indicatorbar);
        // Title order must match the fragment order in getList, since the bar and the pager are
        // both indexed by position.
        final List<String> titles = Arrays.asList(
                "全部",
                "待付款",
                "待发货",
                "待收货",
                "待评价");

        indicatorBar.setTitles(titles);
        indicatorBar.setBackgroundColor(getResources().getColor(R.color.white));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        top_center_tv=(TextView) findViewById(R.id.top_center_tv);
        top_left_img=(ImageView) findViewById(R.id.top_left_img);
        top_center_tv.setText("商城订单");
        top_left_img.setImageResource(R.drawable.back_left);
        top_left_img.setOnClickListener(this);
        adapter = new FragmentAndPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With five pages, a limit of 4 keeps every other page alive once created, so switching
        // tabs does not tear fragments down.
        viewPager.setOffscreenPageLimit(4);
        indicatorBar.setViewPager(viewPager);
        // The bar and the pager get the same index so the highlighted title matches the page shown
        // on open.
        indicatorBar.onPageSelected(index);
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_img:
                finish();
                break;
        }
    }


    /**
     * State adapter over holderList; getCount is fixed at the five entries built in getList.
     */
    private class FragmentAndPagerAdapter extends FragmentStatePagerAdapter {

        public FragmentAndPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }


        @Override
        public Fragment getItem(int position) {
            // Only asked for when the pager has no saved fragment for this position, so it hands
            // out the instance prepared in getList.
            return holderList.get(position).fragment;
        }

        @Override
        public int getCount() {
            return holderList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the pager reuses saved fragments; keep holderList pointing at them.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // fresh casts these entries to concrete fragment types and calls them, so they must be
            // the live instances and not the unused originals.
            holderList.get(position).fragment = fragment;
            return fragment;
        }
    }

    /**
     * All five fragments receive the same Bundle instance, so they see identical "visible" and
     * "farmerid" arguments.
     */
    private List<Holder> getList() {
        Bundle bundle = new Bundle();
        // Both branches give true when the extra is absent, so only an explicit false hides
        // whatever the fragments gate on "visible".
        boolean visible = getIntent().hasExtra("visible")
                ? getIntent().getBooleanExtra("visible", true) : true;
        bundle.putBoolean("visible", visible);
        // "farmerid" is added only when the caller supplied it; otherwise the key is absent from
        // the arguments.
        if (getIntent().hasExtra("farmerid")) {
            bundle.putString("farmerid", getIntent().getStringExtra("farmerid"));
        }

        AllFragment allFragment = new AllFragment();
        allFragment.setArguments(bundle);
        PendingPaymentFragment pendingPaymentFragment = new PendingPaymentFragment();
        pendingPaymentFragment.setArguments(bundle);
        PendingDeliverGoodsFragment pendingDeliverGoodsFragment = new PendingDeliverGoodsFragment();
        pendingDeliverGoodsFragment.setArguments(bundle);
        PendingGoodsReceiptFragment pendingGoodsReceiptFragment = new PendingGoodsReceiptFragment();
        pendingGoodsReceiptFragment.setArguments(bundle);
        PendingEvaluateFragment pendingEvaluateFragment = new PendingEvaluateFragment();
        pendingEvaluateFragment.setArguments(bundle);
        return Arrays.asList(
                new Holder(allFragment),
                new Holder(pendingPaymentFragment),
                new Holder(pendingDeliverGoodsFragment),
                new Holder(pendingGoodsReceiptFragment),
                new Holder(pendingEvaluateFragment));
    }

    /**
     * Runs when the user comes back to this screen, for example after leaving an evaluation, so
     * only the tab on screen is reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        fresh(viewPager.getCurrentItem());
    }

    /**
     * Positions follow getList order; any value outside 0 to 4 does nothing. Example: currentItem
     * 2 sets PendingDeliverGoodsFragment to first-load, resets it to page 1 and calls getOrder.
     */
    private void fresh(int currentItem) {
        switch (currentItem) {
            // The "all" tab is reset by clearing its group data instead of through setFirstLoad,
            // unlike the other four tabs.
            case 0:
                ((AllFragment) holderList.get(0).fragment).getGroupData().clear();
                ((AllFragment) holderList.get(0).fragment).setPageIndex(1);
                ((AllFragment) holderList.get(0).fragment).getOrder();
                break;
            case 1:
                ((PendingPaymentFragment) holderList.get(1).fragment).setFirstLoad(true);
                ((PendingPaymentFragment) holderList.get(1).fragment).setPageIndex(1);
                ((PendingPaymentFragment) holderList.get(1).fragment).getOrder();
                break;
            case 2:
                ((PendingDeliverGoodsFragment) holderList.get(2).fragment).setFirstLoad(true);
                ((PendingDeliverGoodsFragment) holderList.get(2).fragment).setPageIndex(1);
                ((PendingDeliverGoodsFragment) holderList.get(2).fragment).getOrder();
                break;

            case 3:
                ((PendingGoodsReceiptFragment) holderList.get(3).fragment).setFirstLoad(true);
                ((PendingGoodsReceiptFragment) holderList.get(3).fragment).setPageIndex(1);
                ((PendingGoodsReceiptFragment) holderList.get(3).fragment).getOrder();
                break;
            case 4:
                ((PendingEvaluateFragment) holderList.get(4).fragment).setFirstLoad(true);
                ((PendingEvaluateFragment) holderList.get(4).fragment).setPageIndex(1);
                ((PendingEvaluateFragment) holderList.get(4).fragment).getOrder();
                break;
        }
    }
}
