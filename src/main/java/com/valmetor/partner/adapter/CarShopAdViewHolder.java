package com.valmetor.partner.adapter;

import android.widget.ImageView;

/**
 * Holds the image view of one ad page.
 */
class CarShopAdViewHolder {
    ImageView imageView;
}
