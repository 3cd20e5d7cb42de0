/*
 * Shows the signed-in user's orders that are waiting for a goods evaluation, as a pull-to-refresh
 * scroll view holding one row per order, each with its own inner list of goods. getOrder sends a
 * paged request through HttpHelper, and this fragment, as the TaskListener, receives the reply in
 * taskFinish or taskError. taskFinish parses the JSON into group entities with child goods, then
 * either rebuilds the outer adapter or refreshes it. The fields pageIndex, firstLoad and groupData
 * are shared by the refresh listeners, the visibility hook and the callbacks, and they decide
 * whether a reply replaces the list or is appended to it. The arguments bundle must be set,
 * because "farmerid" and "visible" are read from it.
 */
package com.mirerio.hei.fragment.my_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity_mall.GoodsEvaluationActivity;
import com.mirerio.hei.activity_mall.OrderDetailsActivity;
import com.mirerio.hei.activity_mall.RefundActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my.PendingPaymentGroupEntity;
import com.mirerio.hei.data.my.PendingPaymentGsonBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.ReformListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价订单界面
 *
 */
public class PendingEvaluateFragment extends Fragment implements HttpHelper.TaskListener {
	
	/**
	 * Cached root view; returning it again from onCreateView keeps the widgets and adapters, so
	 * initViews runs only once per fragment instance.
	 */
	private View view;
	private ReformListView pending_evaluate_list_view;
	private CommonAdapter<PendingPaymentGroupEntity> groupAdapter;
	private CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity> childAdapter;
	private List<PendingPaymentGroupEntity> groupData;
	private PendingPaymentGroupEntity groupEntity;
	private List<PendingPaymentGroupEntity.PendingPaymentChildEntity> childData;
	private PendingPaymentGroupEntity.PendingPaymentChildEntity childEntity;
	private TextView order_num, order_price;
	private PullToRefreshScrollView pending_evaluate_refresh;
	/**
	 * Next page to request, starting at 1. It is advanced as soon as a request is sent and stepped
	 * back in taskError.
	 */
	private int pageIndex = 1;
	/**
	 * When true, the next successful reply starts a new groupData list and builds a new adapter
	 * instead of appending to the current one.
	 */
	private boolean firstLoad = true;
	private double allPrice;
	private int orderNum = 0;
	private FrameLayout group_layout;
	private ImageView no_order;
	private List<Boolean> hasChecked;
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Loads only when the tab becomes visible to the user while its view is not yet shown,
		// such as on a ViewPager swipe. While firstLoad is still true the request restarts from
		// page 1. Each call then advances pageIndex.
		if (isVisibleToUser && isVisible()==false) {
			if (firstLoad) {
				pageIndex = 1;
			}
			getOrder();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment in a pager can have its view recreated; reusing the cached view avoids
		// inflating it again and re-registering the refresh listener.
		if (view != null) {
			return view;
		}
		view = inflater.inflate(R.layout.pending_evaluate_fragment, container, false);
		initViews();
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		pending_evaluate_list_view = (ReformListView) view.findViewById(R.id.pending_evaluate_list_view);
		order_num = (TextView) view.findViewById(R.id.order_num);
		order_price = (TextView) view.findViewById(R.id.order_price);
		pending_evaluate_refresh = (PullToRefreshScrollView) view.findViewById(R.id.pending_evaluate_refresh);
		group_layout = (FrameLayout) view.findViewById(R.id.group_layout);
		no_order = (ImageView) view.findViewById(R.id.no_order);
		// BOTH turns on pull-down and pull-up, so both callbacks set in initRefresh can fire.
		pending_evaluate_refresh.setMode(PullToRefreshBase.Mode.BOTH);
		initRefresh();
	}
	
	/**
	 * 获取待评价订单
	 */
	public void getOrder() {
		// Without the "hasLogined" flag no request is sent and the login screen opens instead, and
		// pageIndex stays the same.
		if(EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
			String userID = EightApplication.sharedPreferences.getString("userid", "");
			// A "farmerid" argument replaces the stored user id, so the same screen can list
			// another account's orders; getArguments() must not be null here.
			if(getArguments().getString("farmerid") != null){
				userID = getArguments().getString("farmerid");
			}
			// Passes this fragment, which implements TaskListener, to HttpHelper before the static
			// request call, so that the reply can reach taskFinish or taskError.
			HttpHelper.getInstance(this);
			HttpHelper.getPendingEvaluate(userID, pageIndex);
			// The increment happens before any reply arrives. For example, a pull-down requests
			// page 1 and leaves 2, and a pull-up then requests page 2 and leaves 3; if that
			// request fails, taskError sets it back to 2.
			pageIndex++;
		}else{
			startActivity(new Intent(getActivity(), LoginActivityNew.class));
		}
	}
	
