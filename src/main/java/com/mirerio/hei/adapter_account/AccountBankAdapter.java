/*
 * Binds a list of bound bank cards to list rows, each showing the bank name, the card type, a
 * masked card number and a logo with a matching background. setData replaces the list and
 * refreshes the view. getView reuses a recycled row through the ViewHolder kept in its tag, then
 * fills it from the card at that position. The choice of logo drawables depends only on the card's
 * bank number.
 */
package com.mirerio.hei.adapter_account;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.data.my_account.account.MyAccountBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBankAdapter extends BaseAdapter{
    private Context context;
    private String logoPath="https://images.example/upload/bankimg/%s.png";
    private List<MyAccountBean.BindCardInfoListBean> data;
    public AccountBankAdapter(Context context){
        this.context=context;
        data=new ArrayList<>();
    }
    /**
     * The caller's list is kept by reference, not copied, so later changes to it reach the
     * adapter; passing null makes getCount throw on the next layout.
     */
    public void setData(List<MyAccountBean.BindCardInfoListBean> data){
        this.data=data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated and its child views are looked up once; a recycled row brings
        // its ViewHolder in the tag, so findViewById runs only for fresh rows.
        ViewHolder vh=null;
        if(view==null){
            vh=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.my_account_bank_item,null);
            vh.bankname_textview=(TextView)view.findViewById(R.id.bankname_textview);
            vh.banktype_textview=(TextView)view.findViewById(R.id.banktype_textview);
            vh.bankno_textview=(TextView)view.findViewById(R.id.bankno_textview);
            vh.bank_logo=(ImageView)view.findViewById(R.id.bank_imageivew1);
            vh.bank_bg=(ImageView)view.findViewById(R.id.bank_imageivew2);
            vh.bank_layout=(RelativeLayout)view.findViewById(R.id.bank_layout);
            view.setTag(vh);
        }else{
            vh=(ViewHolder)view.getTag();
        }
        MyAccountBean.BindCardInfoListBean bean = data.get(i);
        //银行卡名称
        vh.bankname_textview.setText(bean.getBankName());
        //银行卡类型
        vh.banktype_textview.setText(bean.getCardNatureName());
        //银行卡号
        String cardNum = bean.getBankAcctNo();
        // Only the last four characters are shown, so "12345678" gives "****  ****  ****  5678";
        // the account number needs at least four characters or substring throws.
        vh.bankno_textview.setText("****  ****  ****  "+cardNum.substring(cardNum.length()-4));
        //银行logo及底部背景
        String bankNo = bean.getBankNo();
        // The literal is on the calling side of equals, so a null bank number falls to the else
        // branch instead of throwing; only that exact number gets the hx drawables.
        if("304100040000".equals(bankNo)){
            setBankLogoBg(vh.bank_logo, vh.bank_bg, vh.bank_layout, R.drawable.bank_icon_hx, R.drawable.shape_bank_bg_hx);
        }else{
            //其他银行默认为zl
            vh.bank_logo.setImageResource(R.drawable.bank_icon_zl);
            vh.bank_bg.setImageResource(R.drawable.bank_icon_zl);
            vh.bank_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));
            setBankLogoBg(vh.bank_logo, vh.bank_bg, vh.bank_layout, R.drawable.bank_icon_zl, R.drawable.shape_bank_bg_zl);
        }
        return view;
    }

    /**
     * 设置布局背景及logo
     */
    private void setBankLogoBg(ImageView bank_logo, ImageView bank_bg, RelativeLayout bank_layout, int drawableId_logo, int drawableId_bg) {
        // Both image views get the logo drawable, while the layout gets the background shape
        // drawable.
        bank_logo.setImageResource(drawableId_logo);
        bank_bg.setImageResource(drawableId_logo);
        bank_layout.setBackgroundResource(drawableId_bg);
    }

    /**
     * Holds the row's child views so a recycled row can be refilled without lookups.
     */
    class ViewHolder{
        public TextView bankname_textview,banktype_textview,bankno_textview;
        public ImageView bank_logo,bank_bg;
        public RelativeLayout bank_layout;
    }
}
