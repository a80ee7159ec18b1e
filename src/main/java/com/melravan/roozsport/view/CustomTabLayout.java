/*
 * A TabLayout that adds no behaviour of its own: each of its three constructors passes straight to
 * TabLayout's, and the two taking an AttributeSet are the ones layout inflation calls.
 */
package com.melravan.roozsport.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The app's tab strip, declared in layouts.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
