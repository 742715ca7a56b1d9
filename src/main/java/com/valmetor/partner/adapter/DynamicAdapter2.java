/*
 * Renders a list whose items are Topic or FriendsDynamic objects, using one row layout for both.
 * Topic rows fill head, name, time and text through bind and hide the actions, praises and
 * comments areas. Dynamic rows go through bindDynamic, which also rebuilds the pictures, praise
 * line and comment lines and wires the two buttons. Taps are routed by the Context's type: a
 * FriendCircleActivity or OwnCircleActivity gets the reply target and then the action, and any
 * other Context ignores them. setData and setList only swap the list, so refresh is needed for a
 * redraw.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.FriendCircleActivity;
import com.valmetor.partner.activity.OwnCircleActivity;
import com.valmetor.partner.bean.DynamicPraise;
import com.valmetor.partner.bean.FriendsComment;
import com.valmetor.partner.bean.FriendsDynamic;
import com.valmetor.partner.bean.Topic;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of forum topics or friend dynamics (head, name, time, text; for dynamics also pictures, praises,
 * comments and the praise/comment buttons, which act on the FriendCircleActivity or
 * OwnCircleActivity showing them).
 */
public class DynamicAdapter2<T> extends BaseAdapter {
    /**
     * Also the inflater source, and, through instanceof checks, the receiver of the button
     * actions.
     */
    protected final Context context;
    /**
     * setData and setList both replace this reference. getData returns the same list, so edits
     * made through it change what the rows show.
     */
    private List<T> data = new ArrayList<T>();
    private final BitmapUtils bitmapUtils;

