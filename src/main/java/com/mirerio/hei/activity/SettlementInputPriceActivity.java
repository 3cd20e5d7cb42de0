/*
 * Lets the user enter a settlement amount, prefilled with the smaller of the passed price and
 * residue, and returns it to the caller with result code 1000 under "input_Price".
 */
package com.mirerio.hei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.view.CustomToast;

/**
 * 结算金额输入页面
 */
public class SettlementInputPriceActivity extends ImmerseWhiteActivity implements View.OnClickListener{

	private ImageView backImage;
	private TextView keepText;
	private EditText editText;
	private String  price;
	/**
	 * Defaults to 0 when the caller passes no "residue" extra.
	 */
	private double  residue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settlement_input_price_activity);
		initView();
	}
	
	private void initView() {
		Intent intent=getIntent();
		price=intent.getStringExtra("price");
		residue=intent.getDoubleExtra("residue", 0);
		backImage=(ImageView) this.findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		keepText=(TextView) this.findViewById(R.id.keep);
		keepText.setOnClickListener(this);
		editText=(EditText) this.findViewById(R.id.edittext);
		// The "price" extra must be a numeric string, because parseDouble throws on null or
		// non-numeric text. Example: price "50" and residue 30.0 prefill "30.0"; a residue of 80
		// prefills "50", and equal values use residue.
		double price_double=Double.parseDouble(price);
		if(residue>price_double){
			editText.setText(price);
		}else{
			editText.setText( residue+"");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.keep:
			String inputPrice=editText.getText().toString().trim();	
			if(inputPrice.equals("")){
				CustomToast.show(this, "金额不能为空");
			}else{
				double balanceInt = Double.parseDouble(price);
				// Non-numeric input, such as a lone ".", throws NumberFormatException, which is
				// caught here and shown to the user as a toast.
				double inputPriceInt;
				try {
					inputPriceInt = Double.parseDouble(inputPrice);
				} catch (NumberFormatException e) {
					CustomToast.show(this, "金额格式不正确");
					break;
				}
				
				// Checks run in order: positive, then not above price, then not above residue.
				// With price 50 and residue 30, an input of 40 passes the price check but is
				// rejected with "不能大于30.0".
				if(inputPriceInt <= 0) {
					CustomToast.show(this, "金额必须大于0");
				} else if(inputPriceInt > balanceInt) {
					CustomToast.show(this, "不能大于现有金额");
				}else if(inputPriceInt > residue){
				    CustomToast.show(this, "不能大于"+residue);
				} else {
					Intent intent = new Intent();
					intent.putExtra("input_Price", inputPriceInt);
					setResult(1000, intent);
					finish();
				}
			}
			break;
		default:
			break;
		}
	}

}
