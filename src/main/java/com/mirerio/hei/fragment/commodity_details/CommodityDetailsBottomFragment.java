/*
 * Shows three detail pages (introduction, parameters, comments) in a pager whose swipe is
 * presumably disabled, with an indicator bar whose three titles match the pages by position. The
 * constructor only stores the top data and goods ID. onCreateView builds the view and the three
 * child fragments once, and later calls return the cached view. The data reaches the pages only
 * when initView() is called, and that call needs onCreateView to have run first, because the child
 * fragment fields are null until then.
 */
package com.mirerio.hei.fragment.commodity_details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirerio.hei.R;
import com.mirerio.hei.data.commodity_details_top.CommodityDetailsTop;
import com.mirerio.hei.view.IndicatorBar;
import com.mirerio.hei.view.NoSlideViewPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ValidFragment")
public class CommodityDetailsBottomFragment extends Fragment {

	private View view;
    public NoSlideViewPage viewPager;
    private IndicatorBar indicatorBar;
    private FragmentAndPagerAdapter adapter;
    private CommodityIntroductionFragment commodityIntroductionFragment;
    private SpecificationsParameterFragment specificationsParameterFragment;
    private CommodityEvaluateFragment commodityEvaluateFragment;
    /**
     * The pages of this instance, read by the adapter (an inner class); it is built in initViews.
     */
    private List<Holder> holderList;
    private CommodityDetailsTop topFragmentDatas;
    private String goodsID;

    /**
     * Takes its data through a constructor instead of an arguments Bundle, which is why the class
     * carries the ValidFragment lint suppression.
     */
    public CommodityDetailsBottomFragment(CommodityDetailsTop topFragmentDatas,
                                          String goodsID) {
        this.topFragmentDatas = topFragmentDatas;
        this.goodsID = goodsID;
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Returning the cached view keeps the same pager, adapter and child fragments across view
		// re-creation instead of building new ones.
		if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.commodity_details_bottom_fragment, null);
		initViews();
		return view;
	}

	 private void initViews() {
	        viewPager = (NoSlideViewPage) view.findViewById(R.id.viewpager);

	        commodityIntroductionFragment = new CommodityIntroductionFragment();
	        specificationsParameterFragment = new SpecificationsParameterFragment();
	        commodityEvaluateFragment = new CommodityEvaluateFragment();

	        // Must follow the three constructor calls above, because getList wraps whatever the
	        // fields hold at that moment.
	        holderList = getList();

	        List<String> titles = new ArrayList<>();
	        titles.add("图文详情");
	        titles.add("商品参数");
	        titles.add("累计评论");

	        indicatorBar = (IndicatorBar) view.findViewById(R.id.indicatorbar);
	        // The count 3 must agree with the three titles and the three holders, so that bar slot
	        // i stays tied to page i.
	        indicatorBar.setNum(3);
	        indicatorBar.setTitles(titles);

	        // Uses the child fragment manager because the pages are nested inside this fragment.
	        adapter = new FragmentAndPagerAdapter(getChildFragmentManager());
	        viewPager.setAdapter(adapter);
	        // With three pages, a limit of 2 keeps every page alive from any position; for
	        // example, on page 0 both pages 1 and 2 are retained.
	        viewPager.setOffscreenPageLimit(2);
	        indicatorBar.setViewPager(viewPager);
	    }

	    private List<Holder> getList() {
	        // The order of the list is the page order and must match the title order:
	        // introduction, parameters, comments.
	        return Arrays.asList(new Holder(commodityIntroductionFragment),
	                new Holder(specificationsParameterFragment), new Holder(commodityEvaluateFragment));
	    }

	    private class FragmentAndPagerAdapter extends FragmentStatePagerAdapter {

	        public FragmentAndPagerAdapter(FragmentManager fm) {
	            super(fm);
	        }

	        @Override
	        public Fragment getItem(int position) {
	            // Returns the same pre-built instance for a position rather than creating a new
	            // fragment, so initView reaches the pages the pager shows.
	            return holderList.get(position).fragment;
	        }

	        @Override
	        public int getCount() {
	            return holderList.size();
	        }
	    }

	    private static class Holder {

	        private Fragment fragment;

	        public Holder(Fragment fragment) {
	            this.fragment = fragment;
	        }
	    }

	    public void initView() {
	    	commodityIntroductionFragment.initView(topFragmentDatas);
	    	specificationsParameterFragment.initView(topFragmentDatas);
	    	commodityEvaluateFragment.initViews(goodsID);
	    }
 
}
