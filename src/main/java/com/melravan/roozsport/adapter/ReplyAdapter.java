/*
 * Lists one comment followed by its replies: position 0 is always the comment card, and positions
 * 1 through n map to replies 0 through n-1. getItemViewType picks the card type from the position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the comment
 * or from the reply list shifted by one. getItemCount adds one for the comment, so the reply list
 * must be non-null, and an empty list still shows the comment alone.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.model.CommentModel;
import com.melravan.roozsport.model.CommentReplyModel;
import com.melravan.roozsport.util.Util;

import java.text.ParseException;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private CommentModel commentModel;
    private List<CommentReplyModel> commentReplyModelList;
    /**
     * Type codes for the two cards; any other value reaching onCreateViewHolder falls back to the
     * reply card.
     */
    private final int COMMENT_VIEW_HOLDER = 100;
    private final int REPLY_VIEW_HOLDER = 200;

    public ReplyAdapter(Context context, CommentModel commentModel, List<CommentReplyModel> commentReplyModelList) {
        this.mContext = context;
        this.commentModel = commentModel;
        this.commentReplyModelList = commentReplyModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case COMMENT_VIEW_HOLDER:
                View commentView = LayoutInflater.from(mContext).inflate(R.layout.card_comment, parent, false);
                holder = new ReplyCommentViewHolder(commentView);
                break;
            case REPLY_VIEW_HOLDER:
            default:
                View replyView = LayoutInflater.from(mContext).inflate(R.layout.card_reply, parent, false);
                holder = new ReplyAdapterViewHolder(replyView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case COMMENT_VIEW_HOLDER:
                ReplyCommentViewHolder viewHolder = (ReplyCommentViewHolder) holder;
                // A null full name shows the unknown_user string instead.
                String userName = commentModel.getFullName() == null ?
                        mContext.getResources().getString(R.string.unknown_user) :
                        commentModel.getFullName();
                viewHolder.commentTextTV.setText(commentModel.getCommentText());
                viewHolder.commentUserNameTV.setText(userName);
                // If the comment date fails to parse, the exception is printed and no date text is
                // set.
                try {
                    String dateTime = Util.getTimePassed(commentModel.getCommentDate(), mContext);
                    viewHolder.commentDateTV.setText(dateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case REPLY_VIEW_HOLDER:
                // Position 0 is the comment itself, so replies are shifted by one
                ReplyAdapterViewHolder replyAdapterViewHolder = (ReplyAdapterViewHolder) holder;
                replyAdapterViewHolder.replyTextTV.setText(commentReplyModelList.get(position - 1).getReplyText());
                String replierName;
                // A reply without a replier name falls back to the same unknown_user string as the
                // comment.
                if (commentReplyModelList.get(position - 1).getReplierName() == null) {
                    replierName = mContext.getResources().getString(R.string.unknown_user);
                } else {
                    replierName = commentReplyModelList.get(position - 1).getReplierName();
                }
                replyAdapterViewHolder.replyUserNameTV.setText(replierName);
                try {
                    String times = Util.getTimePassed(commentReplyModelList.get(position - 1).getReplyDate(), mContext);
                    replyAdapterViewHolder.replyDate.setText(times);
                } catch (ParseException e) {
                    e.printStackTrace();
                    replyAdapterViewHolder.replyDate.setText("");
                }

                // Only the last reply hides its bottom divider: with 3 replies, rows 1 to 3 are
                // replies, and row 3 equals the list size. Both branches set visibility because a
                // recycled holder keeps the previous row's state.
                if (position == commentReplyModelList.size()) {
                    replyAdapterViewHolder.replyBottomDividerV.setVisibility(View.GONE);
                } else {
                    replyAdapterViewHolder.replyBottomDividerV.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the comment at position 0; with 4 replies the list shows 5 rows.
        return commentReplyModelList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int resultViewRecycle;
        // Only position 0 is the comment; every later position is a reply.
        switch (position) {
            case 0:
                resultViewRecycle = COMMENT_VIEW_HOLDER;
                break;
            default:
                resultViewRecycle = REPLY_VIEW_HOLDER;
        }
        return resultViewRecycle;
    }


    /**
     * Holder for the comment card at the top of the list.
     */
    public class ReplyCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_comment_date)
        TextView commentDateTV;
        @BindView(R.id.card_comment_main_text)
        TextView commentTextTV;
        @BindView(R.id.card_comment_profile_image)
        ImageView commentUserIV;
        @BindView(R.id.card_comment_user_name)
        TextView commentUserNameTV;
        @BindView(R.id.card_comment_reply_button)
        ImageView replyBtn;
        @BindView(R.id.card_comment_reply_count_text_view)
        TextView replyCountTV;

        public ReplyCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The comment card's reply count and reply button are hidden here, since the replies
            // themselves are listed below it.
            replyCountTV.setVisibility(View.GONE);
            replyBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for one reply card; onBindViewHolder sets its text, name, date and divider visibility
     * on each bind.
     */
    public class ReplyAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_reply_text)
        TextView replyTextTV;
        @BindView(R.id.card_reply_user_image)
        ImageView replyUserIV;
        @BindView(R.id.card_reply_user_name)
        TextView replyUserNameTV;
        @BindView(R.id.card_reply_date)
        TextView replyDate;
        @BindView(R.id.card_reply_bottom_divider)
        View replyBottomDividerV;

        public ReplyAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
