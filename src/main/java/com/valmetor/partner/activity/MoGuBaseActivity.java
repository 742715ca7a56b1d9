/*
 * Base activity that replaces the standard action bar with a custom layout holding a title, back
 * and right buttons, a progress bar and a confirm button. onCreate inflates that layout, hides the
 * standard home, title and logo, finds the views and then attaches a listener to each button and
 * to the bar. Subclasses must implement onActionBarReady.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmetor.partner.R;

public  abstract class MoGuBaseActivity extends Activity  {
    private View actionBarView;
    protected ImageView leftButton, rightButton;
    protected TextView titleView;
    private ProgressBar progressBar;
    protected Button confirmButton;
    ActionBarCallback actionBarCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View actionbarView = LayoutInflater.from(this).inflate(R.layout.action_bar_main, null);
        getActionBar().setCustomView(actionbarView);
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayShowTitleEnabled(false);
        getActionBar().setDisplayUseLogoEnabled(false);
        // bindViews must run before bindClicks, because bindClicks sets listeners on the fields
        // that bindViews fills. In the other order those fields are still null and the calls throw
        // a NullPointerException.
        bindViews(actionbarView);
        bindClicks();
    }

    private void bindClicks() {

        leftButton.setOnClickListener(new LeftButtonListener(this));
        rightButton.setOnClickListener(new RightButtonListener(this));
        actionBarView.setOnClickListener(new ActionBarClickListener(this));
        confirmButton.setOnClickListener(new ConfirmButtonListener(this));
    }

    private void bindViews(View actionbarView) {
        // The actionBarView field is the inner view with id action_bar, not the inflated root that
        // is passed in.
        actionBarView = actionbarView.findViewById(R.id.action_bar);
        titleView = actionbarView.findViewById(R.id.title_text);
        leftButton = actionbarView.findViewById(R.id.back_button);
        rightButton = actionbarView.findViewById(R.id.right_button);
        progressBar = actionbarView.findViewById(R.id.progress_bar);
        confirmButton = actionbarView.findViewById(R.id.confirm_button);
    }

    public abstract void onActionBarReady();


}
