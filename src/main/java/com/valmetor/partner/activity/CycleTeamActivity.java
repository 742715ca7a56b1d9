/*
 * Runs the team riding screen: an AMap map, a list of voice messages and a record button. onCreate
 * points the map SDK at the offline map directory, inflates and binds the layout, forwards
 * onCreate to the MapView, then calls initViews and initData. initData reads the Team extra,
 * creates a MapPresenter, registers with EventBus, binds MoguService, hands the team and map to
 * the presenter, and loads the first page of chatrooms. EventBus delivers group messages, which
 * are appended to the list and passed to the presenter, and a finish signal that closes the
 * screen. onDestroy undoes the map, the presenter refresh, the service binding and the EventBus
 * registration.
 */
package com.valmetor.partner.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.IMMsgBodyContent;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.CTeamMsgAdapter;
import com.valmetor.partner.bean.Team;
import com.valmetor.partner.bean.TeamChatroomDTO;
import com.valmetor.partner.bean.TeamUserDTO;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.widget.RecordButton;
import com.valmetor.partner.widget.RecyclerItemTouchListener;

import app.map2.OfflineMapStorage;
import app.team.MapPresenter;
import app.team.view.TeamDetailContract;
import app.voice.AudioRecordHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

public class CycleTeamActivity extends BaseToolbarActivity implements View.OnClickListener, TeamDetailContract.TeamDetailView {

	/**
	 * Set only once the service connection is established, so it is null before onServiceConnected
	 * runs.
	 */
	private MoguService service;
	private ServiceConnection serviceConnection;
	@BindView(R.id.rv_cycle_team)
	RecyclerView rv_cycle_team;
	@BindView(R.id.amap_cycle_team)
	MapView mapView;

	@BindView(R.id.cycle_team_title)
	TextView tv_title;
	@BindView(R.id.ll_cycle_team)
	RelativeLayout ll_cycle_team;
	@BindView(R.id.tv_expand_shrink)
	TextView tv_expand_shrink;
	@BindView(R.id.img_team_mate_speak) RecordButton img_team_mate_speak;

	private AMap aMap;
	SwipeRefreshLayout swipeRefresh;
	CTeamMsgAdapter msgAdapter;
	List<TeamChatroomDTO> msgList;

