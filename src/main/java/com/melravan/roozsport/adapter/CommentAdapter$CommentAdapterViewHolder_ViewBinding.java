/*
 * Fills the seven view fields of a comment row's view holder by looking each id up under the row's
 * view, and nulls them again on unbind. Each lookup is required, so a row layout lacking any id
 * fails when the holder is built rather than leaving a field null. The holder's constructor uses
 * replyCountTV and replyBtn right after binding, so those fields must be set by the time this
 * constructor returns.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class CommentAdapter$CommentAdapterViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentAdapterViewHolder target;

  @UiThread
  public CommentAdapter$CommentAdapterViewHolder_ViewBinding(CommentAdapter.CommentAdapterViewHolder target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.card_comment_parent_view, "field 'rootView'", ViewGroup.class);
    target.commentTV = Utils.findRequiredViewAsType(source, R.id.card_comment_main_text, "field 'commentTV'", TextView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.card_comment_user_name, "field 'userNameTV'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.card_comment_profile_image, "field 'userImage'", ImageView.class);
    target.replyCountTV = Utils.findRequiredViewAsType(source, R.id.card_comment_reply_count_text_view, "field 'replyCountTV'", TextView.class);
    target.replyBtn = Utils.findRequiredViewAsType(source, R.id.card_comment_reply_button, "field 'replyBtn'", ImageButton.class);
    target.commentDateTV = Utils.findRequiredViewAsType(source, R.id.card_comment_date, "field 'commentDateTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentAdapterViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.commentTV = null;
    target.userNameTV = null;
    target.userImage = null;
    target.replyCountTV = null;
    target.replyBtn = null;
    target.commentDateTV = null;
  }
}
