/*
 * Binds the five views of a ReplyAdapter reply card into its holder's fields and clears them on
 * unbind. The holder's constructor triggers this binding through ButterKnife.bind. Each field is
 * valid from then until unbind, which may be called only once.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class ReplyAdapter$ReplyAdapterViewHolder_ViewBinding implements Unbinder {
  private ReplyAdapter.ReplyAdapterViewHolder target;

  @UiThread
  public ReplyAdapter$ReplyAdapterViewHolder_ViewBinding(ReplyAdapter.ReplyAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws when the reply card layout lacks the id or holds a view of another
    // type there.
    target.replyTextTV = Utils.findRequiredViewAsType(source, R.id.card_reply_text, "field 'replyTextTV'", TextView.class);
    target.replyUserIV = Utils.findRequiredViewAsType(source, R.id.card_reply_user_image, "field 'replyUserIV'", ImageView.class);
    target.replyUserNameTV = Utils.findRequiredViewAsType(source, R.id.card_reply_user_name, "field 'replyUserNameTV'", TextView.class);
    target.replyDate = Utils.findRequiredViewAsType(source, R.id.card_reply_date, "field 'replyDate'", TextView.class);
    // The divider is looked up without a type check, since its field is typed View and the adapter
    // only changes its visibility.
    target.replyBottomDividerV = Utils.findRequiredView(source, R.id.card_reply_bottom_divider, "field 'replyBottomDividerV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAdapter.ReplyAdapterViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyTextTV = null;
    target.replyUserIV = null;
    target.replyUserNameTV = null;
    target.replyDate = null;
    target.replyBottomDividerV = null;
  }
}
