/*
 * Connects ReplyDialogFragment's bound view fields to views in an inflated layout and releases
 * them again. The constructor looks up each of the ten ids in the source view and stores the view
 * in the matching field. unbind clears the same fields, so the fragment no longer refers to those
 * views.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class ReplyDialogFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private ReplyDialogFragment target;

    @UiThread
    public ReplyDialogFragment_ViewBinding(ReplyDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the quoted field name appears in that message.
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_reply_close_btn, "field 'closeBtn'", ImageView.class);
        target.replyRV = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_reply_recycler_view, "field 'replyRV'", RecyclerView.class);
        target.replyET = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_reply_edit_text, "field 'replyET'", EditText.class);
        target.sendReplyBtn = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_reply_reply_submit_btn, "field 'sendReplyBtn'", Button.class);
        target.replySwitch = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_reply_switch, "field 'replySwitch'", SwitchCompat.class);
        target.switchContainer = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_reply_switch_container, "field 'switchContainer'", ViewGroup.class);
        target.emailET = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_email_edit_text, "field 'emailET'", EditText.class);
        target.fullNameET = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_user_name_edit_text, "field 'fullNameET'", EditText.class);
        // The divider field is a plain View, so this lookup needs no type check.
        target.dividerV = Utils.findRequiredView(source, R.id.dialog_fragment_reply_divider, "field 'dividerV'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_reply_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyDialogFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The cleared fields match the constructor's list one for one; a view bound there must
        // also be cleared here.
        target.closeBtn = null;
        target.replyRV = null;
        target.replyET = null;
        target.sendReplyBtn = null;
        target.replySwitch = null;
        target.switchContainer = null;
        target.emailET = null;
        target.fullNameET = null;
        target.dividerV = null;
        target.progressBar = null;
    }
}
