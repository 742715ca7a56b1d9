/*
 * Shows a paged weekly ranking of cycling orders in a pull-to-refresh list; tapping a row opens
 * DriveRecordActivity for that row's user. initList builds a CyclingOrder query of type "W" and
 * submits page 1 through CyclingOrderPresenter. onOrdersLoaded clears rankList for page 1 and
 * appends on later pages, then gives the whole list to the adapter.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.DriveRecordActivity;
import com.valmetor.partner.adapter.RankOrderAdapter;
import com.valmetor.partner.bean.CyclingOrder;
import com.valmetor.partner.bean.MoguData;

import app.cycling.CyclingOrderPresenter;
import app.cycling.CyclingOrderSubmitter;
import app.cycling.CyclingOrdersCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 周排行列表界面
 *
 **/
public class WeekRankListFragment extends MGFragment implements AdapterView.OnItemClickListener, CyclingOrdersCallback, PullToRefreshBase.OnRefreshListener2<ListView> {

    /** 当前页数(分页必须) */
    private int page = 1;
    /**
     * This field must be bound to the layout's lv_group view before initList runs.
     */
    @BindView(R.id.lv_group) PullToRefreshListView lv_group;
    /** 处理查询的后台请求 */
    private CyclingOrderSubmitter presenter;
    /** 查询条件 */
    private CyclingOrder query;
    /** 数据列表 */
    private List<CyclingOrder> rankList;
    /** 该页面数据源 */
    private RankOrderAdapter<CyclingOrder> adapter;

    public static Fragment newInstance(){
        WeekRankListFragment fragment = new WeekRankListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rank_year_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    /**
     * 列表初始化
     */
    private void initList(){
        // 设置事件监听
        lv_group.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        lv_group.setMode(PullToRefreshBase.Mode.BOTH);
        // 单条数据点击事件
        lv_group.setOnItemClickListener(this);

        presenter = new CyclingOrderPresenter();
        query = new CyclingOrder();
        rankList = new ArrayList<>();
        adapter = new RankOrderAdapter<>(getActivity());
        lv_group.setAdapter(adapter);

        // The "W" type is set once and stays the same for every page request.
        query.setType("W");
        // 提交数据查询请求
        page = 1;
        presenter.submit(page, query, this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        presenter.submit(page, query, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the request. After two pulls up it is 3, so that response is
        // appended to pages 1 and 2.
        ++page;
        presenter.submit(page, query, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 轨迹回放
        Intent intent = new Intent(getActivity(), DriveRecordActivity.class);
        // The position is treated as one past the index into rankList, so row 1 reads entry 0. The
        // user's id, nickname and image are passed on.
        intent.putExtra("userId", rankList.get(position - 1).getUserId());
        intent.putExtra("userName", rankList.get(position - 1).getUser().getNickname());
        intent.putExtra("userImg", rankList.get(position - 1).getUser().getImg());
        startActivity(intent);
    }

    @Override
    public void onOrdersLoaded(MoguData<List<CyclingOrder>> data) {

        // This stops the refresh indicator before the response is checked, even if it is null.
        lv_group.onRefreshComplete();
        if(page == 1){
            rankList.clear();
        }
        if(data!= null && data.getData()!= null){
            rankList.addAll(data.getData());
        }
        // This runs even when data is null, so an empty page-1 response leaves the list showing
        // nothing.
        adapter.setItems(rankList);
        adapter.refresh();
    }

}
