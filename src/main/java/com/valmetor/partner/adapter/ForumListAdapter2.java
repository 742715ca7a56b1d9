/*
 * Binds forum post summaries to list rows: title, author avatar, nickname, content, reply count,
 * relative creation time and up to three picture thumbnails. Unlike the detail adapters it reuses
 * convertView, so each bind sets or clears the row's fields to keep a recycled row from showing
 * the previous post. Items must be Forum objects. Tapping a thumbnail creates a
 * PictureClickListener with the full URL array and the tapped index.
 */
package com.valmetor.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.util.TimeUtil;

import org.xutils.x;

import app.picture.PictureClickListener;

/**
 * 论坛主信息的适配器
 */
public class ForumListAdapter2<T> extends DataListAdapter<T> {

    /**
     * Screen width minus a 30dp margin, split three ways. For example, 1080 px at density 3 gives
     * (1080 - 90) / 3 = 330 px.
     */
    private int imageWidth;//子图宽

    public ForumListAdapter2(Context context) {
        super(context);
        // 30dp 换算为像素
        int density = (int) (30 * MoGuApplication.getInstance().density + 0.5f);
        // The context must be an Activity, or the cast throws ClassCastException.
        imageWidth = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - density) / 3;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A row is inflated only when none is offered for reuse. Otherwise the old row's views
            // are overwritten below.
            convertView = inflater.inflate(R.layout.activity_forum_item, null);
        }
        Forum item = (Forum) getItems().get(position);//获取数据

        TextView title = ViewHolderUtils.get(convertView, R.id.forum_title);//标题

        ImageView img_me = ViewHolderUtils.get(convertView, R.id.img_me);//用户图像

        TextView nickname = ViewHolderUtils.get(convertView, R.id.forum_nickname);//用户昵称
        TextView content = ViewHolderUtils.get(convertView, R.id.forum_content);//内容
        TextView comment_count = ViewHolderUtils.get(convertView, R.id.forum_comment_count);//评论数
        TextView create_time = ViewHolderUtils.get(convertView, R.id.forum_create_time);//创建时间


        ImageView imageView1 = ViewHolderUtils.get(convertView, R.id.image1);//用于显示用户上传的 图片
        ImageView imageView2 = ViewHolderUtils.get(convertView, R.id.image2);//用于显示用户上传的 图片
        ImageView imageView3 = ViewHolderUtils.get(convertView, R.id.image3);//用于显示用户上传的 图片

        LinearLayout contentImg = ViewHolderUtils.get(convertView, R.id.imageLayout);//内容的图片

        // A null item leaves a recycled row showing whatever it held before.
        if (item != null) {
            // Title, nickname, avatar and reply count are cleared when missing. Content is
            // always written, and it is blank if missing.
            if (!TextUtils.isEmpty(item.getTitle())) {
                title.setText(item.getTitle());
            } else {
                title.setText("");
            }
            if (!TextUtils.isEmpty(item.getContent())) {
                content.setText(item.getContent());
            } else {
                content.setText("");
            }
            if (!TextUtils.isEmpty(item.getNickName())) {
                nickname.setText(item.getNickName());
            } else {
                nickname.setText("");
            }
            if (!TextUtils.isEmpty(item.getImg())) {
                // ForumImageCallback2 shows the loaded avatar as a round bitmap.
                x.image().bind(img_me, item.getImg(), new ForumImageCallback2(this,img_me));
            } else {
                img_me.setImageDrawable(null);
            }
            // A count of 0 shows blank rather than "0".
            if (item.getReplyNum() != 0) {
                comment_count.setText(item.getReplyNum()+"");
            } else {
                comment_count.setText("");
            }
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                // createTime must be numeric epoch milliseconds. A non-numeric value throws
                // NumberFormatException.
                String formatTime = TimeUtil.formatRelativeTime(Long.parseLong(item.getCreateTime()));
                create_time.setText(formatTime);
            } else {
                create_time.setText("");
            }


            if (!TextUtils.isEmpty(item.getContentImg())) {
                contentImg.setVisibility(View.VISIBLE);
                // All three slots are reset first, and then only as many as there are URLs are
                // shown. For "a,b", slots 1 and 2 show and slot 3 stays invisible. INVISIBLE keeps
                // the slots' space, so the row height stays the same.
                imageView1.setVisibility(View.INVISIBLE);
                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);

                // URLs past the third get no thumbnail, but they remain in the array handed to
                // PictureClickListener.
                String[] images = item.getContentImg().split(",");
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

            } else {
                contentImg.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
