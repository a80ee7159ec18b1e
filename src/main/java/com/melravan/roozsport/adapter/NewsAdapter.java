/*
 * Feeds a RecyclerView from a list of NewsModel rows, drawing ad rows as ad cards and every other
 * row in one card style fixed for the whole adapter: small-image list, banner, or text-only
 * headline. onCreateViewHolder and onBindViewHolder both branch first on the per-row type from
 * getItemViewType and then on that adapter-wide style, so the holder made and the bind method used
 * match. Binding fills text, Glide-loaded images and relative dates, then animates rows not
 * reached before. Tapping a news card pulses it, then opens NewsDetailActivity. Tapping an ad logs
 * an analytics event and opens AdsActivity.
 */
package com.melravan.roozsport.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.AdsActivity;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.NewsDetailActivity;
import com.melravan.roozsport.activity.SearchActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.NewsModel;
import com.melravan.roozsport.util.Util;

import java.text.ParseException;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter style for small-image cards; getItemViewType also returns it for every non-ad row,
     * where it only means "not an ad".
     */
    private static final int NEWS_LIST_VIEW_TYPE = 1001;
    // Used both as the item type of ads and as the adapter type of banner cards
    private static final int AGENCY_LIST_VIEW_TYPE = 1002;
    /**
     * Adapter style for text-only cards; getItemViewType never returns it, so it is only compared
     * against the viewType field.
     */
    private static final int HEADLINE_LIST_VIEW_TYPE = 1003;

    /**
     * Held as passed in, shared with the caller; positions from RecyclerView index straight into
     * it, so the caller must notify the adapter after changing it.
     */
    private List<NewsModel> newsModelList;
    /**
     * Used for Glide, starting activities, loading animations and the activity casts in the click
     * handlers, so it must be one of the activity types checked there.
     */
    private Context mContext;
    /**
     * Highest position that has already played the entrance animation; starting at -1 lets
     * position 0 animate.
     */
    private int lastPosition = -1;
    private Tracker mTracker;
    /**
     * One of the three *_LIST_VIEW_TYPE constants choosing the card style for non-ad rows, not the
     * per-row type RecyclerView passes to onCreateViewHolder.
     */
    private int viewType;
    /**
     * When true, list and banner cards show the play overlay and headline titles get a video icon.
     */
    private boolean isVideoAdapter = false;


    public NewsAdapter(Context mContext, List<NewsModel> newsModelList, int viewType, boolean isVideoAdapter) {
        this.mContext = mContext;
        this.newsModelList = newsModelList;
        this.viewType = viewType;
        this.isVideoAdapter = isVideoAdapter;
        if (mTracker == null) {
            // The cast requires the application object to be RoozsportApplication; any other
            // Application class throws ClassCastException here.
            RoozsportApplication roozsportApplication = (RoozsportApplication) mContext.getApplicationContext();
            mTracker = roozsportApplication.getDefaultTracker();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This viewType parameter is the row type from getItemViewType and shadows the field; only
        // ad rows (1002) take this branch.
        if (viewType == AGENCY_LIST_VIEW_TYPE) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the layout params resolve against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ads_small_image, parent, false);
            return new AdsViewHolder(view);
        } else {
            // The adapter style picks the card for news rows. Example: style 1002 with an
            // isAd()==false row gives row type 1001, skips the ad branch, and lands on the banner
            // case here.
            switch (this.viewType) {
                case NEWS_LIST_VIEW_TYPE:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_news_small_image, parent, false);
                    return new ListNewsViewHolder(view);
                case AGENCY_LIST_VIEW_TYPE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_news_banner_image, parent, false);
                    return new BannerNewsViewHolder(view);
                case HEADLINE_LIST_VIEW_TYPE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_news_no_image, parent, false);
                    return new HeadlineNewsViewHolder(view);
            }
        }
        // Reached only when the adapter style is none of the three constants.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row type is recomputed so the cast matches the holder onCreateViewHolder built for
        // it.
        if (getItemViewType(position) == AGENCY_LIST_VIEW_TYPE) {
            AdsViewHolder adsHolder = (AdsViewHolder) holder;
            // The placeholder is used both while loading and on error, so a recycled ad card does
            // not keep the previous row's picture.
            Glide.with(mContext).load(newsModelList.get(position).getImage360Thumbnail())
                    .placeholder(R.drawable.banner_placeholder)
                    .error(R.drawable.banner_placeholder)
                    .into(adsHolder.adsIV);
            adsHolder.adsTitleTV.setText(newsModelList.get(position).getNewsTitle());

            setAnimation(adsHolder.itemView, position);
        } else {
            // Each cast holds because onCreateViewHolder switched on this same field for non-ad
            // rows.
            switch (viewType) {
                case NEWS_LIST_VIEW_TYPE:
                    bindListItems((ListNewsViewHolder) holder, position);
                    break;
                case AGENCY_LIST_VIEW_TYPE:
                    bindBannerItems((BannerNewsViewHolder) holder, position);
                    break;
                case HEADLINE_LIST_VIEW_TYPE:
                    bindHeadlineItems((HeadlineNewsViewHolder) holder, position);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Ads and news share one list, so the count includes both.
        return newsModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only two row types are produced, 1002 for ads and 1001 for all else, whatever the
        // adapter style.
        if (newsModelList.get(position).isAd()) {
            return AGENCY_LIST_VIEW_TYPE;
        } else
            return NEWS_LIST_VIEW_TYPE;
    }

    private void bindBannerItems(final BannerNewsViewHolder holder, int position) {
        Glide.with(mContext).load(newsModelList.get(position).getImage360Thumbnail())
                .placeholder(R.drawable.banner_placeholder)
                .error(R.drawable.banner_placeholder)
                .into(holder.newsIV);

        // An empty abstract hides the detail line. getNewsAbstract must not return null, since
        // this line and the next call methods on it.
        holder.newsDetailTV.setVisibility(newsModelList.get(position).getNewsAbstract().equals("") ? View.GONE : View.VISIBLE);
        // Every carriage return, line feed and tab is removed with no space put in, then the ends
        // are trimmed; e.g. "Goal\r\n\tscored " becomes "Goalscored".
        holder.newsDetailTV.setText(newsModelList.get(position).getNewsAbstract().replaceAll("(\r\n|\n|\r|\t|\t\n|\r\n\t|\r\n)", "").trim());
        holder.newsTitleTV.setText(newsModelList.get(position).getNewsTitle());

        // Both branches set visibility so a recycled holder always ends up matching the adapter's
        // mode.
        if (isVideoAdapter) {
            holder.playIconBackV.setVisibility(View.VISIBLE);
            holder.playIconIV.setVisibility(View.VISIBLE);
        } else {
            holder.playIconBackV.setVisibility(View.GONE);
            holder.playIconIV.setVisibility(View.GONE);
        }

        // On a ParseException no date is shown, so a recycled holder keeps no earlier row's value.
        try {
            holder.dateTimeTV.setText(Util.getTimePassed(newsModelList.get(position).getNewsDate(), mContext));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.dateTimeTV.setText("");
        }


        setAnimation(holder.itemView, position);
    }

    private void bindListItems(final ListNewsViewHolder holder, int position) {
        // Small-image card: title, play overlay, cropped thumbnail and date; it has no abstract
        // line.
        holder.newsTitleTV.setText(newsModelList.get(position).getNewsTitle());


        if (isVideoAdapter) {
            holder.playIconBackV.setVisibility(View.VISIBLE);
            holder.playIconIV.setVisibility(View.VISIBLE);
        } else {
            holder.playIconBackV.setVisibility(View.GONE);
            holder.playIconIV.setVisibility(View.GONE);
        }

        // centerCrop fills the thumbnail box, cutting off parts of images whose aspect ratio
        // differs.
        Glide.with(mContext).load(newsModelList.get(position).getImage360Thumbnail())
                .centerCrop()
                .error(R.drawable.banner_placeholder)
                .placeholder(R.drawable.banner_placeholder)
                .into(holder.newsIV);

        try {
            holder.dateTimeTV.setText(Util.getTimePassed(newsModelList.get(position).getNewsDate(), mContext));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.dateTimeTV.setText("");
        }


        setAnimation(holder.itemView, position);
    }

    private void bindHeadlineItems(final HeadlineNewsViewHolder holder, int position) {
        // Only this card style passes the title through Util.EnglishToPersian; the other two show
        // getNewsTitle unchanged.
        holder.newsTitleTV.setText(Util.EnglishToPersian(newsModelList.get(position).getNewsTitle(), mContext));

        if (isVideoAdapter) {
            // The video icon is placed at the end (right-hand) slot at its intrinsic size.
            holder.newsTitleTV.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ContextCompat.getDrawable(mContext, R.drawable.ic_videocam_orange_800_24dp), null);
        } else {
            // Clearing all four slots leaves the title as plain text with no icon.
            holder.newsTitleTV.setCompoundDrawables(null, null, null, null);
        }

        try {
            holder.dateTimeTV.setText(Util.getTimePassed(newsModelList.get(position).getNewsDate(), mContext));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.dateTimeTV.setText("");
        }


        setAnimation(holder.itemView, position);
    }

    /**
     * Text-only card holder; taps on the card body and on the share icon both reach onClick, which
     * tells them apart by view id. The bookmark icon is bound but gets no listener here.
     */
    public class HeadlineNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.root_view)
        ViewGroup parentView;
        @BindView(R.id.news_title_view)
        TextView newsTitleTV;
        @BindView(R.id.bookmark_image_view)
        ImageView bookmarkIV;
        @BindView(R.id.share_image_view)
        ImageView shareIV;
        @BindView(R.id.date_text_view)
        TextView dateTimeTV;

        public HeadlineNewsViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, as shareIV and parentView stay null until ButterKnife fills
            // them.
            ButterKnife.bind(this, itemView);
            shareIV.setOnClickListener(this);
            parentView.setOnClickListener(this);
        }

        /**
         * Stops the entrance animation; onViewDetachedFromWindow calls it.
         */
        public void clearAnimation() {
            itemView.clearAnimation();
        }

        @Override
        public void onClick(View viewClicked) {
            // The position is captured once and reused after the 300 ms pulse. NO_POSITION means
            // the holder currently has no row, so the tap is dropped.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            switch (viewClicked.getId()) {
                case R.id.root_view:
                    YoYo.with(Techniques.Pulse).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The list may shrink while the pulse plays, so the captured position
                            // is checked against the size again before use.
                            if (newsModelList.size() != 0 && position < newsModelList.size()) {
                                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                                // The detail screen gets the row's id, title and link; both agency
                                // extras are always empty strings from this adapter.
                                intent.putExtra("NEWS_ID", newsModelList.get(position).getNewsId());
                                intent.putExtra("NEWS_TITLE", newsModelList.get(position).getNewsTitle());
                                intent.putExtra("NEWS_LINK", newsModelList.get(position).getNewsLink());
                                intent.putExtra("NEWS_AGENCY_NAME", "");
                                intent.putExtra("NEWS_AGENCY_IMAGE", "");
                                mContext.startActivity(intent);
                                // The transition is set on the hosting activity; any context that
                                // is neither SearchActivity nor SharedActivity is cast to
                                // MainActivity, so only these three may host the adapter.
                                if (mContext instanceof SearchActivity) {
                                    ((SearchActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else if (mContext instanceof SharedActivity) {
                                    ((SharedActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else {
                                    ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }
                            // Runs whether or not the detail screen opened, leaving the card
                            // tappable.
                            parentView.setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).duration(300).playOn(parentView);
                    break;
                case R.id.share_image_view:
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    String shareText = newsModelList.get(position).getNewsTitle().concat("\n\n").concat("http://news-site.example/news/" + newsModelList.get(position).getNewsId());

                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // createChooser always shows the app picker, titled from
                    // R.string.choose_app_to_share.
                    mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.choose_app_to_share)));
                    break;
            }
        }
    }

    /**
     * Banner card holder; its tap and share handling repeat HeadlineNewsViewHolder's, with the
     * same extras, activity casts and share text.
     */
    public class BannerNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.root_view)
        ViewGroup parentView;
        @BindView(R.id.news_image)
        ImageView newsIV;
        @BindView(R.id.share_image_view)
        ImageView shareIV;
        @BindView(R.id.bookmark_image_view)
        ImageView bookmarkIV;
        @BindView(R.id.news_title_view)
        TextView newsTitleTV;
        @BindView(R.id.news_detail_view)
        TextView newsDetailTV;
        @BindView(R.id.date_text_view)
        TextView dateTimeTV;
        @BindView(R.id.play_icon)
        ImageView playIconIV;
        @BindView(R.id.play_icon_back)
        ImageView playIconBackV;

        public BannerNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            shareIV.setOnClickListener(this);
            parentView.setOnClickListener(this);
            // The play background is tinted white once here, so binding only has to toggle its
            // visibility.
            playIconBackV.setColorFilter(Color.WHITE);
        }

        @Override
        public void onClick(View viewClicked) {
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            switch (viewClicked.getId()) {
                case R.id.root_view:
                    YoYo.with(Techniques.Pulse).withListener(new Animator.AnimatorListener() {
                          @Override
                          public void onAnimationStart(Animator animation) {

                          }

                          @Override
                          public void onAnimationEnd(Animator animation) {
                              // Same size recheck as the headline card, since the list can change
                              // during the 300 ms pulse.
                              if (newsModelList.size() != 0 && position < newsModelList.size()) {
                                  Intent intent = new Intent(mContext, NewsDetailActivity.class);
                                  intent.putExtra("NEWS_ID", newsModelList.get(position).getNewsId());
                                  intent.putExtra("NEWS_TITLE", newsModelList.get(position).getNewsTitle());
                                  intent.putExtra("NEWS_LINK", newsModelList.get(position).getNewsLink());
                                  intent.putExtra("NEWS_AGENCY_NAME", "");
                                  intent.putExtra("NEWS_AGENCY_IMAGE", "");
                                  mContext.startActivity(intent);
                                  if (mContext instanceof SearchActivity) {
                                      ((SearchActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                  } else if (mContext instanceof SharedActivity) {
                                      ((SharedActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                  } else {
                                      ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                  }
                              }
                              parentView.setClickable(true);
                          }

                          @Override
                          public void onAnimationCancel(Animator animation) {

                          }

                          @Override
                          public void onAnimationRepeat(Animator animation) {

                          }
                      }

                    ).duration(300).playOn(parentView);
                    break;
                case R.id.share_image_view:
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    String shareText = newsModelList.get(position).getNewsTitle().concat("\n\n").concat("http://news-site.example/news/" + newsModelList.get(position).getNewsId());

                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.choose_app_to_share)));
                    break;
            }
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }

    /**
     * Small-image card holder; clicks behave as in the banner card, opening details after a pulse
     * or sharing title and link.
     */
    public class ListNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_image)
        ImageView newsIV;
        @BindView(R.id.root_view)
        ViewGroup parentView;
        @BindView(R.id.news_title_view)
        TextView newsTitleTV;
        @BindView(R.id.share_image_view)
        ImageView shareIV;
        @BindView(R.id.bookmark_image_view)
        ImageView bookmarkIV;
        @BindView(R.id.date_text_view)
        TextView dateTimeTV;
        @BindView(R.id.play_icon)
        ImageView playIconIV;
        @BindView(R.id.play_icon_back)
        ImageView playIconBackV;

        public ListNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            parentView.setOnClickListener(this);

            shareIV.setOnClickListener(this);
            // White tint set once at creation; bindListItems only shows or hides the overlay.
            playIconBackV.setColorFilter(Color.WHITE);
        }

        @Override
        public void onClick(View viewClicked) {
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            switch (viewClicked.getId()) {
                case R.id.root_view:
                    YoYo.with(Techniques.Pulse).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The captured position is rechecked against the current list size
                            // before the row is read.
                            if (newsModelList.size() != 0 && position < newsModelList.size()) {
                                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                                intent.putExtra("NEWS_ID", newsModelList.get(position).getNewsId());
                                intent.putExtra("NEWS_TITLE", newsModelList.get(position).getNewsTitle());
                                intent.putExtra("NEWS_LINK", newsModelList.get(position).getNewsLink());
                                intent.putExtra("NEWS_AGENCY_NAME", "");
                                intent.putExtra("NEWS_AGENCY_IMAGE", "");
                                mContext.startActivity(intent);
                                if (mContext instanceof SearchActivity) {
                                    ((SearchActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else if (mContext instanceof SharedActivity) {
                                    ((SharedActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else {
                                    ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }
                            parentView.setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).duration(300).playOn(parentView);
                    break;
                case R.id.share_image_view:
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    String shareText = newsModelList.get(position).getNewsTitle().concat("\n\n").concat("http://news-site.example/news/" + newsModelList.get(position).getNewsId());

                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    mContext.startActivity(Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.choose_app_to_share)));
                    break;
            }
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }

    /**
     * Animates only positions beyond any already animated, so scrolling down animates each new row
     * once and scrolling back up animates none. Example: after rows 0 to 5 bind, lastPosition is
     * 5; rebinding row 3 is skipped, while row 6 animates and raises it to 6. lastPosition is
     * never lowered, even if the list is replaced.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.news_anim);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops any running entrance animation as a row leaves the screen, so a recycled view does
        // not carry it to its new position. Any holder that is not one of the three news types is
        // cast to AdsViewHolder.
        if (holder instanceof ListNewsViewHolder) {
            ((ListNewsViewHolder) holder).clearAnimation();
        } else if (holder instanceof BannerNewsViewHolder) {
            ((BannerNewsViewHolder) holder).clearAnimation();
        } else if (holder instanceof HeadlineNewsViewHolder) {
            ((HeadlineNewsViewHolder) holder).clearAnimation();
        } else {
            ((AdsViewHolder) holder).clearAnimation();
        }
    }


    /**
     * Ad card holder; only the card body listens for taps, and a tap logs the ad's target URL and
     * then opens it in AdsActivity.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.root_view)
        ViewGroup parentView;
        @BindView(R.id.card_ads_image)
        ImageView adsIV;
        @BindView(R.id.ads_title)
        TextView adsTitleTV;

        public AdsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View viewClicked) {
            switch (viewClicked.getId()) {
                case R.id.root_view:
                    // Analytics event with category "News", action "ads" and the target URL as
                    // label, sent before the activity starts.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("News")
                            .setAction("ads")
                            .setLabel(newsModelList.get(getAdapterPosition()).getTargetUrl())
                            .build());

                    // AdsActivity receives the target URL under "WEB_ADS_URL"; unlike news taps,
                    // there is no pulse or transition override.
                    mContext.startActivity(
                            new Intent(mContext, AdsActivity.class)
                                    .putExtra("WEB_ADS_URL", newsModelList.get(getAdapterPosition()).getTargetUrl())
                    );
                    break;
            }
        }

        /**
         * Clears the entrance animation; onViewDetachedFromWindow reaches it for every holder not
         * of the three news types.
         */
        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }
}
