/*
 * Builds the screen for composing a post, either a topic or a treasure, made of text and pictures.
 * initData reads the type, gold_pos and address extras, sets the title and wires the listeners.
 * The gallery and camera buttons start a picker (request 0) or the camera (request 1) only while
 * no picture is selected yet. onActivityResult decodes the returned image, appends a URL-encoded
 * Base64 copy to pictureUrls and adds a preview to pictureSelect. imagePath is chosen before the
 * camera starts and survives recreation through the saved-state bundle, because the camera branch
 * reads the file from that path rather than from the result intent.
 */
package com.valmetor.partner.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.widget.TipsLoadingDialog;
import com.valmetor.partner.widget.MutiPictureSelect;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.valmetor.partner.util.StorageUtil;
import app.treasure.ResponseCallback;
import com.valmetor.partner.util.Base64Utils;
import com.valmetor.partner.util.UriPathUtil;
import com.valmetor.partner.util.ToastUtil;

/**
 * 功能描述：动态发布
 */
public class PublishTipicActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    int type;// 类型 0：发布话题 其他：发布宝藏

    LatLng goldPos;
    String address;
    private Bitmap cachedBitmap;

    TipsLoadingDialog progressDialog;
    /**
     * Pixel count for one dp, computed once in initData and handed to pictureSelect.
     */
    private int dip;// 像素密度 换算dp

    @ViewInject(R.id.public_content_edit)
    EditText contentEdit;

    @ViewInject(R.id.public_picture_container)
    MutiPictureSelect pictureSelect;

    @ViewInject(R.id.public_image_button)
    ImageView galleryButton;

    @ViewInject(R.id.public_camera_button)
    ImageView cameraButton;

    @ViewInject(R.id.tv_public_hint)
    TextView hintView;

    @ViewInject(R.id.topic_emot)
    View topicLayout;

    @ViewInject(R.id.treasure_emot)
    View treasureLayout;

    @ViewInject(R.id.btn_publish)
    Button publishButton;

    /**
     * Path of the file the camera writes into; set in takePhoto, saved in onSaveInstanceState and
     * restored in onCreate.
     */
    private String imagePath;

    /**
     * One entry is added per picture that decodes and encodes without error, in the order picked;
     * each entry is URL-encoded Base64.
     */
    List<String> pictureUrls = new ArrayList<String>();// 保存待上传的图片数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imagePath must be restored first, because the activity can be recreated while the camera
        // app is in front, and the camera branch of onActivityResult then needs the path.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        setContentView(R.layout.activity_publish_tipic);
        // Fills the @ViewInject fields; it must run after setContentView and before initData,
        // which dereferences them.
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        // A missing extra yields 0, so the screen opens in topic mode by default.
        type = getIntent().getIntExtra("type", 0);
        goldPos = getIntent().getParcelableExtra("gold_pos");
        address = getIntent().getStringExtra("address");
        if (type == 0) {
            setTitleText("发布话题");
            topicLayout.setTag(3);
            topicLayout.setVisibility(View.VISIBLE);
        } else {
            setTitleText("发布宝藏");
            treasureLayout.setVisibility(View.GONE);
        }
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        // 发布按钮
        publishButton.setText(getResources().getString(R.string.public_tipic_publish));
        // Publishing is handled by TipicPublishClickListener, which receives this activity.
        publishButton.setOnClickListener(new TipicPublishClickListener(this));

        // The cast truncates, so adding 0.5 rounds to the nearest pixel: density 1.5 gives 2.0, so
        // 2; density 2.75 gives 3.25, so 3.
        dip = (int) (1 * MoGuApplication.getInstance().density + 0.5f);
        pictureSelect.setDip(dip);// 传入像素密度
        pictureSelect.setMutiPictureSelectListener(new TipicPictureSelectListener(this));

        // 为输入框添加触摸监听
        contentEdit.setOnTouchListener(new ContentTouchListener(this));

        topicLayout.setOnClickListener(new TopicClickListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_image_button:// 选取图片
                StorageUtil.hideSoftKeyboard(PublishTipicActivity.this, contentEdit);
                // When pictureSelect already holds photos, the button starts no picker and only
                // makes the picture strip visible.
                if (pictureSelect.getCount() == 0) {
                    openGallery();
                } else {
                    pictureSelect.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.public_camera_button:// 拍照
                StorageUtil.hideSoftKeyboard(PublishTipicActivity.this, contentEdit);
                if (pictureSelect.getCount() == 0) {
                    openCameraPick();
                } else {
                    pictureSelect.setVisibility(View.VISIBLE);
                }

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any resultCode other than RESULT_OK, such as a cancelled picker, leaves the result
        // unprocessed.
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:// 从相册中选择图片
                    ContentResolver resolver = getContentResolver();
                    Uri originalUri = data.getData(); // 获得图片的uri
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                        // The bitmap is turned into Base64, then URL-encoded as UTF-8 so the
                        // string can travel as a request parameter.
                        String cropPath = Base64Utils.toBase64(bitmap);
                        String paramcropPath = URLEncoder.encode(cropPath, "UTF-8");
                        pictureUrls.add(paramcropPath);
                        if (bitmap != null) {
                            // The preview gets a filesystem path resolved from the content URI,
                            // alongside the bitmap.
                            pictureSelect.addPhoto(bitmap, UriPathUtil.getPath(this, originalUri));
                        }
                    } catch (Exception e) {
                        ToastUtil.show(this, "图片读取失败");
                        // On any decode or encode failure cachedBitmap is released and a toast
                        // reports it; the picture is not previewed.
                        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                            cachedBitmap.recycle();
                            cachedBitmap = null;
                        }
                    }
                    break;
                case 1: // 从相机中选择图片
                    // The camera result needs the SD card; without it a toast is shown and nothing
                    // is added.
                    if (!StorageUtil.isSdCardMounted()) {
                        ToastUtil.show(PublishTipicActivity.this, getResources().getString(R.string.toast_without_sdcard));
                        return;
                    }
                    try {
                        // The captured file at imagePath is loaded and rotated by the degree
                        // Base64Utils.getRotationDegree reports for that file, then compressed and
                        // encoded.
                        bitmap = Base64Utils.rotate(Base64Utils.getRotationDegree(imagePath), Base64Utils.loadBitmap(imagePath));
                        String cropPath = Base64Utils.compressToBase64(bitmap);
                        String paramcropPath = Base64Utils.encodeParam(cropPath);
                        pictureUrls.add(paramcropPath);
                        Uri.parse(imagePath);
                        if (bitmap != null) {
                            pictureSelect.addPhoto(bitmap, imagePath);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(this, "图片读取失败");
                        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                            cachedBitmap.recycle();
                            cachedBitmap = null;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        startPicker(false);
    }

    /**
     * When no app handles the intent, the exception is swallowed and no result ever arrives.
     */
    protected void startPicker(boolean viewMode) {
        try {
            startActivityForResult(createPickIntent(viewMode), 0);
        } catch (ActivityNotFoundException e) {
        }
    }

    private Intent createPickIntent(boolean viewMode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        if (viewMode) {
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1); // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 320); // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputY", 320);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", true);
        }
        return intent;
    }

    // 打开Camera
    private void openCameraPick() {
        takePhoto();
    }

    final void takePhoto() {
        File dir = new File(StorageUtil.imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current time in milliseconds, so each capture gets a fresh file in
        // StorageUtil.imageDir.
        imagePath = StorageUtil.imageDir + (System.currentTimeMillis()) + ".jpg";
        File file = new File(imagePath);
        // An existing file is deleted and a missing one is created empty; an IOException is only
        // logged and the camera is still launched.
        if (file.exists()) {
            file.delete();
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file, which is why request 1
        // reads imagePath instead of the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path so onCreate can restore it after the activity is
        // recreated.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a shown dialog from outliving the destroyed window.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public <T> void onResponse(MoguData<T> moguData) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Status 200 closes the screen; the server message is toasted whatever the status.
        if (moguData.getStatuscode() == 200) {
            finish();
        }
        ToastUtil.show(PublishTipicActivity.this, moguData.getMessage());
    }

}
