/*
 * Comment screen for an activity passed in the launching Intent under the key "active". A
 * pull-to-refresh list, backed by an ActiveCommentAdapter, shows a blank placeholder row first and
 * then comments loaded page by page through ActiveCommentRepository. The first load reports to an
 * ActiveInfoLoadCallback. Pulling down reloads page 1 and pulling up asks for the next page, and
 * both report to onCommentsLoaded, which replaces or extends the list. The send button's clicks go
 * to ActiveInfoSendClickListener.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.valmetor.partner.adapter.ActiveCommentAdapter;

import app.comment.ActiveCommentListener;
import app.comment.ActiveCommentRepository;
import app.comment.ActiveCommentService;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Active;
import com.valmetor.partner.bean.ActiveComment;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详细信息界面
 *
 */
public class ActiveInfoActivity extends BaseActivity implements ActiveCommentListener, OnRefreshListener2<ListView> {
	@ViewInject(R.id.active_commentlist_view) PullToRefreshListView commentListView;
	@ViewInject(R.id.active_comment_edit) EditText commentEdit;
	@ViewInject(R.id.active_comment_send) Button sendButton;
	ActiveCommentAdapter<ActiveComment> activeCommentAdapter;
	Active active;//本地传过来的数据
	/**
	 * Starts at 0 and only the pull handlers change it. A first pull-up from 0 therefore asks for
	 * page 1, and onCommentsLoaded then treats that page as a full reload.
	 */
	int page = 0;
	private List<ActiveComment> comments;
	ActiveCommentService commentService;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_active_info);
		ViewUtils.inject(this);
		setTitleResId(R.string.comment);
		loadData();		
	}
	
	
	private void loadData(){
		commentService = new ActiveCommentRepository();
		// Mode.BOTH enables both pull directions, which drive onPullDownToRefresh and
		// onPullUpToRefresh.
		commentListView.setMode(Mode.BOTH);
		commentListView.setOnRefreshListener(this);
		comments = new ArrayList<ActiveComment>();
		// A blank ActiveComment holds position 0. It is re-added on every page-1 reload so that
		// first row stays in place.
		comments.add(new ActiveComment());
		// The Intent must carry "active"; without it active is null and active.getId() below
		// throws.
		active = (Active)getIntent().getSerializableExtra("active");//传过来的数据获取
		activeCommentAdapter = new ActiveCommentAdapter<ActiveComment>(this, active);
		activeCommentAdapter.setItems(comments);
		commentListView.setAdapter(activeCommentAdapter);
		// The first load reports to ActiveInfoLoadCallback rather than onCommentsLoaded, and page
		// is still 0 at this point.
		commentService.loadComments(new UserInfo().getId(), active.getId(), new ActiveInfoLoadCallback(this));
		sendButton.setOnClickListener(new ActiveInfoSendClickListener(this));
			
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		commentService.loadComments(active.getId(), page, this);
	}


	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page +=1;
        commentService.loadComments(active.getId(), page, this);
	}


	@Override
	public <T> void onCommentsLoaded(MoguData<T> comments) {
		// The refresh indicator is stopped before the data check, so it ends even when no data
		// came back.
		commentListView.onRefreshComplete();
		if(comments.getData() != null){
			// The cast is unchecked and assumes the payload is a list of ActiveComment.
			List<ActiveComment> data = (List<ActiveComment>)comments.getData();
			// Page 1 replaces the list and other pages append. For example, 10 comments on page 1
			// give 11 rows with the placeholder, and 10 more on page 2 give 21.
			if(page == 1){
				this.comments.clear();
				this.comments.add(new ActiveComment());
				this.comments.addAll(data);
			} else {
				this.comments.addAll(data);
			}
			activeCommentAdapter.refresh();
		}
	}
	
	
}
