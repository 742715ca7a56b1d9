/*
 * Shows a user profile for editing. initView fills the bound views from a User passed as the
 * "userinfo" extra, sends the step buttons and the avatar to onClick, and hands the save button to
 * ModifyUserInfoSaveClickListener. Tapping the avatar opens a dialog whose choice is handled by
 * ModifyUserAvatarDialogListener. openGallery and openCamera start pickers with request codes 1
 * and 2, and onActivityResult decodes the returned image into avatarBitmap and displays it. When
 * the CompleteListener callback onComplete arrives, the activity returns RESULT_OK, finishes and
 * broadcasts a forum refresh.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.CompleteListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.util.StorageUtil;
import com.valmetor.partner.util.TimeUtil;
import com.valmetor.partner.util.UriPathUtil;

import org.xutils.x;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * 修改个人信息
 */
public class ModifyUserInfoActivity extends BaseToolbarActivity implements View.OnClickListener, CompleteListener {

    /**
     * Controller
     **/
    @BindView(R.id.fab_community)
    FloatingActionButton fab_edit_task_done;
    @BindView(R.id.iv_modifly_head)
    ImageView iv_modifly_head;
    //签名
    @BindView(R.id.et_modify_signa)
    EditText et_modify_signa;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_weight_display)
    TextView tv_weight_display;
    @BindView(R.id.tv_age_display)
    TextView tv_age_display;
    @BindView(R.id.ib_Weight_upward)
    ImageButton ib_Weight_upward;
    @BindView(R.id.ib_Weight_downward)
    ImageButton ib_Weight_downward;
    @BindView(R.id.ib_age_upward)
    ImageButton ib_age_upward;
    @BindView(R.id.ib_age_downward)
    ImageButton ib_age_downward;
    @BindView(R.id.tv_place)
    TextView tv_place;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;

    /**
     * Data
     **/
    String imagePath;
    /**
     * Holds the bitmap from the last successful pick or capture. It keeps its earlier value when
     * decoding throws IOException.
     */
    Bitmap avatarBitmap;
    /**
     * Set by openGallery to the file at tempPath, which is created empty if missing, and passed to
     * the picker as EXTRA_OUTPUT.
     */
    File imageFile;
    User userInfo;
    /**
     * Collects edits made on this screen, starting from the empty User built in initView; the
     * weight step buttons write their new value here.
     */
    User editedUser;

    /**
     * Empty until initView sets it to userprofile.jpg under the app directory, so openGallery
     * relies on initView having run.
     */
    private String tempPath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_personal);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupToolbar("个人信息");
        // Created before any listener is attached, so the writes in onClick always find an object.
        editedUser = new User();
        rg_sex.setOnCheckedChangeListener(new ModifyUserSexCheckedListener(this));
        tempPath = StorageUtil.getAppDir(this) + "/userprofile.jpg";

        // A missing extra leaves userInfo null, and every view then keeps its layout text.
        userInfo = (User) getIntent().getSerializableExtra("userinfo");

        if (null != userInfo) {
            loadAvatar(userInfo.getImg());
            setPlace(userInfo.getAddress());
            setNickname(userInfo.getNickname());
            setSex(userInfo.getSex());
            // getWeight() may be unset in a userinfo extra, so the weight is only shown when present.
            if (userInfo.getWeight() != null) {
                setWeight(userInfo.getWeight().intValue());
            }
            setAge(userInfo.getBirthday());
            setSignature(userInfo.getSignature());
        }
        // Must name the same file that openCamera passes as EXTRA_OUTPUT, because result code 2
        // reads the capture back from this path.
        imagePath = new String(Environment.getExternalStorageDirectory() + "/mogu_user_img.jpg");
        ib_Weight_upward.setOnClickListener(this);
        ib_Weight_downward.setOnClickListener(this);
        ib_age_upward.setOnClickListener(this);
        ib_age_downward.setOnClickListener(this);
        rg_sex.setOnClickListener(this);
        iv_modifly_head.setOnClickListener(this);

        // Saving is handled by a separate listener class rather than by onClick.
        fab_edit_task_done.setOnClickListener(new ModifyUserInfoSaveClickListener(this));
    }

    @Override
    public void onComplete() {
        // The result is set before finish so the caller receives RESULT_OK. The broadcast after
        // finish still runs, because finish only schedules the activity's end.
        setResult(RESULT_OK);
        finish();

        /***
         * 刷新 社区
         */
        sendBroadcast(new Intent("com.valmetor.partner.refresh.forum"));
    }

    /**
     * Offers the entries of R.array.photo_select, and the tapped item is routed to
     * ModifyUserAvatarDialogListener.
     */
    private void showImagePicker() {
        new MaterialDialog.Builder(this)
                .title("选择图片")
                .items(R.array.photo_select)
                .itemsCallback(new ModifyUserAvatarDialogListener(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code other than RESULT_OK is ignored, which leaves the avatar view and
        // avatarBitmap unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 comes from openGallery. The returned content Uri is decoded into
                // avatarBitmap and separately resolved to a file path so x.image() can display it.
                case 1:
                    // 获取到用户所选图片的Uri
                    if (intent != null && intent.getData() != null) {
                        try {
                            // If this throws, the stack trace is printed and the image view is
                            // still bound below from the same Uri.
                            avatarBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        x.image().bind(iv_modifly_head, UriPathUtil.getPath(this, intent.getData()), new ModifyUserHeadCallback(this));
                    }
                    break;
                // Request code 2 comes from openCamera. The image is read from the file at
                // imagePath instead of from intent data.
                case 2:
                    File imgFile = new File(imagePath);
                    try {
                        avatarBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(imgFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    x.image().bind(iv_modifly_head, UriPathUtil.getPath(this, Uri.fromFile(imgFile)), new ModifyUserHeadCallbackSecond(this));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Makes sure the file at tempPath exists and passes its Uri as EXTRA_OUTPUT. It then starts an
     * ACTION_GET_CONTENT picker for any image type with request code 1, and onActivityResult reads
     * the chosen image from intent.getData().
     */
    public void openGallery() {
        Intent intent1 = new Intent();
        imageFile = new File(tempPath);
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        intent1.setType("image/*");
        intent1.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent1, 1);
    }

    /**
     * Starts the camera with request code 2 and asks it to write to mogu_user_img.jpg in external
     * storage, the same path held in imagePath.
     */
    public void openCamera() {
        Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "mogu_user_img.jpg")));
        startActivityForResult(intent2, 2);
    }

    /**
     * Load image.
     *
     * @param url the url
     */
    public void loadAvatar(String url) {
        // Loads the avatar from a URL, with the callback handled by ModifyUserHeadCallbackThird.
        x.image().bind(iv_modifly_head, url, new ModifyUserHeadCallbackThird(this));
    }

    public void setSignature(String string) {
        // Empty or null text leaves the field as it is, rather than clearing it.
        if (!TextUtils.isEmpty(string)) {
            et_modify_signa.setText(string);
        }
    }


    public void setNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            tv_nickname.setText(nickname);
        }
    }

    public void setSex(int sex) {
        // 0 (man, as the profile tab reads it) checks bt_nan; any other value checks bt_woman.
        if (sex == 0) rg_sex.check(R.id.bt_nan);
        else rg_sex.check(R.id.bt_woman);
    }

    /**
     * Displays the value followed by " kg", so 65 is shown as "65 kg". onClick removes "kg" and
     * trims the text, which lets both "65 kg" and "65kg" parse back to 65.
     */
    public void setWeight(int weight) {
        if (TextUtils.isEmpty(weight + "") || "null".equals(weight + "")) {
            return;
        }
        tv_weight_display.setText(weight + " kg");
    }

    public void setAge(String birthday) {
        if (TextUtils.isEmpty(birthday) || "null".equals(birthday + "")) {
            return;
        }
        // The birthday string must parse as a long, or parseLong throws. The year is taken as the
        // text before the first '-' in TimeUtil.formatDate's output.
        String ageString = TimeUtil.formatDate(Long.parseLong(birthday)).split("-")[0];
        int ageInt = Integer.parseInt(ageString);
        Calendar c = Calendar.getInstance();
        // The age is the current calendar year minus the birth year, with month and day ignored. A
        // birth year Y therefore shows as currentYear - Y for the whole year.
        int result = c.get(Calendar.YEAR) - ageInt;
        tv_age_display.setText(result + "");
    }

    public void setPlace(String place) {
        if (TextUtils.isEmpty(place)) return;
        tv_place.setText(place);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_modifly_head:
                showImagePicker();
                break;

            case R.id.ib_Weight_upward:
                // The label must already hold a number, or parseInt throws. For example, "65 kg"
                // becomes 65, the label then shows "66kg", and editedUser's weight is set to 66.
                int weightRess = Integer.parseInt(tv_weight_display.getText().toString().replace("kg", "").trim());
                tv_weight_display.setText((weightRess + 1) + "kg");
                editedUser.setWeight(weightRess + 1);
                break;
            case R.id.ib_Weight_downward:
                weightRess = Integer.parseInt(tv_weight_display.getText().toString().replace("kg", "").trim());
                tv_weight_display.setText((weightRess - 1) + "kg");
                editedUser.setWeight(weightRess - 1);
                break;

            case R.id.ib_age_upward:
                // Age steps change only the label; editedUser is not updated here.
                int ageRess = Integer.parseInt(tv_age_display.getText().toString());
                tv_age_display.setText((ageRess + 1) + "");
                break;
            case R.id.ib_age_downward:
                ageRess = Integer.parseInt(tv_age_display.getText().toString());
                // The value is clamped at 0: a label of 5 becomes 4, and a label of 0 stays 0.
                if (ageRess > 0) {
                    tv_age_display.setText((ageRess - 1) + "");
                } else {
                    tv_age_display.setText("0");
                }
                break;
            default:
                break;
        }
    }

}
