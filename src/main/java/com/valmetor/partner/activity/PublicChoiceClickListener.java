/*
 * Toggles the publish screen's public-choice checkbox. The current state is kept as a Boolean tag
 * on ll_public_choice, and the background of cb_public_choice is swapped to match.
 */
package com.valmetor.partner.activity;

import android.view.View;

import com.valmetor.partner.R;

class PublicChoiceClickListener implements View.OnClickListener{


    final PublishForumActivity activity;

    PublicChoiceClickListener(PublishForumActivity publishForumActivity) {
        this.activity = publishForumActivity;
    }

    @Override
    public void onClick(View v) {
        // A missing tag counts as unchecked, so the first click sets the tag to true and shows the
        // selected image.
        if ((activity.ll_public_choice.getTag() != null) && ((Boolean)activity.ll_public_choice.getTag())){
            activity.ll_public_choice.setTag(false);
            activity.cb_public_choice.setBackgroundResource(R.mipmap.fangkuai);
        }else{
            activity.ll_public_choice.setTag(true);
            activity.cb_public_choice.setBackgroundResource(R.mipmap.fangkuaixuanzhong);
        }
    }
}
