/*
 * Shows a web page in a WebView under a toolbar, with a progress bar. The page address and the
 * title come from the intent extras "url" and "Title". When the title is missing, a default help
 * title is used. The WebView gets JavaScript, zoom, wide-viewport and DOM storage settings, and
 * ProgressChromeClient drives the progress bar. Both the toolbar back button and the Back key step
 * back through the WebView's history first, and close the activity only when no history is left.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;

public class HelpExplainActivity extends BaseToolbarActivity implements View.OnClickListener {

    @BindView(R.id.wv_explain)
    WebView wv_explain;
    @BindView(R.id.webview_pb)
    ProgressBar pb;
    WebSettings webSettings;
    /**
     * Intent extra keys; callers must put the title and address under exactly these names.
     */
    private String titleKey="Title";
    private String urlKey="url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_explain);
        ButterKnife.bind(this);

        webSettings = wv_explain.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置加载模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);


        String title = getIntent().getStringExtra(titleKey);

        // TextUtils.isEmpty is true for both null and "", so a missing title and an empty title
        // both fall back to the default.
        if (!TextUtils.isEmpty(title)){
            setupToolbar(title);

        }else {
            setupToolbar("帮助说明");
        }

        // WebView reports progress from 0 to 100, so a maximum of 100 lets the value be passed
        // through directly.
        pb.setMax(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);


        //扩大比例的缩放
        webSettings.setBuiltInZoomControls(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        webSettings.setUseWideViewPort(true);//将图片调整到合适的大小
        webSettings.setDomStorageEnabled(true);//启用DOM存储
        // Registered before loadUrl so that progress for the first page is reported.
        wv_explain.setWebChromeClient(new ProgressChromeClient());

        String url = getIntent().getStringExtra(urlKey);

        wv_explain.loadUrl(url);
        wv_explain.setWebViewClient(new HelpWebViewClient(this));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Picks the default zoom from the screen density in dpi. For example, 240 (high) gives
        // FAR, 160 gives MEDIUM and 120 gives CLOSE. XHIGH (320) gives FAR, XXHIGH (480) gives
        // MEDIUM, and any other value, such as 640, falls through to FAR.
        int density = metrics.densityDpi;

        if (density == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_XXHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_bar_back:
                // The first tap goes back one page in the WebView; only an empty history closes
                // the screen.
                if (wv_explain.canGoBack()) {
                    wv_explain.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns true only when Back was used for WebView history. A plain Back
        // finishes the activity and returns false. Other keys return false without calling super.
        boolean result=false;
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_explain.canGoBack()) {
            wv_explain.goBack();
            result=true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return result;
    }


    private class ProgressChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            // At 100 the bar is hidden. Nothing shown here makes it visible again, so later
            // navigations show no bar.
            if(newProgress == 100 ){
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
