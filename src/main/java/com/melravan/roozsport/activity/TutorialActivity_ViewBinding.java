/*
 * Looks up the tutorial screen's views and stores them in TutorialActivity's fields, then sets
 * those fields back to null on unbind. The one-argument constructor searches the whole window, and
 * the two-argument one searches any root it is given. Both leave target set, and unbind uses it
 * up, so each binding can be unbound once.
 */
package com.melravan.roozsport.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

/**
 * Binds the tutorial screen's toolbar views and progress bar by resource id.
 */
public class TutorialActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the binding as cleared.
   */
  private TutorialActivity target;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // The window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    // The id and field names differ: the pre_page_name view is the one lastPageTV holds.
    target.lastPageTV = Utils.findRequiredViewAsType(source, R.id.pre_page_name, "field 'lastPageTV'", TextView.class);
    target.currentPageTV = Utils.findRequiredViewAsType(source, R.id.page_name, "field 'currentPageTV'", TextView.class);
    target.selectedTeamsBtn = Utils.findRequiredViewAsType(source, R.id.selected_teams, "field 'selectedTeamsBtn'", TextView.class);
    // There is no type check here, so any View under this id binds.
    target.toolbarShadowV = Utils.findRequiredView(source, R.id.toolbar_shadow_view, "field 'toolbarShadowV'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so a second unbind hits the check above and throws.
    this.target = null;

    target.toolbar = null;
    target.lastPageTV = null;
    target.currentPageTV = null;
    target.selectedTeamsBtn = null;
    target.toolbarShadowV = null;
    target.progressBar = null;
  }
}
