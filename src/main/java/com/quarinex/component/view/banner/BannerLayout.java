/*
 * Builds its children in code: a full-size ViewPager and, added after it so it draws on top, a
 * CircleIndicator pinned to the bottom edge. setBannerAdapter connects the two.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/** A banner: a pager of slides with a dot indicator along its bottom edge. */
public class BannerLayout extends RelativeLayout {

    private final ViewPager viewPager;
    private final CircleIndicator indicator;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CircleIndicator(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // 8 dp in px: at density 3 the indicator sits 24 px above the bottom edge.
        lp.bottomMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(indicator, lp);
    }

    public CircleIndicator getIndicator() {
        return indicator;
    }

    public void setBannerAdapter(BaseBannerAdapter<?> adapter) {
        // The adapter goes in first, since the indicator counts the adapter's pages when it builds
        // its dots.
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }
}
