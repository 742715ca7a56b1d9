/*
 * Shows a set of images in a swipeable pager, with a row of dots marking the current page.
 * initData reads the image URLs and the start index from the launching intent. It builds one empty
 * page view per URL, plus one dot per URL when there is more than one image, then hands the pages
 * and URLs to ShowPictureAdapter. onPageSelected keeps the dots in step with the pager, and
 * tapping any page image triggers ShowPictureCloseListener.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.adapter.ShowPictureAdapter;

import java.util.ArrayList;

/**
 * 展示图片的Activity
 */
public class ShowPictureActivity extends BaseToolbarActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.circleLayout)
    LinearLayout imageCircleView;

    private String[] imageUrls;

    private int position = 0;

    private ArrayList<View> views = null;

    private ShowPictureAdapter adapter;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        intent = getIntent();
        if (intent != null) {
            imageUrls = intent.getStringArrayExtra("heads");
            // The intent must carry the heads array, since the loop below reads its length. The
            // item index defaults to -1 when it is absent.
            position = intent.getIntExtra("item", -1);
        }

        views = new ArrayList<>();
        // Pages and dots share the index i, so dot i stands for page i.
        for (int i = 0; i < imageUrls.length; i++) {
            views.add(createPageView());

            // 只有一张图片时不显示指示点
            if (1 != imageUrls.length) {
                imageCircleView.addView(createPaddedView(createDotView(i), 10,
                        10));
            }
        }

        adapter = new ShowPictureAdapter(this, views, imageUrls);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        // The pager already starts on page 0, so the call is skipped for 0.
        if (position != 0) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * Field initialisers run during construction, before onCreate, so this listener already exists
     * when createPageView uses it.
     */
    View.OnClickListener clickListener = new ShowPictureCloseListener(this);

    public View createPageView() {
        LinearLayout pageLayout = new LinearLayout(this);
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        pagerParams.gravity = Gravity.CENTER;
        pagerParams.setMargins(10, 10, 10, 10);

        ImageView imageView = new ImageView(this);
        // Each page starts with no bitmap and a transparent background; the URLs reach the adapter
        // separately.
        imageView.setImageBitmap(null);
        imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
        imageView.setOnClickListener(clickListener);

        pageLayout.addView(imageView, pagerParams);
        return pageLayout;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(int selector) {
        // Each child is a padding layout from createPaddedView, whose child 0 is the dot. Every
        // dot is set to dot_holo, then all but the selected one are reset to dot_dark. With three
        // dots and page 1 selected, dots 0 and 2 are dark and dot 1 is holo. With one image there
        // are no dots, so nothing changes.
        for (int i = 0; i < imageCircleView.getChildCount(); i++) {
            ((ViewGroup) imageCircleView.getChildAt(i)).getChildAt(0)
                    .setBackgroundResource(R.mipmap.dot_holo);
            if (selector != i) {
                ((ViewGroup) imageCircleView.getChildAt(i)).getChildAt(0)
                        .setBackgroundResource(R.mipmap.dot_dark);
            }
        }
    }

    /**
     * Wraps a view in a LinearLayout with 10 px padding on the left and right. The wrapped view
     * gets the given width and height in pixels, with weight 1.
     */
    public View createPaddedView(View view, int width, int height) {
        LinearLayout paddingLayout = new LinearLayout(this);
        LinearLayout.LayoutParams paddingParams = new LinearLayout.LayoutParams(
                width, height, 1.0f);
        paddingLayout.setPadding(10, 0, 10, 0);
        paddingLayout.addView(view, paddingParams);
        return paddingLayout;
    }

    public ImageView createDotView(int position) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Only the first dot starts highlighted, matching the pager's default page 0 before any
        // page is selected.
        if (position == 0) {
            imageView.setBackgroundResource(R.mipmap.dot_holo);
        } else {
            imageView.setBackgroundResource(R.mipmap.dot_dark);
        }
        return imageView;
    }

}
