// Stand-in for Fenster (com.malmstein.fenster): player controls; show()/hide() toggle visibility and tell the listener.
package com.malmstein.fenster.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

// A MediaController (a FrameLayout) so FensterVideoView.setMediaController(null) picks the Fenster overload.
public class MediaFensterPlayerController extends MediaController {
    private FensterPlayerControllerVisibilityListener visibilityListener;

    public MediaFensterPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibilityListener(FensterPlayerControllerVisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        if (visibilityListener != null)
            visibilityListener.onControlsVisibilityChange(true);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        if (visibilityListener != null)
            visibilityListener.onControlsVisibilityChange(false);
    }
}
