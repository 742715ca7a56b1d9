/*
 * Lists Integral items in item_integrate_info rows, reusing recycled views. Each row shows the
 * numbered name in one text and the integral value in another.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.Integral;

public class IntegralInfoAdapter<T> extends DataListAdapter<T> {
	private Context context2;
    /**
     * Reused for each row, so it holds the last item bound.
     */
    private Integral integral;
	public IntegralInfoAdapter(Context context) {
		super(context);
		context2=context;
	}

	@Override
	public View createItemView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_integrate_info, null);
		}

        TextView integrate_name = view.findViewById(R.id.integrate_name);
        TextView integrate_value = view.findViewById(R.id.integrate_value);

        if(getItems().get(position)!=null)
        {
            integral = (Integral)getItems().get(position);
            // Numbering starts at 1, so position 0 shows "1." before the name.
            integrate_name.setText((position + 1) + "." + integral.getName() + "可获得：");
            // getIntegral must not be null, since toString is called on it.
            integrate_value.setText(integral.getIntegral().toString() + "积分。");
        }

		return view;
	}
}
