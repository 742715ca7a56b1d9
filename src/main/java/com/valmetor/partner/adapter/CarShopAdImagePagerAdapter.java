/*
 * Builds the pages of a recycling pager, each showing one Ad's image. A page is an ImageView
 * inflated from a layout and found again through a holder stored as the view's tag. xUtils
 * BitmapUtils loads the image from the Ad's img value, showing default_cover while loading and
 * when loading fails.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Ad;

import java.util.List;

public class CarShopAdImagePagerAdapter extends RecyclingPagerAdapter {

	private List<Ad> ads;
	private Context context;
	private BitmapUtils bitmapUtils;

	public CarShopAdImagePagerAdapter(Context context,List<Ad> ads) {
		this.context = context;
		setAds(ads);
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_cover);
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_cover);
		// RGB_565 takes 2 bytes per pixel where ARGB_8888 takes 4, halving the bitmap memory but
		// dropping transparency.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public int getCount() {
		// A null ads list counts as zero pages, so the pager shows nothing rather than failing.
		return getAds() == null ? 0 : getAds().size();
	}

	@Override
	public View getView(final int position,View convertView, ViewGroup container) {
		CarShopAdViewHolder holder;
		// A new view is inflated only when no recycled one is given; a recycled view brings its
		// holder in its tag, so findViewById is not repeated.
		if (convertView == null) {
			holder = new CarShopAdViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_ad_img_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.adImgView);
			convertView.setTag(holder);
		} else {
			holder = (CarShopAdViewHolder) convertView.getTag();
		}
		
		Ad a=getAds().get(position);
		// A CarShopAdLoadListener tied to this adapter receives the load callbacks for this image.
		bitmapUtils.display(holder.imageView,a.getImg(),new CarShopAdLoadListener(this));
		
		return convertView;
	}

	public List<Ad> getAds() {
		return ads;
	}

	public void setAds(List<Ad> ads) {
		this.ads = ads;
	}

}
