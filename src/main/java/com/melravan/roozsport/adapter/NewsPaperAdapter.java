/*
 * Lists newspaper entries as cards that show a thumbnail and the publisher's local name, with an
 * animation the first time a position scrolls into view. Tapping a thumbnail opens the full image
 * in an ImageDialogFragment, shown through the hosting SharedActivity's fragment manager.
 * lastPosition records the furthest position animated so far, and a card's animation is cleared
 * when it leaves the window.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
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
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.fragment.ImageDialogFragment;
import com.melravan.roozsport.model.NewsPaperModel;

import java.util.List;

public class NewsPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsPaperModel> newsPaperModelList;
    /**
     * Highest position already animated; it starts at -1 so that position 0 animates on its first
     * bind.
     */
    private int lastPosition = -1;

    public NewsPaperAdapter(Context context, List<NewsPaperModel> newsPaperModelList) {
        mContext = context;
        this.newsPaperModelList = newsPaperModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_news_paper, parent, false);
        NewsPaperViewHolder NPVH = new NewsPaperViewHolder(view);
        return NPVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, final int position) {
        NewsPaperViewHolder holder = (NewsPaperViewHolder) itemHolder;
        // The thumbnail path is appended to a fixed media host prefix. The banner placeholder
        // shows while loading and on failure.
        Glide.with(mContext).load("http://sports-media.example" + newsPaperModelList.get(position).getThumbnail()).
                placeholder(R.drawable.banner_placeholder).
                error(R.drawable.banner_placeholder).
                into(holder.newsPaperIV);
        holder.newsPaperTV.setText(newsPaperModelList.get(position).getPublisher().getLocalName());
        setAnimation(holder.itemView, position);
    }

    // Animates only items appearing for the first time while scrolling down
    private void setAnimation(View viewToAnimate, int position) {
        // After positions 0 to 7 have bound, scrolling back to 3 runs no animation, while reaching
        // 8 animates it and raises lastPosition to 8. The value never goes down, so positions
        // already passed never animate again.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.news_anim);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return newsPaperModelList.size();
    }


    public class NewsPaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_paper_image)
        ImageView newsPaperIV;
        @BindView(R.id.news_paper_title)
        TextView newsPaperTV;

        public NewsPaperViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the image gets a listener, which is why onClick handles just that id.
            newsPaperIV.setOnClickListener(this);
        }


        @Override
        public void onClick(View viewClicked) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (viewClicked.getId()) {
                case R.id.news_paper_image:
                    // The entry's full image, not its thumbnail, is handed to the dialog.
                    DialogFragment imageDialogFragment = ImageDialogFragment.newInstance(newsPaperModelList.get(getAdapterPosition()).getImage(), String.valueOf(SystemClock.currentThreadTimeMillis()));
                    // mContext has to be a SharedActivity here, or the cast throws
                    // ClassCastException.
                    FragmentManager fragmentManager = ((SharedActivity) mContext).getSupportFragmentManager();
                    imageDialogFragment.setCancelable(true);
                    imageDialogFragment.show(fragmentManager, "imageDialog");
                    break;
            }
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }

    /**
     * A card leaving the window may still be animating; clearing the animation stops it from
     * carrying over when the view is reused for another position.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((NewsPaperViewHolder) holder).clearAnimation();
    }
}
