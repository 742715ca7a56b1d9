package com.valmetor.partner.activity;

import com.valmetor.partner.bean.MoguData;

/**
 * Told when a request's reply has been parsed.
 */
interface DataCallback {
    <T> void onDataLoaded(MoguData<T> data);
}
