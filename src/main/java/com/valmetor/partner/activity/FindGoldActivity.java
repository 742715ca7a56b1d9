/*
 * Menu screen for a gold-finding feature. Five image views use this activity as their click
 * listener. onClick shows a rules dialog or a tips dialog, or opens SecretGoldActivity or
 * LeaveGoldActivity.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.widget.RuleDialog;
import com.valmetor.partner.widget.TipDialog;

public class FindGoldActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewInject(R.id.find_gold)
	ImageView findGoldView;
	
	@ViewInject(R.id.rule)
	ImageView ruleView;
	
	@ViewInject(R.id.secret_gold)
	ImageView secretGoldView;
	
	@ViewInject(R.id.leave_gold)
	ImageView leaveGoldView;
	
	@ViewInject(R.id.gold_tip)
	ImageView tipView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_gold);
		setTitleResId(R.string.find_gold);
		// Injection must come before initListeners, because the view fields are null until it has
		// run.
		ViewUtils.inject(this);
		
		initListeners();
	}

	private void initListeners() {
		findGoldView.setOnClickListener(this);
		ruleView.setOnClickListener(this);
		secretGoldView.setOnClickListener(this);
		leaveGoldView.setOnClickListener(this);
		tipView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rule:
			RuleDialog ruleDialog = new RuleDialog(this);
			// Unlike the tips dialog, the rules dialog cannot be closed by tapping outside it.
			ruleDialog.setCanceledOnTouchOutside(false);
			ruleDialog.show();
			break;
		case R.id.secret_gold:
			Intent secretGoldIntent = new Intent(FindGoldActivity.this, SecretGoldActivity.class);
			startActivity(secretGoldIntent);
			break;
		case R.id.leave_gold:
			Intent leaveGoldIntent = new Intent(FindGoldActivity.this, LeaveGoldActivity.class);
			startActivity(leaveGoldIntent);
			break;
		case R.id.gold_tip:
			// The dialog is built with the gold_tips string resource as its text.
			TipDialog tipDialog = new TipDialog(this, R.string.gold_tips);
			tipDialog.show();
			break;

		default:
			break;
		}
	}
}
