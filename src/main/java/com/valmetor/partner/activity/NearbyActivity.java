/*
 * Shows the nearby screen by setting its layout and title and injecting views, with no data
 * loading of its own.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.valmetor.partner.R;

/**
 * 邻近车友
 *
 */
public class NearbyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        setTitleResId(R.string.nearby);
        ViewUtils.inject(this);
    }
}
