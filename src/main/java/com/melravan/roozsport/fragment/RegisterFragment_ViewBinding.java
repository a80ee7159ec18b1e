/*
 * Attaches a RegisterFragment to its layout. The video view, the submit control, three edit texts
 * and their three TextInputLayout wrappers are found under the source view, and the
 * mismatched-password message is read from resources. unbind nulls those eight view fields and may
 * be called only once.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    @UiThread
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        // submitBtn is bound as a TextView, so the element with id submit_btn must be a TextView
        // or one of its subclasses, or binding throws.
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        target.usernameET = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameET'", EditText.class);
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordET'", EditText.class);
        target.repeatPasswordET = Utils.findRequiredViewAsType(source, R.id.password_repeat, "field 'repeatPasswordET'", EditText.class);
        // Each input layout is bound separately from its edit text, so both the wrapper id and the
        // inner field id must exist in the layout.
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);
        target.passwordRepeatLayout = Utils.findRequiredViewAsType(source, R.id.password_repeat_layout, "field 'passwordRepeatLayout'", TextInputLayout.class);
        target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", TextInputLayout.class);

        Context context = source.getContext();
        target.passwordsSimilarityError = context.getResources().getString(R.string.passwords_not_the_same);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterFragment target = this.target;
        // After the first call target is null, so a repeated unbind fails here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // passwordsSimilarityError is kept on the fragment; only the views are released.
        target.videoView = null;
        target.submitBtn = null;
        target.usernameET = null;
        target.passwordET = null;
        target.repeatPasswordET = null;
        target.passwordLayout = null;
        target.passwordRepeatLayout = null;
        target.usernameLayout = null;
    }
}
