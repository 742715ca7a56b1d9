/*
 * Shows the members of a team passed in through the intent and lets the user quit that team.
 * onCreate binds the views, sets up the list, then creates the shared member list, the adapter and
 * the presenter. The presenter answers through the view callbacks: showUsers fills the shared
 * list, and showLoading closes the screen. Quitting goes through a confirmation dialog whose
 * buttons are handled by separate listener classes.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.team.TeamPresenter;
import app.team.view.TeamMemberContract;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.TeamMembersAdapter;
import com.valmetor.partner.bean.Team;
import com.valmetor.partner.bean.TeamUserDTO;
import com.valmetor.partner.util.DividerItemDecoration;
import com.valmetor.partner.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class CycleTeamInfoActivity extends BaseToolbarActivity implements View.OnClickListener,TeamMemberContract.TeamMemberView {
    private List<TeamUserDTO> userList;
    @BindView(R.id.tv_quit_team)TextView tv_quit_team;
    @BindView(R.id.recyclerview)RecyclerView recyclerview;
    TeamPresenter presenter;
    TeamMembersAdapter adapter;
    Team team;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_team_info);
        // Binding must come before initViews, which uses both bound fields right away.
        ButterKnife.bind(this);
        x.view().inject(this);
        initViews();
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_quit_team:
                new MaterialDialog.Builder(this)
                        .title("退出队伍")
                        .content("你确定要退出队伍吗？")
                        .positiveText(getString(R.string.sure))
                        .negativeText("暂不")
                        .onPositive(new JoinTeamConfirmListener(this))
                        .onNegative(new CycleTeamInfoCancelListener(this))
                        .show();
                break;
        }
    }

    @Override
    public void showUsers(List<TeamUserDTO> users) {
        // A null or empty result leaves the list unchanged. Otherwise the members are appended to
        // the list the adapter holds, and setting the adapter again makes the RecyclerView redraw
        // every row.
        if(null != users && users.size() >0){
            userList.addAll(users);
            recyclerview.setAdapter(adapter);
        }

    }

    @Override
    public void showError(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public void showLoading() {
        // tell the cycling screen to close as well
        Message msg = new Message();
        msg.what = 888;
        msg.obj = "finishCycleAct";
        EventBus.getDefault().post(msg);
        ToastUtil.show(this,"退出成功");
        // Finishing comes after the broadcast and the toast, so this callback ends the screen
        // whenever the presenter calls it.
        finish();
    }

    public void initViews() {
        setupToolbar(" ");
        tv_quit_team.setText(R.string.exit_team);
        tv_quit_team.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    public void initData() {
        // userList and adapter are created before the presenter call below, because showUsers
        // appends to userList and sets adapter again.
        userList = new ArrayList<>();
        presenter = new TeamPresenter(this);
        // The team arrives as a Serializable extra under "Team" and is handed to both the adapter
        // and the presenter.
        team = (Team)getIntent().getSerializableExtra("Team");
        adapter = new TeamMembersAdapter(userList,this,team);
        recyclerview.setAdapter(adapter);
        presenter.createTeam(team);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cycle_team_scode, null);
        // The header is inflated without a parent, so the layout_ attributes on its root view are
        // not applied from any container.
        adapter.setHeaderView(view);
    }
}
