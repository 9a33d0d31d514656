package com.github.florent37.materialviewpager.header;

import android.graphics.drawable.Drawable;

/** Replacement for the library's header design, which is not served. */
public class HeaderDesign {
    public final int colorRes;
    public final Drawable drawable;

    private HeaderDesign(int colorRes, Drawable drawable) {
        this.colorRes = colorRes;
        this.drawable = drawable;
    }

    public static HeaderDesign fromColorResAndDrawable(int colorRes, Drawable drawable) {
        return new HeaderDesign(colorRes, drawable);
    }
}
