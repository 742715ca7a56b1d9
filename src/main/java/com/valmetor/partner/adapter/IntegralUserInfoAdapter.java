/*
 * Lists Integral items in item_integrate_user_info rows, one numbered line each, with the name and
 * the integral value joined by a colon.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.Integral;

public class IntegralUserInfoAdapter<T> extends DataListAdapter<T> {
	private Context context3;
    private Integral integral;
	public IntegralUserInfoAdapter(Context context) {
		super(context);
		context3=context;
	}

	@Override
	public View createItemView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_integrate_user_info, null);
		}

        TextView user_info = view.findViewById(R.id.integrate_user_info);
        integral= (Integral)getItems().get(position);

        // A row whose item or name is null is left as inflated or recycled. For example, position
        // 2 with name A and integral 5 shows 3.A:5.
        if (integral != null && integral.getName()!=null)
        user_info.setText((position + 1) + "." + integral.getName() + ":" + integral.getIntegral().toString());

		return view;
	}
}
