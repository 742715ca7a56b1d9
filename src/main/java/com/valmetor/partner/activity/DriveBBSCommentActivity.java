/*
 * Shows one forum topic, read from the "topic" extra, above a paged, pull-to-refresh list of its
 * comments. onCreate relies on its order. initList reads the topic and sets up the list, and
 * initTopicView fills the header views from that topic. Only then is the loader created and page 1
 * of the comments for topic.getId() requested. onCommentsLoaded clears the list on page 1 and
 * appends on later pages; pulling down resets page and pulling up advances it. The send button
 * gets a SendClickListener that holds this activity.
 */
package com.valmetor.partner.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Comment;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.Topic;

import com.valmetor.partner.adapter.CommentAdapter;
import app.dynamic.CommentCallback;
import app.dynamic.CommentListCallback;
import app.dynamic.DynamicPresenter;
import app.dynamic.DynamicPresenterImpl;
import com.valmetor.partner.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 摩论坛的回复详情页面
 *
 */
public class DriveBBSCommentActivity extends BaseActivity implements CommentListCallback, CommentCallback, OnRefreshListener2<ListView> {

	@ViewInject(R.id.list)
	PullToRefreshListView listView;
	@ViewInject(R.id.comment_edit)
	EditText commentEdit;
	@ViewInject(R.id.tv_send)
	Button sendButton;

	Topic topic;

	DynamicPresenter loader;
	int itemWidth;

	private CommentAdapter<Comment> adapter;
	private int page = 1;
	private List<Comment> comments = new ArrayList<Comment>();
	private BitmapUtils bitmapUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mogu_bbs_comment);
		ViewUtils.inject(this);
		setTitleResId(R.string.mogu_bbs_comment);
		// initList must come first: it sets topic, which initTopicView and the first loadComments
		// both read.
		initList();
		initTopicView();
		loader = new DynamicPresenterImpl();
		loader.loadComments(topic.getId(), page, this);
	}

	private void initList() {
		topic = (Topic) getIntent().getSerializableExtra("topic");

		adapter = new CommentAdapter<Comment>(this);
		adapter.setData(comments);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.BOTH);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
		listView.setEmptyView(emptyView);

		sendButton.setOnClickListener(new SendClickListener(this));
	}

	private void initTopicView() {
		bitmapUtils = new BitmapUtils(this);
		// Width of one of three thumbnails: screen width minus 30dp, divided by 3.
		itemWidth = (getWindowManager().getDefaultDisplay().getWidth() - (int) (30 * MoGuApplication.getInstance().density + 0.5f)) / 3; // 缩略图模式时每张图片的宽度
		// 配置正文
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_im_placeholder);
		bitmapUtils.configDefaultLoadingImage(R.drawable.icon_im_placeholder);
		// RGB_565 uses 2 bytes per pixel instead of 4, halving the memory each loaded image takes.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		ImageView imgHead = findViewById(R.id.head_portrait_img);
		ImageView bigImg = findViewById(R.id.goodstype_big_img);
		LinearLayout bottomLayout = findViewById(R.id.layout_bottom);
		ImageView imgLeft = findViewById(R.id.goodstype_sm_left);
		ImageView imgCenter = findViewById(R.id.goodstype_sm_center);
		ImageView imgRight = findViewById(R.id.goodstype_sm_right);
		TextView name = findViewById(R.id.tv_name);
		TextView time = findViewById(R.id.tv_time);
		TextView content = findViewById(R.id.tv_content);

		if (!TextUtils.isEmpty(topic.getUser().getImg())) {
			bitmapUtils.display(imgHead, topic.getUser().getImg());
		}
		// imgs is a comma-separated list of image addresses; at most three thumbnails are shown
		// and any more are ignored.
		if (!TextUtils.isEmpty(topic.getImgs())) {
			bottomLayout.setVisibility(View.VISIBLE);
			// All three start INVISIBLE, not GONE, so unused slots keep their space. E.g. "a,b"
			// shows the left and center images and leaves the right slot blank.
			imgLeft.setVisibility(View.INVISIBLE);
			imgCenter.setVisibility(View.INVISIBLE);
			imgRight.setVisibility(View.INVISIBLE);
			String[] imgs = topic.getImgs().split(",");
			// This check matters: "," is not empty, but split(",") returns an empty array for it,
			// which leaves all three thumbnails hidden.
			if (imgs.length > 0) {
				bitmapUtils.display(imgLeft, imgs[0], new FirstImageCallback(this));
				imgLeft.setVisibility(View.VISIBLE);
			}
			if (imgs.length > 1) {
				bitmapUtils.display(imgCenter, imgs[1], new FirstImageCallback(this));
				imgCenter.setVisibility(View.VISIBLE);
			}
			if (imgs.length > 2) {
				bitmapUtils.display(imgRight, imgs[2], new FirstImageCallback(this));
				imgRight.setVisibility(View.VISIBLE);
			}
		} else
			bottomLayout.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(topic.getCreateTime())) {
			// createTime must be a numeric string; any other non-empty value makes Long.parseLong
			// throw.
			time.setText(TimeUtil.formatRelativeTime(Long.parseLong(topic.getCreateTime())));
		}
		name.setText(topic.getUser().getNickname());
		content.setText(topic.getContent());
	}

	@Override
	public void onCommentsLoaded(MoguPageData<List<Comment>> response) {
		listView.onRefreshComplete();
		// Page 1 replaces the old comments, so a pull-down does not repeat rows.
		if (page == 1) {
			comments.clear();
		}
		if (response.getData() != null) {
			comments.addAll(response.getData());
			adapter.setData(comments);
			adapter.refresh();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		// Reloads from the first page of comments for the same topic id.
		loader.loadComments(topic.getId(), page, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		loader.loadComments(topic.getId(), page, this);
	}

}
