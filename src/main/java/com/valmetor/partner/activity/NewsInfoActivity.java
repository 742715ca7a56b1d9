/*
 * Shows one news item passed in the "active" extra: its title, start and stop times, body text and
 * an optional picture. loadActive fills the views once from onCreate. Without the extra, every
 * view keeps the layout's defaults.
 */
package com.valmetor.partner.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Active;
import com.valmetor.partner.util.TimeUtil;

import java.util.Date;

/**
 * 新闻公告
 */
public class NewsInfoActivity extends BaseActivity {

    @ViewInject(R.id.title_text2)
    TextView titleView2;

    @ViewInject(R.id.start_time)
    TextView startTimeView;

    @ViewInject(R.id.stop_time)
    TextView stopTimeView;

    @ViewInject(R.id.content)
    TextView contentView;

    @ViewInject(R.id.image)
    ImageView imageView;

    private BitmapUtils fb;

    private Active active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_info);
        ViewUtils.inject(this);
        setTitleResId(R.string.newinfo);
        loadActive();
    }

    private void loadActive() {
        fb = new BitmapUtils(this);
        // Decodes the picture at 2 bytes per pixel to keep memory low.
        fb.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        active = (Active) getIntent().getSerializableExtra("active");
        if (active != null) {
            titleView2.setText(active.getTitle());
            if (!TextUtils.isEmpty(active.getStartTime())) {
                // Times are strings of epoch milliseconds; for example, "1000" is one second after
                // the epoch. Empty values are skipped, and a non-numeric value makes
                // Long.parseLong throw NumberFormatException.
                startTimeView.setText(TimeUtil.formatRelativeTime(new Date(Long.parseLong(active.getStartTime()))));
            }
            if (!TextUtils.isEmpty(active.getStopTime())) {
                stopTimeView.setText(TimeUtil.formatRelativeTime(new Date(Long.parseLong(active.getStopTime()))));
            }
            contentView.setText(active.getContent());
            // The picture loads only for a non-empty URL. Otherwise the image view keeps what the
            // layout gives it.
            if (!TextUtils.isEmpty(active.getImg()))
                fb.display(imageView, active.getImg());
        }
    }
}
