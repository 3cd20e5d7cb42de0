/*
 * Inflates the shopping_cart_fragment layout once and returns the cached view on later calls.
 * initViews has no body, so no widgets are bound.
 */
package com.mirerio.hei.fragment.class_ification_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirerio.hei.R;

public class SerciceClassificationFragment extends Fragment {

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(view != null){
			return view;
		}else {
			// With a null parent, the layout params of the root in the XML are not applied at
			// inflation.
			view = inflater.inflate(R.layout.shopping_cart_fragment, null);
			//实例化控件
			initViews();
			return view;
		}

	}

	/**
	 * 控件实例化
	 */
	private void initViews() {


	}
}
