/*
 * Callback for screens that can show or hide a progress bar on request.
 */
package com.melravan.roozsport.util;

public interface ProgressListener {
    void showProgressBar(boolean isVisible);
}
