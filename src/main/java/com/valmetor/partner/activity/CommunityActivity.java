/*
 * Shows a forum feed in a pull-to-refresh list, with an auto-scrolling ad pager as the list's
 * header row. onCreate runs initViews, then loadData, then loadForums. initViews wires the list
 * and inflates the header, loadData builds the repository and both adapters, and loadForums
 * requests ads and page 1, adds the header and registers a refresh receiver. Pulling down resets
 * pageNo to 1 and reloads everything, and pulling up asks for the next page. ForumPageCallback
 * replaces the list for page 1, appends for later pages, and rolls pageNo back when a later page
 * comes back null.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.AdImagePagerAdapter;
import com.valmetor.partner.adapter.ForumListAdapter2;
import com.valmetor.partner.bean.Ad;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.receiver.ForumsReceiver;
import com.valmetor.partner.widget.AutoScrollViewPager;

import forum.net.AdListListener;
import forum.net.ForumCommentApi;
import forum.net.ForumPageListener;
import forum.net.ForumRepository;

import java.util.ArrayList;
import java.util.List;

public class CommunityActivity extends BaseToolbarActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Registered in loadForums and unregistered in onDestroy, so the two stay paired over the
     * activity's life.
     */
    private ForumsReceiver forumsReceiver;

    @BindView(R.id.lv_talk)
    PullToRefreshListView lv_talk;
    private ForumListAdapter2<Forum> forumAdapter;
    private AdImagePagerAdapter adPagerAdapter;
    private List<Forum> forums;
    private List<Ad> ads;
    private View adHeaderView;
    AutoScrollViewPager adPager;
    /**
     * Number of the page most recently requested; ForumPageCallback reads it when the response
     * arrives to decide between replacing and appending.
     */
    int pageNo = 1;
    ForumCommentApi forumPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        ButterKnife.bind(this);
        // Order matters: loadData uses adPager, which initViews finds, and loadForums uses
        // forumPresenter and adHeaderView, which the two earlier calls create.
        initViews();
        loadData();
        loadForums();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(forumsReceiver);
    }

    private void initViews() {
        setupToolbar("蘑菇吧");
        ads = new ArrayList<>();
        lv_talk.setOnItemClickListener(this);
        lv_talk.setOnRefreshListener(this);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        lv_talk.setMode(PullToRefreshBase.Mode.BOTH);
        View noDataView = LayoutInflater.from(this).inflate(R.layout.no_data_view,null);
        lv_talk.setEmptyView(noDataView);
        adHeaderView = LayoutInflater.from(this).inflate(R.layout.ad_item,null);
        adPager = adHeaderView.findViewById(R.id.view_pager);
        FloatingActionButton fab = findViewById(R.id.fab_community);
        fab.setOnClickListener(new PublishForumClickListener(CommunityActivity.this));
    }

    public void loadData(){
        forumPresenter = new ForumRepository();
        forumAdapter = new ForumListAdapter2<>(this);
        forums = new ArrayList<>();
        // Seeds the list with one blank Forum so the adapter has a row before any data arrives;
        // the first page-1 response clears it.
        forums.add(new Forum());
        forumAdapter.setItems(forums);
        lv_talk.setAdapter(forumAdapter);
        adPagerAdapter = new AdImagePagerAdapter(this,ads);
        adPager.setAdapter(adPagerAdapter);
        // Sets the pager's auto-scroll interval to 3000 before scrolling starts, using whatever
        // unit setInterval takes.
        adPager.setInterval(3000);
        adPager.startAutoScroll();
    }

    void loadForums(){

        //请求广告数据
        forumPresenter.requestAds(1, new AdDataCallback());
        forumPresenter.requestForumPage(pageNo,new ForumPageCallback());

        // The ad header becomes a row ahead of the forum rows, which is why onItemClick shifts
        // positions.
        lv_talk.getRefreshableView().addHeaderView(adHeaderView);
        forumsReceiver = new ForumsReceiver(new ForumsRefreshCallback(this));
        registerReceiver(forumsReceiver,new IntentFilter("com.valmetor.partner.refresh.forum"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes ForumPageCallback clear the list instead of appending.
        pageNo = 1;
        forumPresenter.requestAds(1, new AdDataCallback());
        forumPresenter.requestForumPage(pageNo, new ForumPageCallback());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request; ForumPageCallback decrements it again if this page comes
        // back null.
        pageNo++;
        forumPresenter.requestForumPage(pageNo,new ForumPageCallback());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two positions are header rows, so position 2 maps to forums index 0 and
        // position 5 to index 3; clicks on the headers do nothing.
        if (position - 2 < 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ForumReplesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("forum", forums.get(position - 2));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Opens PublishForumActivity for the view with id iv_bar_qrcode and ignores every other
        // id.
        switch (v.getId()){
            case R.id.iv_bar_qrcode:
                Intent intent = new Intent();
                intent.setClass(this,PublishForumActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    class AdDataCallback implements AdListListener{
        @Override
        public void onAdsLoaded(MoguData<List<Ad>> adRs) {
            // The ads are replaced only by a non-empty list, so an empty or failed response keeps
            // the ads already shown.
            if(null != adRs && adRs.getData() != null && adRs.getData().size() > 0){
                adPagerAdapter.setAds(adRs.getData());
                adPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    class ForumPageCallback implements ForumPageListener{
        @Override
        public void onForumPageLoaded(MoguPageData<List<Forum>> forumPageData) {
            // Stops the refresh indicator whatever the outcome.
            lv_talk.onRefreshComplete();
            if(null != forumPageData){
                // Page 1 replaces the whole list, including the placeholder added in loadData.
                if(pageNo == 1){
                    forums.clear();
                }
                forums.addAll(forumPageData.getData());
                forumAdapter.setItems(forums);
                forumAdapter.refresh();
            } else if (pageNo > 1) {
                pageNo--;
            }

        }
    }

}
