package com.melravan.roozsport.util;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Gives a LinearLayout child a "weight" property, so ObjectAnimator can animate its layout weight.
 */
public class ViewWeightAnimationWrapper {
    private View view;

    public ViewWeightAnimationWrapper(View view) {
        this.view = view;
    }

    public void setWeight(float weight) {
        ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = weight;
        view.requestLayout();
    }
}
