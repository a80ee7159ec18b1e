/*
 * Binds OttFragment's send button and edit text from its layout and loads the email error message
 * from resources. unbind clears only the two view fields and throws if it is called a second time.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class OttFragment_ViewBinding implements Unbinder {
    private OttFragment target;

    @UiThread
    public OttFragment_ViewBinding(OttFragment target, View source) {
        this.target = target;

        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.ott_send_btn, "field 'sendBtn'", Button.class);
        target.ottET = Utils.findRequiredViewAsType(source, R.id.ott_edit_text, "field 'ottET'", EditText.class);

        Context context = source.getContext();
        // The error string stays on the fragment after unbind, since only view fields are reset
        // there.
        target.emailError = context.getResources().getString(R.string.email_error);
    }

    @Override
    @CallSuper
    public void unbind() {
        OttFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendBtn = null;
        target.ottET = null;
    }
}