	/**
	 * 删除订单
	 */
	private void cancelOrder(String orderId) {
		// The reply comes back to taskFinish under "getDelOrder_success", which only redraws the
		// outer list.
		HttpHelper.getInstance(this);
		HttpHelper.getDelOrder(orderId);
	}
	
	@Override
	public void taskFinish(String flag, String page) {
		// Reply flags pick the branch; any other flag is ignored.
		if(flag.equals("getPendingEvaluate_success")) {
			PendingPaymentGsonBean bean = HttpHelper.getGsonInstance().fromJson(page, PendingPaymentGsonBean.class);
			int groupSize = bean.getData().getRecords().size();
			// A first page, or a reply that arrives before any list exists, starts a new list, and
			// any later page is appended to the list already on screen.
			if (firstLoad || groupData == null) {
				groupData = new ArrayList<PendingPaymentGroupEntity>();
				hasChecked = new ArrayList<Boolean>();
				// An empty first page swaps the list for the "no order" image. An empty later page
				// only adds nothing; a first page with orders swaps them back.
				if(groupSize == 0) {
					no_order.setVisibility(View.VISIBLE);
					pending_evaluate_refresh.setVisibility(View.GONE);
				} else {
					no_order.setVisibility(View.GONE);
					pending_evaluate_refresh.setVisibility(View.VISIBLE);
				}
			}
			// Each record becomes one group entity whose child list holds that order's goods, in
			// the order the server sent them.
			for(int i = 0; i < groupSize; i++) {
				groupEntity = new PendingPaymentGroupEntity();
				groupEntity.setShopName(bean.getData().getRecords().get(i).getShopname());
				groupEntity.setOrderId(bean.getData().getRecords().get(i).getOrderid());
				groupEntity.setGoodsNum(bean.getData().getRecords().get(i).getCount());
				groupEntity.setAllPrice(bean.getData().getRecords().get(i).getTotalprice());
				groupEntity.setSellPrice(bean.getData().getRecords().get(i).getSellprice());
				groupEntity.setCreateTime(bean.getData().getRecords().get(i).getCreatetime());
				groupEntity.setOrderId(bean.getData().getRecords().get(i).getOrderid());
				groupEntity.setOrderNum(bean.getData().getRecords().get(i).getOrdernum());
				groupEntity.setOrderState(bean.getData().getRecords().get(i).getOrderstatusname());
				groupEntity.setOrderState1(bean.getData().getRecords().get(i).getOrderstatus());
				groupEntity.setCheckBox(false);
				groupEntity.setCoupon(bean.getData().getRecords().get(i).getCoupon());
				groupEntity.setSentprice(bean.getData().getRecords().get(i).getSentprice());
				groupEntity.setDelivergoodstype(bean.getData().getRecords().get(i).getDelivergoodstype());
				groupEntity.setReturnsalsebutton(bean.getData().getRecords().get(i).getReturnsalsebutton());// 1显示
				// 重置childData
				childData = new ArrayList<PendingPaymentGroupEntity.PendingPaymentChildEntity>();
				// A new childData list per record keeps each order's goods separate; reusing one
				// list would merge them across orders.
				int childSize = bean.getData().getRecords().get(i).getGoodorder().size();
				for(int j = 0; j < childSize; j++) {
					childEntity = new PendingPaymentGroupEntity.PendingPaymentChildEntity();
					childEntity.setGoodsImg(bean.getData().getRecords().get(i).getGoodorder().get(j).getImg());
					childEntity.setGoodsName(bean.getData().getRecords().get(i).getGoodorder().get(j).getGoodname());
					childEntity.setGoodsNum(bean.getData().getRecords().get(i).getGoodorder().get(j).getGcount());
					childEntity.setGoodsId(bean.getData().getRecords().get(i).getGoodorder().get(j).getGoodid());
					childEntity.setOrderGoodId(bean.getData().getRecords().get(i).getGoodorder().get(j).getOrdergoodid());
					childEntity.setOrderId(bean.getData().getRecords().get(i).getGoodorder().get(j).getOrderid());
					childEntity.setBbsStatus(bean.getData().getRecords().get(i).getGoodorder().get(j).getBbsstatus());
					childEntity.setDiscountPrice(bean.getData().getRecords().get(i).getGoodorder().get(j).getDiscountprice());
					childEntity.setFeature(bean.getData().getRecords().get(i).getGoodorder().get(j).getMemo());
					childEntity.setGoodsPrice(bean.getData().getRecords().get(i).getGoodorder().get(j).getPrice());
					childData.add(childEntity);
				}
				groupEntity.setChildData(childData);
				// 添加groupData
				groupData.add(groupEntity);
			}
			// On a first load groupData is a new list object, so the adapter built over the old
			// list has to be replaced, and later pages only add to the same list, so a notify is
			// enough.
			if (firstLoad || groupAdapter == null) {
				try {
					addGroupData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				groupAdapter.notifyDataSetChanged();
			}
			// Ends the pull animation started by either refresh direction.
			pending_evaluate_refresh.onRefreshComplete();
			group_layout.setVisibility(View.VISIBLE);
		} else if(flag.equals("getDelOrder_success")) {
			// Redraws the rows from groupData as it stands; nothing is taken out of the list in
			// this branch.
			groupAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void taskError(String flag, String error) {
		if ("getPendingEvaluate_error".equals(flag)) {
			// Undoes the increment from getOrder, so the next pull asks for the same page again.
			pageIndex--;
			pending_evaluate_refresh.onRefreshComplete();
		}
	}
	
	/**
	 * 初始化下拉刷新
	 */
	private void initRefresh() {
		pending_evaluate_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull-down starts over: page 1, and the reply replaces the whole list.
				firstLoad = true;
				pageIndex = 1;
				getOrder();
				String label = android.text.format.DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
				// 更新最近刷新时间
				pending_evaluate_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + label);
				// 下拉刷新的时候可以滚动
				pending_evaluate_refresh.setScrollingWhileRefreshingEnabled(true);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull-up keeps pageIndex as it is and sets firstLoad to false, so the reply is
				// appended as the next page.
				firstLoad = false;
				getOrder();
				String label = android.text.format.DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
				// 更新最近刷新时间
				pending_evaluate_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + label);
				// 下拉刷新的时候可以滚动
				pending_evaluate_refresh.setScrollingWhileRefreshingEnabled(true);
			}
		});
		// 上次更新的时间
		String label = android.text.format.DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
		// 更新最近刷新时间
		pending_evaluate_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + label);
		// 下拉刷新的时候可以滚动
		pending_evaluate_refresh.setScrollingWhileRefreshingEnabled(true);
	}
	
	/**
	 * 添加外层数据
	 */
	private void addGroupData() {
		// The anonymous adapter reads groupData through the field each time it binds a row. A
		// later page appended to the same list therefore shows up after notifyDataSetChanged.
		groupAdapter = new CommonAdapter<PendingPaymentGroupEntity>(getActivity(), groupData, R.layout.pending_evaluate_group_item) {
			@Override
			public void convert(ViewHolder helper, final PendingPaymentGroupEntity item, final int position) {
				helper.setText(R.id.shop_name, groupData.get(position).getShopName());
				helper.setText(R.id.goods_num, groupData.get(position).getGoodsNum());
				try {
					// A price the formatter cannot handle only leaves this text unset; the rest of
					// the row is still bound.
					helper.setText(R.id.all_price, "¥ " + StringTool.subZeroAndDot(item.getSellPrice()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				helper.setText(R.id.order_state, groupData.get(position).getOrderState());
				ReformListView reformListView = helper.getView(R.id.pending_evaluate_child_list_view);
				// Delivery type "0" adds the self-pickup mark; for example a shipping fee of 0
				// with type "0" and a coupon of 5 might read "运费:¥ 0(自取)  优惠券:¥ 5", subject to
				// what subZeroAndDot returns.
				helper.setText(R.id.sent_textview, "运费:¥ " + StringTool.subZeroAndDot(item.getSentprice()) + ("0".equals(item.getDelivergoodstype()) ? "(自取)" : "")
						 + "  优惠券:¥ " + StringTool.subZeroAndDot(item.getCoupon()));
				// 判断是否显示底部按钮
				if(getArguments().getBoolean("visible", true)) {
					// This button, despite its id, opens the order details screen with type "3"
					// for this row's order.
					Button del_order = helper.getView(R.id.del_order);
					del_order.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("orderid", groupData.get(position).getOrderId()).putExtra("type", "3"));
						}
					});
					final Button item_refund_button = helper.getView(R.id.item_refund_button);
					// The refund button is shown and wired only when returnsalsebutton is "1"; any
					// other value, null included, hides it.
					if ("1".equals(item.getReturnsalsebutton())) {
						item_refund_button.setVisibility(View.VISIBLE);
						item_refund_button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startActivity(new Intent(getActivity(), RefundActivity.class).putExtra("orderNum", groupData.get(position).getOrderNum()).putExtra("orderId", groupData.get(position).getOrderId()));
							}
						});
					} else {
						item_refund_button.setVisibility(View.GONE);
					}
				} else {
					// A "visible" argument of false hides the whole bottom bar, so neither button
					// is reachable.
					helper.getView(R.id.bottom_layout).setVisibility(View.GONE);
				}
				// A new inner adapter is built every time the row is bound, always over this row's
				// current child list.
				addChildData(reformListView, position);
			}
		};
		pending_evaluate_list_view.setAdapter(groupAdapter);
	}
	
	/**
	 * 添加内层数据
	 */
	private void addChildData(ReformListView reformListView, final int groupPosition) {
		// Each call makes a separate adapter over one order's goods, and groupPosition is captured
		// by the row binding and click code.
		childAdapter = new CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity>(getActivity(), groupData.get(groupPosition).getChildData(), R.layout.pending_evaluate_child_item) {
			@Override
			public void convert(ViewHolder helper, PendingPaymentGroupEntity.PendingPaymentChildEntity item, final int position) {
				ImageView imageview = helper.getView(R.id.goods_img);
				// Glide loads the goods image into the row and shows the gray drawable if loading
				// fails.
				Glide.with(getActivity())
					.load(groupData.get(groupPosition).getChildData().get(position).getGoodsImg())
					.error(R.drawable.activity_gray)
					.into(imageview);
				helper.setText(R.id.goods_name, groupData.get(groupPosition).getChildData().get(position).getGoodsName());
				helper.setText(R.id.goods_price, "¥" + StringTool.subZeroAndDot(groupData.get(groupPosition).getChildData().get(position).getDiscountPrice()));
				helper.setText(R.id.goods_num, "x" + groupData.get(groupPosition).getChildData().get(position).getGoodsNum());
				final TextView goods_evaluation = helper.getView(R.id.goods_evaluation);
				// 判断是否能点击“评价”
				if(getArguments().getBoolean("visible", true)) {
					// Only goods whose bbsStatus is "0" show the evaluate button; bbsStatus must
					// not be null. The listener is attached either way.
					if(groupData.get(groupPosition).getChildData().get(position).getBbsStatus().equals("0")) {
						goods_evaluation.setVisibility(View.VISIBLE);
					} else {
						goods_evaluation.setVisibility(View.GONE);
					}
					goods_evaluation.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Everything the evaluation screen needs about one ordered item
							// travels as extras, with the discount price turned into a string.
							Intent intent = new Intent(EightApplication.getContext(), GoodsEvaluationActivity.class);
							intent.putExtra("GOODS_ID", groupData.get(groupPosition).getChildData().get(position).getGoodsId());
							intent.putExtra("GOODS_IMG", groupData.get(groupPosition).getChildData().get(position).getGoodsImg());
							intent.putExtra("GOODS_PRICE", "" + groupData.get(groupPosition).getChildData().get(position).getDiscountPrice());
							intent.putExtra("GOODS_NUM", groupData.get(groupPosition).getChildData().get(position).getGoodsNum());
							intent.putExtra("ORDER_GOOD_ID", groupData.get(groupPosition).getChildData().get(position).getOrderGoodId());
							intent.putExtra("ORDER_ID", groupData.get(groupPosition).getChildData().get(position).getOrderId());
							intent.putExtra("GOODS_NAME", groupData.get(groupPosition).getChildData().get(position).getGoodsName());
							startActivity(intent);
						}
					});
				} else {
					// INVISIBLE rather than GONE keeps the button's space, so rows keep the same
					// layout in both modes.
					goods_evaluation.setVisibility(View.INVISIBLE);
				}
			}
		};
		reformListView.setAdapter(childAdapter);
		reformListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点击跳转至商品详情界面
				Intent intent = new Intent(EightApplication.getContext(), CommodityDetailsActivityNew.class);
				// Tapping any goods row opens its product details by goods id, whatever the
				// "visible" argument says.
				intent.putExtra("goodsID", groupData.get(groupPosition).getChildData().get(position).getGoodsId());
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Together with the setters below, lets other code read or preset the paging state; setting
	 * firstLoad to true and pageIndex to 1 makes the next getOrder reply replace the list.
	 */
	public boolean isFirstLoad() {
		return firstLoad;
	}

	public void setFirstLoad(boolean firstLoad) {
		this.firstLoad = firstLoad;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

}
