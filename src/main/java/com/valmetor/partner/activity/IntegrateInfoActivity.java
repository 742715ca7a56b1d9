/*
 * Lists the points rules in a pull-to-refresh list. loadIntegrals sets the toolbar title, asks
 * ApiPresenter for page 1 with 10 rows, and wires the list to IntegralInfoAdapter backed by the
 * integrals list. Pulling down resets pageNumber to 1 and reloads. Pulling up increments
 * pageNumber and requests the next page. onIntegralList ends the refresh gesture, then clears the
 * list for page 1 or appends for later pages.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.IntegralInfoAdapter;
import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.MoguData;
import app.api.ApiPresenter;
import app.api.ApiRequests;
import app.api.IntegralListListener;

import java.util.ArrayList;
import java.util.List;

public class IntegrateInfoActivity extends BaseToolbarActivity implements IntegralListListener,PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.lv_group)
    PullToRefreshListView lv_group;
    IntegralInfoAdapter<Integral> adapter;
    private List<Integral> integrals;
    private ApiRequests presenter;
    /**
     * This is shared between the pull handlers and onIntegralList. The callback reads it to decide
     * whether to replace or append, so it must hold the number of the page that was last
     * requested.
     */
    private int pageNumber=1;
    private int pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrate_info);
        ButterKnife.bind(this);
        loadIntegrals();


    }

    public void loadIntegrals(){
        setupToolbar("积分规则");
        presenter=new ApiPresenter();
        presenter.getIntegralList(pageNumber,pageSize,this);
        lv_group.setOnRefreshListener(this);
        adapter=new IntegralInfoAdapter<>(this);
        integrals=new ArrayList<>();
        adapter.setItems(integrals);
        lv_group.setAdapter(adapter);
    }



    @Override
    public void onIntegralList(MoguData<List<Integral>> list) {
        // This runs before the null check, so the refresh spinner stops even when no data arrives.
        lv_group.onRefreshComplete();
        // The first page replaces the current results; later pages are appended.
        if(list !=null){
            if(pageNumber==1){
                integrals.clear();
            }
            integrals.addAll(list.getData());
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads the first page and pull-up asks for the next one; both use
        // pageSize 10.
        pageNumber=1;
        presenter.getIntegralList(pageNumber,pageSize,this);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // For example, after the first load pageNumber is 1, so a pull-up requests page 2 of size
        // 10. That page is appended after the first ten rows.
        pageNumber=pageNumber+1;
        presenter.getIntegralList(pageNumber,pageSize,this);
    }
}
