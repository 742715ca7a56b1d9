/*
 * Shows a picture picker: a FrameLayout holding a vertical layout with a horizontally scrolling
 * row of photo tiles and a hint line below it. addPhoto replaces the trailing "add" tile with a
 * new photo tile and puts the add tile back until three photos are present. clearPhotos recycles
 * the bitmaps it can reach and empties the row. Each size is a number times dip, so setDip must be
 * called before adding photos.
 */
package com.valmetor.partner.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.util.BitmapUtil;

import org.xutils.x;

/**
 * <h4>图片选择控件</h4>
 */

public class MutiPictureSelect extends FrameLayout {

    /**
     * 最外层布局
     */
    private LinearLayout rootLayout;

    /**
     * 包含图片的布局
     */
    LinearLayout photoLayout;

    private Context context;

    /**
     * Set only by the (Context, Activity) constructor; the XML constructors leave it null.
     */
    private Activity activity;

    private HorizontalScrollView scrollView;

    /**
     * Multiplier applied to every size, e.g. dip 3 makes a tile 270 by 420 pixels; it is 0 until
     * setDip is called.
     */
    private int dip;

    TextView hintText;

    /**
     * 添加、删除图片的回调
     */
    OnPictureSelectListener listener;

    public MutiPictureSelect(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        initViews();
    }

    public MutiPictureSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MutiPictureSelect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public void setDip(int dip){
        this.dip=dip;
    }

    public void setMutiPictureSelectListener(OnPictureSelectListener listener){
        this.listener=listener;
    }

    /**
     * Counts every tile in the row, including the add tile when it is shown.
     */
    public int getCount(){
        return photoLayout.getChildCount();
    }

    /**
     * 初始化显示界面
     */
    private void initViews(){
        rootLayout=new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams rootParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // initViews runs from the constructor before setDip can be called, so these margins are
        // always 0.
        rootParams.setMargins(dip*10,dip*10,dip*10,dip*10);
        rootParams.gravity=Gravity.CENTER_VERTICAL;
        photoLayout=new LinearLayout(context);
        photoLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        photoLayout.setOrientation(LinearLayout.HORIZONTAL);
        photoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView=new HorizontalScrollView(context);
        scrollView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        LinearLayout.LayoutParams scrollParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollParams.gravity=Gravity.CENTER_HORIZONTAL;
        hintText=new TextView(context);
        hintText.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView.addView(photoLayout);
        rootLayout.addView(scrollView, scrollParams);
        rootLayout.addView(hintText);
        addView(rootLayout, rootParams);
    }

    /**
     * 添加图片
     *
     * @param bmp 待添加的图片
     */
    public void addPhoto(Bitmap bmp, String path){
        // Removes the last tile, which is the add tile while fewer than three photos are present;
        // with three photos already shown, the last photo is removed instead.
        if (photoLayout.getChildCount()!=0){
            photoLayout.removeViewAt(photoLayout.getChildCount()-1);
        }else
            this.setVisibility(View.VISIBLE);
        Bitmap mNewBitmap=BitmapUtil.centerCropScale(bmp,85*dip,139*dip);
        photoLayout.addView(createPhotoItem(mNewBitmap, path));
        // Recycles the caller's bitmap, so the caller must not use bmp after this call.
        if (bmp!=null && !bmp.isRecycled()){
            bmp.recycle();
        }
        // Trace: the first call leaves photo plus add tile (2 children), showing "selected 1, 2
        // left". The second leaves 3 children, showing "selected 2, 1 left". The third leaves 3
        // photos and no add tile, showing "selected 3, 0 left".
        if (photoLayout.getChildCount()<3){
            photoLayout.addView(getAddPhoto());
            hintText.setText("已选"+ (photoLayout.getChildCount() - 1) +"张，还剩"+(4-photoLayout.getChildCount())+"张可选");
        }else {
            hintText.setText("已选"+ photoLayout.getChildCount()+"张，还剩"+(3-photoLayout.getChildCount())+"张可选");
        }
    }

    /**
     * 列表中每一张图片的布局
     *
     * @param bmp 图片
     * @return 只包含一张图片的布局
     */
    private RelativeLayout createPhotoItem(Bitmap bmp, String path){
        // A tile is 90 by 140 times dip, holding the centred picture and a close button at its
        // top-right corner.
        RelativeLayout photoItem=new RelativeLayout(context);
        FrameLayout.LayoutParams itemParams=new FrameLayout.LayoutParams(90*dip,140*dip);
        photoItem.setLayoutParams(itemParams);

        RelativeLayout.LayoutParams picParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        picParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        picParams.setMargins(5*dip,5*dip,5*dip,5*dip);
        ImageView image=new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // xUtils loads the picture from path into the ImageView.
        x.image().bind(image,path);
        image.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn_add_photo_bg));
        photoItem.addView(image, picParams);

        RelativeLayout.LayoutParams btnParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        picParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView removeBtn=new ImageView(context);
        removeBtn.setImageDrawable(getResources().getDrawable(R.mipmap.btn_add_photo_close_n));
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // PhotoRemoveListener is given this picker and the button it belongs to.
        removeBtn.setOnClickListener(new PhotoRemoveListener(this, removeBtn));
        photoItem.addView(removeBtn, btnParams);

        return photoItem;
    }

    /**
     * Builds the add tile, which has the same size as a photo tile and whose image click goes to
     * AddPhotoClickListener.
     */
    final RelativeLayout getAddPhoto(){
        RelativeLayout photoItem=new RelativeLayout(context);
        FrameLayout.LayoutParams itemParams=new FrameLayout.LayoutParams(90*dip,140*dip);
        photoItem.setLayoutParams(itemParams);

        RelativeLayout.LayoutParams picParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        picParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        picParams.setMargins(5*dip,5*dip,5*dip,5*dip);
        ImageView image=new ImageView(context);
        image.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_add_photo_selector));
        photoItem.addView(image, picParams);
        image.setOnClickListener(new AddPhotoClickListener(this));
        return photoItem;
    }

    public void clearPhotos(){
        for (int i=0;i<photoLayout.getChildCount();i++){
            try {
                // Child 0 of each tile is its main ImageView. The add tile sets only a background,
                // so getDrawable gives null and the NullPointerException below is swallowed for
                // it.
                ImageView image= (ImageView) ((RelativeLayout) (photoLayout.getChildAt(i))).getChildAt(0);
                BitmapDrawable drawable=(BitmapDrawable)image.getDrawable();
                Bitmap bmp=drawable.getBitmap();
                if (bmp!=null && !bmp.isRecycled()){
                    bmp.recycle();
                }
            }catch (NullPointerException e){

            }
        }
        // Also removes the add tile, and the hint text is left unchanged, so the next addPhoto
        // starts again from an empty row.
        photoLayout.removeAllViews();
    }

    /**
     * 图片选择监听器
     */
    public interface OnPictureSelectListener{
        /**
         * 点击了添加图片按钮
         */
        void onAddPhotoClick();

        /**
         * 点击了删除图片按钮
         *
         * @param index 图片的索引
         */
        void onDeletePhoto(int index);
    }
}
