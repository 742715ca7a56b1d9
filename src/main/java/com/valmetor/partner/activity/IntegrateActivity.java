/*
 * Shows the user's points records in a pull-to-refresh list under a toolbar. The toolbar has up
 * navigation and a title, and an image opens IntegrateInfoActivity. initViews hands the items list
 * to IntegralUserInfoAdapter. It then asks ApiPresenter for page 1 with 20 rows and passes this
 * activity as the IntegralPageListener. onIntegralPage appends each non-empty page to items and
 * calls the adapter's refresh.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.IntegralUserInfoAdapter;
import com.valmetor.partner.bean.MoguPageData;
import app.api.ApiPresenter;
import app.api.ApiRequests;
import app.api.IntegralPageListener;

import java.util.ArrayList;
import java.util.List;

public class IntegrateActivity extends BaseToolbarActivity implements View.OnClickListener,IntegralPageListener{
    @BindView(R.id.lv_group)
    PullToRefreshListView lv_group;
    @BindView(R.id.integrat_info)
    ImageView iv_bar_search;
    @BindView(R.id.base_tool_bar)
    Toolbar baseToolBar;
    ActionBar actionBar2;

    private ApiRequests presenter;
    IntegralUserInfoAdapter listAdapter;
    private List items;
    /**
     * Only page 1 is requested in this class; no refresh listener is set, so the number never
     * changes.
     */
    private int pageNumber=1;
    private int pageSize=20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrate);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The toolbar is set up only when it was bound. Otherwise the default action bar and its
        // title are left alone.
        if (baseToolBar != null) {
            setSupportActionBar(baseToolBar);
            actionBar2 = getSupportActionBar();
            actionBar2.setDisplayHomeAsUpEnabled(true);
            actionBar2.setHomeButtonEnabled(true);
            actionBar2.setTitle(getString(R.string.t_ingrate));
        }

        // The list is created before the adapter and before the request, so the callback has a
        // list to append to.
        items=new ArrayList<>();
        iv_bar_search.setImageDrawable(getResources().getDrawable(R.mipmap.integrat_info));
        iv_bar_search.setVisibility(View.VISIBLE);
        iv_bar_search.setOnClickListener(this);
        listAdapter=new IntegralUserInfoAdapter<>(this);
        listAdapter.setItems(items);
        presenter=new ApiPresenter();
        presenter.getIntegralPage(pageNumber,pageSize,this);
        lv_group.setAdapter(listAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.integrat_info:
                startActivity(new Intent(this,IntegrateInfoActivity.class));
                break;
        }
    }

    @Override
    public <T> void onIntegralPage(MoguPageData<T> page) {
        // The page data is cast to a raw List; the request made here expects a list payload.
        List ts = (List) page.getData();
        // An empty page leaves the list as it is and triggers no refresh.
        if(ts.size()>0){
            items.addAll((List) page.getData());
            listAdapter.refresh();
        }
    }
}
