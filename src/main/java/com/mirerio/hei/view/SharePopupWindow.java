/*
 * Shows a bottom sheet of share targets and shares a web link, with title, description and
 * thumbnail, through a social share library. The constructors fix the link: the string-flag form
 * builds it from a flag and an id, and the boolean form takes a URL directly. Tapping a grid item
 * reads the platform from the item's icon tag, shares, and closes the window. On success,
 * class_flag together with fragment or context decides which screen's share counter goes up or
 * which page refreshes, so callers set them before sharing. Context must be an Activity, because
 * sharing casts it.
 */
package com.mirerio.hei.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.Online_Question_Home_Activity;
import com.mirerio.hei.activity_new.ProfessorHomePageActivity;
import com.mirerio.hei.activity_webview.IndustryInformationItemWebActivity;
import com.mirerio.hei.adapter.ShareAdapter;
import com.mirerio.hei.fragment_new.NewestFragment;
import com.mirerio.hei.fragment_new.RecommendFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SharePopupWindow extends PopupWindow {

    private Context context;

    private String newsTitle;

    private String newsId;

    private String newsUrl;

    private String newsintro;

    private String imaPath;

    /**
     * Defaults to "news"; only the string-flag constructor changes it.
     */
    private String flag = "news";

    private Fragment fragment;

    private boolean shareAddOneFlag = false;

    /**
     * Compared by exact string in onResult; an empty or unmatched value just shows the success
     * toast.
     */
    private String class_flag = "";

    public SharePopupWindow(Context context){
        this.context = context;
    }

    public SharePopupWindow(Context context, String newstitle, String newsId, String newsintro, String imaPath, String flag){
        this.context = context;
        this.newsTitle = newstitle;
        this.newsId = newsId;
        this.flag = flag;
        // For "news" and "question", the id is placed into a fixed share-page address. For
        // "news_field_management", the id is itself a URL and the marker is joined to it as on the
        // boolean constructor. Any other flag leaves newsUrl null.
        if("news".equals(flag)){
            this.newsUrl = "https://share.example/bada/ForWeiXinZlBNewsController/todetail.do?opid="+newsId+"&ZhiLiangShop";
        }else if("news_field_management".equals(flag)){
            this.newsUrl = newsId+(newsId.contains("?")?"&ZhiLiangShop":"?ZhiLiangShop");
        }else if("question".equals(flag)){
            this.newsUrl = "https://share.example/bada/rapast/appHtml/questionsShare.jsp?questionid="+newsId+"&ZhiLiangShop";
        }

        this.newsintro = newsintro;
        this.imaPath = imaPath;
    }

    public SharePopupWindow(Context context, String newstitle, String newsUrl, String newsintro, String imaPath, boolean no){
        this.context = context;
        this.newsTitle = newstitle;
        // "a/b?x=1" becomes "a/b?x=1&ZhiLiangShop" and "a/b" becomes "a/b?ZhiLiangShop".
        this.newsUrl = newsUrl+(newsUrl.contains("?")?"&ZhiLiangShop":"?ZhiLiangShop");
        this.newsintro = newsintro;
        this.imaPath = imaPath;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getClass_flag() {
        return class_flag;
    }

    public void setClass_flag(String class_flag) {
        this.class_flag = class_flag;
    }

    public boolean isShareAddOneFlag() {
        return shareAddOneFlag;
    }

    public void setShareAddOneFlag(boolean shareAddOneFlag) {
        this.shareAddOneFlag = shareAddOneFlag;
    }

    public void showShareWindow() {
        // This sets content, size, focus, animation and background but does not display the
        // window; the caller still has to show it after this call.
        View view = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        GridView gridView = view.findViewById(R.id.share_gridview);
        //绑定显示项
        ShareAdapter adapter = new ShareAdapter(context);
        gridView.setAdapter(adapter);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置GRIDVIEW的点击事件
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
    }

    private class ShareItemClickListener implements AdapterView.OnItemClickListener {
        private PopupWindow pop;
        public ShareItemClickListener(PopupWindow pop) {
            this.pop = pop;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The platform is the tag on the item's share_icon view, so the adapter must store a
            // SHARE_MEDIA there; a null tag passes null as the platform.
            shareWeixin((SHARE_MEDIA)view.findViewById(R.id.share_icon).getTag());

            pop.dismiss();
        }
    }

    public void shareWeixin(SHARE_MEDIA share_media) {
        // The thumbnail is built from imaPath first. An empty path replaces it with the bundled
        // default icon, which all three switch branches choose alike.
        UMImage thumb = new UMImage((Activity) context,imaPath);
        if("".equals(imaPath)){
            switch(flag){
                case "news":
                    thumb = new UMImage((Activity) context,R.drawable.share_default_icon);
                    break;
                case "question":
                    thumb = new UMImage((Activity) context,R.drawable.share_default_icon);
                    break;
                default:
                    thumb = new UMImage((Activity) context,R.drawable.share_default_icon);
                    break;
            }
        }
        UMWeb web = new UMWeb(newsUrl);
        web.setThumb(thumb);
        web.setDescription(newsintro);
        web.setTitle(newsTitle);
        // Context is cast to Activity here and above, so a non-Activity context throws
        // ClassCastException.
        new ShareAction((Activity)context).withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener).share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The fragment branches also need fragment to be non-null and otherwise fall through
            // to the plain success toast. The activity branches cast context directly, and the
            // IndustryInformationItemWebActivity branch refreshes without a toast.
            if("Online_Question_Home_Activity".equals(class_flag)){
                CustomToast.show(context,"分享成功");
                ((Online_Question_Home_Activity)context).shareNumAddOne();
            }else if("RecommendFragment".equals(class_flag) && fragment != null){
                CustomToast.show(context,"分享成功");
                ((RecommendFragment)fragment).shareNumAddOne();
            }else if("NewestFragment".equals(class_flag) && fragment != null){
                CustomToast.show(context,"分享成功");
                ((NewestFragment)fragment).shareNumAddOne();
            }else if("ProfessorHomePageActivity".equals(class_flag)){
                CustomToast.show(context,"分享成功");
                ((ProfessorHomePageActivity) context).shareNumAddOne();
            }else if("IndustryInformationItemWebActivity".equals(class_flag)){
                //此处不提示分享成功，只刷新页面
                ((IndustryInformationItemWebActivity)context).refresh();
            }else{
                CustomToast.show(context,"分享成功");
            }



        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Error and cancel only show a toast and never change a counter.
            CustomToast.show(context,"分享失败，请您稍后重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomToast.show(context,"您取消了分享");
        }
    };

}
