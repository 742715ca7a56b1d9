/*
 * Shows one user's ride records as a paged pull-to-refresh list under a header with that user's
 * avatar and name, and opens a detail screen for a tapped record. Each pull asks getGpsPages for a
 * page, and the reply arrives in onGpsPage, which replaces the list on page 1 and appends
 * otherwise. The page field is the state shared between the pull handlers and that reply. A
 * RequestTask from the application's shared DataLoader runs with a RemoveItemCallback from
 * onCreate until onDestroy cancels it.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.DriveRecordAdapter;
import com.valmetor.partner.adapter.ViewHolderUtils;
import com.valmetor.partner.bean.GPSDataTemp;
import com.valmetor.partner.bean.MoguPageData;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import app.api.ApiRequests;
import app.api.ApiPresenter;
import app.api.GpsPageListener;
import com.valmetor.partner.data.DataLoader;
import com.valmetor.partner.data.RequestTask;

/**
 * 骑行记录列表
 */

public class DriveRecordActivity extends BaseToolbarActivity implements
        AdapterView.OnItemClickListener,
        GpsPageListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.lv_ns_notice)
    PullToRefreshListView pListView;
    DriveRecordAdapter<GPSDataTemp> recordAdapter;
    /**
     * This is the list handed to the adapter; onGpsPage edits it in place and then calls
     * notifyDataSetChanged.
     */
    List<GPSDataTemp> records;
    /**
     * Page of the latest request; while it is 1 the next reply replaces the rows instead of
     * appending.
     */
    private int page = 1;
    private int userId;
    private ApiRequests presenter;
    private View headerView;
    private String userName;
    private String userAvatar;
    DataLoader appComponent;
    private RequestTask<Object> task;
    private AdapterView.OnItemSelectedListener itemSelectedListener = new FocusSpinnerListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_record);
        ButterKnife.bind(this);
        // Without a userId extra, the requests fall back to user 1.
        userId = getIntent().getIntExtra("userId", 1);
        userName = getIntent().getStringExtra("userName");
        userAvatar = getIntent().getStringExtra("userImg");
        setupToolbar("骑行记录");
        records = new ArrayList<>();
        recordAdapter = new DriveRecordAdapter<>(this, records, R.layout.actvity_cycling_record_head);
        pListView.setAdapter(recordAdapter);
        presenter = new ApiPresenter();
        page = 1;
        // The reply lands in onGpsPage and, with page at 1, replaces the list.
        presenter.getGpsPages(page, userId, this);
        pListView.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which asks for the next
        // page.
        pListView.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_view, null);
        pListView.getRefreshableView().setSelector(R.color.transparent);
        pListView.setEmptyView(emptyView);
        pListView.setOnItemClickListener(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.friends_circle_user_img, null);
        // This header sits above the records, so list positions no longer match record indexes.
        pListView.getRefreshableView().addHeaderView(headerView);
        initHeader();
        pListView.getRefreshableView().setOnItemSelectedListener(itemSelectedListener);
        appComponent = MoGuApplication.getInstance().getSharedHelper();
        task = appComponent.getTaskBuilder().build();
        task.setCallback(new RemoveItemCallback(this));
        task.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a record deleted later belongs to the list on screen then, not to this closed one
        task.cancel();
    }

    private void initHeader() {
        ImageView imgUser = ViewHolderUtils.get(headerView, R.id.friend_circle_user_img);
        TextView tvUser = ViewHolderUtils.get(headerView, R.id.friend_circle_user_name);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setCircular(true);
        // The avatar is only loaded, drawn circular by xUtils, when an address was passed; the
        // name works the same way, otherwise the layout's defaults stay.
        if (!TextUtils.isEmpty(userAvatar)) {
            x.image().bind(imgUser, userAvatar, builder.build());
        }
        if (!TextUtils.isEmpty(userName)) {
            tvUser.setText(userName);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        presenter.getGpsPages(page, userId, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The count goes up before the reply arrives, so it advances even if this reply brings no
        // rows.
        page++;
        presenter.getGpsPages(page, userId, this);
    }

    @Override
    public void onGpsPage(MoguPageData<List<GPSDataTemp>> listMoguPageData) {
        // Ends the refresh indicator first, so it stops even when the reply carries no data.
        pListView.onRefreshComplete();
        // On page 1 the old rows are dropped before the null check, so a first page without data
        // leaves the list empty.
        if (page == 1) {
            records.clear();
            recordAdapter.notifyDataSetChanged();
        }
        if (listMoguPageData.getData() == null) {
            return;
        }
        records.addAll(listMoguPageData.getData());
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions 0 and 1 are not records; from 2 on, a row maps to index i - 2. For example, a
        // tap at 5 opens the record at index 3 and passes 3 as "position".
        if (i >= 2) {
            Intent intent = new Intent();
            intent.putExtra("GpsDataTemp", (GPSDataTemp) recordAdapter.getItems().get(i - 2));
            intent.putExtra("position", i - 2);
            intent.setClass(this, DriveRecordInfoActivity.class);
            startActivity(intent);
        }
    }
}
