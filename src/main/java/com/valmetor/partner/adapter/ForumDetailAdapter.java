/*
 * Builds the rows of a forum post's detail list. Position 0 renders the post body with author,
 * level, time, avatar and attached pictures, and each later position renders one reply with its
 * floor label, text, time, pictures and nested sub-replies. Every call inflates a fresh layout and
 * ignores convertView. The constructor sizes thumbnails from the screen and prepares one popup
 * whose report, comment and delete icons are kept in fields. The per-row menu listeners receive
 * this adapter and that row's comment. replyImage, imageView and commentList are overwritten on
 * each bind, so they refer to the row drawn last.
 */
package com.valmetor.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.util.TimeUtil;

import org.xutils.x;

/**
 * 帖子评论的适配器
 */
public class ForumDetailAdapter<T> extends DataListAdapter<T> {

    /**
     * Screen width minus a 30dp margin, split seven ways. For example, 1080 px at density 3 gives
     * (1080 - 90) / 7 = 141 px.
     */
    private int itemWidth;//子图宽
    private LayoutInflater inflater2;
    PopupWindow popupWindow = null;
    private int screenWidth;
    private int screenHeight;
    ImageView reportImage;
    ImageView commentImage;
    ImageView deleteImage;
    ImageView replyImage;
    ImageView imageView;
    LinearLayout commentList;
    int pendingCount;
    Forum forum;
    Context context7;

