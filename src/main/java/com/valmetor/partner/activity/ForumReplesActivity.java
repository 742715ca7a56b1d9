/*
 * Shows a forum post's comments in a pull-to-refresh list that pages through ForumCommentApi, and
 * posts replies made of text plus optional photos. onCreate reads the "forum" extra and initViews
 * requests page 1. A pull down resets pageIndex to 1, a pull up advances it, and
 * onCommentPageLoaded either replaces or appends the list, stepping pageIndex back when a later
 * page returns null. Photos picked from the gallery or camera arrive in onActivityResult, where
 * they are turned into Base64 strings in encodedImages and shown in mMutiPictureSelect. btn_send
 * builds pendingComment from that state and disables itself until onReplySuccess or onReplyFailed;
 * success reloads page 1 and clears every input.
 */
package com.valmetor.partner.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.ForumDetailAdapter;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.BitmapUtil;
import com.valmetor.partner.util.StorageUtil;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.util.UriPathUtil;
import com.valmetor.partner.widget.MutiPictureSelect;

import forum.net.CommentPageListener;
import forum.net.ForumCommentApi;
import forum.net.ForumRepository;
import forum.net.ReplyCallback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class ForumReplesActivity extends BaseToolbarActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, ReplyCallback, CommentPageListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * 1-based number of the most recently requested page; onCommentPageLoaded reads it to choose
     * between replace and append, so it must still hold the requested page when the result
     * arrives.
     */
    private int pageIndex = 1;

    @BindView(R.id.lv_talk)
    public PullToRefreshListView lv_talk;
    @BindView(R.id.add_photo)
    MutiPictureSelect mMutiPictureSelect;
    @BindView(R.id.et_reply)
    public EditText et_reply;
    @BindView(R.id.ib_insert_library)
    ImageView ib_insert_library;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.user_commit_content)
    RelativeLayout user_commit_content;
    private String photoPath;
    private Bitmap bitmap;
    private Forum forum;
    private ForumCommentApi presenter;
    private ForumDetailAdapter<ForumComment> commentAdapter;
    private List<ForumComment> comments;
    /**
     * One Base64 string per photo, in the order the photos were added; it is emptied only after a
     * successful reply.
     */
    List<String> encodedImages = new ArrayList<>();
    /**
     * Pixel count for one density-independent pixel, passed to the photo strip.
     */
    private int dipPx;
    /**
     * Comment being sent; it is built on each send and set back to null on success.
     */
    ForumComment pendingComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_reples);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.act_forum_publish));
        // Required extra: initViews calls forum.getId() at once, so starting this screen without
        // "forum" ends in a NullPointerException.
        forum= (Forum) getIntent().getSerializableExtra("forum");
        initViews();
    }

    private void initViews() {
        setupToolbar(getString(R.string.t_reply));
        lv_talk.setMode(PullToRefreshBase.Mode.BOTH);
        View empty = LayoutInflater.from(this).inflate(R.layout.no_data_view, null);
        lv_talk.setEmptyView(empty);
        lv_talk.setOnRefreshListener(this);
        lv_talk.setOnItemClickListener(this);
        lv_talk.setMode(PullToRefreshBase.Mode.BOTH);
        // The touch listener goes on the inner ListView so that any touch on the list hides the
        // photo strip (see onTouch).
        lv_talk.getRefreshableView().setOnTouchListener(this);
        presenter=new ForumRepository();
        lv_talk.setOnClickListener(this);
        comments=new ArrayList<>();
        // The adapter starts empty; rows arrive through setItems in onCommentPageLoaded.
        commentAdapter=new ForumDetailAdapter<>(this,forum);
        lv_talk.setAdapter(commentAdapter);
        // First load; the page comes back through onCommentPageLoaded because this activity is
        // passed as the CommentPageListener.
        presenter.requestCommentPage(pageIndex,forum.getId(), this);
        btn_send.setOnClickListener(this);
        ib_insert_library.setOnClickListener(this);
        float scale = MoGuApplication.getInstance().density;
        // Rounds density to whole pixels: density 1.5 gives 1.5 + 0.5 = 2.0, so 2; density 2.75
        // gives 3.25, so 3.
        dipPx = (int) (1 * scale + 0.5f);
        mMutiPictureSelect.setDip(dipPx);
        mMutiPictureSelect.setMutiPictureSelectListener(new ForumPhotoPickerListener(this));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull down always restarts from page 1, so the result replaces the list instead of
        // being appended.
        pageIndex = 1;
        presenter.requestCommentPage(pageIndex,forum.getId(),this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced before the request; if that page comes back null, onCommentPageLoaded steps it
        // back so the next pull asks for the same page again.
        pageIndex++;
        presenter.requestCommentPage(pageIndex,forum.getId(), this);
    }
    @Override
    public void onCommentPageLoaded(MoguPageData<List<ForumComment>> page) {
        // Ends the refresh indicator on every result, including a null page.
        lv_talk.onRefreshComplete();
        if (page!=null){
            // Page 1 replaces the rows; for example a result for page 3 is appended after pages 1
            // and 2.
            if (pageIndex==1){
                comments.clear();
            }
            comments.addAll(page.getData());
            // The same list object is passed every time, holding all pages loaded so far.
            commentAdapter.setItems(comments);
            commentAdapter.refresh();
        } else if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lv_talk:
                // Tapping the list hides the reply input area.
                user_commit_content.setVisibility(View.INVISIBLE);
                break;
            case R.id.ib_insert_library:
                StorageUtil.hideSoftKeyboard(this, et_reply);
                // With no photo chosen yet the gallery opens directly; otherwise the strip of
                // already chosen photos is shown.
                if (mMutiPictureSelect.getCount()==0){
                    openGallery();
                }else {
                    mMutiPictureSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_send:
                // Refuses only when the text is exactly empty and no photo was added;
                // whitespace-only text is still sent.
                if (et_reply.getText().toString().equals("")&&encodedImages.isEmpty()){
                    ToastUtil.show(this,"亲，回复内容为空！");
                }else {
                    pendingComment=new ForumComment();
                    pendingComment.setUserId(new UserInfo().getId());
                    pendingComment.setContentImg(null);
                    try {
                        // Text is URL-encoded as UTF-8; if encoding throws, content stays unset
                        // and the comment is still sent.
                        pendingComment.setContent(URLEncoder.encode(et_reply.getText().toString(),"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    pendingComment.setForumId(forum.getId());
                    pendingComment.setPid(0);
                    pendingComment.setUserRepliedId(0);
                    // Joins the URL-encoded images with commas and no trailing comma: images a and
                    // b give "enc(a),enc(b)"; with no images it is the empty string, which
                    // replaces the null set above.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < encodedImages.size(); i++) {
                        try {
                            sb.append(URLEncoder.encode(encodedImages.get(i), "utf-8"));
                        } catch (final UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (i != encodedImages.size() - 1) {
                            sb.append(",");
                        }
                    }
                    pendingComment.setContentImg(sb.toString());
                    // Blocks repeat sends while the request is in flight; it is re-enabled in
                    // onReplySuccess or onReplyFailed.
                    btn_send.setEnabled(false);
                    presenter.requestComment(pendingComment,this);
                }
                break;
        }
    }
    @Override
    public void onReplyFailed() {
        // Only re-enables sending; text and photos stay, so the same reply can be sent again.
        btn_send.setEnabled(true);
    }

    @Override
    public void onReplySuccess() {
        btn_send.setEnabled(true);
        // Reloading from page 1 replaces the list, so the new reply shows along with a fresh first
        // page.
        pageIndex = 1;
        presenter.requestCommentPage(pageIndex,forum.getId(), this);
        ToastUtil.show(this, "回复成功");
        if (mMutiPictureSelect.getVisibility() == View.VISIBLE) {
            mMutiPictureSelect.setVisibility(View.GONE);
        }
        // encodedImages and the photo strip are cleared together, so both start empty for the next
        // reply.
        encodedImages.clear();
        pendingComment=null;
        et_reply.setText(null);
        mMutiPictureSelect.clearPhotos();
        InputMethodManager imm = (InputMethodManager) et_reply.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the reply field's window token.
        imm.hideSoftInputFromWindow(et_reply.getWindowToken(), 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void openGallery() {
        // The gallery is always opened without cropping.
        pickImage(false);
    }

    /**
     * 选择图片
     *
     * @param crop 是否需要裁剪， true裁剪，false不裁剪
     */
    protected void pickImage(boolean crop) {
        try {
            Intent intent = buildPickIntent(crop);
            // Request code 0 is the gallery branch in onActivityResult; when no app handles the
            // intent the exception is caught and nothing opens.
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * 构建选择图片意图
     *
     * @param crop 是否需要裁剪
     */
    private Intent buildPickIntent(boolean crop) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        // Crop extras ask for a square 320 by 320 JPEG returned as data in the result; none are
        // added when crop is false.
        if (crop) {
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);
            intent.putExtra("outputFormat", "JPEG");
            intent.putExtra("noFaceDetection", true);
            // set the return-data to true to get the bitmap data.
            intent.putExtra("return-data", true);
        }
        return intent;
    }

    /**
     * 调用相机拍照
     */
    final void openCamera() {
        // 生成文件目录
        File dir = new File(StorageUtil.cameraDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 生成文件路径
        photoPath = StorageUtil.cameraDir + System.currentTimeMillis() + ".jpg";
        File photoFile = new File(photoPath);
        // An existing file at the path is deleted; otherwise an empty file is created, with IO
        // errors only logged.
        if (photoFile.exists()) {
            photoFile.delete();
        } else {
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // start intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write to photoPath; request code 1 selects the camera
        // branch in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 选择图库
            case 0:
                ContentResolver resolver = getContentResolver();
                // 照片的原始资源地址
                Uri originalUri = data.getData();
                try {// 使用ContentProvider通过URI获取原始图片
                    Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                    // The Base64 copy is stored before the photo is added to the strip.
                    encodedImages.add(BitmapUtil.compressToBase64Sampled(photo));
                    if (photo != null) {
                        String abslute = UriPathUtil.getPath(this, originalUri);
                        mMutiPictureSelect.addPhoto(photo, abslute);
                        if (photo != null && !photo.isRecycled()) {
                            // The bitmap is recycled right after being passed to addPhoto.
                            photo.recycle();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while decoding or adding is logged, and the bitmap field is
                    // released if it is set.
                    e.printStackTrace();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                }
                break;
            // 拍照
            case 1:
                if (StorageUtil.isSdCardMounted()) {// 判断SD卡是否存在
                    try {
                        // The EXIF rotation is read from the file and applied by rotateBitmap to
                        // the scaled bitmap before the photo is encoded and shown.
                        int exif = BitmapUtil.readExifRotation(photoPath);
                        Bitmap photo = BitmapUtil.decodeFileScaled(photoPath);

                        photo = BitmapUtil.rotateBitmap(exif, photo);

                        encodedImages.add(BitmapUtil.bitmapToBase64(BitmapUtil.compressAndSample(photo)));
                        if (photo != null) {
                        mMutiPictureSelect.addPhoto(photo, photoPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                    }
                } else {
                    // Without a mounted SD card the captured photo is ignored and only a message
                    // is shown.
                    ToastUtil.show(this, getResources().getString(R.string.act_publish_tipic_g));
                }
                break;
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mMutiPictureSelect.getVisibility() == View.VISIBLE) {
            mMutiPictureSelect.setVisibility(View.GONE);
        }
        // Returning false leaves the event to the list, so scrolling and item clicks still work
        // after the strip is hidden.
        return false;
    }

    public void reloadComments() {
        // Requests the current pageIndex without changing it; the result replaces the list only
        // when pageIndex is 1 and is appended otherwise.
        presenter.requestCommentPage(pageIndex,forum.getId(), this);
    }
}
