/*
 * Shows the favorites screen as a pull-to-refresh ListView that can be pulled from both ends and
 * shows no_data_view while it has no items. Each refresh callback only calls onRefreshComplete,
 * which ends the pull indicator at once.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Ad;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面
 */
public class CollectionActivity extends BaseToolbarActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.lv_talk)
    PullToRefreshListView lv_talk;
    private int page = 1;
    private List<Ad> ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Replaces the base layout, so activity_collection must itself contain base_tool_bar,
        // which the binder requires.
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.ft_own_hydt_s));
        initViews();
    }


    private void initViews() {
        ads = new ArrayList<>();
        lv_talk.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh through OnRefreshListener2.
        lv_talk.setMode(PullToRefreshBase.Mode.BOTH);
        // Inflated with a null parent, so the layout params of the no_data_view root are not
        // applied.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_view, null);
        lv_talk.setEmptyView(emptyView);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Without this call the list would stay in its refreshing state after the pull.
        lv_talk.onRefreshComplete();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        lv_talk.onRefreshComplete();

    }
}
