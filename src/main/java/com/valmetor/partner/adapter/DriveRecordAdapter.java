/*
 * Binds ride records to rows of the BaseListAdapter layout. Each row shows the distance and the
 * ride's start time in yyyy-MM-dd HH:mm:ss form, followed by a fixed suffix. Items must be
 * GPSDataTemp, and the constructor also keeps the same list as records.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.GPSDataTemp;
import com.valmetor.partner.bean.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 骑行数据适配器
 *
 */
public class DriveRecordAdapter<T> extends BaseListAdapter {

    private List<GPSDataTemp> records;
    private SimpleDateFormat sdf;

    public DriveRecordAdapter(Context context, List items, int layoutId) {
        super(context, items, layoutId);
        records = items;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void convert(ViewHolder holder, Object item) {

        TextView driveKm = (TextView) holder.getView(R.id.drive_km);//行程距离
        TextView time = (TextView) holder.getView(R.id.tv_cr_time);
        GPSDataTemp data = (GPSDataTemp) item;
        if (data != null) {
            driveKm.setText(data.getKm() + "");
            // The times are epoch milliseconds held as strings, and dividing by 1000 gives
            // seconds. A missing updateTime makes the span zero. For example, create 60000 and
            // update 150000 give a span of 90 s, so min is 1 and second is 30.
            double before = Double.parseDouble(data.getCreateTime())/1000;
            double later = TextUtils.isEmpty(data.getUpdateTime()) ? before : Double.parseDouble(data.getUpdateTime())/1000;
            int min = (int)((later - before)/60);
            int second = (int)((later - before)%60);
            // createTime must be an integer millisecond string. An empty or non-numeric value
            // throws NumberFormatException.
            time.setText(sdf.format(new Date(Long.parseLong(data.getCreateTime()))) + "\n的骑行");
        }

    }
}
