/*
 * Shows the voice broadcast settings. initSettings copies one GPSSetting's values into the switch,
 * the two mode radio buttons, three seek bars and their labels. It then attaches a listener to
 * each control, and every listener is given that same GPSSetting and this activity.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.GPSSetting;

/**
 * 语音播报
 */
public class VideoActivity extends BaseToolbarActivity {

    @BindView(R.id.alarlm_push_tb)
    ToggleButton alarlm_push_tb;// 语音开关
    @BindView(R.id.rb_one)
    RadioButton rb_one;// 按距离播报开关
    @BindView(R.id.rb_two)
    RadioButton rb_two;// 按时间播报开关
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.sb_le)
    SeekBar sb_le;
    @BindView(R.id.sb_le_h)
    SeekBar sb_le_h;
    @BindView(R.id.tv_jli)
    TextView tv_jli;
    @BindView(R.id.tv_shjian)
    TextView tv_shjian;
    @BindView(R.id.sb_vol_tv)
    TextView sb_vol_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_yu_yin);
        ButterKnife.bind(this);
        setupToolbar("语音播报");
        initSettings();
    }

    private void initSettings() {
        // All six listeners share this one instance, so each change is made on the same object the
        // controls were filled from.
        GPSSetting gpsSetting = new GPSSetting();

        alarlm_push_tb.setChecked(gpsSetting.isOpenBroadcast());
        rb_one.setChecked(gpsSetting.isOpenKmBd());
        rb_two.setChecked(gpsSetting.isOpenTimeBd());
        sb.setProgress(gpsSetting.getKmBdRate());
        sb_le.setProgress(gpsSetting.getTimeBdRate());
        sb_le_h.setProgress(gpsSetting.getVol());
        sb_vol_tv.setText(gpsSetting.getVol() + "");
        // The labels add a unit to the raw value: a km rate of 5 shows as 5km and a time rate of
        // 10 as 10min. The volume label shows the bare number.
        tv_jli.setText(gpsSetting.getKmBdRate() + "km");
        tv_shjian.setText(gpsSetting.getTimeBdRate() + "min");
        sb.setProgress(gpsSetting.getKmBdRate());
        sb_le.setProgress(gpsSetting.getTimeBdRate());

        // Listeners are attached only after the initial values are set, so filling the controls
        // does not fire them.
        alarlm_push_tb.setOnCheckedChangeListener(new VideoBroadcastListener(this, gpsSetting));
        rb_one.setOnCheckedChangeListener(new VideoKmBdListener(this, gpsSetting));
        rb_two.setOnCheckedChangeListener(new OpenTimeSwitchListener(this, gpsSetting));
        sb.setOnSeekBarChangeListener(new KmRateSeekListener(this, gpsSetting));
        sb_le.setOnSeekBarChangeListener(new TimeRateSeekListener(this, gpsSetting));
        sb_le_h.setOnSeekBarChangeListener(new VolumeSeekListener(this, gpsSetting));
    }
}
