/*
 * Binds the six views of the comment card that heads a ReplyAdapter list into its holder's fields,
 * and clears them on unbind. The binding happens inside the holder's constructor, just before that
 * constructor hides the reply count and the reply button. Those two lookups must therefore succeed
 * even though the views are never shown in this list.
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

public class ReplyAdapter$ReplyCommentViewHolder_ViewBinding implements Unbinder {
  private ReplyAdapter.ReplyCommentViewHolder target;

  @UiThread
  public ReplyAdapter$ReplyCommentViewHolder_ViewBinding(
      ReplyAdapter.ReplyCommentViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the comment card layout lacks the id or holds a view of
    // another type there.
    target.replyCountTV = Utils.findRequiredViewAsType(source, R.id.card_comment_reply_count_text_view, "field 'replyCountTV'", TextView.class);
    target.replyBtn = Utils.findRequiredViewAsType(source, R.id.card_comment_reply_button, "field 'replyBtn'", ImageView.class);
    target.commentUserNameTV = Utils.findRequiredViewAsType(source, R.id.card_comment_user_name, "field 'commentUserNameTV'", TextView.class);
    target.commentTextTV = Utils.findRequiredViewAsType(source, R.id.card_comment_main_text, "field 'commentTextTV'", TextView.class);
    target.commentUserIV = Utils.findRequiredViewAsType(source, R.id.card_comment_profile_image, "field 'commentUserIV'", ImageView.class);
    target.commentDateTV = Utils.findRequiredViewAsType(source, R.id.card_comment_date, "field 'commentDateTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAdapter.ReplyCommentViewHolder target = this.target;
    // Once cleared, target stays null, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyCountTV = null;
    target.replyBtn = null;
    target.commentUserNameTV = null;
    target.commentTextTV = null;
    target.commentUserIV = null;
    target.commentDateTV = null;
  }
}
