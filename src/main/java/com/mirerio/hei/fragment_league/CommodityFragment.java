/*
 * Builds a shopping page with a rotating image banner, three advertisement images, a short
 * group-buying discount list and three product grids. refresh sends three HttpHelper requests with
 * this fragment as listener, and each reply comes back through taskFinish keyed by a flag string.
 * taskFinish fills the shared data lists in place and notifies the adapters that initView bound to
 * those same lists. initView has to run before refresh, because refresh shows the loading dialog
 * created there and the replies write into the views it looks up. Taps on items, images and
 * section titles start detail, search, web or shop activities.
 */
package com.mirerio.hei.fragment_league;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity_league.GroupGoodDetailActivity;
import com.mirerio.hei.activity_league.GroupGoodListActivity;
import com.mirerio.hei.activity_league.GroupGoodSearchActivity;
import com.mirerio.hei.activity_mall.NewShopDetailsActivity;
import com.mirerio.hei.activity_new.ShopHomeActivity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.commodity_image.CommodityImageBean;
import com.mirerio.hei.data.commodity_image.Records;
import com.mirerio.hei.data.group_buying.Chemicaarea;
import com.mirerio.hei.data.group_buying.Goodslist;
import com.mirerio.hei.data.group_buying.GroupBuyingBean;
import com.mirerio.hei.data.group_buying.Groupbuying;
import com.mirerio.hei.data.group_buying.Pesticidearea;
import com.mirerio.hei.data.group_buying.Seedarea;
import com.mirerio.hei.data.home_page_fragment.HomePageFragmentShufflingPicGsonBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CommodityTitleBar;
import com.mirerio.hei.view.CommodityViewPagerAdapter;
import com.mirerio.hei.view.LineGridView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformGridView;
import com.mirerio.hei.view.ReformListView;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own network listener, click listener and grid item listener, so replies and taps for
 * every section land in the methods below.
 */
