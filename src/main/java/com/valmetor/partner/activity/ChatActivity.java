/*
 * Shows the chat history of one appointment, whose id comes from the "APPOINT_ID" extra. Loads go
 * through the ChatService singleton with the current page and a callback object holding this
 * activity. showMessages merges each batch into the shared messages list. Pulling down fetches the
 * next page, inserted above the current messages, and pulling up reloads page 1. onDestroy
 * disconnects the ChatConnection singleton.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.valmetor.partner.adapter.ChatMessageAdapter;
import app.chat.ChatConnection;
import app.chat.ChatService;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.AppointChat;

import java.util.ArrayList;
import java.util.List;

/**
 * 约友聊天记录
 */
public class ChatActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @ViewInject(R.id.chat_list)
    PullToRefreshListView listView;
    /**
     * Page of the latest request. showMessages clears the list when it is 1.
     */
    private int page = 1;
    private ChatMessageAdapter<AppointChat> adapter;
    private List<AppointChat> messages;
    private String appointId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        ViewUtils.inject(this);
        setTitleText("聊天记录");
        initView();
    }

    private void initView() {
        // A missing extra gives the id string "-1".
        appointId = getIntent().getIntExtra("APPOINT_ID", -1) + "";
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        listView.setEmptyView(emptyView);
        messages = new ArrayList<AppointChat>();
        adapter = new ChatMessageAdapter<AppointChat>(this);
        listView.setAdapter(adapter);
        // showMessages hides the progress bar again when the first batch arrives.
        showProgressBar();
        ChatService.getInstance().loadMessages(appointId, page, new ChatLoadCallback(this));
    }

    void showMessages(List<AppointChat> messages) {
        listView.onRefreshComplete();
        hideProgressBar();
        if (page == 1) {
            this.messages.clear();
        }
        if (messages != null) {
            // Each batch is inserted at index 0, above what is already shown. For example, page 2
            // arriving after page 1 is placed before page 1's messages.
            this.messages.addAll(0, messages);
            adapter.setData(this.messages);
            adapter.refresh();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page advances before the request, so each pull-down asks for one page beyond the
        // last.
        page++;
        ChatService.getInstance().loadMessages(appointId, page, new ChatPullDownCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 makes showMessages clear the list before inserting the fresh batch.
        page = 1;
        ChatService.getInstance().loadMessages(appointId, page, new ChatPullUpCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatConnection.getInstance().disconnect();
    }
}
