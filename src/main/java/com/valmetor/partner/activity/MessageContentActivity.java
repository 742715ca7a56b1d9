/*
 * Shows a single push message: onCreate inflates the layout, binds the views and sets the toolbar
 * title. It then reads a serialized PushMessage from the "message" extra and fills in the title,
 * the formatted creation time and the content.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.PushMessage;
import com.valmetor.partner.util.TimeUtil;

public class MessageContentActivity extends BaseToolbarActivity {

    private PushMessage message;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_content);
        ButterKnife.bind(this);
        setupToolbar("消息详情");

        // No null check follows, so the starting Intent must carry a PushMessage under the
        // "message" key.
        message = (PushMessage) getIntent().getSerializableExtra("message");
        title.setText(message.getTitle());
        time.setText(TimeUtil.formatDateTime(message.getCreateTime()));
        content.setText(message.getContent());


    }
}
