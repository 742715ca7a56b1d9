/*
 * Lists push notifications in a WrapperRecyclerView with pull-to-refresh and load-more. The
 * activity is both the list's listener and the view for PushMessagePresenter. The first load is
 * started by MessageRefreshRunnable, posted on the list. onRefresh resets pageNumber to 1 and asks
 * the presenter for that page. showMessages replaces the adapter contents when pageNumber is 1 and
 * appends otherwise. onLoadMore shows the footer and posts MessageUnreadRunnable after 1500 ms.
 * showEmpty shows a toast and ends the refresh.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.zalbevik.recyclerviewutils.WrapperRecyclerView;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.PushMessageAdapter;
import com.valmetor.partner.bean.PushMessage;
import com.valmetor.partner.util.DividerItemDecoration;
import com.valmetor.partner.util.ToastUtil;
import app.push.view.PushMessageContract;
import com.github.zalbevik.recyclerviewutils.listener.RefreshRecyclerViewListener;
import app.push.presenter.PushMessagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息界面
 *
 *
 */
public  class MessageActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener,
        PushMessageContract.PushMessageView,RefreshRecyclerViewListener{

    @BindView(R.id.recycler_view)
    WrapperRecyclerView mWrapperRecyclerView;

    private List<PushMessage> messages;

    private PushMessageAdapter messageAdapter;

    PushMessagePresenter presenter;

    /**
     * In the code shown, this is only ever set to 1. showMessages reads it to choose between
     * replacing and appending.
     */
    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_notice);
        ButterKnife.bind(this);

        initTitle();
        initRecyclerView();
    }

    public void initTitle(){
        setupToolbar("消息通知");
    }

    public void initRecyclerView() {
        messages = new ArrayList<>();
        // The adapter is built over the same new list that this activity keeps in messages.
        messageAdapter = new PushMessageAdapter(messages);
        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mWrapperRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider decoration is created with orientation argument 1.
        mWrapperRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        mWrapperRecyclerView.setRecyclerViewListener(this);
        presenter= new PushMessagePresenter(this,this);
        messageAdapter.setLoadMoreFooterView(new com.github.zalbevik.recyclerviewutils.common.DefaultLoadMoreFooterView(this));
        // The post runs after onCreate returns, so the adapter set just below is already attached
        // when the first load begins.
        mWrapperRecyclerView.post(new MessageRefreshRunnable(this));

        mWrapperRecyclerView.setAdapter(messageAdapter);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        ToastUtil.show(this,"没有数据");
        mWrapperRecyclerView.refreshComplete();

    }

    @Override
    public void showMessages(List<PushMessage> messages) {
        // The refresh and load-more indicators are ended before the data changes. The footer is
        // shown, the rows are updated, and then the footer is hidden again.
        mWrapperRecyclerView.refreshComplete();
        messageAdapter.showLoadMoreView();
        // Page 1 replaces the list; for example, a pull-down refresh clears the old rows before
        // the new ones are added.
        if(pageNumber ==1){
            messageAdapter.clear();
        }
        messageAdapter.addAll(messages);
        messageAdapter.notifyDataSetChanged();
        messageAdapter.hideFooterView();
        mWrapperRecyclerView.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        pageNumber=1;
        presenter.loadPage(pageNumber);
        messageAdapter.hideFooterView();
        // Scrolls to the top so the reloaded first page is shown from its start.
        mWrapperRecyclerView.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void onLoadMore(int lastOrMiniVisibleItem, int totalItemCount) {
        messageAdapter.showLoadMoreView();
        // The runnable gets the last visible item position and runs 1500 ms later on the list's UI
        // thread.
        mWrapperRecyclerView.postDelayed(new MessageUnreadRunnable(this, lastOrMiniVisibleItem), 1500L);
    }
}
