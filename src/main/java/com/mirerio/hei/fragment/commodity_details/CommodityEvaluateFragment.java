/*
 * Shows the comments for one product in a SmoothListView. The query starts only when initViews is
 * called after onCreateView has created the list, and at most once per fragment instance.
 * taskFinish parses the reply with HttpHelper's shared Gson and binds each row: avatar, nickname,
 * text, an optional first image that opens SeeImgActivity, an orange-tinted star rating, and the
 * time. A failed query shows a toast.
 */
package com.mirerio.hei.fragment.commodity_details;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.SeeImgActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.commodityevaluate.CommodityEvaluate;
import com.mirerio.hei.data.commodityevaluate.Data;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.SmoothListView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommodityEvaluateFragment extends Fragment implements HttpHelper.TaskListener{
	private SmoothListView listView;
	/**
	 * Set once the query has been started, so repeated initViews calls do not fetch again.
	 */
	private boolean hasInited = false;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.commodity_evaluate_fragment, null);
		listView = (SmoothListView) view.findViewById(R.id.listview);
		return view;
	}

	public void initViews(String goodsID) {
        // A call made before the view exists does nothing and leaves hasInited false, so a later
        // call can still start the query. After one query, later calls are ignored, even with a
        // different goodsID.
        if(listView != null && !hasInited){
            hasInited = true;

            HttpHelper.getInstance(this);
            HttpHelper.queryGoodsCommentList(goodsID);
        }
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		if(flag.equals("queryGoodsCommentList_success")){
            Gson gson = HttpHelper.getGsonInstance();
			CommodityEvaluate commodityEvaluate = gson.fromJson(jsonString, CommodityEvaluate.class);
			final List<Data> data = commodityEvaluate.getData();
			CommonAdapter<Data> adapter = new CommonAdapter<Data>(getActivity(), data, R.layout.commodity_evaluate_list_item) {
				@Override
				public void convert(ViewHolder helper, final Data item, int position) {
                    // When there is an avatar URL, Picasso loads it with the default avatar as
                    // placeholder and on error; a null or empty URL sets the default avatar
                    // directly.
                    if(item.getHeadimg() != null && !"".equals(item.getHeadimg())){
                        Picasso.with(getActivity())
                                .load(item.getHeadimg())
                                .placeholder(R.drawable.evaluate_headimg)
                                .error(R.drawable.evaluate_headimg)
                                .into((ImageView) helper.getView(R.id.head_image));
                    } else {
                        ImageView want_topup_image=helper.getView(R.id.head_image);
                        want_topup_image.setImageResource(R.drawable.evaluate_headimg);
                    }

                    helper.setText(R.id.nickname_text, item.getNickname());

                    helper.setText(R.id.comment_text,item.getContent());

					ImageView imageView = helper.getView(R.id.commodity_pic);
					LinearLayout img_layout = helper.getView(R.id.img_layout);
					// A null imgone passes this check, because "".equals(null) is false, and the
					// image row is then shown.
					if(!"".equals(item.getImgone())){
						img_layout.setVisibility(View.VISIBLE);
						EightApplication.getNostra13ImageLoader().displayImage(item.getImgone(),imageView,EightApplication.getNostra13DisplayImageOptions());
					}else {
						img_layout.setVisibility(View.GONE);
					}

					// An empty or null grade counts as 0.
					float grade = Float.parseFloat((item.getGrade() == null || "".equals(item.getGrade()))?"0":""+item.getGrade());

					RatingBar ratingBar = helper.getView(R.id.rating_bar);
					LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
					// Tints the third layer orange; in the standard rating bar drawable, this is
					// the filled-star progress layer.
					stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
					ratingBar.setRating(grade);

					helper.setText(R.id.time, item.getCreatetime());

					// Tapping the comment image opens SeeImgActivity and passes that image's URL
					// as IMAGE_URL.
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), SeeImgActivity.class);
							intent.putExtra("IMAGE_URL", item.getImgone());
							startActivity(intent);
						}
					});

				}
			};

			listView.setAdapter(adapter);
            // Asks the list's parents not to intercept touch events, so the list can take its own
            // scroll gestures.
            listView.requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public void taskError(String flag, String customString) {
        // Only this query's error flag shows the retry toast.
        if(flag.equals("queryGoodsCommentList_error")){
            CustomToast.show(getActivity(), "网络操作异常，请稍候重试");
        }
	}

}
