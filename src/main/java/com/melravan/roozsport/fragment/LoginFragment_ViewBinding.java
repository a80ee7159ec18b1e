/*
 * Connects LoginFragment's annotated fields to the views of its inflated layout and clears them
 * again. The constructor looks up each view by id in the source view, checks it against the
 * field's type, and assigns it to the target. unbind nulls the same fields and the held target,
 * and it may run only once per binding.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; null once unbind has run.
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field when the id is missing from the layout
    // or its view has another type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'loginBtn'", Button.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", TextView.class);
    target.usernameET = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordET'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);
    target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", TextInputLayout.class);
    target.ottBtn = Utils.findRequiredViewAsType(source, R.id.ott_btn, "field 'ottBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding holds no fragment reference afterward.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the destroyed view tree.
    target.videoView = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.usernameET = null;
    target.passwordET = null;
    target.passwordLayout = null;
    target.usernameLayout = null;
    target.ottBtn = null;
  }
}