	Team team;
	MapPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setContentView, which inflates the MapView, so the map can use the offline
		// directory.
		MapsInitializer.sdcardDir = OfflineMapStorage.getOfflineMapDir(this);
		setContentView(R.layout.activity_cycle_team);
		ButterKnife.bind(this);
		// MapView needs the activity's lifecycle calls forwarded; onDestroy forwards the matching
		// destroy.
		mapView.onCreate(savedInstanceState);
		initViews();
		// initViews must come first because initData passes aMap to the presenter and sets the
		// adapter on the list that initViews configured.
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cycle_team_title:
				Intent intent = new Intent();
				intent.setClass(CycleTeamActivity.this, CycleTeamInfoActivity.class);
				intent.putExtra("Team", team);
				startActivity(intent);
				break;
			case R.id.ll_cycle_team:
				// Toggles the message panel: a shown panel is hidden and the label changes to
				// "展开", otherwise the panel is shown and the label changes to "收缩".
				if (swipeRefresh.isShown()) {
					tv_expand_shrink.setText("展开");
					swipeRefresh.setVisibility(View.GONE);
				} else {
					swipeRefresh.setVisibility(View.VISIBLE);
					tv_expand_shrink.setText("收缩");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void showChatrooms(List<TeamChatroomDTO> chatrooms) {
		swipeRefresh.setRefreshing(false);
		if(chatrooms.size()>0){
			LogUtil.logInfo(chatrooms.toString());
			// Older pages go in front: msgList [c, d] plus chatrooms [a, b] gives [a, b, c, d].
			msgList.addAll(0, chatrooms);
			// Setting the adapter again makes the list rebuild from the grown msgList.
			rv_cycle_team.setAdapter(msgAdapter);
		}
	}

	@Override
	public void showUsers(List<TeamUserDTO> users) {
	}

	@Override
	public void showError(String error) {
		ToastUtil.showToast(this, error);
	}

	@Override
	public void showMessage(String msg) {
		ToastUtil.showToast(this, msg);
	}



	/**
	 * Only logs a marker for a successful location upload, with no loading UI.
	 */
	@Override
	public void showLoading() {
		LogUtil.logInfo("uploadUserLocalSucc");
	}

	@Override
	public void hideLoading() {
		LogUtil.logInfo("uploadUserLocalFail");
	}

	/**
	 * Page number passed to loadChatrooms in initData.
	 */
	int pageNo = 1;

	public void initViews(){
		// The xUtils view injection runs in addition to the ButterKnife binding made in onCreate.
		x.view().inject(this);
		setupToolbar("我的队伍");
		tv_title.setText("队伍信息");
		tv_title.setOnClickListener(this);
		ll_cycle_team.setOnClickListener(this);

		swipeRefresh = findViewById(R.id.cteam_swiperefreshlayout);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);  //创建布局管理
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rv_cycle_team.setLayoutManager(layoutManager);
		img_team_mate_speak.setOnClickListener(this);
		// The record button gets a recorder and a callback that receives the recording results.
		img_team_mate_speak.setAudioRecord(new AudioRecordHelper());
		img_team_mate_speak.setRecordListener(new VoiceRecordCallback(CycleTeamActivity.this));
		swipeRefresh.setOnRefreshListener(new CycleTeamRefreshListener(this));
		// The map is fetched from MapView only once and reused afterwards.
		if(aMap == null){
			aMap = mapView.getMap();
		}

		rv_cycle_team.addOnItemTouchListener(new RecyclerItemTouchListener(CycleTeamActivity.this, new VoiceItemClickListener(CycleTeamActivity.this)));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventBusMsg(Message msg){
		// Closes the screen only for a message with what 888 whose obj equals "finishCycleAct".
		if(msg.what == 888){
			if (msg.obj.equals("finishCycleAct")) {
				finish();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBusTrigger(IMMoguMsg imMoguMsg) {
		LogUtil.logInfo("服务器返回" + imMoguMsg.getMsgHeader().getHeaderType());
		switch (imMoguMsg.getMsgHeader().getHeaderType()) {
			// A group message becomes a chat entry built from the sender's details and the file
			// URL of the first content item, timed when it arrives.
			case GROUP_SERVER_REQ:
				TeamChatroomDTO chatroom = new TeamChatroomDTO();
				chatroom.setUserImg(imMoguMsg.getMsgBody().getUserImg());
				chatroom.setNickname(imMoguMsg.getMsgBody().getNickname());
				chatroom.setVoiceUrl(((IMMsgBodyContent) imMoguMsg.getMsgBody().getContent().get(0)).getFileURL());
				chatroom.setUserId(imMoguMsg.getMsgBody().getUserId());
				chatroom.setCreateTime(new Date());
				msgList.add(chatroom);
				//更新消息集合，刷新界面
				msgAdapter.notifyItemInserted(msgList.size() - 1);
				// The incoming message is also handed to the presenter after the list is updated.
				presenter.sendMessage(imMoguMsg);
				break;
		}
	}

	public void initData(){
		// The team must be present in the intent, since its id is read at the end of this method.
		team = (Team)getIntent().getSerializableExtra("Team");
		presenter = new MapPresenter(this);
		EventBus.getDefault().register(this);
		serviceConnection = new MoguServiceConnection();
		Intent intent = new Intent(this, MoguService.class);
		// BIND_AUTO_CREATE starts the service if it is not already running.
		this.bindService(intent, serviceConnection, CycleTeamActivity.this.BIND_AUTO_CREATE);
		presenter.setTeam(team);
		presenter.setMap(aMap);
		msgList = new ArrayList<>();
		msgAdapter = new CTeamMsgAdapter(msgList, this);
		// The list and adapter are created before the first load, so showChatrooms always has
		// msgList to prepend to.
		rv_cycle_team.setAdapter(msgAdapter);
		presenter.loadChatrooms(team.getId(), pageNo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		presenter.stopRefresh();
		unbindService(serviceConnection);
		EventBus.getDefault().unregister(this);
	}

	class MoguServiceConnection implements ServiceConnection {
		final CycleTeamActivity activity = CycleTeamActivity.this;
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast to LocalBinder works only when the service runs in this process and returns
			// that binder.
			CycleTeamActivity.this.service = ((MoguService.LocalBinder) service).getService();
			// The listener gets this connection object, not the activity.
			CycleTeamActivity.this.service.setListener(new CycleLocationListener(this));
		}
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	}
}
