/*
 * Builds a ShareSDK OnekeyShare request from the fields of a ShareBeans and shows it. shareBeans
 * must be non-null, since every getter is called on it.
 */
package com.valmetor.partner.util;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.valmetor.partner.bean.ShareBeans;

/**
 * 分享
 */
public class ShareUtils {

    /**
     * 调用分享UI
     * @param context
     * @param platform
     * @param silent
     * @param shareBeans
     */
    public static void showShareDialog(Context context, String platform, boolean silent, ShareBeans shareBeans) {
        OnekeyShare oks = new OnekeyShare();
        // The flag is inverted before use: silent true passes false to setSilent, and silent false
        // passes true.
        oks.setSilent(!silent);
        // With a null platform, setPlatform is skipped and no single target is preset.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //设置主题风格
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareBeans.getTitle());
        oks.setTitleUrl(shareBeans.getTitleUrl());
        oks.setText(shareBeans.getText());
        oks.setImageUrl(shareBeans.getImageUrl());
        oks.setUrl(shareBeans.getUrl());
        oks.setComment(shareBeans.getComment());
        oks.setSite(shareBeans.getSite());
        oks.setSiteUrl(shareBeans.getSeteUrl());
        oks.setVenueName(shareBeans.getVenueName());
        oks.setVenueDescription(shareBeans.getVenueDescription());


// 启动分享

        oks.show(context);
    }


}
