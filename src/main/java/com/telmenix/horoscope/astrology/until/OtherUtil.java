/*
 * One static factory for a spinning animation; each call returns a new Animation, so views never
 * share its state, and since it repeats forever it runs until the caller cancels or clears it.
 */
package com.telmenix.horoscope.astrology.until;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class OtherUtil {

    /** An endless, even turn about the view's centre, one a duration (ms). */
    public static Animation rotateAnimation(long duration) {
        // Pivot 0.5f RELATIVE_TO_SELF puts the centre at half the view's width and height, e.g.
        // (50, 30) for a 100 by 60 view.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }
}
