/*
 * Lists posts for the id read from UserInfo in a pull-to-refresh list and opens
 * ForumReplesActivity for a tapped post. Every request goes through ForumPresenter.loadMorePosts,
 * and results are handled in onMorePostsLoaded; onPostsLoaded is left empty. The page counter
 * works like the published list: pull-down sets it to 1, pull-up raises it, and the handler clears
 * forums only for page 1 before appending.
 */
package com.valmetor.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.ForumReplesActivity;
import com.valmetor.partner.adapter.PointsAdapter;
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
 * 我的回复
 *
 */
public class OwnReplyFragment extends MGFragment implements AdapterView.OnItemClickListener, PostsListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * 列表数据
     */
    private List<Forum> forums;
    /**
     * This field must be bound to the layout's lv_group view before initList runs.
     */
    @BindView(R.id.lv_group) PullToRefreshListView lv_group;
    /** 适配器 */
    private PointsAdapter<Forum> adapter;
    /** 当前页数(分页必须) */
    private int page = 1;
    /** 接口数据 */
    private PostsRequester presenter;
    /**
     * initList fills this in with the user id, and every page request reuses it.
     */
    private Forum forumQuery = null;

    public static OwnReplyFragment newInstance(){
        return new OwnReplyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.club_near_group, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    public void initList(){
        lv_group.setMode(PullToRefreshBase.Mode.BOTH);

        forums = new ArrayList<>();
        // 暂无数据
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_view, null);
        lv_group.setEmptyView(emptyView);
        lv_group.setOnRefreshListener(this);
        lv_group.setOnItemClickListener(this);
        adapter = new PointsAdapter<>(getActivity());
        lv_group.setAdapter(adapter);

        forumQuery = new Forum();
        forumQuery.setUserId(new UserInfo().getId());
        // 我的回复
        presenter = new ForumPresenter();
        presenter.loadMorePosts(forumQuery, page, this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ForumReplesActivity.class);
        // Positions are treated as one past the item index, so position 1 opens the first Forum.
        // It is passed as a Serializable extra under "forum".
        intent.putExtra("forum", (Serializable) adapter.getItems().get(position - 1));
        Forum forum = (Forum) adapter.getItems().get(position - 1);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        presenter.loadMorePosts(forumQuery, page, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the response arrives. After two pulls up it is 3, so the handler
        // appends rather than replaces.
        ++page;
        presenter.loadMorePosts(forumQuery, page, this);
    }

    @Override
    public void onPostsLoaded(PostsData<List<Forum>> pxpPostsData) {

    }

    @Override
    public void onMorePostsLoaded(PostsData<List<Forum>> pxpPostsData) {
        // This stops the refresh indicator before the data is checked, whatever the response
        // holds.
        lv_group.onRefreshComplete();
        if(page == 1){
            forums.clear();
        }
        // Valid data is appended to forums, and the adapter is given the whole accumulated list.
        if(pxpPostsData!= null && pxpPostsData.getData()!= null){
            forums.addAll(pxpPostsData.getData());
            adapter.setItems(forums);
            adapter.refresh();
        }else{
            lv_group.onRefreshComplete();
            if(pxpPostsData!= null && pxpPostsData.getData()!= null){
                adapter.setItems(pxpPostsData.getData());
                adapter.refresh();
            }
            // When the response or its data is null, a short toast with the ft_published_a text is
            // shown. The list stays as it was, or emptied if page was 1.
            Toast.makeText(getActivity(),getResources().getString(R.string.ft_published_a),Toast.LENGTH_SHORT).show();
        }
    }



}
