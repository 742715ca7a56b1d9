/*
 * Shows a paged ranking of cycling orders of type "M", fetched through a CyclingOrderSubmitter.
 * initList runs from onActivityCreated, after MGFragment has bound lv_group; it enables pulling in
 * both directions and requests page 1. Pulling down resets to page 1, and pulling up asks for the
 * next page. Every response arrives at onOrdersLoaded, which clears the accumulated list only when
 * page is 1, appends the new items and hands the whole list to the adapter. Tapping a row opens
 * DriveRecordActivity for that order's user.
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

import butterknife.BindView;

import app.cycling.CyclingOrderPresenter;
import app.cycling.CyclingOrderSubmitter;
import app.cycling.CyclingOrdersCallback;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.DriveRecordActivity;
import com.valmetor.partner.adapter.RankListAdapter;
import com.valmetor.partner.bean.CyclingOrder;
import com.valmetor.partner.bean.MoguData;

import java.util.ArrayList;
import java.util.List;

public class MonthRankListFragment
        extends MGFragment
        implements AdapterView.OnItemClickListener, CyclingOrdersCallback, PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.lv_group)
    PullToRefreshListView lv_group;
    private RankListAdapter<CyclingOrder> adapter;
    private CyclingOrderSubmitter rankRequester;
    private CyclingOrder order;
    private List<CyclingOrder> orders;
    /**
     * 1-based number of the last page requested; shared by both pull handlers and read by
     * onOrdersLoaded.
     */
    private int page = 1;

    public static Fragment newInstance() {
        Fragment fragment = new MonthRankListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_month_list_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    private void initList() {

        lv_group.setOnRefreshListener(this);
        lv_group.setMode(PullToRefreshBase.Mode.BOTH);
        lv_group.setOnItemClickListener(this);
        rankRequester = new CyclingOrderPresenter();
        order = new CyclingOrder();
        orders = new ArrayList<>();
        adapter = new RankListAdapter<>(getActivity());
        lv_group.setAdapter(adapter);
        // The type is set once, and the same order object is sent with every later request.
        order.setType("M");
        page = 1;
        rankRequester.submit(page,order,this);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        rankRequester.submit(page,order,this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is increased before the request and stays increased whatever the response; for
        // example, from page 1 this asks for page 2.
        page++;
        rankRequester.submit(page,order,this);
    }

    @Override
    public void onOrdersLoaded(MoguData<List<CyclingOrder>> request) {
        lv_group.onRefreshComplete();
        // The check uses page as it is when the response arrives, so a page-1 response replaces
        // the list instead of extending it.
        if(page == 1){
            orders.clear();
        }
        // A null response still ends the refresh and re-renders the existing items.
        if(request!=null && request.getData()!=null) {
            orders.addAll(request.getData());
        }
        adapter.setItems(orders);
        adapter.refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DriveRecordActivity.class);
        intent.putExtra("userId",orders.get(position-1).getUserId());
        intent.putExtra("userName",orders.get(position-1).getUser().getNickname());
        intent.putExtra("userImg",orders.get(position-1).getUser().getImg());
        startActivity(intent);
    }
}
