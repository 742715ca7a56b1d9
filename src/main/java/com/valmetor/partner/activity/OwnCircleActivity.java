/*
 * Shows a paged, pull-to-refresh list of friend dynamics and lets the user praise, unpraise and
 * comment on them in place. DynamicPresenter loads pages into the shared dynamics list through
 * onDynamicsLoaded. The praise and comment callbacks then edit entries of that same list and
 * refresh the adapter instead of reloading. Those callbacks find their target through the
 * dynamicId and selectedPosition fields, so setReplyInfo has to run before a praise, unpraise or
 * comment result arrives. A single Timer, created lazily by showCommentBox, is cancelled in
 * onDestroy.
 */
package com.valmetor.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.DynamicPraise;
import com.valmetor.partner.bean.FriendsComment;
import com.valmetor.partner.bean.FriendsDynamic;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import com.valmetor.partner.adapter.DynamicAdapter2;
import app.dynamic.CancelPraiseCallback;
import app.dynamic.CancelPraiseRequest;
import app.dynamic.CommentCallback;
import app.dynamic.CommentCallback2;
import app.dynamic.DynamicPresenter;
import app.dynamic.DynamicPresenterImpl;
import app.dynamic.UnpraiseCallback;
import com.valmetor.partner.util.ToastUtil;

