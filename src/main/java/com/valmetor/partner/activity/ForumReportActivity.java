/*
 * Lets the user report a forum comment. setupViews reads the "forumComment" and "title" extras,
 * shows the comment's content, author nickname and image, and copies its forum, user and comment
 * ids into the ForumInform being built. The radio group gets a ForumReportTypeListener that is
 * given this activity. A tap on commit sends the report through ForumRepository, and
 * onInformLoaded shows the server's message and closes the screen on status 200, or shows a
 * failure message for any other status.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.ForumInform;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.ToastUtil;

import forum.net.ForumRepository;
import forum.net.InformListener;

import org.xutils.x;

public class ForumReportActivity extends BaseToolbarActivity implements View.OnClickListener, InformListener {


    @BindView(R.id.report_image)
    ImageView reportImage;
    @BindView(R.id.report_title)
    TextView reportTitle;
    @BindView(R.id.report_content)
    TextView reportContent;
    @BindView(R.id.report_commit)
    Button reportCommit;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.report_ads)
    RadioButton reportAds;
    @BindView(R.id.report_sex)
    RadioButton reportSex;
    @BindView(R.id.report_head)
    RadioButton reportHead;
    @BindView(R.id.report_username)
    TextView reportUsername;
    /**
     * Report sent on commit; it is built once in setupViews and keeps any changes made before the
     * tap.
     */
    ForumInform report;
    private ForumComment comment;
    private String titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_report);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        setupToolbar(getString(R.string.t_report));
        report=new ForumInform();
        // Type starts at 1 and is the value sent unless it is changed before commit.
        report.setType(1);
        comment = (ForumComment) getIntent().getSerializableExtra("forumComment");
        titleText=getIntent().getStringExtra("title");
        // Without the comment extra the views stay empty and the report carries only its type.
        if (comment!=null){
            reportContent.setText(comment.getContent());
            reportUsername.setText(comment.getNickname());
            reportTitle.setText(titleText);
            // Loads the comment's image URL into reportImage through xUtils.
            x.image().bind(reportImage,comment.getImg());
            report.setForumId(comment.getForumId());
            report.setUserId(comment.getUserId());
            report.setCommentId(comment.getId());
        }
        reportCommit.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new ForumReportTypeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.report_commit:
                ForumRepository rep=new ForumRepository();
                // Each tap sends a request with the report as it stands; the result comes back
                // through onInformLoaded.
                rep.requestInform(report,this);
                break;
        }
    }

    @Override
    public void onInformLoaded(MoguData<ForumInform> data, InformListener listener) {
        // A null result shows nothing and leaves the screen open.
        if (data!=null){
            // Status 200 shows the server's message and finishes; any other status shows the
            // failure text and stays open so the user can retry.
            if (data.getStatuscode() == 200) {
                ToastUtil.show(this, data.getMessage());
                finish();
            }else {
                ToastUtil.show(this, "举报失败");
            }
        }
    }

}
