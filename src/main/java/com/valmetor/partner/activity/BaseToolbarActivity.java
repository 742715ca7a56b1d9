/*
 * Base class for screens with a support Toolbar. onCreate sets a base layout and runs xUtils view
 * injection. Subclasses call setupToolbar after binding their views, which makes the toolbar the
 * action bar with an up arrow that closes the screen.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.valmetor.partner.R;

import org.xutils.x;

/**
 * Base activity with toolbar
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {
    @BindView(R.id.base_tool_bar)
    Toolbar baseToolBar;
    ActionBar actionBar;

    static {
        // Runs once when the class is loaded, enabling vector drawables from resources for every
        // subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tool_bar);
        x.view().inject(this);
    }

    /**
     * Sets up the Toolbar.
     */
    public void setupToolbar(String title) {
        // Does nothing until the views are bound, since baseToolBar is still null before that.
        if (baseToolBar == null) {
            return;
        }
        setSupportActionBar(baseToolBar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish runs before the super call, so pressing up always closes this screen.
        finish();
        return super.onSupportNavigateUp();
    }

}
