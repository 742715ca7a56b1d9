/*
 * Lets the user compose a forum post with a title, body, and photos from the gallery or the
 * camera. The camera and gallery buttons open a picker only while the photo widget is empty;
 * otherwise they just show the widget. onActivityResult handles request codes 0 (gallery) and 1
 * (camera). Each decodes a bitmap, appends its compressed Base64 form to imagePaths, and adds the
 * bitmap with its file path to mMutiPictureSelect. The camera file path in imagePath survives
 * recreation through the saved-state Bundle. Publishing is handled by PublishClickListener, and
 * onForumLoaded closes the dialog, then either finishes and broadcasts a refresh or toasts a
 * failure.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import forum.net.ForumListener;

import org.xutils.x;

import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.BitmapUtil;
import com.valmetor.partner.util.StorageUtil;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.util.UriPathUtil;
import com.valmetor.partner.widget.MutiPictureSelect;
import com.valmetor.partner.widget.TipsLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖
 */
public class PublishForumActivity extends BaseToolbarActivity implements
        View.OnClickListener, ForumListener {

    @BindView(R.id.post_content)
    EditText post_content;
    @BindView(R.id.post_titile)
    EditText post_titile;

    @BindView(R.id.add_photo)
    MutiPictureSelect mMutiPictureSelect;

    @BindView(R.id.ib_insert_library)
    ImageView libraryIV;
    @BindView(R.id.ib_insert_camera)
    ImageView cameraIV;

    @BindView(R.id.cb_public_choice)
    TextView cb_public_choice;

    @BindView(R.id.ll_public_choice)
    View ll_public_choice;
    @BindView(R.id.fab_community)
    FloatingActionButton fab_edit_task_done;

    /**
     * Holds Base64 strings of compressed images, not file paths, one per picked photo in pick
     * order.
     */
    List<String> imagePaths = new ArrayList<String>();
    private Bitmap pickedBitmap;

    private int pictureDip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path before any result arrives, since the activity may be
        // recreated while the camera app is in front.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        setContentView(R.layout.activity_edit_forum);
        ButterKnife.bind(this);
        // Runs xUtils view injection on the same activity, in addition to the Butter Knife binding
        // above.
        x.view().inject(this);
        initViews();
    }

    private void initViews() {
        libraryIV.setOnClickListener(this);
        cameraIV.setOnClickListener(this);
        setupToolbar("发布话题");
        fab_edit_task_done.setOnClickListener(new PublishClickListener(this));
        // Pixels for one dp, rounded to nearest: density 2.0 gives (int) 2.5 = 2, and density 1.5
        // gives (int) 2.0 = 2.
        pictureDip = (int) (1 * MoGuApplication.getInstance().density + 0.5f);
        mMutiPictureSelect.setDip(pictureDip);	// 设置照片显示尺寸
        mMutiPictureSelect.setMutiPictureSelectListener(new PictureSelectListener(this));

        // Touch handling for the body field is delegated to PublishTouchListener, which receives
        // this activity.
        post_content.setOnTouchListener(new PublishTouchListener(this));

        ll_public_choice.setOnClickListener(new PublicChoiceClickListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_insert_camera:

                StorageUtil.hideSoftKeyboard(PublishForumActivity.this,
                        post_content);
                // An empty widget opens the camera directly; once a photo exists, the button only
                // reveals the widget.
                if (mMutiPictureSelect.getCount() == 0) {
                    openCamera();
                } else {
                    mMutiPictureSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ib_insert_library:

                StorageUtil.hideSoftKeyboard(PublishForumActivity.this,
                        post_content);
                if (mMutiPictureSelect.getCount() == 0) {
                    openGallery();
                } else {
                    mMutiPictureSelect.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 相册
                case 0:
                    Uri takeUri = null;
                    ContentResolver resolver = getContentResolver();
                    takeUri = data.getData();
                    try {

                        // Decodes the chosen content Uri into a bitmap. A read failure lands in
                        // the catch, which shows the "image read failed" toast.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                resolver, takeUri);
                        // The compressed, Base64-encoded copy goes to imagePaths, while the full
                        // bitmap is shown in the widget with the Uri resolved to a file path.
                        String basePath = BitmapUtil.bitmapToBase64(BitmapUtil.compressAndSample(bitmap));
                        imagePaths.add(basePath);
                        if (bitmap != null) {
                            mMutiPictureSelect.addPhoto(bitmap,
                                    UriPathUtil.getPath(PublishForumActivity.this, takeUri));
                        }
                    } catch (Exception e) {
                        ToastUtil.show(PublishForumActivity.this, "图片读取失败");
                        if (pickedBitmap != null && !pickedBitmap.isRecycled()) {
                            pickedBitmap.recycle();
                            pickedBitmap = null;
                        }
                    }
                    break;
                case 1:
                    // The camera wrote to a file under StorageUtil.imageDir, so that file is read
                    // only while the SD card is mounted.
                    if (StorageUtil.isSdCardMounted()) {
                        Bitmap bitmap = null;
                        try {
                            // Decodes the camera file scaled, then rotates it by its EXIF rotation
                            // so the photo is upright before it is encoded and shown.
                            bitmap = BitmapUtil.decodeFileScaled(imagePath);
                            int rotation = BitmapUtil
                                    .readExifRotation(imagePath);
                            Bitmap rbit = BitmapUtil.rotateBitmap(bitmap, rotation);
                            String basePath = BitmapUtil.bitmapToBase64(BitmapUtil.compressAndSample(rbit));
                            imagePaths.add(basePath);
                            if (rbit != null) {
                                mMutiPictureSelect.addPhoto(rbit, imagePath);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(PublishForumActivity.this, "图片读取失败");
                            if (pickedBitmap != null
                                    && !pickedBitmap.isRecycled()) {
                                pickedBitmap.recycle();
                                pickedBitmap = null;
                            }
                        }

                    } else {
                        ToastUtil.show(PublishForumActivity.this,
                                getResources().getString(R.string.act_publish_tipic_g));
                    }
                    break;
            }
        }
    }

    private void openGallery() {
        // Passing false sends a plain image GET_CONTENT intent with no crop extras.
        boolean circleCrop = false;
        startGalleryPicker(circleCrop);
    }

    /**
     * 打开图库选图。
     *
     * @param circleCrop
     *            是否裁切图片。
     */
    protected void startGalleryPicker(boolean circleCrop) {
        // Request code 0 routes the result to the gallery branch of onActivityResult. If no app
        // handles the intent, the method returns without feedback.
        try {
            // use standard intent to get image
            startActivityForResult(buildGalleryIntent(circleCrop), 0);
        } catch (ActivityNotFoundException e) {
            return;
        }
    }

    /**
     * 获取图片来自于相册的Intent
     */
    private Intent buildGalleryIntent(boolean circleCrop) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");

        // Crop extras are added only when circleCrop is true: a 1:1 aspect, 320x320 JPEG output,
        // no face detection, and data returned in the result.
        if (circleCrop) {
            // crop
            intent.putExtra("crop", "true");
            // 裁切为正方形
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            // 输出尺寸
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);
            // 输出格式
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", true);
        }
        return intent;
    }

    // 当前照相回来, 对应启动关联的保存照片的文件(uri)
    private String imagePath;

    private void openCamera() {

        launchCamera();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    /**
     * 启动照相
     */
    final void launchCamera() {
        // 检查是否存在目录
        File f = new File(StorageUtil.imageDir);
        // Creates the image directory if needed so the new file can be created inside it.
        if (!f.exists())
            f.mkdirs();
        // Names the file by the current millisecond, for example imageDir + "123456.jpg", so
        // successive shots do not share a name.
        imagePath = StorageUtil.imageDir + System.currentTimeMillis() + ".jpg";

        File file = new File(imagePath);
        // An existing file at this path is deleted; otherwise an empty file is created. A creation
        // failure is only printed, and the camera is still launched.
        if (file.exists()) {
            file.delete();
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Asks the camera to write to imagePath through EXTRA_OUTPUT; request code 1 routes the
        // result to the camera branch.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(imagePath)));
        startActivityForResult(cameraIntent, 1);
    }

    /**
     * Loading dialog for the publish request; checked for null before every dismiss because it may
     * not have been created.
     */
    TipsLoadingDialog progressDialog;

    @Override
    protected void onDestroy() {
        // Dismisses the dialog if it is still up when the activity is destroyed.
        super.onDestroy();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onForumLoaded(MoguData<Forum> data) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Status 200 finishes the screen and broadcasts the forum refresh action to any receiver
        // registered for it. Any other status toasts a failure and keeps the draft.
        if (data.getStatuscode() == 200) {
            ToastUtil.show(PublishForumActivity.this, "发布成功");
            finish();
            sendBroadcast(new Intent("com.valmetor.partner.refresh.forum"));
        } else
            ToastUtil.show(PublishForumActivity.this, "发布失败");
    }
}
