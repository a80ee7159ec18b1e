/*
 * Looks up the five views of the version screen under a root view and stores them in the
 * activity's fields, then nulls those fields on unbind so the activity no longer holds the views.
 * Each lookup is required, so a layout lacking any of these ids fails when this object is built.
 */
package com.melravan.roozsport.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target, View source) {
    this.target = target;

    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.update_btn, "field 'updateBtn'", Button.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_update, "field 'skipBtn'", TextView.class);
    target.versionNameTV = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionNameTV'", TextView.class);
    target.currentVersionTV = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'currentVersionTV'", TextView.class);
    target.versionChangesTV = Utils.findRequiredViewAsType(source, R.id.version_changes, "field 'versionChangesTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateBtn = null;
    target.skipBtn = null;
    target.versionNameTV = null;
    target.currentVersionTV = null;
    target.versionChangesTV = null;
  }
}
