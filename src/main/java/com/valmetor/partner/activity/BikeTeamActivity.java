/*
 * Lists the members of the club passed as the "club" extra, one page at a time, in a
 * pull-to-refresh list. Each load builds a ClubUser holding the club id and passes it, with the
 * current page, to a ClubMemberPresenterImpl. onUsersLoaded receives the results into the shared
 * users list: it replaces the list when page is 1 and appends otherwise. Pulling down resets page
 * to 1, pulling up advances it, and tapping a row opens BbsUserInfoActivity for that user.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.club.BikeTeamView;
import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;
import com.valmetor.partner.adapter.UserListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.ClubUser;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 车队成员界面
 */
public class BikeTeamActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, BikeTeamView, PullToRefreshBase.OnRefreshListener2<ListView> {
    @ViewInject(R.id.list)
    PullToRefreshListView listView;
    private UserListAdapter<User> adapter;
    private List<User> users;
    private ClubMemberPresenter presenter;
    /**
     * One-based page of the latest request. onUsersLoaded reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    private Club club;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        ViewUtils.inject(this);
        setTitleResId(R.string.title_member_list);
        initView();
    }

    private void initView() {
        users = new ArrayList<User>();
        // Every load reads club.getId, so a missing extra leaves club null and the call below
        // throws.
        club = (Club) getIntent().getSerializableExtra("club");
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        listView.setEmptyView(emptyView);
        adapter = new UserListAdapter<User>(this);
        listView.setAdapter(adapter);
        presenter = new ClubMemberPresenterImpl();
        ClubUser clubUser = new ClubUser();
        clubUser.setCid(club.getId());
        presenter.loadMembers(clubUser, page, this);
    }

    @Override
    public void onUsersLoaded(MoguData<List<User>> moguData) {
        listView.onRefreshComplete();
        // Page 1 means a fresh load, so earlier members are dropped, while later pages append. For
        // example, page 2 bringing 10 users after 20 leaves 30.
        if (page == 1) {
            users.clear();
        }
        if (moguData.getData() != null) {
            users.addAll(moguData.getData());
            adapter.setData(users);
            adapter.refresh();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        presenter = new ClubMemberPresenterImpl();
        ClubUser clubUser = new ClubUser();
        clubUser.setCid(club.getId());
        presenter.loadMembers(clubUser, page, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page number advances before the request is sent, whatever the request returns.
        page++;
        presenter = new ClubMemberPresenterImpl();
        ClubUser clubUser = new ClubUser();
        clubUser.setCid(club.getId());
        presenter.loadMembers(clubUser, page, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting 1 is needed because the pull-to-refresh list counts its header row as
        // position 0. Position 1 is therefore the first user.
        User user = adapter.getItems().get(position - 1);
        Intent intent = new Intent(this, BbsUserInfoActivity.class);
        intent.putExtra("userId", user.getId());
        startActivity(intent);
    }
}
