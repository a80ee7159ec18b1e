/*
 * Shows a list of either related news cards or ad cards, chosen once by which constructor built
 * the adapter: a null ads list means news mode, otherwise ads mode. getItemViewType and
 * getItemCount read that same null check, onCreateViewHolder inflates the matching card, and
 * onBindViewHolder fills it from the active list at the same position. Tapping a news card
 * replaces the detail fragment inside the hosting activity. Tapping an ad logs an analytics event
 * and opens the ad's target URL in AdsActivity.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.AdsActivity;
import com.melravan.roozsport.activity.NewsDetailActivity;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.fragment.OnlineNewsDetailFragment;
import com.melravan.roozsport.model.AdsModel;
import com.melravan.roozsport.model.NewsModel;
import com.melravan.roozsport.util.Util;

import java.text.ParseException;
import java.util.List;

public class RelatedNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsModel> newsModelList;
    private List<AdsModel> adsModelList;
    /**
     * Analytics tracker taken from the application object; only ad clicks send events through it.
     */
    private Tracker mTracker;

    /**
     * News mode: adsModelList stays null, so every row is a news card and the row count is
     * newsModelList.size().
     */
    public RelatedNewsAdapter(Context context, List<NewsModel> newsModelList) {
        this.mContext = context;
        this.newsModelList = newsModelList;
        if (mTracker == null) {
            // The application context must be a RoozsportApplication, or this cast throws
            // ClassCastException.
            RoozsportApplication parentApplication = (RoozsportApplication) mContext.getApplicationContext();
            mTracker = parentApplication.getDefaultTracker();
        }
    }

    /**
     * Ads mode, told apart from the news constructor by its swapped parameter order; newsModelList
     * stays null and no code path in this mode reads it.
     */
    public RelatedNewsAdapter(List<AdsModel> adsModels, Context context) {
        this.mContext = context;
        if (mTracker == null) {
            RoozsportApplication parentApplication = (RoozsportApplication) mContext.getApplicationContext();
            mTracker = parentApplication.getDefaultTracker();
        }
        this.adsModelList = adsModels;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1001 or 1002; getItemViewType produces only
        // those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1001:
                View newsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_news_small_image, parent, false);
                holder = new RelatedNewsViewHolder(newsView);
                break;
            case 1002:
                View adsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ads_small_image, parent, false);
                holder = new AdsViewHolder(adsView);
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 1001) {
            RelatedNewsViewHolder itemViewHolder = (RelatedNewsViewHolder) viewHolder;
            itemViewHolder.relatedNewsTitleTV.setText(newsModelList.get(position).getNewsTitle());

            // A link that is empty or a single space counts as no image, and the placeholder
            // drawable is loaded directly. Any other link is loaded with the placeholder shown
            // while loading and on error.
            if (!newsModelList.get(position).getNewsImageLink().equals("") && !newsModelList.get(position).getNewsImageLink().equals(" ")) {
                Glide.with(mContext)
                        .load(newsModelList.get(position).getNewsImageLink())
                        .error(R.drawable.banner_placeholder)
                        .placeholder(R.drawable.banner_placeholder)
                        .into(itemViewHolder.relatedNewsImageIV);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.banner_placeholder)
                        .into(itemViewHolder.relatedNewsImageIV);
            }
            // If the date fails to parse, no date is shown for this row.
            try {
                String newsDate = Util.getTimePassed(newsModelList.get(position).getNewsDate(), mContext);
                itemViewHolder.relatedNewsDateTV.setText(newsDate);
            } catch (ParseException e) {
                e.printStackTrace();
                itemViewHolder.relatedNewsDateTV.setText("");
            }

        } else {
            AdsViewHolder itemViewHolder = (AdsViewHolder) viewHolder;
            // Ad rows index adsModelList by the raw position, so the list's order is the display
            // order.
            Glide.with(mContext)
                    .load(adsModelList.get(position).getImageLink())
                    .error(R.drawable.banner_placeholder)
                    .placeholder(R.drawable.banner_placeholder)
                    .into(itemViewHolder.adsIV);
            itemViewHolder.adsTitleTV.setText(adsModelList.get(position).getTitle());

        }
    }

    /**
     * Every row in one adapter has the same type, because the choice depends only on which list is
     * set, never on position.
     */
    @Override
    public int getItemViewType(int position) {
        // 1001: related news card, 1002: ads card
        return adsModelList == null ? 1001 : 1002;

    }

    @Override
    public int getItemCount() {
        // Counts only the active mode's list; for example, an adapter built with 5 ads shows five
        // ad cards.
        return adsModelList == null ? newsModelList.size() : adsModelList.size();


    }

    /**
     * Holder for one news card; the whole card root is the click target.
     */
    public class RelatedNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.date_text_view)
        TextView relatedNewsDateTV;

        @BindView(R.id.news_image)
        ImageView relatedNewsImageIV;

        @BindView(R.id.news_title_view)
        TextView relatedNewsTitleTV;

        @BindView(R.id.root_view)
        ViewGroup rootView;

        public RelatedNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            rootView.setOnClickListener(this);

            // Both fonts are loaded from assets each time a holder is created: the bold one for
            // the title and the regular one for the date.
            Typeface typefaceTitle = Typeface.createFromAsset(mContext.getAssets(), "fonts/Yekan_Bakh_06_Bold.ttf");
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Yekan_Bakh_04_Regular.ttf");

            relatedNewsDateTV.setTypeface(typeface);
            relatedNewsTitleTV.setTypeface(typefaceTitle);
        }

        @Override
        public void onClick(View viewClicked) {
            // The card is made unclickable while the fragment swap is set up and clickable again
            // once it has been issued.
            rootView.setClickable(false);

            int position = getAdapterPosition();
            // The new detail fragment gets empty strings for agency name and image.
            String agencyName = "";
            String agencyImage = "";

            // The hosting context must be a NewsDetailActivity; any other context makes this cast
            // throw ClassCastException.
            FragmentManager fragmentManager = ((NewsDetailActivity) mContext).
                    getSupportFragmentManager();

            if (null != fragmentManager)
                fragmentManager.popBackStack();

            // The id, title and link of the item at the holder's current adapter position build
            // the new detail fragment, which Util.beginTransaction shows under the tag "Online
            // News Fragment" after the top back-stack entry was popped.
            Util.beginTransaction(fragmentManager,
                    OnlineNewsDetailFragment.newInstance(newsModelList.get(position).getNewsId(),
                            newsModelList.get(position).getNewsTitle(),
                            agencyName,
                            agencyImage, newsModelList.get(position).getNewsLink()), "Online News Fragment", false);

            rootView.setClickable(true);
        }
    }

    /**
     * Holder for one ad card; a tap anywhere on the card's root opens the ad.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.root_view)
        ViewGroup parentView;
        @BindView(R.id.ads_title)
        TextView adsTitleTV;
        @BindView(R.id.card_ads_image)
        ImageView adsIV;

        public AdsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            parentView.setOnClickListener(this);
            Typeface typefaceTitle = Typeface.createFromAsset(mContext.getAssets(), "fonts/Yekan_Bakh_06_Bold.ttf");
            adsTitleTV.setTypeface(typefaceTitle);
        }

        @Override
        public void onClick(View viewClicked) {
            // Only the root view gets this listener, so the root_view case is the only branch that
            // runs.
            switch (viewClicked.getId()) {
                case R.id.root_view:
                    // The same target URL serves as the analytics label and as the WEB_ADS_URL
                    // extra passed to AdsActivity. The event is sent before the activity starts.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("News")
                            .setAction("ads")
                            .setLabel(adsModelList.get(getAdapterPosition()).getTargetUrl())
                            .build());
                    mContext.startActivity(new Intent(mContext, AdsActivity.class)
                            .putExtra("WEB_ADS_URL", adsModelList.get(getAdapterPosition()).getTargetUrl()));
                    break;
            }
        }
    }
}
