// Stand-in for Fenster (com.malmstein.fenster): hears the controls being shown or hidden.
package com.malmstein.fenster.controller;

public interface FensterPlayerControllerVisibilityListener {
    void onControlsVisibilityChange(boolean value);
}
