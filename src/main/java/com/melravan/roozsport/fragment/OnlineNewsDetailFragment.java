/*
 * Shows one news item by id and fills the page from four independent requests that initViews
 * starts together: the detail, the first comments page, suggested news and ads. Each response
 * appends to its own list, and a list shows with its title only once it has rows, so the sections
 * appear in whatever order the server answers. The title and agency from the arguments show at
 * once and are replaced when the detail arrives. Likes, comments and replies go back with the
 * stored device id, and comments and replies also carry the user's token when one is stored.
 * requestFree limits "load more" to one comments call at a time.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.activity.VideoActivity;
import com.melravan.roozsport.activity.WebViewActivity;
import com.melravan.roozsport.adapter.CommentAdapter;
import com.melravan.roozsport.adapter.RelatedNewsAdapter;
import com.melravan.roozsport.constant.Constant;
import com.melravan.roozsport.model.AdsModel;
import com.melravan.roozsport.model.CommentModel;
import com.melravan.roozsport.model.CommentParentModel;
import com.melravan.roozsport.model.CommentPostModel;
import com.melravan.roozsport.model.NewsModel;
import com.melravan.roozsport.model.ParentNewsDetailModel;
import com.melravan.roozsport.model.VideoModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.Util;
import com.nirhart.parallaxscroll.views.ParallaxScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One news item: image, agency, title, body (or, without one, the source page in the iframe view),
 * counts, keywords, related, suggested and ad lists, and its comments with paging, posting and
 * replies. A null username from the account prefs means a guest.
 */
public class OnlineNewsDetailFragment extends Fragment implements View.OnClickListener, CommentAdapter.ReplyOnClickListener {
    /**
     * NewsDetailActivity finds the image dialog by this tag when storage permission comes back.
     */
    public static final String IMAGE_DIALOG_FRAGMENT = "Image Dialog Fragment";