    public ForumDetailAdapter(Context context, Forum forum) {
        super(context);
        this.context7 = context;
        // 30dp 换算为像素
        int density = (int) (30 * MoGuApplication.getInstance().density + 0.5f);
        // The context must be an Activity, because another Context type throws ClassCastException
        // on this cast.
        itemWidth = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - density) / 7;
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        this.forum = forum;
        inflater2 =  LayoutInflater.from(context7);
        View layout = inflater2.inflate(R.layout.popupwindow_forum, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with outside-touchable and focusable, a
        // touch outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        reportImage = layout.findViewById(R.id.forum_report_im);
        commentImage = layout.findViewById(R.id.forum_comment_im);
        deleteImage = layout.findViewById(R.id.forum_del);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        // Every item is cast to ForumComment, so the list must hold only that type. The item at
        // position 0 is the post itself.
        ForumComment comment = (ForumComment) getItems().get(position);//获取数据
        if (position == 0) {
            // A new layout is inflated each time. Pictures are only ever added to imageLayout and
            // never removed, so a reused row would pile up the previous row's pictures.
            convertView = inflater.inflate(R.layout.activity_forum_reply_content, null);
            TextView name = ViewHolderUtils.get(convertView, R.id.forum_reply_user_name);//用户名
            TextView content = ViewHolderUtils.get(convertView, R.id.forum_reply_user_content);//描述
            LinearLayout contentImg = ViewHolderUtils.get(convertView, R.id.imageLayout);//内容的图片

            ImageView imageView1 = ViewHolderUtils.get(convertView, R.id.image1);//用于显示用户上传的 图片
            ImageView imageView2 = ViewHolderUtils.get(convertView, R.id.image2);//用于显示用户上传的 图片
            ImageView imageView3 = ViewHolderUtils.get(convertView, R.id.image3);//用于显示用户上传的 图片

            // The three fixed image slots stay hidden. The body's pictures are added as new views
            // to imageLayout instead.
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);

            TextView layer = ViewHolderUtils.get(convertView, R.id.forum_reply_level);//用户等级
            TextView create = ViewHolderUtils.get(convertView, R.id.forum_reply_times);//发帖时间
            replyImage = ViewHolderUtils.get(convertView, R.id.forum_reply_image);//用户头像
            // This runs before the null check below, so comment must be non-null. A present
            // createTime must be numeric milliseconds; a missing one shows "最近".
            if (!TextUtils.isEmpty(comment.getCreateTime())) {
                create.setText(TimeUtil.formatRelativeTime(Long.parseLong(comment.getCreateTime())));
            } else {
                create.setText("最近");
            }
            ImageView img1 = ViewHolderUtils.get(convertView, R.id.selecter_img);//菜单按钮
            if (comment != null) {
                name.setText(comment.getNickname() + "");
                layer.setText(comment.getLevel() + "");
                if (!TextUtils.isEmpty(comment.getContent())) {
                    content.setText(comment.getContent() + "");
                } else {
                    content.setText("");
                }
                // The avatar loads asynchronously, so it appears after getView has returned.
                // DrawableCallback receives this adapter.
                x.image().bind(replyImage, comment.getImg(), new DrawableCallback(this));
                User user = new User();
                user.setId(comment.getUserId());

                if (!TextUtils.isEmpty(comment.getContentImg())) {

                    contentImg.setVisibility(View.VISIBLE);
                    // contentImg is a comma-separated list of URLs. "a.jpg,b.jpg" yields two image
                    // views, and because split drops trailing empty strings, "a.jpg," yields one.
                    String[] images = comment.getContentImg().split(",");
                    // This uses the same id as contentImg, so it is the same layout.
                    LinearLayout imageLayout = ViewHolderUtils.get(convertView, R.id.imageLayout);//内容的图片

                    ImageView[] allImageView = new ImageView[images.length];
                    for (int i = 0; i < allImageView.length; i++) {
                        ImageView mImageView = new ImageView(context);
                        mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                        allImageView[i] = mImageView;
                        ((ImageView) mImageView).setImageResource(R.mipmap.logo);
                        x.image().bind(mImageView, images[i]);
                        imageLayout.addView(mImageView);
                    }
                } else {
                    contentImg.setVisibility(View.GONE);
                }
                // The global layout listener fires after img1 has been laid out, which is when its
                // measured size becomes available.
                img1.getViewTreeObserver().addOnGlobalLayoutListener(new WidthLayoutListener(this, img1));
                img1.setOnClickListener(new CommentMenuClickListener2(this, comment));
            }

        } else {
            convertView = inflater.inflate(R.layout.activity_forum_reply_item, null);
            TextView nickname = ViewHolderUtils.get(convertView, R.id.forum_reply_nickname);//用户名
            TextView floor_num = ViewHolderUtils.get(convertView, R.id.forum_reply_floornum);//楼层
            TextView content = ViewHolderUtils.get(convertView, R.id.forum_reply_content);//内容
            TextView time = ViewHolderUtils.get(convertView, R.id.forum_reply_time);//回复时间
            ImageView img1 = ViewHolderUtils.get(convertView, R.id.selecter_img);//菜单按钮
            imageView = ViewHolderUtils.get(convertView, R.id.forum_reply_Image);//图片
            LinearLayout contentImg = ViewHolderUtils.get(convertView, R.id.imageLayout);//内容的图片


            // With no URL, the default picture is set directly instead of going through the
            // loader.
            if (!TextUtils.isEmpty(comment.getImg())) {
                x.image().bind(imageView, comment.getImg(), new HolderImageCallback(this));
            } else {
                imageView.setImageResource(R.mipmap.bg_bbs_default);//显示默认头像
            }

            User user = new User();
            user.setId(comment.getUserId());

            // The split works as in the post row. Each URL gets its own new image view with the
            // logo as placeholder.
            if (!TextUtils.isEmpty(comment.getContentImg())) {
                contentImg.setVisibility(View.VISIBLE);
                String[] images = comment.getContentImg().split(",");
                LinearLayout imageLayout = ViewHolderUtils.get(convertView, R.id.imageLayout);//内容的图片

                ImageView[] allImageView = new ImageView[images.length];
                for (int i = 0; i < allImageView.length; i++) {
                    ImageView mImageView = new ImageView(context);
                    mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                    allImageView[i] = mImageView;
                    ((ImageView) mImageView).setImageResource(R.mipmap.logo);
                    x.image().bind(mImageView, images[i]);
                    imageLayout.addView(mImageView);
                }
            } else {
                contentImg.setVisibility(View.GONE);
            }

            commentList = ViewHolderUtils.get(convertView, R.id.forum_user_comment_list);


            // comment must already be non-null here, since getImg, getUserId and getContentImg
            // were read above.
            if (comment != null) {


                if (!TextUtils.isEmpty(comment.getNickname())) {
                    nickname.setText(comment.getNickname() + "");
                }

                if (null != comment.getFloornum()) {
                    floor_num.setText(comment.getFloornum() + "");
                } else {
                    floor_num.setText("");
                }
                // This overwrites whatever the floornum branch wrote, so the label is always
                // position + 1 followed by 楼. Because the post occupies position 0, the first
                // reply at position 1 reads 2楼.
                floor_num.setText(position + 1 + "楼");
                if (!TextUtils.isEmpty(comment.getContent())) {
                    content.setText(comment.getContent() + "");
                } else {
                    content.setText("");
                }
                if (!TextUtils.isEmpty(comment.getCreateTime())) {
                    time.setText(TimeUtil.formatRelativeTime(Long.parseLong(comment.getCreateTime())));
                } else {
                    time.setText("最近");
                }
                commentList.setVisibility(View.VISIBLE);
                // The container is cleared before it is refilled so no duplicate entries appear.
                // With no sub-replies it stays visible but empty.
                commentList.removeAllViews();
                if (comment.getCommentList() != null && comment.getCommentList().size() != 0) {
                    for (int i = 0; i < comment.getCommentList().size(); i++) {

                        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        TextView mTextViewsub = new TextView(context);
                        // topMargin is in pixels, while setTextSize(15) is in scaled pixels.
                        lParams.topMargin = 5;
                        mTextViewsub.setTextSize(15);

                        // Each sub-reply is shown as nickname:content. For example, nickname
                        // "user1" and content "ok" give "user1:ok".
                        String text = ((ForumComment) comment.getCommentList().get(i)).getNickname()+":"+((ForumComment)comment.getCommentList().get(i)).getContent();
                        SpannableStringBuilder style=new SpannableStringBuilder(text);
                        // The span runs from 0 to the nickname's length, so only the nickname is
                        // coloured #5E7199. The colon and the content keep the default colour.
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#5E7199")),0,((ForumComment) comment.getCommentList().get(i)).getNickname().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        mTextViewsub.setText(style);
                        commentList.addView(mTextViewsub, lParams);
                    }
                }
                img1.getViewTreeObserver().addOnGlobalLayoutListener(new ImageWidthListener(this, img1));
                // Reply rows use CommentMenuClickListener, while the post row uses
                // CommentMenuClickListener2. Both receive this adapter and the row's comment.
                img1.setOnClickListener(new CommentMenuClickListener(this, comment));
            }
        }
        return convertView;
    }
}
