// Stand-in for Fenster (com.malmstein.fenster): the buffering spinner.
package com.malmstein.fenster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class FensterLoadingView extends ProgressBar {

    public FensterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
