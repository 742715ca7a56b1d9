/*
 * Keeps links tapped in the help page inside the same WebView. Returning false from
 * shouldOverrideUrlLoading lets the WebView load the URL itself.
 */
package com.valmetor.partner.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {

    HelpWebViewClient(HelpExplainActivity activity) {
        this.activity = activity;
    }

    final HelpExplainActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //使用默认的WebViewClient打开网页
        //当前view显示该网页
        return false;
    }
}