public class OwnCircleActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,
CancelPraiseRequest,UnpraiseCallback, CommentCallback ,CommentCallback2,CancelPraiseCallback,
OnRefreshListener2<ListView>{
	/**
	 * Backing list given to the adapter. It is cleared on page 1, appended to for later pages, and
	 * edited directly by the praise and comment callbacks.
	 */
	private List<FriendsDynamic> dynamics = new ArrayList<FriendsDynamic>();
	private DynamicAdapter2<FriendsDynamic> adapter;
	private HashMap<String, Object> extras;
	/**
	 * Page to request next; 1 means a fresh load that replaces the list.
	 */
	private int pageIndex = 1;
	@ViewInject(R.id.pull_refresh_list) public PullToRefreshListView listView;
	
	@ViewInject(R.id.btn_send) Button sendButton;
	@ViewInject(R.id.comment_et_input) EditText commentInput;
	@ViewInject(R.id.btn_ago_right) ImageView publishButton;
	@ViewInject(R.id.comment_container) RelativeLayout commentLayout;
	
	FriendsDynamic currentDynamic;
	
	private List<Integer> selectedIds;
	
	private boolean replyEnabled;
	Integer ownerId = null;//拥有者id
	Integer dynamicId = null;//动态id
	/**
	 * Index into dynamics for the row being praised or commented on. It stays null until
	 * setReplyInfo runs, and unboxing it while null throws a NullPointerException.
	 */
	private Integer selectedPosition = null;
	
	private String nickname = null;//当前用户名
	private String replyToNickname = null;//评论的用户名
	
	DynamicPresenter presenter;
	
	private Timer hideTimer;
	
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化标题
		setTitleResId(R.string.mine);
		setContentView(R.layout.activity_clubcircle);
		setTitleResId(R.string.dicussion);
		
		// Injection fills the @ViewInject fields, so it must come after setContentView and before
		// initViews touches any of them.
		ViewUtils.inject(this);
		context = this;
		
		initViews();
	}
	private void initViews() {		
		new UserInfo().getImg();
		
		// Null when the starting intent carries no "FriendsDynamic" extra; showCommentBox later
		// replaces it.
		currentDynamic =(FriendsDynamic)getIntent().getSerializableExtra("FriendsDynamic");
		
		//展示发表动态按钮
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setImageResource(R.drawable.publish_selector);
		publishButton.setOnClickListener(this);
		
		//初始化数据适配器
		adapter = new DynamicAdapter2<FriendsDynamic>(this);
		adapter.setList(dynamics);
		
		extras = new HashMap<String, Object>();
		selectedIds = new ArrayList<Integer>();
		
		//设置监听器
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		// BOTH enables pull-down (reload page 1) and pull-up (next page), which drive the two
		// refresh callbacks below.
		listView.setMode(Mode.BOTH);
		//设置空显示数据
		LayoutInflater inflater = LayoutInflater.from(this);
		View emptyView = inflater.inflate(R.layout.item_empty_view, null);
		listView.setEmptyView(emptyView);
		
		presenter = new DynamicPresenterImpl();
		
		GPSSetting location = new GPSSetting();
		
		presenter.loadDynamics(pageIndex, this);
		
		sendButton.setOnClickListener(new ShowCommentListener(this));
		
		listView.getRefreshableView().setOnTouchListener(new HideCommentTouchListener(this));
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> timelineListView) {
		pageIndex = 1;
		presenter.loadDynamics(pageIndex, this);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> timelineListView) {
		// Incremented before the request, so the first pull-up after the initial load asks for
		// page 2.
		pageIndex ++;
		presenter.loadDynamics(pageIndex, this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i("position", ""+position);

	}
	
	public void showCommentBox(FriendsDynamic dynamic ,String hint){
		if(commentLayout != null){
			commentLayout.setVisibility(View.VISIBLE);
			commentInput.setHint(hint);
			currentDynamic = dynamic;
			// One Timer is reused across calls; each call schedules another task on it, 500 ms
			// after the box is shown.
			if(hideTimer == null){
				hideTimer = new Timer();
			}
			hideTimer.schedule(new HideCommentTask2(this) , 500);
		}
	}
	
	public void hideCommentBox(){
		if(commentLayout != null){
			// INVISIBLE hides the box but keeps its layout space.
			commentLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling discards any task still pending before the activity goes away.
		if(hideTimer != null){
			hideTimer.cancel();
			hideTimer = null;
		}
		super.onDestroy();
	}
	
	public void setReplyInfo(Integer ownerId ,Integer dynamicId,int Position,String nickname,String replyToName,boolean replyEnabled){
		this.ownerId = ownerId ;
		this.dynamicId = dynamicId;
		this.selectedPosition = Position;
		this.nickname = nickname;
		this.replyToNickname = replyToName;
		this.replyEnabled = replyEnabled;
	}
	
	/**
	 * The request uses this argument, but onPraiseCancelled matches rows against the dynamicId
	 * field, so the two must agree.
	 */
	public void cancelPraise(Integer dynamicId){
		presenter.cancelPraise(dynamicId, this);
	}
	@Override
	public void onPraiseResult(Integer statuscode) {
		// Status 2010 only shows the toast. Any other code marks the row at selectedPosition as
		// praised and appends a praise carrying the current user's nickname.
		if(statuscode == 2010){
			ToastUtil.show(this, R.string.praise_succeess);
		}else{
			ToastUtil.show(this, R.string.praise_succeess);
			FriendsDynamic dynamic = dynamics.get(selectedPosition);
			dynamic.setIsNoPraise(1);
			DynamicPraise praise = new DynamicPraise();
			praise.setNickname(new UserInfo().getNickname());
			dynamic.getPraises().add(praise);

			adapter.setList(dynamics);
			adapter.refresh();	
		}
	}
	public void praise(){
		presenter.praise(dynamicId, this);
	}
	@Override
	public void onPraiseCancelled() {
		for(int i = 0 ;i < dynamics.size();i ++){
			// Objects.equals also matches when both ids are null.
			if(dynamics.get(i).getPraises() != null &&java.util.Objects.equals(dynamics.get(i).getId(), dynamicId)){
				for(int j = 0 ;j < dynamics.get(i).getPraises().size() ;j ++ ){
					if(((DynamicPraise) dynamics.get(i).getPraises().get(j)).getNickname().equals(new UserInfo().getNickname())){
						dynamics.get(i).getPraises().remove(j);
						// Steps back after a removal so the element that shifted into slot j is
						// checked too. With praises [A, me, me], removing index 1 sets j to 0, the
						// loop raises it to 1, and that slot now holds the second "me".
						j--;
						dynamics.get(i).setIsNoPraise(0);
					}	
				}
			}
		}
		adapter.setList(dynamics);
		adapter.refresh();
	}
	@Override
	public void onCommentSuccess(CommentCallback2 back) {
		hideCommentBox();
		Toast.makeText(this, R.string.commen_sucessefull ,Toast.LENGTH_SHORT).show();
		InputMethodManager imm = (InputMethodManager) commentInput.getContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
		
		List<FriendsComment> comments = dynamics.get(selectedPosition).getComments();
		FriendsComment c = new FriendsComment();
		c.setNickname(nickname);
		// The comment's id is set to the row position, not to an id from the server.
		c.setId(selectedPosition);
		// The text is read here, before setText("") clears the input at the end.
		c.setContent(commentInput.getText().toString());
		c.setReplyUserNickname(replyToNickname);
		comments.add(c);
		
		adapter.setList(dynamics);
		adapter.refresh();
		commentInput.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ago_right:
			Intent intent = new Intent(this, PublishDynamicActivity.class);
			startActivity(intent);
			break;
		}

	}
	@Override
	public void onDynamicsLoaded(MoguPageData<List<FriendsDynamic>> pageData) {
		listView.onRefreshComplete();
		// Page 1 empties the list first, so a pull-down replaces rows rather than duplicating
		// them. A page with null data leaves the list unchanged.
		if (pageIndex== 1) {
			dynamics.clear();
			adapter.refresh();
		}
		if (pageData.getData() != null) {
			dynamics.addAll(pageData.getData());
			adapter.setList(dynamics);
			adapter.refresh();
		}
	}
	

}
