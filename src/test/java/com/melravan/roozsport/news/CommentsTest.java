/*
 * Drives a news detail page's comments, starting a new process before each test. News 50 shows 10
 * comments, then 12 after "load more", at which point the button hides. A blank comment is refused
 * with an error and nothing is posted. A guest comment stores the typed name and e-mail with a
 * null user; once the account preferences hold a token, the name fields hide and the comment
 * carries user 1. The oldest comment's reply dialog lists the comment and 10 replies, then 12
 * after loading more, posts a reply with that comment as parent, and keeps its list through a stop
 * and restart.
 */
package com.melravan.roozsport.news;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.NewsDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Before
    public void api() {
        AppDriver.newProcess();
    }

    /** News 50's page with all 12 comments shown (a page of 10, then "load more"). */
    private static NewsDetailActivity commentsOf50() throws Exception {
        NewsDetailActivity detail = AppDriver.launch(NewsDetailActivity.class, News.detail(50));
        RecyclerView comments = detail.findViewById(R.id.fragment_online_news_detail_comment_recycler_view);
        View more = detail.findViewById(R.id.fragment_online_news_detail_load_more_comment);
        // Waiting for exactly 10 rows and a visible button confirms the first page and its button
        // state together.
        AppDriver.waitFor(() -> comments.getChildCount() == 10 && News.shown(more));
        more.performClick();
        // The second page adds the remaining 2, and with nothing left the button hides.
        AppDriver.waitFor(() -> comments.getChildCount() == 12);
        assertFalse(News.shown(more));
        return detail;
    }

    /**
     * The newest post is taken as the last entry of the store's comments list, so each read must
     * come right after the post it checks.
     */
    private static JsonObject lastComment() {
        List<JsonObject> all = ApiServer.store().list("comments");
        return all.get(all.size() - 1);
    }

    /** Fills the comment form and sends it; a null name leaves name and e-mail as they are. */
    private static Dialog send(NewsDetailActivity detail, String text, String name, String email) {
        detail.findViewById(R.id.comment_btn_container).performClick();
        // The form is the latest dialog Robolectric has recorded, so it is read straight after the
        // tap that opens it.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.dialog_post_comment_edit_text)).setText(text);
        if (name != null) {
            ((EditText) form.findViewById(R.id.dialog_post_comment_name_edit_text)).setText(name);
            ((EditText) form.findViewById(R.id.dialog_post_comment_email_edit_text)).setText(email);
        }
        form.findViewById(R.id.dialog_post_comment_submit_btn).performClick();
        return form;
    }

    @Test
    public void commentsPageByCursorAndPostAsGuestOrLoggedInUser() throws Exception {
        NewsDetailActivity detail = commentsOf50();
        int count = ApiServer.store().list("comments").size();
        // Sends text made only of spaces.
        Dialog form = send(detail, "   ", null, null);
        // refused on the spot: nothing goes out
        assertNotNull(((TextView) form.findViewById(R.id.dialog_post_comment_edit_text)).getError());
        assertTrue(form.isShowing());
        // The comment count taken before the blank post must be unchanged.
        assertEquals(count, ApiServer.store().list("comments").size());

        form = send(detail, "نظر مهمان", "علی", "ali@example.com");
        // An effectively final copy, so the lambda below can capture it.
        Dialog guestForm = form;
        // The form closes only when the post succeeds, so the toast and the stored comment are
        // read only after that.
        AppDriver.waitFor(() -> !guestForm.isShowing());
        assertEquals("نظر شما ثبت شد", ShadowToast.getTextOfLatestToast());
        assertEquals("علی", lastComment().get("full_name").getAsString());
        assertEquals("ali@example.com", lastComment().get("email_address").getAsString());
        assertTrue(lastComment().get("user").isJsonNull());

        // the session LoginFragment keeps
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_ACCOUNT_PREFERENCES", 0).edit()
                .putString("USER_TOKEN", "seed-token-reza").putString("USER_ID", "1").putString("USER_NAME", "رضا").commit();
        // A fresh launch, so the page reads the session preferences committed just above.
        detail = AppDriver.launch(NewsDetailActivity.class, News.detail(50));
        Dialog userForm = send(detail, "نظر کاربر", null, null);
        assertFalse(News.shown(userForm.findViewById(R.id.dialog_post_comment_name_edit_text)));
        AppDriver.waitFor(() -> !userForm.isShowing());
        // The stored user is 1, matching the USER_ID written into the preferences.
        assertEquals(1, lastComment().get("user").getAsInt());
        assertEquals("نظر کاربر", lastComment().get("text").getAsString());
    }

    @Test
    public void repliesPageByCursorAndAReplyIsPosted() throws Exception {
        NewsDetailActivity detail = commentsOf50();
        RecyclerView comments = detail.findViewById(R.id.fragment_online_news_detail_comment_recycler_view);
        // the oldest comment, 1, has 12 replies
        comments.getChildAt(11).findViewById(R.id.card_comment_reply_button).performClick();
        AppDriver.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("Reply Dialog Fragment") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("Reply Dialog Fragment");
        RecyclerView replies = dialog.getView().findViewById(R.id.dialog_fragment_reply_recycler_view);
        // the comment, then its replies
        AppDriver.waitFor(() -> replies.getAdapter().getItemCount() == 11);
        // Before loading more there are 11 items: the comment and the first 10 replies; afterwards
        // there are 13, that is, all 12 replies.
        News.loadMore(replies);
        assertEquals(13, replies.getAdapter().getItemCount());
        // A large scroll brings the last reply's holder into view so that its divider can be
        // checked.
        replies.scrollBy(0, 100000);
        // Polls until the holder at position 12, the last reply, is bound.
        AppDriver.waitFor(() -> replies.findViewHolderForAdapterPosition(12) != null);
        // only the last reply lacks the bottom divider
        assertTrue(News.shown(replies.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.card_reply_bottom_divider)));
        assertFalse(News.shown(replies.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.card_reply_bottom_divider)));

        // an empty reply has no send button
        View send = dialog.getView().findViewById(R.id.dialog_fragment_reply_reply_submit_btn);
        // The send button stays hidden while the reply text is empty, so text has to be typed
        // before the click.
        assertFalse(News.shown(send));
        ((EditText) dialog.getView().findViewById(R.id.dialog_fragment_reply_edit_text)).setText("پاسخ مهمان");
        send.performClick();
        // The dialog fragment is removed once the reply has been posted.
        AppDriver.waitFor(() -> !dialog.isAdded());
        assertEquals("پاسخ شما ثبت شد", ShadowToast.getTextOfLatestToast());
        // The reply's parent is comment 1, the comment whose reply button was tapped.
        assertEquals(1, lastComment().get("parent").getAsInt());
    }

    @Test
    public void repliesComeBackWhenTheAppReturnsFromTheBackground() throws Exception {
        // A controller is used so that the page can be taken through the lifecycle steps of going
        // to the background and coming back.
        ActivityController<NewsDetailActivity> app = AppDriver.controller(NewsDetailActivity.class, News.detail(50));
        NewsDetailActivity detail = app.get();
        RecyclerView comments = detail.findViewById(R.id.fragment_online_news_detail_comment_recycler_view);
        AppDriver.waitFor(() -> comments.getChildCount() == 10);
        detail.findViewById(R.id.fragment_online_news_detail_load_more_comment).performClick();
        AppDriver.waitFor(() -> comments.getChildCount() == 12);
        comments.getChildAt(11).findViewById(R.id.card_comment_reply_button).performClick();
        AppDriver.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("Reply Dialog Fragment") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("Reply Dialog Fragment");
        RecyclerView replies = dialog.getView().findViewById(R.id.dialog_fragment_reply_recycler_view);
        AppDriver.waitFor(() -> replies.getAdapter().getItemCount() == 11);
        // Pauses and stops the page while the reply dialog is open with its first page loaded.
        app.pause().stop();
        app.restart().start().resume();
        // After the return, the list again holds the comment and the first page of replies, and
        // loading more must still reach all 12.
        AppDriver.waitFor(() -> replies.getAdapter().getItemCount() == 11);
        News.loadMore(replies);
        assertEquals(13, replies.getAdapter().getItemCount());
    }
}
