/*
 * Shows a two-button confirm dialog whose title, message and button labels come from the
 * constructor. onCreate copies each non-empty string over the layout's text, so null or "" keeps
 * the layout default. A left tap calls onCancel and a right tap calls onConfirm, and either tap
 * then dismisses the dialog.
 */
package com.valmetor.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valmetor.partner.R;

public class MoguDialog extends Dialog implements View.OnClickListener {

    private OnDialogButtonListener listener;
    private Context context;
    private String title,content,leftText,rightText;
    private TextView titleDogText,titleText;
    private Button leftButton,rightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mogu_dialog);
        titleDogText = findViewById(R.id.mogu_dog_title);
        titleText = findViewById(R.id.mogu_title);
        leftButton = findViewById(R.id.mogu_left_btn);
        rightButton = findViewById(R.id.mogu_right_btn);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        if(!TextUtils.isEmpty(title))
            titleDogText.setText(title);
        if(!TextUtils.isEmpty(content))
            titleText.setText(content);
        if(!TextUtils.isEmpty(leftText))
            leftButton.setText(leftText);
        if(!TextUtils.isEmpty(rightText))
            rightButton.setText(rightText);
    }

    /**
     * Arguments are only stored and are read in onCreate when the dialog is first shown. The
     * listener may be null, in which case a button only closes the dialog.
     */
    public MoguDialog(Context context, String title,String content,String leftText,String rightText, OnDialogButtonListener listener) {
        super(context, R.style.deviceInputDialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen by view id; only the two buttons registered in onCreate route
        // clicks here.
        switch(v.getId()){
            case R.id.mogu_left_btn:
                if(listener!=null){
                    listener.onCancel();
                }
                break;
            case R.id.mogu_right_btn:
                if(listener!=null){
                    listener.onConfirm();
                }
                break;
        }
        // Dismissal sits outside the switch, so every click handled here closes the dialog, with
        // or without a listener.
        dismiss();
    }

    public interface OnDialogButtonListener {
        void onConfirm();

        void onCancel();
    }
}
