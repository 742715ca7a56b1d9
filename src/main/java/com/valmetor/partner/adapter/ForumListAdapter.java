/*
 * Lists the user's own forum posts with image, title, content, reply count and relative creation
 * time. Each row gets a delete button whose listener holds this adapter and the row's Forum.
 * DeleteForumCallback reads context5 and fragment to show its toast and to refresh the list after
 * a delete.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.fragment.OwnPublishedFragment;
import com.valmetor.partner.util.TimeUtil;

import org.xutils.x;

public class ForumListAdapter<T> extends DataListAdapter<T> {
	Context context5;
	OwnPublishedFragment fragment;
	public ForumListAdapter(OwnPublishedFragment fragment, Context context) {
		super(context);
		context5=context;
		this.fragment=fragment;
	}

	/**
	 * Rows are recycled. The image loads only when getImg is non-empty; otherwise the recycled
	 * row's picture is cleared.
	 */
	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = inflater.inflate(R.layout.activity_points_item,null);
		ImageView user_image=ViewHolderUtils.get(convertView,R.id.points_user_image);
		TextView user_title=ViewHolderUtils.get(convertView,R.id.points_title);
		TextView user_content=ViewHolderUtils.get(convertView,R.id.points_contents);
		TextView user_hf=ViewHolderUtils.get(convertView,R.id.tv_hf);
		TextView createtime=ViewHolderUtils.get(convertView,R.id.tv_createTime);
		ImageView del_points=ViewHolderUtils.get(convertView, R.id.del_points);
		// Items are cast to Forum, whatever T is.
		Forum item=(Forum) getItems().get(position);
		if (item!=null){
			if (!TextUtils.isEmpty(item.getImg())){
				x.image().bind(user_image,item.getImg(),new ForumImageCallback(this,user_image));
			} else {
				user_image.setImageDrawable(null);
			}
			user_title.setText(item.getTitle());
			user_content.setText(item.getContent());
			user_hf.setText("回复： "+item.getReplyNum());
			// createTime is parsed as a long, so a non-numeric value throws NumberFormatException.
			// An empty value clears the text so a recycled row shows no stale time.
			if (!TextUtils.isEmpty(item.getCreateTime())) {
				createtime.setText(TimeUtil.formatRelativeTime(Long.parseLong(item.getCreateTime())));
			} else {
				createtime.setText("");
			}
		}
		// A new listener is set on every bind so a recycled row's delete button targets the
		// current item. It is set even when item is null.
		del_points.setOnClickListener(new DeleteForumClickListener(this,item));
		return convertView;
	}
}
