/*
 * Shows a paged feed of friend dynamics in a pull-to-refresh list and lets the user praise, cancel
 * a praise, comment and open the publish screen. Loading, praising and commenting all go through
 * DynamicPresenter, which answers through this activity's callback methods (onDynamicsLoaded,
 * onPraiseResult, onCancelPraiseSuccess, onCommentSuccess). Each callback edits the shared
 * dynamics list in place and then hands it back to the adapter and refreshes it. The praise and
 * comment callbacks read the target stored by setReplyTarget, so that method must run before the
 * matching request is sent.
 */
package com.valmetor.partner.activity;

import android.annotation.SuppressLint;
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

import com.valmetor.partner.adapter.DynamicAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
import app.dynamic.CancelPraiseCallback;
import app.dynamic.CancelPraiseRequest;
import app.dynamic.CommentCallback;
import app.dynamic.CommentCallback2;
import app.dynamic.DynamicListCallback;
import app.dynamic.DynamicPresenter;
import app.dynamic.DynamicPresenterImpl;
import com.valmetor.partner.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

@SuppressLint("ClickableViewAccessibility")
public class FriendCircleActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        DynamicListCallback,
        CancelPraiseRequest,
        CommentCallback,
        CommentCallback2,
        CancelPraiseCallback,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Adapter bound to the dynamics list below; every change to that list is followed by setList
     * and refresh so the rows match the data.
     */
    private DynamicAdapter2<FriendsDynamic> dynamicAdapter;
    /**
     * Page last requested; 1 makes the next onDynamicsLoaded replace the list, and any higher page
     * appends to it.
     */
    private int pageNumber = 1;
    Context context;
    @ViewInject(R.id.dynamic_listview)
    public PullToRefreshListView dynamicListView;
    @ViewInject(R.id.btn_dynamic_send)
    Button sendButton;
    @ViewInject(R.id.dynamic_comment)
    EditText commentInput;
    /**
     * These reply fields hold the item the user last chose through setReplyTarget and are read
     * later by the praise, cancel-praise and comment callbacks.
     */
    Integer replyUserId = null;
    Integer dynamicId = null;
    private Integer dynamicPosition = null;
    private String replyNickname = null;
    private String replyUserNickname = null;
    private boolean isReplyFlag;
    DynamicPresenter dynamicPresenter;
    @ViewInject(R.id.img_publish)
    ImageView publishButton;
    @ViewInject(R.id.comment_layout)
    RelativeLayout commentLayout;
    FriendsDynamic selectedDynamic;
    private List<Integer> idList;
    private HashMap<String, Object> paramMap;
    /**
     * Single backing list for the feed, shared with the adapter, cleared on page 1 and appended to
     * on later pages.
     */
    private List<FriendsDynamic> dynamics = new ArrayList<FriendsDynamic>();
    private Timer commentTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleResId(R.string.dynamic_detail_title);
        setContentView(R.layout.dynamic_layout_activity);
        setTitleResId(R.string.friend_circle_title);
        // The injection fills the @ViewInject fields, so it must come before initViews, which uses
        // them straight away.
        ViewUtils.inject(this);
        context = this;
        initViews();
    }

    private void initViews() {
        String url = new UserInfo().getImg();
        // Dynamic passed in by the caller under the extra key "FriendsDynamic"; showCommentInput
        // later replaces it.
        selectedDynamic = (FriendsDynamic) this.getIntent().getSerializableExtra("FriendsDynamic");
        publishButton.setVisibility(View.VISIBLE);
        publishButton.setImageResource(R.drawable.yc_xuanfu);
        publishButton.setOnClickListener(this);
        dynamicAdapter = new DynamicAdapter2<FriendsDynamic>(this);
        dynamicAdapter.setList(dynamics);
        paramMap = new HashMap<String, Object>();
        idList = new ArrayList<Integer>();
        dynamicListView.setAdapter(dynamicAdapter);
        dynamicListView.setOnRefreshListener(this);
        dynamicListView.setOnItemClickListener(this);
        // BOTH mode turns on pull-down (reload page 1) and pull-up (next page), which land in the
        // two onPull methods below.
        dynamicListView.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_dynamic, null);
        dynamicListView.setEmptyView(emptyView);
        dynamicPresenter = new DynamicPresenterImpl();
        GPSSetting gpsSetting = new GPSSetting();
        // The first load uses the current GPS position saved in GPSSetting; the result arrives in
        // onDynamicsLoaded.
        dynamicPresenter.loadDynamics(pageNumber, gpsSetting.getCurGPSLat(), gpsSetting.getCurGPSLng(), 2, this);
        sendButton.setOnClickListener(new SendCommentListener(FriendCircleActivity.this));

        // Touches on the list go through HideInputTouchListener, which is given this activity.
        dynamicListView.getRefreshableView().setOnTouchListener(new HideInputTouchListener(this));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // A pull-down resets paging to page 1 and asks again with coordinates 0.0, so
        // onDynamicsLoaded will clear the old items before adding the new ones.
        pageNumber = 1;
        double gpsLat = 0.0;
        double gpsLng = 0.0;
        dynamicPresenter.loadDynamics(pageNumber, gpsLat, gpsLng, 2, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up asks for the next page; from page 3 this sends page 4, whose items are
        // appended after the ones already shown.
        pageNumber++;
        double gpsLat = 0.0;
        double gpsLng = 0.0;
        dynamicPresenter.loadDynamics(pageNumber, gpsLat, gpsLng, 2, this);
    }

    @Override
    public void onDynamicsLoaded(MoguPageData<List<FriendsDynamic>> moguData) {
        // The pull-to-refresh indicator is stopped first, so it stops even when the reply has no
        // data.
        dynamicListView.onRefreshComplete();
        // Page 1 means a fresh load, so old items go before the new ones are added; on any other
        // page the list is kept and only grows.
        if (pageNumber == 1) {
            dynamics.clear();
            dynamicAdapter.refresh();
        }
        // With null data the list stays as it is, so a pull-down that returns nothing leaves the
        // list empty.
        if (moguData.getData() != null) {
            dynamics.addAll(moguData.getData());
            dynamicAdapter.setList(dynamics);
            dynamicAdapter.refresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("position", "" + position);
    }

    /**
     * Shows the comment bar with the given hint and remembers the dynamic. HideCommentTask runs
     * 500 ms later on a Timer background thread, and all calls share one Timer.
     */
    public void showCommentInput(FriendsDynamic dynamic, String friendsDynamic) {
        if (commentLayout != null) {
            commentLayout.setVisibility(View.VISIBLE);
            commentInput.setHint(friendsDynamic);
            selectedDynamic = dynamic;
            if (commentTimer == null) {
                commentTimer = new Timer();
            }
            commentTimer.schedule(new HideCommentTask(FriendCircleActivity.this), 500);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the shared Timer drops any hide task still pending, so it cannot act on a
        // destroyed activity; the field is set to null so a later call would build a new Timer.
        if (commentTimer != null) {
            commentTimer.cancel();
            commentTimer = null;
        }
        super.onDestroy();
    }

    public void hideCommentInput() {
        if (commentLayout != null) {
            commentLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores which dynamic and user the next praise, cancel-praise or comment refers to; position
     * is the index into dynamics that the callbacks use.
     */
    public void setReplyTarget(Integer userId, Integer dynamicId, int position,
                               String nickname, String replyUserNickname, boolean isReplyFlag) {
        this.replyUserId = userId;
        this.dynamicId = dynamicId;
        this.dynamicPosition = position;
        this.replyNickname = nickname;
        this.replyUserNickname = replyUserNickname;
        this.isReplyFlag = isReplyFlag;
    }

    public void praiseDynamic(Integer id) {
        dynamicPresenter.praise(id, this);
    }


    @Override
    public void onPraiseResult(Integer data) {
        // A result of 2010 only shows the toast; any other value also marks the item at
        // dynamicPosition as praised and adds the current user's nickname to its praise list.
        if (data == 2010) {
            ToastUtil.show(this, R.string.dynamic_success_praise);
        } else {
            ToastUtil.show(this, R.string.dynamic_success_praise);
            // Needs setReplyTarget to have stored a position first, because a null dynamicPosition
            // fails when it is unboxed for get.
            FriendsDynamic dynamic = dynamics.get(dynamicPosition);
            dynamic.setIsNoPraise(1);
            DynamicPraise dynamicPraise = new DynamicPraise();
            UserInfo userInfo = new UserInfo();
            dynamicPraise.setNickname(userInfo.getNickname());
            dynamic.getPraises().add(dynamicPraise);
            dynamicAdapter.setList(dynamics);
            dynamicAdapter.refresh();
        }


    }

    public void cancelPraise() {
        dynamicPresenter.cancelPraise(dynamicId, this);
    }

    @Override
    public void onCancelPraiseSuccess() {
        // Removes the current user's praise from the item whose id equals dynamicId and clears its
        // praised flag; dynamicId must have been set through setReplyTarget.
        for (int i = 0; i < dynamics.size(); i++) {
            if (dynamics.get(i).getPraises() != null && dynamicId.equals(dynamics.get(i).getId())) {
                for (int j = 0; j < dynamics.get(i).getPraises().size(); j++) {
                    if (dynamics.get(i).getPraises().get(j).getNickname().equals(new UserInfo().getNickname())) {
                        dynamics.get(i).getPraises().remove(j);
                        // After a removal the next entry moves down into index j, so stepping back
                        // keeps it from being skipped; with praises [A, me, me] both copies of
                        // "me" are removed.
                        j--;
                        dynamics.get(i).setIsNoPraise(0);
                    }
                }

            }
        }
        dynamicAdapter.setList(dynamics);
        dynamicAdapter.refresh();
    }

    @Override
    public void onCommentSuccess(CommentCallback2 commentCallback) {
        hideCommentInput();
        Toast.makeText(this, R.string.dynamic_success_comment, Toast.LENGTH_SHORT).show();
        InputMethodManager imm = (InputMethodManager) commentInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        // The new comment is added to the item at dynamicPosition, so setReplyTarget must have
        // been called for this comment.
        List<FriendsComment> friendsComments = dynamics.get(dynamicPosition).getComments();

        FriendsComment friendsComment = new FriendsComment();

        friendsComment.setNickname(replyNickname);
        friendsComment.setId(dynamicPosition);
        // The typed text is read here, before the input is cleared at the end of the method,
        // otherwise the comment would be stored empty.
        friendsComment.setContent(commentInput.getText().toString());
        friendsComment.setReplyUserNickname(replyUserNickname);
        friendsComments.add(friendsComment);
        dynamicAdapter.setList(dynamics);
        dynamicAdapter.refresh();
        commentInput.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The floating publish button opens PublishDynamicActivity; no other view id does
            // anything.
            case R.id.img_publish:
                Intent intent = new Intent(this, PublishDynamicActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
