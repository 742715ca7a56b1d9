/*
 * Shows one forum comment followed by its replies in a pull-to-refresh list, and posts new replies
 * to it. The parent comment arrives in the "forumComment" intent extra, and initViews requests
 * page 1 from ForumRepository. Each page comes back in onCommentsLoaded, which rebuilds the shared
 * comments list and hands it to the adapter; pulling down resets page to 1 and reloads, pulling up
 * advances it. The send button builds a reply addressed to the parent and its author, and
 * onReplySuccess then clears the input and hides the keyboard.
 */
package com.valmetor.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.ForumReplyAdapter;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;

import forum.net.CommentListListener;
import forum.net.ForumCommentApi;
import forum.net.ForumRepository;
import forum.net.ReplyCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ForumSubCommentActivity extends BaseToolbarActivity implements
	View.OnClickListener, ReplyCallback, CommentListListener,PullToRefreshBase.OnRefreshListener2<ListView>
{
	@BindView(R.id.lv_talk)
	PullToRefreshListView lv_talk;
	@BindView(R.id.et_reply)
	EditText et_reply;
	@BindView(R.id.btn_send)
	Button btn_send;
	private ForumCommentApi commentPresenter;
	/**
	 * Page to request next; onCommentsLoaded empties the list only while this is 1.
	 */
	private int page = 1;
	private List<ForumComment> comments;
	private ForumReplyAdapter<ForumComment> adapter;
	private ForumComment forumComment;
	private ForumComment reply;
	
	@BindView(R.id.user_commit_content)
	RelativeLayout user_commit_content;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_sub_comment);
		ButterKnife.bind(this);
		setupToolbar(getString(R.string.act_forum_reply));
		// initViews reads this object's id at once, so starting the activity without the extra
		// ends in a NullPointerException.
		forumComment = (ForumComment) getIntent().getSerializableExtra("forumComment");
		initViews();
	}

	private void initViews()
	{
		// Only the pull-down gesture is offered in this mode.
		lv_talk.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		View empty = LayoutInflater.from(this).inflate(R.layout.no_data_view, null);
		lv_talk.setEmptyView(empty);
		lv_talk.setOnRefreshListener(this);
		commentPresenter = new ForumRepository();
		// A tap on the list hides the reply bar through the lv_talk case in onClick.
		lv_talk.setOnClickListener(this);
		comments = new ArrayList<>();
		adapter = new ForumReplyAdapter<ForumComment>(this);
		lv_talk.setAdapter(adapter);
		commentPresenter.requestComments(page, forumComment.getId(), this);
		btn_send.setOnClickListener(this);
		
	}

	@Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		page = 1;
		
		commentPresenter.requestComments(page, forumComment.getId(), this);
	}

	@Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		page += 1;
		commentPresenter.requestComments(page, forumComment.getId(), this);

	}

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.lv_talk:
			user_commit_content.setVisibility(View.INVISIBLE);
			break;
		case R.id.btn_send:
			reply = new ForumComment();
			if(!TextUtils.isEmpty(et_reply.getText().toString())){
			reply.setUserId(new UserInfo().getId());
			try {
				// Text is stored URL-encoded, e.g. "a b" becomes "a+b"; every Java platform must
				// support UTF-8, so the catch is not expected to run.
				reply.setContent(URLEncoder.encode(et_reply.getText().toString(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			reply.setForumId(forumComment.getForumId());
			// The parent's id becomes pid and its author becomes the replied-to user, which ties
			// the reply to that comment.
			reply.setPid(forumComment.getId());
			reply.setUserRepliedId(forumComment.getUserId());
			commentPresenter.requestComment(reply, this);
			}else{
				ToastUtil.show(this, "亲，回复内容为空！");
			}
			break;

		default:
			break;
		}
		
	}

	@Override public void onCommentsLoaded(MoguPageData<List<ForumComment>> commentPagedata)
	{
		// Ends the refresh indicator before the data is checked, so it stops even when nothing
		// came back.
		lv_talk.onRefreshComplete();
		// Both branches put the parent comment ahead of the page's replies: page 1 with three
		// replies gives parent, r1, r2, r3, and no data leaves the parent alone.
		if (commentPagedata.getData() != null){
			if (page == 1)
			{
				comments.clear();
			}
			comments.add(forumComment);
			comments.addAll(commentPagedata.getData());
			adapter.setItems(comments);
			adapter.refresh();
			}
		else {
			
			if (page == 1)
			{
				comments.clear();
			}
			comments.add(forumComment);
			adapter.setItems(comments);
			adapter.refresh();
		}

	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override public void onReplySuccess()
	{
		ToastUtil.show(this, "回复成功");
		et_reply.setText("");
		// Hides the soft keyboard using the input field's window token.
		InputMethodManager imm = (InputMethodManager) et_reply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(et_reply.getWindowToken(),0);
	
		
	}

	/**
	 * The send button stays enabled while a reply is sent, so nothing is undone here.
	 */
	@Override public void onReplyFailed()
	{
	}
}
