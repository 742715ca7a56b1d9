/*
 * Shows the activity_return layout under BaseActivity and adds no behaviour of its own.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;

import com.valmetor.partner.R;

public class ReturnActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
    }

}
