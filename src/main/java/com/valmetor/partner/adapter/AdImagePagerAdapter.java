/*
 * Supplies ad banner pages to a pager, one page for each Ad in the list held here. The
 * RecyclingPagerAdapter base calls getView for each page and passes in a recycled view when one
 * exists. The row layout is inflated only when no view is passed, and its ImageView is cached in
 * an ImageHolder tag. Each ad's image address is then handed to the xUtils image loader. setAds
 * can swap the list at any time, and a null list counts as zero pages.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.Ad;

import org.xutils.common.Callback;

import java.util.List;

public class AdImagePagerAdapter extends  RecyclingPagerAdapter {
    private Context context;

    private List<Ad> ads;


    public AdImagePagerAdapter(Context context, List<Ad> ads) {
        this.context = context;
        setAds(ads);
    }


    @Override
    public int getCount() {
        // A null list gives 0, so the pager shows no pages instead of indexing into nothing.
        return getAds() == null ? 0 : getAds().size();
    }

    private static class ImageHolder {
        ImageView imageView;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ImageHolder holder;
        // A null view means the recycler had no scrap view, so the layout is inflated and its
        // ImageView kept in the tag. A recycled view reuses that holder and skips findViewById.
        if (view == null) {
            holder = new ImageHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ad, null);
            holder.imageView = view.findViewById(R.id.ad_item_iv);
            view.setTag(holder);
        } else {
            holder = (ImageHolder) view.getTag();
        }
        // The position must be below getCount. The list is read on every call, so a list replaced
        // through setAds shows on the next bind.
        Ad ad = getAds().get(position);
        final ImageView iv = holder.imageView;

        // Each bind gets a new callback that holds this page's ImageView.
        org.xutils.x.image().bind(holder.imageView, ad.getImg(), new AdImageCallback(iv));

        return view;
    }

    private class AdImageCallback implements Callback.CommonCallback<Drawable> {

        private ImageView iv;

        public AdImageCallback(ImageView iv) {
            this.iv = iv;
        }

        @Override
        public void onSuccess(Drawable result) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {
            cex.printStackTrace();
        }

        @Override
        public void onFinished() {

        }
    }


    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }
}
