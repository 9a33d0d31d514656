package com.github.florent37.materialviewpager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.appcompat.R;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.github.florent37.materialviewpager.header.HeaderDesign;

/** Replacement for the library, not served: a header with a Toolbar, tabs, a ViewPager. */
public class MaterialViewPager extends LinearLayout {
    private final FrameLayout header;
    private final ImageView headerImage;
    private final Toolbar toolbar;
    private final PagerSlidingTabStrip tabStrip;
    private final ViewPager viewPager;
    private Listener listener;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        header = new FrameLayout(context);
        headerImage = new ImageView(context);
        header.addView(headerImage, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        toolbar = new Toolbar(context);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        header.addView(toolbar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(header, LayoutParams.MATCH_PARENT, height);
        tabStrip = new PagerSlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, height / 4);
        viewPager = new ViewPager(context);
        viewPager.setId(ViewCompat.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                applyHeader(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public PagerSlidingTabStrip getPagerTitleStrip() {
        return tabStrip;
    }

    public void setMaterialViewPagerListener(Listener listener) {
        this.listener = listener;
        applyHeader(viewPager.getCurrentItem());
    }

    /**
     * Applies a design's colour and image at once; the library fades the header between designs as
     * pages change.
     */
    private void applyHeader(int page) {
        HeaderDesign design = listener == null ? null : listener.getHeaderDesign(page);
        if (design != null) {
            int color = ContextCompat.getColor(getContext(), design.colorRes);
            header.setBackgroundColor(color);
            tabStrip.setBackgroundColor(color);
            headerImage.setImageDrawable(design.drawable);
        }
    }

    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }
}