public class CommodityFragment extends Fragment implements HttpHelper.TaskListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Each adapter is created once in initView over the matching list further down. taskFinish
     * later clears and refills those same list objects rather than assigning new ones, so the
     * adapters keep seeing current data after notifyDataSetChanged.
     */
    CommonAdapter<Groupbuying> adapterDiscount;
    CommonAdapter<Seedarea> adapterSeed;
    CommonAdapter<Chemicaarea> adapterFertilizer;
    CommonAdapter<Pesticidearea> adapterPesticides;
    private TextView commodity_discount_more_tv;
    private ReformListView commodity_discount_list_rgv;
    private LineGridView commodity_seed_list_rgv;
    private LineGridView commodity_fertilizer_list_rgv;
    private LineGridView commodity_pesticides_list_rgv;
    private ImageView commodity_back_iv, commodity_group_chemicaarea_iv, commodity_group_pesticidearea_iv, commodity_group_seed_iv;
    /**
     * Holds the records from the commodity image reply. Index 0, 1 and 2 drive the chemical-area,
     * pesticide-area and seed images, both for loading the pictures and for handling their taps in
     * onClick.
     */
    private List<Records> records;
    private Banner commodity_group_img_banner;

    private LinearLayout linearlayout_one, linearlayout_two, linearlayout_three, linearlayout_four, linearlayout_five;
    private ScrollView scrollview;
    private LoadingDialog dialog;

    /**
     * Start empty, so the adapters bound in initView show nothing until the group-buying reply
     * arrives.
     */
    List<Groupbuying> dataDiscount = new ArrayList<>();
    List<Goodslist> dataMall = new ArrayList<>();
    List<Seedarea> dataSeed = new ArrayList<>();
    List<Chemicaarea> dataFertilizer = new ArrayList<>();
    List<Pesticidearea> dataPesticides = new ArrayList<>();

    /**
     * The inflated root is cached, so a repeated onCreateView returns the same hierarchy without
     * looking up views or reloading again.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view that already exists is returned unchanged.
        if (view != null) {
        } else {
            // Inflated without a parent, so the fragment host attaches the returned view itself.
            view = inflater.inflate(R.layout.commodity_fragment, null, false);
            initView();
            refresh();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change, hidden as well as shown, starts a full reload. This can run
        // before onCreateView, when dialog is still null, so the reload is skipped then.
        if (dialog != null) {
            refresh();
        }
    }

    /**
     * Shows the dialog once and fires three independent requests. Whichever reply arrives first,
     * through taskFinish or taskError, dismisses the dialog, so it can close before the other
     * sections are filled. The dialog must already exist, which is true only after initView.
     */
    public void refresh() {
        dialog.show();
        HttpHelper.getInstance(this).getShufflingPic("6", "1", "1");
        HttpHelper.getInstance(this).getCommodityImage("1", "3");
        // Asks for the group-buying list with an empty string argument; the reply fills the
        // discount list and the three product sections.
        HttpHelper.getInstance(this).getGroupBuyingList("");
    }


    private void initView() {
        // Created here, before any request is sent, because setUserVisibleHint uses a non-null
        // dialog as its sign that the view is ready.
        dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        commodity_back_iv = (ImageView) view.findViewById(R.id.commodity_back_iv);
        commodity_group_img_banner = (Banner) view.findViewById(R.id.commodity_group_img_banner);
        commodity_discount_list_rgv = (ReformListView) view.findViewById(R.id.commodity_discount_list_rgv);
        commodity_mall_viewpager = (ViewPager) view.findViewById(R.id.commodity_mall_viewpager);
        commodity_seed_list_rgv = (LineGridView) view.findViewById(R.id.commodity_seed_list_rgv);
        commodity_fertilizer_list_rgv = (LineGridView) view.findViewById(R.id.commodity_fertilizer_list_rgv);
        commodity_pesticides_list_rgv = (LineGridView) view.findViewById(R.id.commodity_pesticides_list_rgv);
        commodity_mall_title_ctb = (CommodityTitleBar) view.findViewById(R.id.commodity_mall_title_ctb);
        commodity_seed_title_ctb = (CommodityTitleBar) view.findViewById(R.id.commodity_seed_title_ctb);
        commodity_fertilizer_title_ctb = (CommodityTitleBar) view.findViewById(R.id.commodity_fertilizer_title_ctb);
        commodity_pesticides_title_ctb = (CommodityTitleBar) view.findViewById(R.id.commodity_pesticides_title_ctb);

        commodity_discount_more_tv = (TextView) view.findViewById(R.id.commodity_discount_more_tv);

        commodity_group_chemicaarea_iv = (ImageView) view.findViewById(R.id.commodity_group_chemicaarea_iv);
        commodity_group_pesticidearea_iv = (ImageView) view.findViewById(R.id.commodity_group_pesticidearea_iv);
        commodity_group_seed_iv = (ImageView) view.findViewById(R.id.commodity_group_seed_iv);


        linearlayout_one = (LinearLayout) view.findViewById(R.id.linearlayout_one);
        linearlayout_two = (LinearLayout) view.findViewById(R.id.linearlayout_two);
        linearlayout_three = (LinearLayout) view.findViewById(R.id.linearlayout_three);
        linearlayout_four = (LinearLayout) view.findViewById(R.id.linearlayout_four);
        linearlayout_five = (LinearLayout) view.findViewById(R.id.linearlayout_five);
        points = (LinearLayout) view.findViewById(R.id.points);
        // Auto-play is turned on before images exist; the banner only gets content later, when the
        // carousel reply arrives in taskFinish.
        commodity_group_img_banner.startAutoPlay();
        commodity_group_img_banner.setDelayTime(2000);
        commodity_group_img_banner.setIndicatorGravity(7);
        // The minimum height is one and a half times the screen height in pixels, truncated to an
        // int. For example, a 1920-pixel-tall display gives 2880.
        commodity_group_img_banner.setMinimumHeight(new Double(getResources().getDisplayMetrics().heightPixels * 1.5).intValue());

        // Every adapter is bound while its list is still empty, so the sections render blank until
        // taskFinish fills them.
        adapterDiscount = getDiscountAdapter(dataDiscount);
        commodity_discount_list_rgv.setAdapter(adapterDiscount);

        adapterSeed = getSeedAdapter(dataSeed);
        commodity_seed_list_rgv.setAdapter(adapterSeed);
        // The seed, fertilizer and pesticide grids all share onItemClick below. The discount list
        // gets no item listener, because its adapter wires a click handler onto a button inside
        // each row.
        commodity_seed_list_rgv.setOnItemClickListener(this);


        adapterFertilizer = getChemicaareaAdapter(dataFertilizer);
        commodity_fertilizer_list_rgv.setAdapter(adapterFertilizer);
        commodity_fertilizer_list_rgv.setOnItemClickListener(this);

        adapterPesticides = getPesticideareaAdapter(dataPesticides);
        commodity_pesticides_list_rgv.setAdapter(adapterPesticides);
        commodity_pesticides_list_rgv.setOnItemClickListener(this);


        // The "more" text and the three ad images all route to the onClick switch, which tells
        // them apart by view id.
        commodity_discount_more_tv.setOnClickListener(this);


        commodity_group_chemicaarea_iv.setOnClickListener(this);
        commodity_group_pesticidearea_iv.setOnClickListener(this);
        commodity_group_seed_iv.setOnClickListener(this);

        // Each title bar gets its own listener that carries a More constant, so a single listener
        // class can serve all four sections.
        commodity_mall_title_ctb.setOnClickListener(new MyMoreOnClickListener(More.TYPE_MORE_MALL));
        commodity_seed_title_ctb.setOnClickListener(new MyMoreOnClickListener(More.TYPE_MORE_SEED));
        commodity_fertilizer_title_ctb.setOnClickListener(new MyMoreOnClickListener(More.TYPE_MORE_FERTILIZER));
        commodity_pesticides_title_ctb.setOnClickListener(new MyMoreOnClickListener(More.TYPE_MORE_PESTICIDES));
        commodity_back_iv.setOnClickListener(this);
    }


    /**
     * Every reply dismisses the dialog first and then dispatches on the flag. A flag that matches
     * none of the three branches changes nothing on screen.
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // This flag is compared ignoring case, while the other two branches need an exact match.
        if (flag.equalsIgnoreCase("getGroupBuyingList_success")) {
            GroupBuyingBean groupBuyingBean = new Gson().fromJson(jsonString, GroupBuyingBean.class);
            // A reply whose opflag is false leaves all four sections with their previous contents.
            if (groupBuyingBean.getOpflag()) {
                if (groupBuyingBean.getGroupbuying() != null && groupBuyingBean.getGroupbuying().size() > 0) {
                    dataDiscount.clear();
                    // Shows at most four discount entries. A reply with 7 entries shows the first
                    // 4 and reveals the "more" link; a reply with 3 shows all 3 and hides it.
                    if (groupBuyingBean.getGroupbuying().size() > 4) {
                        dataDiscount.addAll(groupBuyingBean.getGroupbuying().subList(0, 4));
                        commodity_discount_more_tv.setVisibility(View.VISIBLE);
                    } else {
                        dataDiscount.addAll(groupBuyingBean.getGroupbuying());
                        commodity_discount_more_tv.setVisibility(View.GONE);
                    }
                    adapterDiscount.notifyDataSetChanged();
                } else {
                    // An empty discount list hides only the discount section.
                    linearlayout_two.setVisibility(View.GONE);
                }
                // Each area keeps at most six items. A reply with 10 seeds shows the first 6, and
                // one with 2 shows both. An empty or missing area hides its whole section.
                if (groupBuyingBean.getSeedarea() != null && groupBuyingBean.getSeedarea().size() > 0) {
                    dataSeed.clear();
                    if (groupBuyingBean.getSeedarea().size() > 6) {
                        dataSeed.addAll(groupBuyingBean.getSeedarea().subList(0, 6));
                    } else {
                        dataSeed.addAll(groupBuyingBean.getSeedarea());
                    }
                    adapterSeed.notifyDataSetChanged();
                    // The section title comes from the first kept item's name plus a fixed suffix.
                    // The non-empty check above guarantees that index 0 exists.
                    commodity_seed_title_ctb.setTitle(dataSeed.get(0).getSname() + "专区");

                } else {
                    linearlayout_three.setVisibility(View.GONE);
                }
                if (groupBuyingBean.getChemicaarea() != null && groupBuyingBean.getChemicaarea().size() > 0) {
                    dataFertilizer.clear();
                    if (groupBuyingBean.getChemicaarea().size() > 6) {
                        dataFertilizer.addAll(groupBuyingBean.getChemicaarea().subList(0, 6));
                    } else {
                        dataFertilizer.addAll(groupBuyingBean.getChemicaarea());
                    }
                    adapterFertilizer.notifyDataSetChanged();
                    // Uses the same title rule as the seed section, taken from the first kept
                    // chemical-area item.
                    commodity_fertilizer_title_ctb.setTitle(dataFertilizer.get(0).getSname() + "专区");


                } else {
                    linearlayout_four.setVisibility(View.GONE);
                }
                if (groupBuyingBean.getPesticidearea() != null && groupBuyingBean.getPesticidearea().size() > 0) {
                    dataPesticides.clear();
                    if (groupBuyingBean.getPesticidearea().size() > 6) {
                        dataPesticides.addAll(groupBuyingBean.getPesticidearea().subList(0, 6));
                    } else {
                        dataPesticides.addAll(groupBuyingBean.getPesticidearea());
                    }
                    adapterPesticides.notifyDataSetChanged();
                    // Uses the same title rule, taken from the first kept pesticide-area item.
                    commodity_pesticides_title_ctb.setTitle(dataPesticides.get(0).getSname() + "专区");
                } else {
                    linearlayout_five.setVisibility(View.GONE);
                }

            }

        } else if (flag.equals("getShufflingPic_success1")) {
            // A reply with a null data list leaves the image list empty, which hides the banner.
            final HomePageFragmentShufflingPicGsonBean imageBean = new Gson().fromJson(jsonString, HomePageFragmentShufflingPicGsonBean.class);
            List<String> imgList = new ArrayList<>();
            // A null reply or a null data list is tolerated here and simply leaves imgList empty.
            if (imageBean != null && imageBean.getData() != null) {
                for (HomePageFragmentShufflingPicGsonBean.DataBean img : imageBean.getData()) {
                    imgList.add(img.getImgurl());
                }
            }

            if (imgList.size() > 0) {
                // setImages, setImageLoader and start are chained, so the loader is in place
                // before the banner begins showing images.
                commodity_group_img_banner.setBannerStyle(1);
                commodity_group_img_banner.setImages(imgList).setImageLoader(new GlideImageLoader()).start();
                // The listener captures imageBean, so position indexes the same data list that
                // produced imgList, one image per entry and in the same order.
                commodity_group_img_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Only visit URLs that start with "http" open the web view. A banner whose
                        // link does not match does nothing when tapped.
                        if (imageBean.getData().get(position).getVisiturl().startsWith("http")) {
                            Intent intent = new Intent(CommodityFragment.this.getActivity(), JavaScriptWebViewActivity.class);
                            intent.putExtra("title", imageBean.getData().get(position).getRemark());
                            intent.putExtra("isUrl", imageBean.getData().get(position).getVisiturl());
                            intent.putExtra("carousel", "carousel");
                            // The visit URL is also sent as the news id, alongside the carousel
                            // marker and the sharing title, intro and image.
                            intent.putExtra("newsid", imageBean.getData().get(position).getVisiturl());
                            intent.putExtra("newstitle", imageBean.getData().get(position).getNewstitle());
                            intent.putExtra("newsintro", imageBean.getData().get(position).getIntroduction());
                            intent.putExtra("imaPath", imageBean.getData().get(position).getImgurl());
                            startActivity(intent);
                        }
                    }
                });
            } else {
                commodity_group_img_banner.setVisibility(View.GONE);
            }
        } else if (flag.equals("getCommodityImage_success")) {
            CommodityImageBean commodityImageBean = new Gson().fromJson(jsonString, CommodityImageBean.class);
            // A null bean or a false opflag leaves the ad images and records unchanged.
            if (commodityImageBean != null && commodityImageBean.getOpflag()) {
                records = commodityImageBean.getData().getRecords();
                // Fewer than three records leaves the images as they were, although records still
                // holds the shorter list, which the onClick guards then reject.
                if (records != null && records.size() >= 3) {
                    try {
                        Glide.with(this).load(records.get(0).getImgurl()).error(R.drawable.activity_gray).into(commodity_group_chemicaarea_iv);
                        Glide.with(this).load(records.get(1).getImgurl()).error(R.drawable.activity_gray).into(commodity_group_pesticidearea_iv);
                        Glide.with(this).load(records.get(2).getImgurl()).error(R.drawable.activity_gray).into(commodity_group_seed_iv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The banner calls displayImage for each entry of imgList, so path is one image URL string,
     * which Glide loads into the banner's image view.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    private CommonAdapter<Goodslist> getMallAdapter(List<Goodslist> data) {
        return new CommonAdapter<Goodslist>(getActivity(), data, R.layout.commodity_mall_list_item) {
            @Override
            public void convert(ViewHolder helper, final Goodslist item, final int position) {
                helper.setText(R.id.commodity_item_name_tv, item.getGoodname() + " " + item.getFeature());
                helper.setText(R.id.commodity_item_price_tv, "¥" + (item.getGroupprice().equals("") ? item.getOriginalprice() : item.getGroupprice()));
                ImageView imageview = (ImageView) helper.getView(R.id.commodity_item_image_iv);
                Glide.with(CommodityFragment.this).load(item.getGoodimg()).error(R.drawable.activity_gray).into(imageview);
                helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), CommodityDetailsActivityNew.class).putExtra("goodsID", item.getGoodsid()));
                    }
                });
                helper.getView(R.id.commodity_item_shopping_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), CommodityDetailsActivityNew.class)
                                .putExtra("goodsID", item.getGoodsid())
                                .putExtra("flag", "shopcar"));
                    }
                });
            }
        };
    }

    /**
     * The group id is stored as a tag on the name view, because onItemClick reads it back from the
     * clicked row instead of indexing the data list.
     */
    private CommonAdapter<Seedarea> getSeedAdapter(List<Seedarea> data) {
        return new CommonAdapter<Seedarea>(getActivity(), data, R.layout.commodity_list_item) {
            @Override
            public void convert(ViewHolder helper, final Seedarea item, final int position) {
                helper.getView(R.id.commodity_item_name_tv).setTag(item.getGroupid());

                helper.setText(R.id.commodity_item_name_tv, item.getGoodname() + " " + item.getFeature());
                // The price is shown with a currency prefix, taken as the group price without any
                // fallback.
                helper.setText(R.id.commodity_item_price_tv, "¥" + item.getGroupprice());
                ImageView imageview = (ImageView) helper.getView(R.id.commodity_item_image_tv);
                Glide.with(CommodityFragment.this).load(item.getGoodimg()).error(R.drawable.activity_gray).into(imageview);
            }
        };
    }

    /**
     * Works like the seed adapter and uses the same row layout and view ids, so onItemClick can
     * read the group id tag from these rows too.
     */
    private CommonAdapter<Chemicaarea> getChemicaareaAdapter(List<Chemicaarea> data) {
        return new CommonAdapter<Chemicaarea>(getActivity(), data, R.layout.commodity_list_item) {
            @Override
            public void convert(ViewHolder helper, final Chemicaarea item, final int position) {
                helper.getView(R.id.commodity_item_name_tv).setTag(item.getGroupid());
                helper.setText(R.id.commodity_item_name_tv, item.getGoodname() + " " + item.getFeature());
                helper.setText(R.id.commodity_item_price_tv, "¥" + item.getGroupprice());
                ImageView imageview = (ImageView) helper.getView(R.id.commodity_item_image_tv);
                Glide.with(CommodityFragment.this).load(item.getGoodimg()).error(R.drawable.activity_gray).into(imageview);
            }
        };
    }

    /**
     * Works like the other two area adapters, with the same layout and the same group id tag for
     * onItemClick.
     */
    private CommonAdapter<Pesticidearea> getPesticideareaAdapter(List<Pesticidearea> data) {
        return new CommonAdapter<Pesticidearea>(getActivity(), data, R.layout.commodity_list_item) {
            @Override
            public void convert(ViewHolder helper, final Pesticidearea item, final int position) {
                helper.getView(R.id.commodity_item_name_tv).setTag(item.getGroupid());
                helper.setText(R.id.commodity_item_name_tv, item.getGoodname() + " " + item.getFeature());
                helper.setText(R.id.commodity_item_price_tv, "¥" + item.getGroupprice());
                ImageView imageview = (ImageView) helper.getView(R.id.commodity_item_image_tv);
                Glide.with(CommodityFragment.this).load(item.getGoodimg()).error(R.drawable.activity_gray).into(imageview);
            }
        };
    }

    /**
     * Rows of this list are opened only through the discount button inside each row, and only the
     * group id is sent, with no alliance id as in onItemClick.
     */
    private CommonAdapter<Groupbuying> getDiscountAdapter(List<Groupbuying> data) {
        return new CommonAdapter<Groupbuying>(getActivity(), data, R.layout.commodity_discount_list_item) {
            @Override
            public void convert(ViewHolder helper, final Groupbuying item, final int position) {
                // The row title joins the name, memo and feature with single spaces.
                helper.setText(R.id.commodity_item_name_tv, item.getGoodname() + " " + item.getGoodmemeo() + " " + item.getFeature());
                // Shows the total group-buying volume between a fixed prefix and suffix.
                helper.setText(R.id.commodity_item_count_tv, "共团购" + item.getVolume() + "件");
                helper.setText(R.id.commodity_item_price_tv, "¥" + item.getGroupprice());
                ImageView imageview = (ImageView) helper.getView(R.id.commodity_item_image_tv);
                Glide.with(CommodityFragment.this).load(item.getGoodimg()).error(R.drawable.activity_gray).into(imageview);
                helper.getView(R.id.commodity_item_discount_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), GroupGoodDetailActivity.class)
                                .putExtra("groupid", item.getGroupid()));
                    }
                });
            }
        };
    }

    /**
     * Dispatches by view id. The three ad images share one pattern, where index 0, 1 or 2 of
     * records matches the image that was tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_back_iv:
                getActivity().finish();
                break;
            case R.id.commodity_group_chemicaarea_iv:
                // the ad images are only filled once three records have arrived
                if (records == null || records.size() < 3) {
                    break;
                }
                // An empty shop tag opens the record's skip URL in a web page with its title; any
                // other value is passed as the shop id to the shop detail screen.
                if ("".equals(records.get(0).getShoptag())) {
                    startActivity(new Intent(getActivity(), AdvertisementWebActivity.class)
                            .putExtra("title", records.get(0).getTitle())
                            .putExtra("url", records.get(0).getSkipurl()));
                } else {
                    startActivity(new Intent(EightApplication.getContext(), NewShopDetailsActivity.class)
                            .putExtra("SHOP_ID", records.get(0).getShoptag()));
                }
                break;
            case R.id.commodity_group_pesticidearea_iv:
                if (records == null || records.size() < 3) {
                    break;
                }
                if ("".equals(records.get(1).getShoptag())) {
                    startActivity(new Intent(getActivity(), AdvertisementWebActivity.class)
                            .putExtra("title", records.get(1).getTitle())
                            .putExtra("url", records.get(1).getSkipurl()));
                } else {
                    startActivity(new Intent(EightApplication.getContext(), NewShopDetailsActivity.class)
                            .putExtra("SHOP_ID", records.get(1).getShoptag()));
                }
                break;
            case R.id.commodity_group_seed_iv:
                if (records == null || records.size() < 3) {
                    break;
                }
                if ("".equals(records.get(2).getShoptag())) {
                    startActivity(new Intent(getActivity(), AdvertisementWebActivity.class)
                            .putExtra("title", records.get(2).getTitle())
                            .putExtra("url", records.get(2).getSkipurl()));
                } else {
                    startActivity(new Intent(EightApplication.getContext(), NewShopDetailsActivity.class)
                            .putExtra("SHOP_ID", records.get(2).getShoptag()));
                }
                break;
            // Visible only when the reply held more than four discount entries, so it opens the
            // full group-buying list.
            case R.id.commodity_discount_more_tv:
                startActivity(new Intent(getActivity(), GroupGoodListActivity.class));
                break;
            default:
                break;

        }

    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(getActivity(), GroupGoodDetailActivity.class)
                .putExtra("groupid", view.findViewById(R.id.commodity_item_name_tv).getTag() + "")
                .putExtra("allianceid", EightApplication.sharedPreferences.getString("village", "")));
    }

    private ViewPager commodity_mall_viewpager;
    private LinearLayout points;
    private CommodityTitleBar commodity_mall_title_ctb, commodity_seed_title_ctb, commodity_fertilizer_title_ctb, commodity_pesticides_title_ctb;
    private ImageView[] ivPoints;       //小圆点图片的集合
    private int pageNum = 0;            //总的页数
    private int mPageSize = 3;//每页显示的最大数量

    private void initData() {
        List<View> viewList = new ArrayList<>();
        pageNum = (int) Math.ceil(dataMall.size() * 1.0 / mPageSize);

        //每个页面用gridview来填充
        for (int i = 0; i < pageNum; i++) {
            List<Goodslist> dataShow = new ArrayList<>();
            int index = i * mPageSize;
            for (int j = index; j < mPageSize + index; j++) {
                if (j < dataMall.size()) {
                    dataShow.add(dataMall.get(j));
                }
            }
            ReformGridView gridView = (ReformGridView) View.inflate(getContext(),
                    R.layout.commodity_gridview, null);
            gridView.setAdapter(getMallAdapter(dataShow));

            viewList.add(gridView);
        }
        CommodityViewPagerAdapter adapterMall = new CommodityViewPagerAdapter(viewList);
        commodity_mall_viewpager.setAdapter(adapterMall);

        points.removeAllViews();
        ivPoints = new ImageView[pageNum];
        //添加小圆点的图片
        for (int i = 0; i < pageNum; i++) {
            ivPoints[i] = new ImageView(getActivity());
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.grey_point);
            } else {
                ivPoints[i].setImageResource(R.drawable.white_point);
            }
            ivPoints[i].setPadding(8, 8, 8, 8);
            points.addView(ivPoints[i]);
        }
        //对ViewPager界面进行切换的监听
        commodity_mall_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setMallPoint(position, pageNum);
            }
        });
    }

    //设置圆点的图片
    private void setMallPoint(int position, int pageNum) {
        int realSelect = position;
        for (int i = 0; i < pageNum; i++) {
            if (realSelect != -1 && i == realSelect) {
                ivPoints[i].setImageResource(R.drawable.grey_point);
            } else {
                ivPoints[i].setImageResource(R.drawable.white_point);
            }
        }
    }


    /**
     * Each instance keeps the More constant it was built with, and onClick switches on it to
     * choose where to go.
     */
    private class MyMoreOnClickListener implements View.OnClickListener {

        private int typeMore;

        public MyMoreOnClickListener(int type) {
            typeMore = type;
        }

        @Override
        public void onClick(View v) {
            switch (typeMore) {
                case More.TYPE_MORE_MALL:
                    // The mall title opens the shop home screen with no extras.
                    startActivity(new Intent(getContext(), ShopHomeActivity.class));
                    break;
                case More.TYPE_MORE_SEED:
                    // The search gets the good type of the first item shown in this section. If
                    // the section has not loaded yet, an empty string is sent.
                    startActivity(new Intent(getContext(), GroupGoodSearchActivity.class)
                            .putExtra("goodType", dataSeed.size() > 0 ? dataSeed.get(0).getGoodtype() : ""));
                    break;
                case More.TYPE_MORE_FERTILIZER:
                    startActivity(new Intent(getContext(), GroupGoodSearchActivity.class)
                            .putExtra("goodType", dataFertilizer.size() > 0 ? dataFertilizer.get(0).getGoodtype() : ""));
                    break;
                case More.TYPE_MORE_PESTICIDES:
                    startActivity(new Intent(getContext(), GroupGoodSearchActivity.class)
                            .putExtra("goodType", dataPesticides.size() > 0 ? dataPesticides.get(0).getGoodtype() : ""));
                    break;
            }
        }
    }

    /**
     * These are compile-time constants, so the switch in MyMoreOnClickListener can use them as
     * case labels. Their values must stay distinct for each section to reach its own case.
     */
    class More {
        public static final int TYPE_MORE_MALL = 1;
        public static final int TYPE_MORE_SEED = 2;
        public static final int TYPE_MORE_FERTILIZER = 3;
        public static final int TYPE_MORE_PESTICIDES = 4;
    }
}
