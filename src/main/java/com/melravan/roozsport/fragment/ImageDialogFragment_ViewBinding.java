/*
 * Fills the three view fields of ImageDialogFragment from its layout by resource id. It resolves
 * the white color resource once, using the context of the root view, and unbind clears the view
 * fields and the stored target.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.melravan.roozsport.R;

public class ImageDialogFragment_ViewBinding implements Unbinder {
  private ImageDialogFragment target;

  @UiThread
  public ImageDialogFragment_ViewBinding(ImageDialogFragment target, View source) {
    this.target = target;

    target.closeTextView = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_image_close_text_view, "field 'closeTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_image_view, "field 'mImageView'", PhotoView.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.downloadBtn, "field 'downloadButton'", TextView.class);
    Context context = source.getContext();
    // whiteColor is a plain int, so unbind leaves it as it is; only the view references are
    // cleared.
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDialogFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeTextView = null;
    target.mImageView = null;
    target.downloadButton = null;
  }
}
