/*
 * Shows one news comment and its replies in a full-screen dialog, and lets a logged-in user or a
 * guest post a reply. newInstance packs the comment, news id, user name, token and device id into
 * arguments. onCreateDialog reads them into fields, onCreateView builds the header comment model
 * and adapter, and onViewCreated loads the first reply page and attaches the paging scroll
 * listener. Reply pages are fetched by cursor and appended to a list the adapter was given, with
 * requestIsFree keeping one page load at a time. The text watcher reveals the send button and
 * identity inputs, and onClick posts the reply through sendCommentReply.
 */
package com.melravan.roozsport.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.melravan.roozsport.R;
import com.melravan.roozsport.adapter.ReplyAdapter;
import com.melravan.roozsport.constant.Constant;
import com.melravan.roozsport.model.CommentModel;
import com.melravan.roozsport.model.CommentPostModel;
import com.melravan.roozsport.model.CommentReplyModel;
import com.melravan.roozsport.model.ParentCommentReplyModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyDialogFragment extends DialogFragment implements View.OnClickListener, TextWatcher {

    /**
     * Argument keys shared by newInstance and onCreateDialog; both sides must use the same key, or
     * that value is lost in the hand-off.
     */
    private static final String USER_COMMENT = "user_comment";
    private static final String USER_COMMENT_DATE = "user_comment_date";
    private static final String USER_IMAGE = "user_image";
    private static final String USER_NAME = "full_name";
    private static final String COMMENT_ID = "comment_id";
    private static final String NEWS_ID = "news_id";
    private static final String REPLIER_NAME = "user_name";
    private static final String USER_TOKEN = "user_token";
    private static final String DEVICE_ID = "device_id";

    @BindView(R.id.dialog_fragment_reply_close_btn)
    ImageView closeBtn;

    @BindView(R.id.dialog_fragment_reply_recycler_view)
    RecyclerView replyRV;

    @BindView(R.id.dialog_fragment_reply_edit_text)
    EditText replyET;

    @BindView(R.id.dialog_fragment_reply_reply_submit_btn)
    Button sendReplyBtn;

    @BindView(R.id.dialog_fragment_reply_switch)
    SwitchCompat replySwitch;

    @BindView(R.id.dialog_fragment_reply_switch_container)
    ViewGroup switchContainer;

    @BindView(R.id.dialog_fragment_email_edit_text)
    EditText emailET;

    @BindView(R.id.dialog_fragment_user_name_edit_text)
    EditText fullNameET;

    @BindView(R.id.dialog_fragment_reply_divider)
    View dividerV;

    @BindView(R.id.dialog_fragment_reply_progress_bar)
    ProgressBar progressBar;

    /**
     * Given to the adapter at creation; this class only appends to it or clears it, and each
     * change is followed by a notify call on the adapter.
     */
    private List<CommentReplyModel> commentReplyModelList;
    private ReplyAdapter replyAdapter;
    private Context mContext;
    private ApiInterface apiInterface;
    private LinearLayoutManager linearLayoutManager;
    private String commentDate, userComment, userImage, newsId, commentId, fullName, username;
    /**
     * Paging cursor from the last reply response. Null asks the server for the first page, and
     * null or "0" keeps the scroll listener from loading more.
     */
    private String replyCursor = null;
    /**
     * Both stay null unless newInstance was given them; with a null userToken, sendCommentReply
     * passes a null authorization.
     */
    private String deviceId = null, userToken = null;
    /**
     * Prevents a second page load from starting while one is running. Only the scroll listener
     * sets it to false, and every reply response or failure sets it back to true.
     */
    private boolean requestIsFree = true;
    /**
     * Header comment handed to the adapter. onCreateView fills its text, name and date from the
     * arguments, and onDismiss sets it to null.
     */
    private CommentModel commentModel = new CommentModel();
    /**
     * Kept so onStop can cancel them, and so onResume can see from the cancelled replies call that
     * the list must be reloaded.
     */
    private Call<ParentCommentReplyModel> requestReplies;
    private Call<JsonObject> sendCommentReply;

    /**
     * Only the comment text, date, author name and id are copied from commentModel, and the image
     * key is always stored as null. The id is stored as an int, and onCreateDialog turns it back
     * into a string.
     */
    public static ReplyDialogFragment newInstance(CommentModel commentModel, String newsId
            , String username, String userToken, String deviceId) {

        ReplyDialogFragment replyDialogFragment = new ReplyDialogFragment();

        Bundle args = new Bundle();
        args.putString(USER_COMMENT, commentModel.getCommentText());
        args.putString(USER_COMMENT_DATE, commentModel.getCommentDate());
        args.putString(USER_IMAGE, null);
        args.putString(USER_NAME, commentModel.getFullName());
        args.putInt(COMMENT_ID, commentModel.getCommentId());
        args.putString(NEWS_ID, newsId);
        args.putString(REPLIER_NAME, username);
        args.putString(USER_TOKEN, userToken);
        args.putString(DEVICE_ID, deviceId);
        replyDialogFragment.setArguments(args);

        return replyDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog title bar; requestFeature has to run before the window content is
        // set, so it runs here, before any view exists.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // get arguments
        if (getArguments() != null) {
            // onCreateView uses these fields, so it depends on this method having run first. The
            // fragment must come from newInstance, because requestReplies parses newsId and
            // commentId as integers.
            fullName = getArguments().getString(USER_NAME);
            commentDate = getArguments().getString(USER_COMMENT_DATE);
            userComment = getArguments().getString(USER_COMMENT);
            userImage = getArguments().getString(USER_IMAGE);
            newsId = getArguments().getString(NEWS_ID);
            // getInt returns 0 for a missing key, so in that case commentId becomes "0" rather
            // than null.
            commentId = String.valueOf(getArguments().getInt(COMMENT_ID));
            username = getArguments().getString(REPLIER_NAME);
            userToken = getArguments().getString(USER_TOKEN);
            deviceId = getArguments().getString(DEVICE_ID);
        }

        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_reply, container, false);
        ButterKnife.bind(this, view);

        // Rebuilds the header comment from the values onCreateDialog read; the adapter shows this
        // model above the replies.
        commentModel.setCommentText(userComment);
        commentModel.setFullName(fullName);
        commentModel.setCommentDate(commentDate);

        // A new Retrofit service is created for each view, and both the reply list request and the
        // reply post go through it.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        mContext = getActivity();

        commentReplyModelList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        replyAdapter = new ReplyAdapter(mContext, commentModel, commentReplyModelList);

        closeBtn.setColorFilter(ContextCompat.getColor(mContext, R.color.white));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        replyRV.setAdapter(replyAdapter);
        replyRV.setLayoutManager(linearLayoutManager);

        progressBar.setVisibility(View.VISIBLE);
        // replyCursor is still null here, so this asks for the first page; the response handler
        // hides the spinner and stores the next cursor.
        requestReplies(replyCursor);
        replyRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Loads the next page only when the last list item is fully visible, the cursor
                // shows more replies exist and no load is running. The comment is row 0, so with
                // 10 replies the load starts when position 10 is fully visible.
                if (commentReplyModelList.size() == linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        && replyCursor != null
                        && !replyCursor.equals("0")
                        && requestIsFree) {

                    requestIsFree = false;
                    progressBar.setVisibility(View.VISIBLE);
                    // Passes the stored cursor so the server returns the page after the replies
                    // already appended.
                    requestReplies(replyCursor);
                }
            }
        });

        // Tints the spinner drawable white with SRC_IN, so only the drawn shape takes the color.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN);
        closeBtn.setOnClickListener(this);
        sendReplyBtn.setOnClickListener(this);
        replyET.addTextChangedListener(this);
    }

    /*
    * sends user comment and information to server.
    * */
    @Override
    public void onClick(View viewClicked) {

        // One listener serves both the close button and the send button, told apart by view id.
        switch (viewClicked.getId()) {

            case R.id.dialog_fragment_reply_close_btn:
                dismiss();
                break;

            case R.id.dialog_fragment_reply_reply_submit_btn:
                // sendCommentReply's response or failure handler hides the spinner again.
                progressBar.setVisibility(View.VISIBLE);


                // if user is logged in
                if (username != null) {
                    // For a logged-in user, the switch decides whether the reply is anonymous, and
                    // the user name is sent as the full name with no email.
                    boolean requestType = replySwitch.isChecked();
                    sendCommentReply(requestType, username, null);
                }

                // if user is a guest
                else {

                    // For a guest, the reply is anonymous only when both name and email are empty.
                    // Any value entered makes it non-anonymous and is sent, while an empty one
                    // goes as null; for example, a filled name with an empty email gives
                    // sendCommentReply(false, name, null).
                    String commentUserName = String.valueOf(fullNameET.getText());
                    String commentEmailAddress = String.valueOf(emailET.getText());

                    // when both name and email address are empty
                    if (commentUserName.length() == 0 && commentEmailAddress.length() == 0) {
                        sendCommentReply(true, null, null);
                    }

                    // when only name is entered and email address is not
                    else if (commentUserName.length() != 0 && commentEmailAddress.length() == 0) {
                        sendCommentReply(false, commentUserName, null);
                    }

                    // when only email address is entered and name is not
                    else if (commentUserName.length() == 0 && commentEmailAddress.length() != 0) {
                        sendCommentReply(false, null, commentEmailAddress);
                    }

                    // when both name and email address are entered
                    else {
                        sendCommentReply(false, commentUserName, commentEmailAddress);
                    }
                }

                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Makes the dialog window fill the screen in both directions each time the fragment
            // resumes.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
        // After onStop cancelled the replies, they are loaded again from the first page.
        if (requestReplies != null && requestReplies.isCanceled()) {
            progressBar.setVisibility(View.VISIBLE);
            requestReplies(replyCursor);
        }
    }

    /*
    * sends reply to server
    * */
    private void sendCommentReply(boolean isAnonymous, String fullName, String emailAddress) {

        // The token is sent with Constant.JWT_PREFACE in front of it; without a token the
        // authorization argument is null.
        String authorization = userToken == null ? null : Constant.JWT_PREFACE + userToken;

        // The reply text is read from the edit box when the post is made; here newsId and
        // commentId are passed as strings, unlike in requestReplies.
        sendCommentReply = apiInterface.postCommentReply(newsId, commentId, authorization, deviceId,
                new CommentPostModel(isAnonymous, fullName, emailAddress, String.valueOf(replyET.getText())));
        sendCommentReply.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    // On success the box is cleared, the server's "message" field is shown as a
                    // toast, and the dialog closes.
                    replyET.setText("");
                    Toast.makeText(mContext, response.body().get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    try {
                        // On an HTTP error, the raw error body is shown as the toast text; reading
                        // it can throw IOException, which is only printed.
                        Toast.makeText(mContext, new String(response.errorBody().bytes()), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure or cancellation only hides the spinner and leaves the typed
                // text in place.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void requestReplies(String cursor) {
        // Integer.valueOf throws NumberFormatException unless newsId and commentId hold decimal
        // integers; a null cursor asks for the first page.
        requestReplies = apiInterface.requestCommentReplies(Integer.valueOf(newsId), Integer.valueOf(commentId), cursor);
        requestReplies.enqueue(new Callback<ParentCommentReplyModel>() {
            @Override
            public void onResponse(Call<ParentCommentReplyModel> call, Response<ParentCommentReplyModel> response) {


                if (response.isSuccessful()) {
                    // The new cursor replaces the old one before the list grows, so the scroll
                    // listener's next check already sees whether more pages remain.
                    replyCursor = response.body().getCursor();

                    // With 10 replies shown and 5 received, tempFirstIndex is 10, tempLastIndex 15
                    // and finalIndex 5, so row 10 is rebound and rows 11 to 15 are inserted. On
                    // the first page tempFirstIndex is 0, and the comment row itself is rebound.
                    int tempFirstIndex = commentReplyModelList.size();
                    for (int i = 0; i < response.body().getReplyModelList().size(); i++) {
                        commentReplyModelList.add(response.body().getReplyModelList().get(i));
                    }
                    int tempLastIndex = commentReplyModelList.size();
                    int finalIndex = tempLastIndex - tempFirstIndex;
                    // Row 0 is the comment: the old last reply (row tempFirstIndex) is rebound to
                    // show its divider, and the new ones are inserted after it.
                    replyAdapter.notifyItemChanged(tempFirstIndex);
                    replyAdapter.notifyItemRangeInserted(tempFirstIndex + 1, finalIndex);
                }
                // Also reset after an unsuccessful response, so a server error does not block
                // later page loads.
                requestIsFree = true;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ParentCommentReplyModel> call, Throwable t) {
                requestIsFree = true;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStop() {
        // A cancelled Retrofit call reports to onFailure instead of onResponse, and onFailure only
        // hides the progress bar and frees the paging. onResume loads the replies again.
        super.onStop();
        // Each call is cancelled only if it is not cancelled already. sendCommentReply stays null
        // until the first post.
        if (requestReplies != null) {
            if (!requestReplies.isCanceled()) {
                requestReplies.cancel();
            }
        }
        if (sendCommentReply != null) {
            if (!sendCommentReply.isCanceled()) {
                sendCommentReply.cancel();
            }
        }

        // Empties the shown replies and resets the cursor, so the reload in onResume starts from
        // the first page without duplicating rows.
        if (commentReplyModelList != null) {
            commentReplyModelList.clear();
            replyAdapter.notifyDataSetChanged();
        }
        replyCursor = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Non-empty text shows the send button and divider, plus either the guest name and email
        // inputs or, for a logged-in user, the anonymity switch. Empty text hides the same views.
        // Each change is guarded, so setVisibility runs only when the state actually differs.
        if (text.length() > 0) {
            if (sendReplyBtn.getVisibility() == View.GONE) {
                sendReplyBtn.setVisibility(View.VISIBLE);
            }
            if (dividerV.getVisibility() == View.GONE) {
                dividerV.setVisibility(View.VISIBLE);
            }

            // if a guest is sending a reply
            if (username == null) {
                if (fullNameET.getVisibility() == View.GONE) {
                    fullNameET.setVisibility(View.VISIBLE);
                }
                if (emailET.getVisibility() == View.GONE) {
                    emailET.setVisibility(View.VISIBLE);
                }
            } else {
                if (switchContainer.getVisibility() == View.GONE) {
                    switchContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (sendReplyBtn.getVisibility() == View.VISIBLE) {
                sendReplyBtn.setVisibility(View.GONE);
            }

            if (dividerV.getVisibility() == View.VISIBLE) {
                dividerV.setVisibility(View.GONE);
            }

            // if a guest is sending a reply
            if (username == null) {
                if (fullNameET.getVisibility() == View.VISIBLE) {
                    fullNameET.setVisibility(View.GONE);
                }
                if (emailET.getVisibility() == View.VISIBLE) {
                    emailET.setVisibility(View.GONE);
                }
            } else {
                if (switchContainer.getVisibility() == View.VISIBLE) {
                    switchContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When the dialog closes, the reply list is emptied and the header model dropped; the
        // adapter is not notified here.
        super.onDismiss(dialog);
        if (commentReplyModelList != null) {
            commentReplyModelList.clear();
        }

        if (commentModel != null) {
            commentModel = null;
        }
    }
}
