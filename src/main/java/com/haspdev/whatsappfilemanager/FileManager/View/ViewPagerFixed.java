/*
 * Wraps ViewPager's touch interception so that an IllegalArgumentException thrown there is caught
 * and treated as no interception.
 */
package com.haspdev.whatsappfilemanager.FileManager.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores the pointer errors a pinch-zooming page can cause.
 */
public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the page's own view instead of starting a
            // swipe.
            return false;
        }
    }
}
