/*
 * Shows forum posts for the id read from UserInfo in a pull-to-refresh list and opens
 * ForumReplesActivity for a tapped post. initList runs from onActivityCreated: it sets up the
 * adapter and a Forum query and requests page 1 through ForumPresenter.loadPosts. Results come
 * back in onPostsLoaded, which clears forums only when page is 1 and otherwise appends, so the
 * list grows one page at a time. refreshAfterPublish reloads page 1 and sends a broadcast.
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
import com.valmetor.partner.activity.ForumReplesActivity;
import com.valmetor.partner.adapter.ForumListAdapter;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.PostsData;
import com.valmetor.partner.bean.UserInfo;

import app.forum.ForumPresenter;
import app.forum.PostsListener;
import app.forum.PostsRequester;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布Fragment
 *
 */
public class OwnPublishedFragment extends MGFragment implements AdapterView.OnItemClickListener,PostsListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * 列表数据
     */
    private List<Forum> forums;
    /**
     * This field must already hold the bound view when initList runs, because initList uses it
     * straight away.
     */
    @BindView(R.id.lv_group) PullToRefreshListView lv_group;
    /** 查询条件 */
    private Forum forumQuery;
    /** 接口数据 */
    private PostsRequester presenter;
    /** 适配器 */
    private ForumListAdapter<Forum> adapter;
    /** 当前页数(分页必须) */
    private int page = 1;

    public static Fragment newInstance(){
        return new OwnPublishedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.club_near_group, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    public void initList(){
        forums = new ArrayList<>();
        // BOTH enables both gestures: pull-down calls onPullDownToRefresh and pull-up calls
        // onPullUpToRefresh.
        lv_group.setMode(PullToRefreshBase.Mode.BOTH);
        // 暂无数据
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_view, null);
        lv_group.setEmptyView(emptyView);

        lv_group.setOnRefreshListener(this);
        lv_group.setOnItemClickListener(this);
        adapter = new ForumListAdapter<>(this,getActivity());
        lv_group.setAdapter(adapter);

        forumQuery = new Forum();
        // Every page request reuses this query, so the user id is fixed once the list is set up.
        forumQuery.setUserId(new UserInfo().getId());

        presenter = new ForumPresenter();
        // 读取数据
        presenter.loadPosts(forumQuery, page, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),ForumReplesActivity.class);
        // The list position is treated as one past the item index, so the row at position 1 opens
        // item 0. The Forum is passed as a Serializable extra named "forum".
        intent.putExtra("forum", (Serializable) adapter.getItems().get(position - 1));
        Forum forum = (Forum) adapter.getItems().get(position - 1);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        presenter.loadPosts(forumQuery, page, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the request. After two pulls up it is 3, so each response is
        // appended and forums holds pages 1 to 3.
        ++page;
        presenter.loadPosts(forumQuery, page, this);
    }

    @Override
    public void onPostsLoaded(PostsData<List<Forum>> pxpPostsData) {
        // This runs first so the refresh indicator stops even when the response is empty.
        lv_group.onRefreshComplete();
        if(page == 1){
            forums.clear();
        }
        // A null response, or one with null data, leaves the adapter unchanged. For page 1, forums
        // has already been cleared above.
        if(pxpPostsData!= null && pxpPostsData.getData()!= null){
            forums.addAll(pxpPostsData.getData());
            adapter.setItems(forums);
            adapter.refresh();
        }
    }

    @Override
    public void onMorePostsLoaded(PostsData<List<Forum>> pxpPostsData) {

    }

    /**
     * Reloads the first page, then broadcasts so other screens can refresh. This needs an
     * attached activity.
     */
    public void refreshAfterPublish(){
        // Resetting page to 1 makes onPostsLoaded replace the list with the reloaded first page
        // instead of appending to it.
        page = 1;
        presenter.loadPosts(forumQuery, page, this);
        Intent intent = new Intent("com.valmetor.partner.refresh.forum");
        getActivity().sendBroadcast(intent);
    }

}
