/*
 * Displays comments in a RecyclerView, one card per comment showing author, text, reply count and
 * time since posting. Taps on a row's reply button are reported to a listener set through
 * setReplyClickListener. The adapter keeps the list reference it was given, so changes to that
 * list appear once the caller notifies the adapter. Each bind stores the row position as the reply
 * button's tag, and the holder's click handler reads it back to pick the comment.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.model.CommentModel;
import com.melravan.roozsport.util.Util;

import java.text.ParseException;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setReplyClickListener is called; reply taps are ignored while it is null.
     */
    private ReplyOnClickListener replyOnClickListener;
    private List<CommentModel> commentModelList;
    private Context mContext;

    public interface ReplyOnClickListener {
        void replyOnClick(CommentModel commentModel);
    }

    public void setReplyClickListener(ReplyOnClickListener replyClickListener) {
        replyOnClickListener = replyClickListener;
    }

    public CommentAdapter(List<CommentModel> commentModelList, Context mContext) {
        this.commentModelList = commentModelList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_comment, parent, false);
        CommentAdapterViewHolder CAVH = new CommentAdapterViewHolder(view);
        return CAVH;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CommentAdapterViewHolder itemHolder = (CommentAdapterViewHolder) holder;
        // Refreshed on every bind because recycled holders move between positions; onClick reads
        // this tag to find the comment.
        itemHolder.replyBtn.setTag(position);
        String fullName;
        // A missing name falls back to the localized unknown-user string instead of a blank label.
        if (commentModelList.get(position).getFullName() == null) {
            fullName = mContext.getResources().getString(R.string.unknown_user);
        } else {
            fullName = commentModelList.get(position).getFullName();
        }
        itemHolder.userNameTV.setText(fullName);
        itemHolder.commentTV.setText(commentModelList.get(position).getCommentText());
        // getParentCommentReplyModel must be non-null for every comment. A count of zero hides the
        // badge; otherwise it shows the number, so 3 replies shows "3".
        int replyCount = commentModelList.get(position).getParentCommentReplyModel().getTotalReplies();
        if (replyCount == 0) {
            itemHolder.replyCountTV.setVisibility(View.GONE);
        } else {
            itemHolder.replyCountTV.setVisibility(View.VISIBLE);
            itemHolder.replyCountTV.setText(String.valueOf(commentModelList.get(position).getParentCommentReplyModel().getTotalReplies()));
        }
        // If the date cannot be parsed, no date is shown.
        try {
            itemHolder.commentDateTV.setText(Util.getTimePassed(commentModelList.get(position).getCommentDate(), mContext));
        } catch (ParseException e) {
            e.printStackTrace();
            itemHolder.commentDateTV.setText("");
        }
    }

    public class CommentAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.card_comment_parent_view)
        ViewGroup rootView;
        @BindView(R.id.card_comment_main_text)
        TextView commentTV;
        @BindView(R.id.card_comment_user_name)
        TextView userNameTV;
        @BindView(R.id.card_comment_profile_image)
        ImageView userImage;
        @BindView(R.id.card_comment_reply_count_text_view)
        TextView replyCountTV;
        @BindView(R.id.card_comment_reply_button)
        ImageButton replyBtn;
        @BindView(R.id.card_comment_date)
        TextView commentDateTV;

        public CommentAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tints the reply-count badge's background with the accent color once per holder, so
            // binding does not repeat it.
            replyCountTV.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            replyBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View viewClicked) {
            switch (viewClicked.getId()) {
                case R.id.card_comment_reply_button:
                    // The tag is the position recorded at the last bind, unboxed from Integer.
                    int position = (int) viewClicked.getTag();
                    if (replyOnClickListener != null) {
                        replyOnClickListener.replyOnClick(commentModelList.get(position));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return commentModelList.size();
    }
}
