/*
 * Shows a paged ranking of cycling orders, queried with type "Y", in a pull-to-refresh list.
 * initList wires up the list, adapter and CyclingOrderPresenter and requests page 1. Pulling down
 * reloads page 1, pulling up requests the next page, and every reply arrives in onOrdersLoaded.
 * That method clears rankList for page 1 and otherwise appends to it, so pageIndex and rankList
 * are shared by all these paths. Tapping a row opens DriveRecordActivity for that order's user.
 */
package com.valmetor.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.cycling.CyclingOrderPresenter;
import app.cycling.CyclingOrderSubmitter;
import app.cycling.CyclingOrdersCallback;
import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.DriveRecordActivity;
import com.valmetor.partner.adapter.RankOrderAdapter;
import com.valmetor.partner.bean.CyclingOrder;
import com.valmetor.partner.bean.MoguData;

import java.util.ArrayList;
import java.util.List;

public class YearRankListFragment extends MGFragment implements AdapterView.OnItemClickListener, CyclingOrdersCallback, PullToRefreshBase.OnRefreshListener2<ListView> {
    private List<CyclingOrder> rankList;
    private RankOrderAdapter<CyclingOrder> adapter;
    /**
     * Page last requested; 1 means a fresh load whose reply replaces rankList instead of extending
     * it.
     */
    private int pageIndex = 1;

    @BindView(R.id.lv_group)
    PullToRefreshListView lv_group;
    private CyclingOrderSubmitter presenter;
    private CyclingOrder queryOrder;

    public static Fragment newInstance() {
        YearRankListFragment fragment = new YearRankListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.rank_year_list_fragment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // initList needs lv_group already bound by YearRankListFragment$$ViewBinder, and it needs
        // getActivity() for the adapter.
        initList();
    }

    private void initList() {
        lv_group.setOnRefreshListener(this);
        // BOTH enables pull-down (handled as a reload from page 1) and pull-up (handled as a
        // request for the next page).
        lv_group.setMode(PullToRefreshBase.Mode.BOTH);
        lv_group.setOnItemClickListener(this);
        presenter = new CyclingOrderPresenter();
        queryOrder = new CyclingOrder();
        rankList = new ArrayList<>();
        adapter = new RankOrderAdapter<>(getActivity());
        lv_group.setAdapter(adapter);
        queryOrder.setType("Y");
        pageIndex = 1;
        presenter.submit(this.pageIndex, queryOrder, this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        presenter.submit(this.pageIndex, queryOrder, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageIndex advances before the request and stays advanced whether or not that page
        // returns rows; for example, from page 2, a pull-up asks for page 3.
        this.pageIndex += 1;
        presenter.submit(this.pageIndex, queryOrder, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DriveRecordActivity.class);
        // position is offset by one from rankList because the pull-to-refresh list puts a header
        // row at position 0, so position 1 maps to rankList.get(0).
        intent.putExtra("userId", rankList.get(position - 1).getUserId());
        intent.putExtra("userName", rankList.get(position - 1).getUser().getNickname());
        intent.putExtra("userImg", rankList.get(position - 1).getUser().getImg());
        startActivity(intent);
    }

    @Override
    public void onOrdersLoaded(MoguData<List<CyclingOrder>> orderData) {
        // The spinner is stopped first, for every reply, including one with null data.
        lv_group.onRefreshComplete();
        // pageIndex is read when the reply arrives, so a reply that lands after a later pull is
        // handled with the newer page number.
        if (this.pageIndex == 1) {
            rankList.clear();
        }
        if (orderData != null && orderData.getData() != null){
            rankList.addAll(orderData.getData());
        }
        // The adapter gets the same rankList every time; for example, page 1 with 20 rows followed
        // by page 2 with 20 rows shows 40 rows.
        adapter.setItems(this.rankList);
        adapter.refresh();
    }
}
