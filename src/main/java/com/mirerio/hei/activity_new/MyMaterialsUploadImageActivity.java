package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.SeeImgActivity;
import com.mirerio.hei.data.materials.materials_img.MaterialsImgBean;
import com.mirerio.hei.data.materials.materials_img.Zlbwangshengdetaillist;
import com.mirerio.hei.data.upload_photo.CDImage;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 物料征集：某一项材料的图片。extras: "id"（材料项id）、"status"（业务状态，1~3 时只可查看）、"title"、
 * "requirement"（上传要求）、"position"（下一项的位置，-1 为最后一项）、"next"（下一项名称）。
 * 点“下一项”以结果码 1001 和 "position" 返回列表页，由列表页打开下一项。
 */
public class MyMaterialsUploadImageActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener {

	private static final int PICK_REQUEST = 100;
	private static final int RESULT_NEXT = 1001;
	private static final String FOLDER = "AndroidMaterialsPhoto";

	private String id;
	private boolean editable;
	private int position;
	private GridView gridview;
	private ImageAdapter adapter;
	private List<Zlbwangshengdetaillist> data = new ArrayList<>();
	private LoadingDialog loadingDialog;
	private float density;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		density = getResources().getDisplayMetrics().density;
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		String status = intent.getStringExtra("status");
		// 审核中、通过、未通过时不能再修改
		editable = !("1".equals(status) || "2".equals(status) || "3".equals(status));
		position = intent.getIntExtra("position", -1);

		initView(intent);
		loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
		getData();
	}

	private void initView(Intent intent) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setFitsSystemWindows(true);

		// 标题栏
		RelativeLayout titleBar = new RelativeLayout(this);
		ImageView left_imageview = new ImageView(this);
		left_imageview.setImageResource(R.drawable.back_left);
		left_imageview.setScaleType(ImageView.ScaleType.CENTER);
		left_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBar.addView(left_imageview, leftParams);
		TextView title_textview = text(intent.getStringExtra("title"), 18, Color.BLACK);
		title_textview.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(title_textview, titleParams);
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

		// 上传要求
		TextView requirement_textview = text("上传要求：" + (intent.getStringExtra("requirement") == null ? ""
				: intent.getStringExtra("requirement")), 14, Color.DKGRAY);
		requirement_textview.setPadding(dp(15), dp(10), dp(15), dp(10));
		requirement_textview.setBackgroundColor(Color.parseColor("#eeeeee"));
		root.addView(requirement_textview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 图片
		gridview = new GridView(this);
		gridview.setNumColumns(3);
		gridview.setHorizontalSpacing(dp(10));
		gridview.setVerticalSpacing(dp(10));
		gridview.setPadding(dp(15), dp(15), dp(15), dp(15));
		adapter = new ImageAdapter();
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
				if (position < data.size()) {
					startActivity(new Intent(MyMaterialsUploadImageActivity.this, SeeImgActivity.class)
							.putExtra("IMAGE_URL", data.get(position).getPicture()));
				} else {
					// 添加图片
					Intent pick = new Intent(Intent.ACTION_PICK, null);
					pick.setType("image/*");
					startActivityForResult(pick, PICK_REQUEST);
				}
			}
		});
		gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long itemId) {
				if (editable && position < data.size()) {
					delete(data.get(position));
					return true;
				}
				return false;
			}
		});
		root.addView(gridview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		// 下一项
		if (position != -1 && intent.getStringExtra("next") != null) {
			TextView next_textview = text("下一项：" + intent.getStringExtra("next"), 16, Color.WHITE);
			next_textview.setGravity(Gravity.CENTER);
			next_textview.setBackgroundColor(Color.parseColor("#4a7019"));
			next_textview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setResult(RESULT_NEXT, new Intent().putExtra("position", position));
					finish();
				}
			});
			root.addView(next_textview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
		}
		setContentView(root);
	}

	// 获取本项已上传的图片
	private void getData() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		HttpHelper.getInstance(this);
		HttpHelper.getMaterialsImageData(id);
	}

	private void delete(final Zlbwangshengdetaillist item) {
		MyAlertDialog dialog = new MyAlertDialog(this).builder(false)
				.setTitle("删除图片").setMsg("确定删除这张图片吗？").setView(null).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {}});
		dialog.setPositiveButton("删除", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loadingDialog != null) {
					loadingDialog.show();
				}
				HttpHelper.getInstance(MyMaterialsUploadImageActivity.this);
				HttpHelper.deleteMaterialsImage(item.getId(), id);
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == PICK_REQUEST && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
			String path = copyToCache(intent.getData());
			if (path == null) {
				CustomToast.show(this, "图片读取失败");
				return;
			}
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			// 先上传文件，得到地址后再保存到本项
			HttpHelper.getInstance(this);
			HttpHelper.upLoadPic(path, FOLDER);
		}
	}

	// 把所选图片复制成本地文件，供上传
	private String copyToCache(Uri uri) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			File file = new File(getCacheDir(), "material_" + System.currentTimeMillis() + ".jpg");
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		try {
			Gson gson = new Gson();
			if ("getMaterialsImageData_success".equals(flag)) {
				MaterialsImgBean bean = gson.fromJson(jsonString, MaterialsImgBean.class);
				if (bean.getOpflag()) {
					data.clear();
					if (bean.getZlbwangshengdetaillist() != null) {
						data.addAll(bean.getZlbwangshengdetaillist());
					}
					adapter.notifyDataSetChanged();
				} else {
					CustomToast.show(this, bean.getOpmessage());
				}
			} else if (("upLoadPic_success_" + FOLDER).equals(flag)) {
				CDImage cd = gson.fromJson(jsonString, CDImage.class);
				if (cd != null && cd.getOpfileupload() != null && cd.getOpfileupload().size() > 0) {
					if (loadingDialog != null) {
						loadingDialog.show();
					}
					HttpHelper.getInstance(this);
					HttpHelper.uploadMaterialsImage(id, cd.getOpfileupload().get(0).getFilepath());
				} else {
					CustomToast.show(this, "上传图片失败,请您稍后重试");
				}
			} else if ("uploadMaterialsImage_success".equals(flag) || "deleteMaterialsImage_success".equals(flag)) {
				JSONObject jsonObject = new JSONObject(jsonString);
				CustomToast.show(this, jsonObject.optString("opmessage"));
				if (jsonObject.optBoolean("opflag")) {
					getData();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			CustomToast.show(this, "网络请求失败，请稍后重试");
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		CustomToast.show(this, "网络请求失败，请稍后重试");
	}

	private TextView text(String s, int sp, int color) {
		TextView textView = new TextView(this);
		textView.setText(s);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		textView.setTextColor(color);
		return textView;
	}

	private int dp(int value) {
		return (int) (value * density);
	}

	// 图片格子：已上传的图片，可修改时最后一格为添加
	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size() + (editable ? 1 : 0);
		}

		@Override
		public Object getItem(int position) {
			return position < data.size() ? data.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(MyMaterialsUploadImageActivity.this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(100)));
			}
			if (position < data.size()) {
				Glide.with(MyMaterialsUploadImageActivity.this).load(data.get(position).getPicture())
						.placeholder(R.drawable.activity_gray).error(R.drawable.activity_gray).into(imageView);
			} else {
				Glide.clear(imageView);
				imageView.setImageResource(R.drawable.add_pic);
			}
			return imageView;
		}
	}
}