    public DynamicAdapter2(Context context) {
        this.context = context;
        // One BitmapUtils per adapter. The placeholder serves both while an image loads and after
        // a load fails.
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.drawable.icon_im_placeholder);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_im_placeholder);
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setList(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_friend_dynamic, parent, false);
        // For an item of neither type, both branches are skipped and the row keeps whatever it
        // showed when inflated or last bound.
        Object item = data.get(position);
        if (item instanceof Topic) {
            Topic topic = (Topic) item;
            bind(row, topic.getUser() != null ? topic.getUser().getImg() : null,
                    topic.getUser() != null ? topic.getUser().getNickname() : null, topic.getCreateTime(), topic.getContent());
            // Hidden explicitly because a recycled row may come from a dynamic, where bindDynamic
            // made these areas visible.
            row.findViewById(R.id.dynamic_actions).setVisibility(View.GONE);
            row.findViewById(R.id.dynamic_praises).setVisibility(View.GONE);
            row.findViewById(R.id.dynamic_comments).setVisibility(View.GONE);
        } else if (item instanceof FriendsDynamic) {
            bindDynamic(row, (FriendsDynamic) item, position);
        }
        return row;
    }

    private void bind(View row, String img, String name, String time, String content) {
        ImageView head = row.findViewById(R.id.dynamic_head_img);
        // A null or empty image URL falls back to the placeholder, so a reused row does not show
        // another person's head.
        if (!TextUtils.isEmpty(img)) {
            bitmapUtils.display(head, img);
        } else {
            head.setImageResource(R.drawable.icon_im_placeholder);
        }
        ((TextView) row.findViewById(R.id.dynamic_name)).setText(name);
        TextView timeView = row.findViewById(R.id.dynamic_time);
        timeView.setText("");
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            timeView.setText(TimeUtil.formatRelativeTime(Long.parseLong(time)));
        }
        ((TextView) row.findViewById(R.id.dynamic_content)).setText(content);
    }

    private void bindDynamic(View row, final FriendsDynamic dynamic, final int position) {
        bind(row, dynamic.getImg(), dynamic.getNickname(), dynamic.getCreateTime(), dynamic.getContent());
        // Shown again because a recycled row may have been a topic row that hid the actions bar.
        row.findViewById(R.id.dynamic_actions).setVisibility(View.VISIBLE);

        LinearLayout pictures = row.findViewById(R.id.dynamic_pictures);
        // Pictures are rebuilt from scratch on each bind, so a reused row carries none of the
        // previous dynamic's images.
        pictures.removeAllViews();
        if (!TextUtils.isEmpty(dynamic.getImgs())) {
            // Converts 72 density-independent pixels to device pixels, truncated: a density of 2.0
            // gives 144 and 1.5 gives 108.
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            // imgs is comma-separated, so "a.jpg,b.jpg" yields two square ImageViews. split drops
            // trailing empty pieces, but an empty piece between two commas still adds a view.
            for (String img : dynamic.getImgs().split(",")) {
                ImageView picture = new ImageView(context);
                pictures.addView(picture, new LinearLayout.LayoutParams(size, size));
                bitmapUtils.display(picture, img);
            }
        }

        StringBuilder praises = new StringBuilder();
        if (dynamic.getPraises() != null) {
            for (DynamicPraise praise : dynamic.getPraises()) {
                // The first nickname gets a heart prefix and each later one a comma, so praisers A
                // and B give "♥ A, B".
                praises.append(praises.length() == 0 ? "♥ " : ", ").append(praise.getNickname());
            }
        }
        TextView praiseView = row.findViewById(R.id.dynamic_praises);
        praiseView.setText(praises);
        // A null or empty praise list leaves the builder empty and hides the line.
        praiseView.setVisibility(praises.length() == 0 ? View.GONE : View.VISIBLE);

        StringBuilder comments = new StringBuilder();
        if (dynamic.getComments() != null) {
            for (FriendsComment comment : dynamic.getComments()) {
                if (comments.length() > 0) comments.append('\n');
                comments.append(comment.getNickname());
                // A reply reads "name 回复 target: text" (回复 means reply). A comment with no reply
                // nickname reads "name: text".
                if (!TextUtils.isEmpty(comment.getReplyUserNickname())) {
                    comments.append(" 回复 ").append(comment.getReplyUserNickname());
                }
                comments.append(": ").append(comment.getContent());
            }
        }
        TextView commentView = row.findViewById(R.id.dynamic_comments);
        commentView.setText(comments);
        commentView.setVisibility(comments.length() == 0 ? View.GONE : View.VISIBLE);

        TextView praiseButton = row.findViewById(R.id.dynamic_praise_button);
        // A value of 1 marks a dynamic the user already praised, so the button offers 取消赞 (take
        // back the praise). Any other value shows 赞 (praise).
        praiseButton.setText(dynamic.getIsNoPraise() == 1 ? "取消赞" : "赞");
        // Listeners are replaced on every bind and capture this row's dynamic and position, so a
        // recycled button acts on the item it now shows.
        praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPraiseClick(dynamic, position);
            }
        });
        row.findViewById(R.id.dynamic_comment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(dynamic, position);
            }
        });
    }

    /** Praises the dynamic, or takes the praise back when the user already praised it. */
    protected void onPraiseClick(FriendsDynamic dynamic, int position) {
        // Each branch stores the reply target before the action. FriendCircleActivity.cancelPraise
        // and OwnCircleActivity.praise are passed no id of their own.
        if (context instanceof FriendCircleActivity) {
            FriendCircleActivity activity = (FriendCircleActivity) context;
            activity.setReplyTarget(dynamic.getUserId(), dynamic.getId(), position,
                    new UserInfo().getNickname(), null, false);
            if (dynamic.getIsNoPraise() == 1) {
                activity.cancelPraise();
            } else {
                activity.praiseDynamic(dynamic.getId());
            }
        } else if (context instanceof OwnCircleActivity) {
            OwnCircleActivity activity = (OwnCircleActivity) context;
            activity.setReplyInfo(dynamic.getUserId(), dynamic.getId(), position,
                    new UserInfo().getNickname(), null, false);
            if (dynamic.getIsNoPraise() == 1) {
                activity.cancelPraise(dynamic.getId());
            } else {
                activity.praise();
            }
        }
    }

    /** Opens the comment bar for the dynamic. */
    protected void onCommentClick(FriendsDynamic dynamic, int position) {
        if (context instanceof FriendCircleActivity) {
            FriendCircleActivity activity = (FriendCircleActivity) context;
            activity.setReplyTarget(dynamic.getUserId(), dynamic.getId(), position,
                    new UserInfo().getNickname(), null, false);
            // The input hint reads 评论 (comment) followed by a space and the nickname, or just 评论
            // when the nickname is null.
            activity.showCommentInput(dynamic, "评论" + (dynamic.getNickname() != null ? " " + dynamic.getNickname() : ""));
        } else if (context instanceof OwnCircleActivity) {
            OwnCircleActivity activity = (OwnCircleActivity) context;
            activity.setReplyInfo(dynamic.getUserId(), dynamic.getId(), position,
                    new UserInfo().getNickname(), null, false);
            activity.showCommentBox(dynamic, "评论" + (dynamic.getNickname() != null ? " " + dynamic.getNickname() : ""));
        }
    }
}
