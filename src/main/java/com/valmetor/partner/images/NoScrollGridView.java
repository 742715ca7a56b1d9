package com.valmetor.partner.images;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
	public NoScrollGridView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	@Override
	protected void onMeasure(int paramInt1, int paramInt2) {
		// AT_MOST with Integer.MAX_VALUE >> 2 lets every row take full height, so the grid never
		// scrolls itself inside a scrolling parent.
		super.onMeasure(paramInt1,
				MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
	}
}
