// Stand-in for Fenster (com.malmstein.fenster): hears the player's state changes.
package com.malmstein.fenster.play;

public interface FensterVideoStateListener {
    void onFirstVideoFrameRendered();

    void onPlay();

    void onBuffer();

    boolean onStopWithExternalError(int position);
}
