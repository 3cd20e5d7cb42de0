/*
 * Shows the second level of a category tree as a list and the selected entry's third level as a
 * grid. The menu lists and the full ClassIfication data arrive through the constructor. Helpers
 * refill those lists in place by filtering the data on level and parentid. Tapping a row reloads
 * the grid and the title, and tapping a grid cell opens MallGoodSearchActivity with that cell's
 * tvalue.
 */
package com.mirerio.hei.fragment.class_ification_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_mall.MallGoodSearchActivity;
import com.mirerio.hei.adapter.ClassificationTwoLevelMenuAdapter;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.classification.ClassIfication;
import com.mirerio.hei.data.classification.Data;
import com.mirerio.hei.view.ReformGridView;

import java.util.List;

/**
 * Lint's ValidFragment check is turned off because the only constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class CommodityClassificationFragment3 extends Fragment implements AdapterView.OnItemClickListener {

	public View view;
	//ListView控件
	public ListView listView;
	//ListView适配器
	private ClassificationTwoLevelMenuAdapter listViewAdapter;
	//顶部二级分类图片
	private ImageView topImage;
	//装二级菜单数据的集合
	private List<Data> twoMenus;
	//装三级菜单数据的集合
	private List<Data> threeMenus;
	//现在第二级分类右的边三级选项
	private ReformGridView rGridView;
	//适配器
	private CommonAdapter<Data> gridViewAdapter;
	//获取二级分类的索引
	private int childIndex = 0;

	//当前被选中item的position
	public int mPosition = 0;

    //加载二级菜单的文字信息
    private TextView memoText;
	//装一级菜单数据的集合
	private List<Data> oneMenus;
	//大分类ViewPager
	private ViewPager viewPager;
	//大分类数据
	private ClassIfication cIfication;
    //装二级图标路径的变量
    private String topPicPath;

    /**
     * Keeps the caller's list references, so the clear and add calls below change the caller's
     * lists too.
     */
    @SuppressLint("ValidFragment")
    public CommodityClassificationFragment3(List oneMenus, List twoMenus, List threeMenus, ClassIfication cIfication, ViewPager viewPager,String topPicPath,int childIndex){
        this.oneMenus = oneMenus;
        this.twoMenus = twoMenus;
        this.threeMenus = threeMenus;
        this.cIfication = cIfication;
        this.viewPager = viewPager;
        this.topPicPath=topPicPath;
        this.childIndex=childIndex;
    }


	/**
	 * The inflated view is kept in a field, so a later call returns it unchanged and initViews
	 * runs only once per instance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//已有视图时直接复用
		if(view != null){
			return view;
		}else {
			view = inflater.inflate(R.layout.commodity_classification_fragment3, null);
			//实例化控件
			initViews();
			return view;
		}

	}

	/**
	 * 控件实例化
	 */
	private void initViews() {
		listView = (ListView) view.findViewById(R.id.commodity_listview);
		listViewAdapter = new ClassificationTwoLevelMenuAdapter(getActivity(),twoMenus);
		//选中传入的二级分类索引
		listViewAdapter.mPosition=childIndex;
		// An index past the end is clamped to the last row. For example, childIndex 5 with three
		// entries gives 2, and an empty list gives -1, which the title check further down skips.
		if(listViewAdapter.mPosition>twoMenus.size()-1){//索引超出二级分类数量时取最后一个
			listViewAdapter.mPosition=twoMenus.size()-1;
		}
		listView.setAdapter(listViewAdapter);
		listView.setOnItemClickListener(this);
		topImage = (ImageView) view.findViewById(R.id.top_image);
        //判断二级分类的图标路径是否为null，若为空加载本地图片，若不为空才去网络拿数据
		if(topPicPath==null){
			// With no path, the bundled top_pic drawable is shown through Glide. Any non-null
			// path, even an empty one, goes to the application's image loader.
			Glide.with(getContext()).load(R.drawable.top_pic).into(topImage);
		}else {
            //加载二级大图
            EightApplication.getNostra13ImageLoader().displayImage( topPicPath, topImage,EightApplication.getNostra13DisplayImageOptions());

        }
        //二级分类的文字描述标题
        memoText = (TextView) view.findViewById(R.id.title);
		//三级
		rGridView = (ReformGridView) view.findViewById(R.id.gridview);
		gridViewAdapter = new CommonAdapter<Data>(getActivity(), threeMenus, R.layout.classification_gridview_item) {
			@Override
			public void convert(ViewHolder helper, Data item, int position) {
				ImageView image = helper.getView(R.id.gridview_item_image);
                EightApplication.getNostra13ImageLoader().displayImage( item.getImgurl(), image,EightApplication.getNostra13DisplayImageOptions());
                helper.setText(R.id.gridview_item_title,item.getClassname());
			}
		};
		rGridView.setAdapter(gridViewAdapter);
		// One Intent serves every grid click, and each click overwrites the tvalue extra, so only
		// the latest value is sent.
		final Intent intent = new Intent();
		rGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tvalue = threeMenus.get(position).getTvalue();
                //商品三级分类点击事件
                intent.putExtra("tvalue",tvalue);
				intent.setClass(getActivity(), MallGoodSearchActivity.class);
				startActivity(intent);

			}
		});
		// These empty callbacks replace whatever page listener the shared ViewPager had, since
		// this setter keeps only one listener.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

        //动态显示二级分类标题
        if(twoMenus.size()!=0&&listViewAdapter.mPosition<twoMenus.size()){
            memoText.setText(twoMenus.get(listViewAdapter.mPosition).getClassname());
        }
    }

	/**
	 * Marks the tapped row in the list adapter and redraws it, sets the title to that row's
	 * classname, then rebuilds threeMenus from the row's id and redraws the grid.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.mPosition = position;
		listViewAdapter.mPosition = position;
		listViewAdapter.notifyDataSetChanged();
        //动态显示二级分类标题
        memoText.setText(twoMenus.get(position).getClassname());
		Data data = twoMenus.get(position);
		// This call can overwrite the title just set: when the row has third-level children, the
		// title ends as the sname of the last matching child.
		getThreeMenuDatas(data.getId());
		gridViewAdapter.notifyDataSetChanged();
	}

	public List<Data> getTwoMenus() {
		return twoMenus;
	}

	public ClassificationTwoLevelMenuAdapter getListViewAdapter() {
		return listViewAdapter;
	}

	public CommonAdapter<Data> getGridViewAdapter() {
		return gridViewAdapter;
	}

	//获取二级菜单的数据
	private void getTwoMenuDatas(String id) {
		// Keeps the entries whose level is the string "2" and whose parentid equals id, in data
		// order. A null level or parentid would throw on equals.
		twoMenus.clear();
		for(int i=0;i<cIfication.getData().size();i++){
			if(cIfication.getData().get(i).getLevel().equals("2")){
				//如果二级ID等于一级的ID
				if(cIfication.getData().get(i).getParentid().equals(id)){
					twoMenus.add(cIfication.getData().get(i));
					Log.e("二级分类名称",cIfication.getData().get(i).getClassname());
				}
			}
		}

    }

	//获取三级菜单的数据
	public void getThreeMenuDatas(String id) {
		// Uses the same filter for level "3", but each match also sets the title to its sname, so
		// the last match wins. With no matches the title stays as it was.
		threeMenus.clear();
		for(int j=0;j<cIfication.getData().size();j++){
			if(cIfication.getData().get(j).getLevel().equals("3")){
				// 如果三级菜单ID等于二级的ID
				if(cIfication.getData().get(j).getParentid().equals(id)){
					threeMenus.add(cIfication.getData().get(j));
                    memoText.setText(cIfication.getData().get(j).getSname());
				}
			}
		}
	}
	//获取一级菜单的数据
	private void getOneMenuDatas() {
		oneMenus.clear();
		for(int k=0;k<cIfication.getData().size();k++){
			//一个获取当前对象的level
			if(cIfication.getData().get(k).getLevel().equals("1")){
				oneMenus.add(cIfication.getData().get(k));
			}
		}
	}
	/**
	 * 根据一级分类的位置刷新二级和三级菜单数据
	 */
	private void updateTwoThreeMenusDatas(int position) {
		// Refreshes both lower levels for a first-level position: first the second-level entries
		// under it, then the third-level entries under the first of those.
		Data data = oneMenus.get(position);
		Log.e("一级分类名称",data.getClassname());
		getTwoMenuDatas(data.getId());
		listViewAdapter.notifyDataSetChanged();

		// Reading index 0 throws IndexOutOfBoundsException when the chosen first-level entry has
		// no second-level children.
		Data twoDatas = twoMenus.get(0);
		getThreeMenuDatas(twoDatas.getId());
		gridViewAdapter.notifyDataSetChanged();

	}

	
	
	
}
