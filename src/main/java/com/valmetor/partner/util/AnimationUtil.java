package com.valmetor.partner.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The fade-in used when the ride panels appear.
 */
public class AnimationUtil {

    public static Animation createAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        return animation;
    }
}
