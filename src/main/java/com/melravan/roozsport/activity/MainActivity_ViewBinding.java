/*
 * Looks up sixteen views of MainActivity by resource id and writes each into the matching field,
 * and unbind sets all of them back to null. The one-argument constructor searches the whole
 * window, while the two-argument one searches whatever root it is given. After unbind the instance
 * no longer holds the activity, and calling unbind again throws. The fields are written directly,
 * so the view types named here must match the field types declared on MainActivity.
 */
package com.melravan.roozsport.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

/**
 * Binds the main screen's toolbar, drawer, tab buttons and progress bar by resource id.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards, which is how unbind detects a repeat
   * call.
   */
  private MainActivity target;

  /**
   * The activity's content view must already be set, or the decor view contains none of these ids
   * and the first lookup throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tabContainer, "field 'tabContainer'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.profileBtn = Utils.findRequiredViewAsType(source, R.id.profile_button, "field 'profileBtn'", TextView.class);
    target.scheduleBtn = Utils.findRequiredViewAsType(source, R.id.tv_schedule_button, "field 'scheduleBtn'", TextView.class);
    target.newspaperBtn = Utils.findRequiredViewAsType(source, R.id.news_paper_button, "field 'newspaperBtn'", TextView.class);
    target.aboutUsBtn = Utils.findRequiredViewAsType(source, R.id.about_us_button, "field 'aboutUsBtn'", TextView.class);
    target.dayNightModeBtn = Utils.findRequiredViewAsType(source, R.id.day_night_mode_btn, "field 'dayNightModeBtn'", ImageView.class);
    target.newsTabBtn = Utils.findRequiredViewAsType(source, R.id.newsBtn, "field 'newsTabBtn'", TextView.class);
    target.matchTabBtn = Utils.findRequiredViewAsType(source, R.id.matchBtn, "field 'matchTabBtn'", TextView.class);
    target.videoTabBtn = Utils.findRequiredViewAsType(source, R.id.videoBtn, "field 'videoTabBtn'", TextView.class);
    target.settingTabBtn = Utils.findRequiredViewAsType(source, R.id.settingBtn, "field 'settingTabBtn'", TextView.class);
    target.liveTabBtn = Utils.findRequiredViewAsType(source, R.id.liveBtn, "field 'liveTabBtn'", TextView.class);
    // Bound as a plain View, so a view of any class with this id is accepted.
    target.bottomShadowV = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'bottomShadowV'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call stops at the check above instead of clearing
    // again.
    this.target = null;

    // Any use of these fields after this point throws a NullPointerException, so code running
    // after unbind must not touch them.
    target.tabContainer = null;
    target.toolbar = null;
    target.spinner = null;
    target.drawerLayout = null;
    target.profileBtn = null;
    target.scheduleBtn = null;
    target.newspaperBtn = null;
    target.aboutUsBtn = null;
    target.dayNightModeBtn = null;
    target.newsTabBtn = null;
    target.matchTabBtn = null;
    target.videoTabBtn = null;
    target.settingTabBtn = null;
    target.liveTabBtn = null;
    target.bottomShadowV = null;
    target.progressBar = null;
  }
}
