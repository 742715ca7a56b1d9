/*
 * Lets the user create or join a riding team and acts as the view that TeamActions reports to. On
 * start, a non-empty "result" extra from the intent becomes the code of a new Team that is sent
 * for creation; without it the current team is fetched. The add icon opens the scanner and closes
 * this screen, and the create label asks for confirmation in a dialog. showProgress and
 * hideProgress are used as success and failure reports, and addTeam and removeTeam both open
 * CycleTeamActivity with the team under "Team" and then close this screen.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Team;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;
import com.zbar.lib.CaptureActivity;

import app.team.TeamActions;
import app.team.view.TeamContract;

public class CreateTeamActivity extends BaseToolbarActivity implements View.OnClickListener, TeamContract.TeamView {

    /**
     * Created in initViews, so initViews must run before handleScanResult uses it.
     */
    TeamActions teamCreator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_cycle_team);
        initViews();
        handleScanResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_add_cycle_team:
                startActivity(new Intent(this, CaptureActivity.class));
                // Closing this screen leaves the scanner in its place instead of stacking it over
                // this one.
                finish();
                break;
            case R.id.tv_create_cycle_team:
                new MaterialDialog.Builder(this)
                        .title("创建队伍")
                        .content("你确定要创建队伍吗？")
                        .positiveText("创建")
                        .onPositive(new CreateTeamConfirmListener(this))
                        .negativeText("取消")
                        .onNegative(new CreateTeamCancelListener(this))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {
        // Reports success and then fetches the team again.
        ToastUtil.showToast(this, "创建成功");
        teamCreator.fetchTeam();
    }

    @Override
    public void hideProgress() {
        ToastUtil.showToast(this, "创建失败");
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void addTeam(Team team) {
        // Only a non-null team leads to navigation; removeTeam forwards its argument without this
        // check.
        if(null != team){
            Intent intent = new Intent();
            intent.setClass(CreateTeamActivity.this,CycleTeamActivity.class);
            intent.putExtra("Team", team);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void removeTeam(Team team) {
        Intent intent = new Intent();
        intent.setClass(CreateTeamActivity.this,CycleTeamActivity.class);
        intent.putExtra("Team", team);
        startActivity(intent);
        finish();
    }

    public void initViews(){
        ButterKnife.bind(this);
        setupToolbar("组队骑行");
        findViewById(R.id.iv_add_cycle_team).setOnClickListener(this);
        findViewById(R.id.tv_create_cycle_team).setOnClickListener(this);
        teamCreator = new TeamActions(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void handleScanResult() {
        //获取二维码扫描结果result
        String nameNum = getIntent().getStringExtra("result");
        if(!TextUtils.isEmpty(nameNum)){
            Team team = new Team();
            // Reads the same "result" extra again, so this is the non-empty value that was just
            // checked.
            team.setTwoDimensionCode(getIntent().getStringExtra("result"));
            UserInfo userInfo = new UserInfo();
            // The user id comes from a freshly constructed UserInfo, whatever value its
            // constructor leaves.
            team.setUserId(userInfo.getId());
            teamCreator.createTeam(team);
        }else{
            teamCreator.fetchTeam();
        }
    }

}
