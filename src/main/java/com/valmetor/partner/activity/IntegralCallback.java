/*
 * Receives the integral submission response started when a ride is shared; the response data is
 * not acted on.
 */
package com.valmetor.partner.activity;

import app.api.IntegralListener;
import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.MoguData;

class IntegralCallback implements IntegralListener {

    final ShareRideListener outer;

    IntegralCallback(ShareRideListener outer) {
        this.outer = outer;
    }

    @Override
    public void onIntegral(MoguData<Integral> data) {}
}
