/*
 * Base for activities that share a common title bar. onCreate removes the window title, registers
 * the activity with the application and injects views. onContentChanged, which runs after each
 * setContentView, looks up the title text, both buttons and the progress bar, and wires the two
 * buttons to click listeners that receive this activity. The helper methods skip any view the
 * layout lacks, and one progress dialog is created lazily and reused.
 */
package com.valmetor.partner.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;

public abstract class BaseActivity extends AppCompatActivity {
	protected Button rightButton;
	protected TextView titleView;
	protected ImageView leftButton;
	protected ProgressDialog progressDialog = null;
	/**
	 * Set through setListener; nothing in this class reads it.
	 */
	protected ActivityListener listener;
	public ProgressBar progressBar;

	protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this runs before
        // super.onCreate and before any setContentView in a subclass.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
        MoGuApplication.getInstance().registerActivity(this);
		// No content view exists yet at this point, which is why subclasses call ViewUtils.inject
		// again after their own setContentView.
		ViewUtils.inject(this);
	}
	@Override
	public void onContentChanged() {
		// Runs on every content change, so the lookups repeat after each setContentView; a view
		// absent from the layout leaves its field null.
		super.onContentChanged();
		titleView = findViewById(R.id.common_title_text);
		rightButton = findViewById(R.id.common_right_button);
		// Looked up by a literal resource id rather than an R constant; if the layout has no such
		// view it stays null and gets no listener.
		leftButton = findViewById(2131559183);
		progressBar = findViewById(R.id.common_progress_bar);
		if (rightButton != null) {
			rightButton.setOnClickListener(new RightButtonListener(this));
		}
		if (leftButton != null) {
			leftButton.setOnClickListener(new LeftButtonListener(this));
		}
	}
    public void setListener(ActivityListener listener) {
		this.listener = listener;
	}
	public void mg_back(View v){
		finish();
	}
	public void setTitleText(String text){
    	if (titleView != null) {
			titleView.setText(text);
		}
    	
    }
    /**
     * Titles set before setContentView are dropped, because titleView is still null at that point.
     */
    public void setTitleResId(int resId){
    	if (titleView != null) {
			titleView.setText(resId);
		}
    }
    /**
     * The button is made visible only when the layout has one.
     */
    public void setRightButtonText(String text){
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(text);
		}
    }
    public void showProgressBar(){
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
    }
    public void hideProgressBar(){
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
    }
	protected void showProgressDialog(int resId) {
		// The dialog is built on first use and then reused; each call resets its style, sets the
		// new message and shows it, and back can cancel it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage(getResources().getString(resId));
		progressDialog.show();
	}
	protected void showProgressDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}
	/**
	 * Does nothing if no dialog has been created yet.
	 */
	protected void dismissProgressDialog() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

}
