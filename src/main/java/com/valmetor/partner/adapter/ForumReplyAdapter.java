/*
 * Builds the rows of a comment thread. Position 0 shows the head comment with author, time, text,
 * avatar and up to three pictures. Each later position shows one reply with nickname, floor label,
 * text, time and avatar. Every row is inflated fresh and convertView is ignored. The item being
 * bound is stored in the field comment, so after any getView call it holds that position's item.
 * Items must be ForumComment.
 */
package com.valmetor.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.util.TimeUtil;

import org.xutils.x;

import app.picture.PictureClickListener;

/**
 * 帖子评论的适配器
 */
public class ForumReplyAdapter<T> extends DataListAdapter<T> {

    ForumComment comment = null;
    /**
     * Screen width minus a 30dp margin, split three ways. For example, 720 px at density 2 gives
     * (720 - 60) / 3 = 220 px.
     */
    private int imageWidth;//子图宽

    public ForumReplyAdapter(Context context) {
        super(context);
        // 30dp 换算为像素
        int density = (int) (30 * MoGuApplication.getInstance().density + 0.5f);
        imageWidth = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - density) / 3;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        // Both branches read this field, so it must be set before the position test.
        comment = (ForumComment) getItems().get(position);//获取数据
        if (position == 0) {
            convertView = inflater.inflate(R.layout.activity_forum_reply_content, null);
            TextView name = ViewHolderUtils.get(convertView, R.id.forum_reply_user_name);//用户名
            // This view is filled below with the comment's relative creation time.
            TextView title = ViewHolderUtils.get(convertView, R.id.forum_reply_user_title);//标题
            TextView content = ViewHolderUtils.get(convertView, R.id.forum_reply_user_content);//描述
            ImageView img = ViewHolderUtils.get(convertView, R.id.forum_reply_image);//用户头像
            ImageView imageView1 = ViewHolderUtils.get(convertView, R.id.image1);//用于显示用户上传的 图片
            ImageView imageView2 = ViewHolderUtils.get(convertView, R.id.image2);//用于显示用户上传的 图片
            ImageView imageView3 = ViewHolderUtils.get(convertView, R.id.image3);//用于显示用户上传的 图片
            LinearLayout contentImg = ViewHolderUtils.get(convertView, R.id.imageLayout);//内容的图片

            if (comment != null) {
                name.setText(comment.getNickname());
                // createTime must be numeric epoch milliseconds. As in the reply rows, a missing
                // one leaves the time blank.
                if (!TextUtils.isEmpty(comment.getCreateTime())) {
                    title.setText(TimeUtil.formatRelativeTime(Long.parseLong(comment.getCreateTime())));
                }
                content.setText(comment.getContent());
                x.image().bind(img, comment.getImg());
            }

            // This runs outside the null check above, so comment must be non-null here.
            if(!TextUtils.isEmpty(comment.getContentImg())){
                contentImg.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.INVISIBLE);
                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
                // The backgrounds are cleared to transparent so that only the loaded pictures show
                // in the slots.
                imageView1.setBackgroundColor(Color.TRANSPARENT);
                imageView2.setBackgroundColor(Color.TRANSPARENT);
                imageView3.setBackgroundColor(Color.TRANSPARENT);

                // Up to three slots are shown, in order. For "a,b" only the first two become
                // visible. The whole array and the tapped index go to PictureClickListener.
                String[] images = comment.getContentImg().split(",");
                if (images.length > 0) {
                    x.image().bind(imageView1, images[0]);
                    imageView1.setVisibility(View.VISIBLE);
                    imageView1.setOnClickListener(new PictureClickListener(context, images, 0));
                }
                if (images.length > 1) {
                    x.image().bind(imageView2, images[1]);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView2.setOnClickListener(new PictureClickListener(context, images, 1));
                }
                if (images.length > 2) {
                    x.image().bind(imageView3, images[2]);
                    imageView3.setVisibility(View.VISIBLE);
                    imageView3.setOnClickListener(new PictureClickListener(context, images, 2));
                }

            }else{
                contentImg.setVisibility(View.GONE);
            }

        } else {
            convertView = inflater.inflate(R.layout.activity_forum_comment_reply_item, null);

            TextView nickname = ViewHolderUtils.get(convertView, R.id.forum_reply_nickname);//用户名
            TextView floor_num = ViewHolderUtils.get(convertView, R.id.forum_reply_floornum);//楼层
            TextView content = ViewHolderUtils.get(convertView, R.id.forum_reply_content);//内容
            TextView time = ViewHolderUtils.get(convertView, R.id.forum_reply_time);//回复时间
            ImageView img = ViewHolderUtils.get(convertView, R.id.forum_reply_Image);//图片


            if (comment != null) {
                if (!TextUtils.isEmpty(comment.getNickname())){
                    nickname.setText(comment.getNickname());
                }
                // A floornum from the data is shown as it is, without a suffix. Otherwise + runs
                // left to right, so position + 1 is added first: position 2 gives "3楼".
                if (null != comment.getFloornum()){
                    floor_num.setText(comment.getFloornum() + "");
                }else {
                    floor_num.setText(position+1 + "楼");
                }
                if (!TextUtils.isEmpty(comment.getContent())) {
                    content.setText(comment.getContent() + "");
                } else {
                    content.setText("");
                }
                if (!TextUtils.isEmpty(comment.getCreateTime())) {
                    time.setText(TimeUtil.formatRelativeTime(Long.parseLong(comment.getCreateTime())));
                } else {
                    // A reply with no time shows blank. This differs from the head row, where the
                    // time view is left untouched.
                    time.setText("");
                }

                // The avatar is bound without a callback, so it shows as loaded rather than
                // cropped round.
                x.image().bind(img, comment.getImg());
            }
        }
        return convertView;
    }
}
