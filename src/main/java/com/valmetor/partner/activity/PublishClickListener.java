/*
 * Builds a Forum post from the publish screen's title, content and picture paths, then sends it
 * through ForumRepository together with the activity. Title and content fall back on each other,
 * and a post with only pictures gets a fixed title. A post with no text and no pictures only
 * raises a toast. Before the request, a loading dialog that cannot be cancelled is shown, the
 * title, content and each image path are URL-encoded as UTF-8, and the paths are joined with
 * commas.
 */
package com.valmetor.partner.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.widget.TipsLoadingDialog;

import forum.net.ForumRepository;

import java.net.URLEncoder;

class PublishClickListener implements View.OnClickListener{


    final PublishForumActivity activity;

    PublishClickListener(PublishForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Forum forum = new Forum();
        if (!TextUtils.isEmpty(activity.post_titile.getText().toString())){
            forum.setTitle(activity.post_titile.getText().toString());
            // With a title but no content, the title is also sent as the content.
            if (TextUtils.isEmpty(activity.post_content.getText().toString())){
                forum.setContent(activity.post_titile.getText().toString());
            }else{
                forum.setContent(activity.post_content.getText().toString());
            }
        }else if (!TextUtils.isEmpty(activity.post_content.getText().toString())){
            //未填标题时用内容作为标题
            if (activity.post_content.getText().toString().length() > 10){
                // Content longer than 10 characters supplies its first 9 as the title; e.g. 15
                // characters give a 9-character title, while 10 or fewer are used whole.
                forum.setTitle(activity.post_content.getText().toString().substring(0,9));
                forum.setContent(activity.post_content.getText().toString());
            }else{
                forum.setTitle(activity.post_content.getText().toString());
                forum.setContent(activity.post_content.getText().toString());
            }
        }else{
            // With no text at all, only a non-empty imagePaths gets the fixed picture-post title,
            // and the content stays unset.
            if (activity.imagePaths.size() > 0){
                forum.setTitle("我发了一张图片贴，大家快来看看。");
            }
        }

        if (TextUtils.isEmpty(forum.getTitle()) && activity.imagePaths.size() == 0 && TextUtils.isEmpty(forum.getContent())){
            ToastUtil.show(activity,"亲，你发的内容为空！");
        }else{
            activity.progressDialog = new TipsLoadingDialog(activity,activity.getResources().getString(R.string.act_publish_tipic_c));
            activity.progressDialog.show();
            activity.progressDialog.setCancelable(false);
            try{
                if (forum.getTitle() !=null)
                    forum.setTitle(URLEncoder.encode(forum.getTitle(),"utf-8"));
                if (forum.getContent()!=null)
                    forum.setContent(URLEncoder.encode(forum.getContent(),"utf-8"));
                forum.setUserId(new UserInfo().getId());

                StringBuffer strForumImg = new StringBuffer();

                if (activity.imagePaths.size() > 0){
                    for(int i = 0; i < activity.imagePaths.size(); i++){
                        strForumImg.append(URLEncoder.encode(activity.imagePaths.get(i),"utf-8"));
                        // Separators go only between entries, so two paths a and b become a,b,
                        // each encoded first.
                        if(i != activity.imagePaths.size()-1){
                            strForumImg.append(",");
                        }
                    }
                    forum.setContentImg(strForumImg.toString());
                }
                new ForumRepository().requestForum(forum,activity);
            }catch (Exception ex){
            }
        }
    }
}