    /**
     * Set by ButterKnife.bind in onCreateView; none of these exist before the view is created.
     */
    @BindView(R.id.fragment_online_news_detail_root_view)
    ViewGroup rootView;
    @BindView(R.id.fragment_online_news_detail_image)
    ImageView newsDetailIV;
    @BindView(R.id.fragment_online_news_detail_agency_view)
    TextView agencyTV;
    @BindView(R.id.fragment_online_news_detail_parallax_scroll_view)
    ParallaxScrollView scrollView;
    @BindView(R.id.suggested_news_text_view)
    TextView suggestedNewsTV;
    @BindView(R.id.suggested_news_recycler_view)
    RecyclerView suggestedNewsRV;
    @BindView(R.id.right_pane_container)
    CoordinatorLayout rightPaneContainer;
    @BindView(R.id.fragment_online_news_detail_comment_recycler_view)
    RecyclerView commentSheetRecyclerView;
    @BindView(R.id.fragment_online_news_detail_load_more_comment)
    TextView loadMoreCommentTV;
    /**
     * Made visible only when the item has no abstract, and then loads the news link.
     */
    @BindView(R.id.iframe)
    WebView iFrameWV;
    @BindView(R.id.related_news_recycler_view)
    RecyclerView relatedNewsRV;
    @BindView(R.id.comment_btn_container)
    ViewGroup commentContainer;
    @BindView(R.id.related_news_text_view)
    TextView relatedNewsTV;
    @BindView(R.id.bottom_navigation_container)
    ViewGroup bottomNavigation;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.like_btn)
    TextView likeBtn;
    @BindView(R.id.view_btn)
    TextView viewBtn;
    @BindView(R.id.comment_btn)
    TextView commentBtn;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ads_news_recycler_view)
    RecyclerView adsNewsRV;
    @BindView(R.id.ads_news_text_view)
    TextView adsNewsTV;

    /**
     * Resource values, filled by the same bind call as the views.
     */
    @BindColor(R.color.white)
    int whiteColor;
    @BindColor(R.color.text_color)
    int textColor;
    @BindString(R.string.keywords)
    String keywordsLabel;
    @BindString(R.string.view_count)
    String viewCountLabel;
    @BindString(R.string.comment_count_label)
    String commentCountLabel;

    // Not in the binding: found by id in onCreateView.
    private TextView titleTV, bodyTV;
    /**
     * Emptied and refilled by showKeywords, and hidden until a non-blank keyword string arrives.
     */
    private ViewGroup keywordsContainer;

    /**
     * The host activity, taken in initObjects before any request starts; it serves prefs,
     * resources, adapters and intents.
     */
    private Context mContext;
    private ApiInterface apiInterface;
    /**
     * newsLink comes from the arguments and is used only if the detail has no link of its own.
     * imageLink stays null until the detail arrives, so tapping the image before then does
     * nothing.
     */
    private String newsId, newsTitle, agencyName, newsLink, imageLink;
    /**
     * username and userToken are null for a guest; deviceId comes from getDeviceId.
     */
    private String username, userToken, deviceId;
    /**
     * Null asks for the first comments page; afterwards the server's cursor.
     */
    private String commentCursor = null;
    /**
     * Guards "load more" only; the first comments call from initViews runs without clearing it.
     */
    private boolean requestFree = true;
    /**
     * Taken from the detail and set by a successful like; once true, further taps on the like
     * button send nothing.
     */
    private boolean newsLiked = false;
    private int likeCount = 0;
    /**
     * Null until the detail arrives; if it holds videos, tapping the image plays the first one
     * instead of opening the image.
     */
    private List<VideoModel> videoModelList;
    private List<NewsModel> relatedNewsModelList, suggestedNewsModelList;
    private List<AdsModel> adsModelList;
    private List<CommentModel> commentModelList;
    /**
     * All three share one adapter class; the argument order of the constructor call selects the
     * ads variant.
     */
    private RelatedNewsAdapter relatedNewsAdapter, suggestedNewsAdapter, adsAdapter;
    private CommentAdapter commentAdapter;

    /**
     * agencyImage is accepted for the callers' sake; they pass it empty (a push, null).
     */
    public static OnlineNewsDetailFragment newInstance(String newsId, String newsTitle, String agencyName, String agencyImage, String newsLink) {
        OnlineNewsDetailFragment fragment = new OnlineNewsDetailFragment();
        Bundle args = new Bundle();
        args.putString(Constant.NEWS_ID, newsId);
        args.putString(Constant.NEWS_TITLE, newsTitle);
        args.putString(Constant.AGENCY_NAME, agencyName);
        args.putString(Constant.NEWS_LINK, newsLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // newsId must be an integer string, because every request passes it through
            // Integer.valueOf, which throws on null or non-numeric text.
            newsId = getArguments().getString(Constant.NEWS_ID);
            newsTitle = getArguments().getString(Constant.NEWS_TITLE);
            agencyName = getArguments().getString(Constant.AGENCY_NAME);
            newsLink = getArguments().getString(Constant.NEWS_LINK);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_online_news_detail, container, false);
        // Binding comes first because initViews uses both the bound views and the bound resource
        // values.
        ButterKnife.bind(this, view);
        titleTV = (TextView) view.findViewById(R.id.fragment_online_news_detail_title);
        bodyTV = (TextView) view.findViewById(R.id.fragment_online_news_detail_body);
        keywordsContainer = (ViewGroup) view.findViewById(R.id.fragment_online_news_detail_keywords);
        // initObjects makes fresh lists on every call, so each time the view is created, all four
        // requests are sent again into empty lists.
        initViews();
        return view;
    }

    private void initViews() {
        initObjects();

        // Argument values shown at once; showNewsDetail overwrites them with the server's values.
        titleTV.setText(newsTitle);
        agencyTV.setText(agencyName);
        // Tints the button's icon white.
        fab.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);
        initList(relatedNewsRV, relatedNewsAdapter);
        initList(suggestedNewsRV, suggestedNewsAdapter);
        initList(adsNewsRV, adsAdapter);
        initList(commentSheetRecyclerView, commentAdapter);
        // Each list and its title show only once it has rows.
        showList(relatedNewsTV, relatedNewsRV, 0);
        showList(suggestedNewsTV, suggestedNewsRV, 0);
        showList(adsNewsTV, adsNewsRV, 0);
        // Kept hidden until the first comments response shows there are more.
        loadMoreCommentTV.setVisibility(View.GONE);
        keywordsContainer.setVisibility(View.GONE);

        setListeners();
        // These four calls run in parallel and none waits for another, so any of them may finish
        // first.
        requestNewsDetail();
        requestComments();
        requestSuggestedNews();
        requestAds();
    }

    private void initObjects() {
        // Must be set before getDeviceId and the adapters, which both use it.
        mContext = getActivity();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Written by LoginFragment; both are null for a guest.
        SharedPreferences userAccReader = mContext.getSharedPreferences(Constant.USER_ACCOUNT_PREF, Context.MODE_PRIVATE);
        username = userAccReader.getString(Constant.USER_NAME, null);
        userToken = userAccReader.getString(Constant.USER_TOKEN, null);
        deviceId = getDeviceId();

        relatedNewsModelList = new ArrayList<>();
        suggestedNewsModelList = new ArrayList<>();
        adsModelList = new ArrayList<>();
        commentModelList = new ArrayList<>();
        // RelatedNewsAdapter casts its context to NewsDetailActivity when a row is tapped.
        relatedNewsAdapter = new RelatedNewsAdapter(mContext, relatedNewsModelList);
        suggestedNewsAdapter = new RelatedNewsAdapter(mContext, suggestedNewsModelList);
        // With the list first, this constructor call is the ads form.
        adsAdapter = new RelatedNewsAdapter(adsModelList, mContext);
        commentAdapter = new CommentAdapter(commentModelList, mContext);
        // Reply taps on a comment come back through replyOnClick.
        commentAdapter.setReplyClickListener(this);
    }

    private void setListeners() {
        shareBtn.setOnClickListener(this);
        likeBtn.setOnClickListener(this);
        commentContainer.setOnClickListener(this);
        fab.setOnClickListener(this);
        newsDetailIV.setOnClickListener(this);
        loadMoreCommentTV.setOnClickListener(this);
    }

    /**
     * The X-DEVICE-ID value: a UUID made on first use and kept in prefs.
     */
    private String getDeviceId() {
        // The same constant names both the preferences file and the key. On first run nothing is
        // stored, so a random UUID is made, written with apply and returned; later calls read that
        // stored value back.
        SharedPreferences preferences = mContext.getSharedPreferences(Constant.UUID_SHARED_PREF, Context.MODE_PRIVATE);
        String uuid = preferences.getString(Constant.UUID_SHARED_PREF, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(Constant.UUID_SHARED_PREF, uuid).apply();
        }
        return uuid;
    }

    private void initList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Each list gets its own layout manager, because a RecyclerView cannot share one with
        // another list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The lists scroll with the page, not on their own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void showList(TextView labelTV, RecyclerView recyclerView, int count) {
        // Called with 0 in initViews to hide each section, then with the list size once its rows
        // arrive.
        labelTV.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.share_btn:
                shareNews();
                break;
            case R.id.like_btn:
                likeNews();
                break;
            case R.id.comment_btn_container:
                showCommentDialog();
                break;
            case R.id.fab:
                // Scrolls the page back to the top.
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.fragment_online_news_detail_image:
                // A news item with a video plays it; otherwise the image opens full screen.
                if (videoModelList != null && !videoModelList.isEmpty()) {
                    // Only the first video is played.
                    playVideo(videoModelList.get(0));
                } else if (imageLink != null && !imageLink.isEmpty()) {
                    ImageDialogFragment.newInstance(imageLink, newsId).show(getFragmentManager(), IMAGE_DIALOG_FRAGMENT);
                }
                break;
            case R.id.fragment_online_news_detail_load_more_comment:
                // While a load is running, further taps are ignored, so the same cursor is not
                // requested twice.
                if (requestFree) {
                    requestFree = false;
                    requestComments();
                }
                break;
            default:
                break;
        }
    }

    private void requestNewsDetail() {
        // A null authorization leaves the header out, as for a guest.
        String authorization = userToken == null ? null : Constant.JWT_PREFACE + userToken;
        // getNewsDetail receives the parsed id, the device id and the optional authorization.
        Call<ParentNewsDetailModel> requestDetail = apiInterface.getNewsDetail(Integer.valueOf(newsId), deviceId, authorization);
        requestDetail.enqueue(new Callback<ParentNewsDetailModel>() {
            @Override
            public void onResponse(Call<ParentNewsDetailModel> call, Response<ParentNewsDetailModel> response) {
                if (!response.isSuccessful())
                    showConnectionError();
                // Glide refuses a destroyed host, so nothing is shown once the page has left it.
                else if (getActivity() != null)
                    showNewsDetail(response.body());
            }

            @Override
            public void onFailure(Call<ParentNewsDetailModel> call, Throwable t) {
                showConnectionError();
            }
        });
    }

    private void showConnectionError() {
        // Once the host is gone, the message is dropped instead of being shown on a detached view.
        if (getActivity() != null)
            Util.makeSnack(rootView, Snackbar.LENGTH_LONG, mContext.getString(R.string.connection_server_error), mContext);
    }

    private void showNewsDetail(ParentNewsDetailModel newsDetailModel) {
        NewsModel newsModel = newsDetailModel.getNewsDetail();
        titleTV.setText(newsModel.getNewsTitle());
        agencyTV.setText(newsModel.getNewsAgency());

        imageLink = newsModel.getNewsImageLink();
        // Fallback example: the item's own image link is empty and the images list holds [a, b],
        // so a is used. With no images at all, imageLink stays null or empty.
        if ((imageLink == null || imageLink.isEmpty()) && newsDetailModel.getNewsImages() != null && !newsDetailModel.getNewsImages().isEmpty())
            imageLink = newsDetailModel.getNewsImages().get(0).getNewsDetailImageUrl();
        // The banner placeholder shows while the image loads, and the same banner shows if the
        // load fails.
        Glide.with(mContext).load(imageLink).error(R.drawable.banner_placeholder).placeholder(R.drawable.banner_placeholder).into(newsDetailIV);

        // A non-empty abstract is shown as text; otherwise the web view takes its place.
        if (newsModel.getNewsAbstract() != null && !newsModel.getNewsAbstract().isEmpty()) {
            bodyTV.setText(newsModel.getNewsAbstract());
            bodyTV.setVisibility(View.VISIBLE);
            iFrameWV.setVisibility(View.GONE);
        } else {
            // No body text: the source page is shown in the iframe view instead.
            String link = newsModel.getNewsLink() != null ? newsModel.getNewsLink() : newsLink;
            bodyTV.setVisibility(View.GONE);
            iFrameWV.setVisibility(View.VISIBLE);
            // With a WebViewClient set, links followed inside the page open in this view instead
            // of being handed to another app.
            iFrameWV.setWebViewClient(new WebViewClient());
            if (link != null)
                iFrameWV.loadUrl(link);
        }

        // The like button's selected state mirrors newsLiked. The three counts go through
        // Util.EnglishToPersian before display.
        newsLiked = newsModel.isNewsLiked();
        likeCount = newsModel.getNewsLikes();
        likeBtn.setSelected(newsLiked);
        likeBtn.setText(Util.EnglishToPersian(String.valueOf(likeCount), mContext));
        viewBtn.setText(Util.EnglishToPersian(newsModel.getNewsViews() + " " + viewCountLabel, mContext));
        commentBtn.setText(Util.EnglishToPersian(newsModel.getNewsComments() + " " + commentCountLabel, mContext));

        // Kept for the image tap, which plays the first video if there is one.
        videoModelList = newsDetailModel.getNewsVideos();
        showKeywords(newsDetailModel.getNewsKeywords());

        if (newsDetailModel.getRelatedNewsModelList() != null)
            relatedNewsModelList.addAll(newsDetailModel.getRelatedNewsModelList());
        relatedNewsAdapter.notifyDataSetChanged();
        showList(relatedNewsTV, relatedNewsRV, relatedNewsModelList.size());
    }

    /**
     * Keywords come as one comma-separated string; each opens its tag page.
     */
    private void showKeywords(String keywords) {
        // Cleared first, so calling again replaces the keywords instead of adding them a second
        // time.
        keywordsContainer.removeAllViews();
        if (keywords == null || keywords.trim().isEmpty())
            return;
        keywordsContainer.setVisibility(View.VISIBLE);
        TextView labelTV = new TextView(mContext);
        labelTV.setText(keywordsLabel);
        labelTV.setTextColor(textColor);
        keywordsContainer.addView(labelTV);
        // Example: "league, ,cup" splits into three pieces; the middle one trims to empty and is
        // skipped, leaving "league" and "cup".
        for (String keyword : keywords.split(",")) {
            final String tag = keyword.trim();
            if (tag.isEmpty())
                continue;
            TextView keywordTV = new TextView(mContext);
            keywordTV.setText(tag);
            keywordTV.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            // setPadding takes pixels, so the spacing does not scale with screen density.
            keywordTV.setPadding(16, 8, 16, 8);
            keywordTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewClicked) {
                    startActivity(new Intent(mContext, SharedActivity.class)
                            .putExtra(SharedActivity.PAGE_TAG, Constant.TAG_FRAGMENT_PAGE)
                            .putExtra(TagFragment.BUNDLE_TAG, tag));
                }
            });
            keywordsContainer.addView(keywordTV);
        }
    }

    private void requestSuggestedNews() {
        // A failed or unsuccessful response leaves the suggested section hidden.
        Call<List<NewsModel>> requestSuggested = apiInterface.requestSuggestedNews();
        requestSuggested.enqueue(new Callback<List<NewsModel>>() {
            @Override
            public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                if (response.isSuccessful()) {
                    suggestedNewsModelList.addAll(response.body());
                    suggestedNewsAdapter.notifyDataSetChanged();
                    showList(suggestedNewsTV, suggestedNewsRV, suggestedNewsModelList.size());
                }
            }

            @Override
            public void onFailure(Call<List<NewsModel>> call, Throwable t) {
            }
        });
    }

    private void requestAds() {
        // Errors are ignored here too, so the ads section stays hidden if nothing arrives.
        Call<List<AdsModel>> requestAds = apiInterface.requestDetailAds(Constant.PRODUCT_NAME, Constant.PLATFORM_NAME, 3);
        requestAds.enqueue(new Callback<List<AdsModel>>() {
            @Override
            public void onResponse(Call<List<AdsModel>> call, Response<List<AdsModel>> response) {
                if (response.isSuccessful()) {
                    adsModelList.addAll(response.body());
                    adsAdapter.notifyDataSetChanged();
                    showList(adsNewsTV, adsNewsRV, adsModelList.size());
                }
            }

            @Override
            public void onFailure(Call<List<AdsModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the next comments page; "load more" stays visible while the server has more.
     */
    private void requestComments() {
        // The first call passes a null cursor; later calls pass the cursor the last response
        // returned.
        Call<CommentParentModel> requestComments = apiInterface.requestComments(Integer.valueOf(newsId), commentCursor);
        requestComments.enqueue(new Callback<CommentParentModel>() {
            @Override
            public void onResponse(Call<CommentParentModel> call, Response<CommentParentModel> response) {
                if (response.isSuccessful()) {
                    commentCursor = response.body().getCursor();
                    int position = commentModelList.size();
                    commentModelList.addAll(response.body().getCommentModelList());
                    commentAdapter.notifyItemRangeInserted(position, commentModelList.size() - position);
                    // Example: 10 of 25 comments loaded with cursor "10" keeps "load more"
                    // visible. Once all 25 are loaded it hides, and it also hides if the cursor is
                    // null or "0".
                    boolean hasMore = commentModelList.size() < response.body().getTotalElements()
                            && commentCursor != null && !commentCursor.equals("0");
                    loadMoreCommentTV.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                }
                // Set on success and on a server error alike, so a failed page can be retried with
                // the same cursor.
                requestFree = true;
            }

            @Override
            public void onFailure(Call<CommentParentModel> call, Throwable t) {
                requestFree = true;
            }
        });
    }

    @Override
    public void replyOnClick(CommentModel commentModel) {
        // The user data goes along so the reply dialog can post on its own, with the same identity
        // as a top-level comment.
        ReplyDialogFragment.newInstance(commentModel, newsId, username, userToken, deviceId)
                .show(getFragmentManager(), "Reply Dialog Fragment");
    }

    private void likeNews() {
        if (newsLiked)
            return;
        // The like is sent with the device id only, with no authorization.
        Call<JsonObject> likeRequest = apiInterface.likeThisNews(Integer.valueOf(newsId), deviceId);
        likeRequest.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    newsLiked = true;
                    // The displayed count is the server's "likes" value, not the local count plus
                    // one.
                    likeCount = response.body().get("likes").getAsInt();
                    likeBtn.setSelected(true);
                    likeBtn.setText(Util.EnglishToPersian(String.valueOf(likeCount), mContext));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showConnectionError();
            }
        });
    }

    private void shareNews() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Shares the title currently on screen, then a link built from SHARE_URL, the news id and
        // REFERRER_QUERY.
        shareIntent.putExtra(Intent.EXTRA_TEXT, titleTV.getText() + "\n"
                + Constant.SHARE_URL + newsId + Constant.REFERRER_QUERY);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_app_to_share)));
    }

    /**
     * An embedded video plays in WebViewActivity, any other in VideoActivity.
     */
    private void playVideo(VideoModel videoModel) {
        Intent intent = new Intent(mContext, videoModel.isEmbed() ? WebViewActivity.class : VideoActivity.class);
        intent.putExtra(Constant.VIDEO_URL, videoModel.getVideoUrl());
        startActivity(intent);
    }

    /**
     * Comment form: a guest may give name and e-mail, a logged-in user may post anonymously.
     */
    private void showCommentDialog() {
        // Inflated with no parent because the dialog supplies the container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_post_comment, null);
        final EditText commentET = (EditText) view.findViewById(R.id.dialog_post_comment_edit_text);
        final EditText fullNameET = (EditText) view.findViewById(R.id.dialog_post_comment_name_edit_text);
        final EditText emailET = (EditText) view.findViewById(R.id.dialog_post_comment_email_edit_text);
        final SwitchCompat anonymousSwitch = (SwitchCompat) view.findViewById(R.id.dialog_post_comment_switch);
        Button submitBtn = (Button) view.findViewById(R.id.dialog_post_comment_submit_btn);
        // A guest sees the name and e-mail fields; a logged-in user sees the anonymous switch
        // instead.
        if (username == null) {
            anonymousSwitch.setVisibility(View.GONE);
        } else {
            fullNameET.setVisibility(View.GONE);
            emailET.setVisibility(View.GONE);
        }
        // The dialog is passed to sendComment so it closes only after the server accepts the
        // comment; on any error it stays open with the text intact.
        final AlertDialog commentDialog = new AlertDialog.Builder(mContext).setView(view).create();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewClicked) {
                String text = commentET.getText().toString().trim();
                if (text.isEmpty()) {
                    // Empty or blank text sends nothing and marks the field instead.
                    commentET.setError(getString(R.string.comment_text_empty));
                    commentET.requestFocus();
                } else if (username != null) {
                    // A logged-in user is sent as the username, with no e-mail, and the switch
                    // decides anonymity.
                    sendComment(commentDialog, anonymousSwitch.isChecked(), username, null, text);
                } else {
                    // As for a reply: a guest who gives neither name nor e-mail posts anonymously.
                    String fullName = fullNameET.getText().toString().trim();
                    String emailAddress = emailET.getText().toString().trim();
                    // Example: a guest who fills only the name is sent as not anonymous, with that
                    // name and a null e-mail.
                    sendComment(commentDialog, fullName.isEmpty() && emailAddress.isEmpty(),
                            fullName.isEmpty() ? null : fullName, emailAddress.isEmpty() ? null : emailAddress, text);
                }
            }
        });
        commentDialog.show();
    }

    private void sendComment(final AlertDialog commentDialog, boolean isAnonymous, String fullName, String emailAddress, String text) {
        // Uses the same authorization rule as the detail request.
        String authorization = userToken == null ? null : Constant.JWT_PREFACE + userToken;
        Call<JsonObject> postComment = apiInterface.postComment(newsId, authorization, deviceId,
                new CommentPostModel(isAnonymous, fullName, emailAddress, text));
        postComment.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Shows the "message" field of the server's reply.
                    Toast.makeText(mContext, response.body().get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    commentDialog.dismiss();
                } else {
                    // The error text is extracted from the response by
                    // LoginFragment.serverMessage.
                    Toast.makeText(mContext, LoginFragment.serverMessage(mContext, response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The dialog stays open after a network failure, so the user can try again.
                Toast.makeText(mContext, R.string.connection_server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
