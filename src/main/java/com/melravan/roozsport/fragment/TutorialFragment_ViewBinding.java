/*
 * Binds TutorialFragment's root, pager, page indicator, and begin and login buttons from a root
 * view, and clears all five on unbind. Each field is written straight into the fragment. The
 * fragment can read them only after this constructor returns, and must stop using them once unbind
 * has run.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds the tutorial pager, its indicator and the two buttons.
 */
public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  @UiThread
  public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", ViewGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // CircleIndicator comes from the me.relex circleindicator library; the view under this id must
    // be that class or a subclass of it.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.beginBtn = Utils.findRequiredViewAsType(source, R.id.beginBtn, "field 'beginBtn'", Button.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first, so a repeated unbind fails at the check above.
    this.target = null;

    target.parentView = null;
    target.viewPager = null;
    target.indicator = null;
    target.beginBtn = null;
    target.loginBtn = null;
  }
}
