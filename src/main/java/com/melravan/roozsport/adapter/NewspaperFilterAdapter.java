/*
 * Shows a row of selectable newspaper filter tags, either publishers or newspaper categories, and
 * turns each tap into a single selection. A null category list at construction means publisher
 * mode, and the fields are never reassigned afterwards. onBindViewHolder stores a boolean tag on
 * each card's root view that records which list the card came from. The holder's click handler
 * reads that tag back to pick the list, update the clicked flags, set
 * NewspaperFragment.FILTER_ENABLED and report the choice through OnClickListener. resetModels
 * clears selections from outside.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.fragment.NewspaperFragment;
import com.melravan.roozsport.model.NewspaperCategoryModel;
import com.melravan.roozsport.model.PublisherModel;

import java.util.List;

public class NewspaperFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to look up the tag colour and the background drawable.
     */
    private Context mContext;
    private List<PublisherModel> publisherModelList;
    private List<NewspaperCategoryModel> newspaperCategoryModelList;
    /**
     * May stay null; every callback checks for that before calling.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Pass a null category list for publisher mode, in which case publisherModelList must be
     * non-null; in category mode publisherModelList is read only by resetModels(true).
     */
    public NewspaperFilterAdapter(Context context, List<NewspaperCategoryModel> newspaperCategoryModelList, List<PublisherModel> publisherModelList) {
        this.mContext = context;
        this.publisherModelList = publisherModelList;
        this.newspaperCategoryModelList = newspaperCategoryModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_tag_newspaper, parent, false);
        FilterViewHolder FVH = new FilterViewHolder(view);
        return FVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {

        final FilterViewHolder holder = (FilterViewHolder) itemHolder;
        // The Boolean tag set here is onClick's only way of knowing which list a card belongs to,
        // with true meaning publisher.
        if (newspaperCategoryModelList == null) {
            holder.parentView.setTag(true);
            holder.labelTV.setText(publisherModelList.get(position).getLocalName());
            if (publisherModelList.get(position).isClicked()) {
                // A selected tag keeps its current background but tinted with agency_tag_color;
                // SRC_IN replaces the drawable's colours with the tint inside its shape.
                holder.labelTV.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.agency_tag_color), PorterDuff.Mode.SRC_IN);
            } else {
                // An unselected tag gets a newly loaded oval_background drawable instead of having
                // the filter cleared on the current one, so a recycled card that was tinted shows
                // as unselected.
                holder.labelTV.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_background));
            }
        } else {
            holder.parentView.setTag(false);
            holder.labelTV.setText(newspaperCategoryModelList.get(position).getLocalName());
            if (newspaperCategoryModelList.get(position).isClicked()) {
                holder.labelTV.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.agency_tag_color), PorterDuff.Mode.SRC_IN);
            } else {
                holder.labelTV.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_background));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same null test as onBindViewHolder, so the count always matches the list being
        // bound.
        return newspaperCategoryModelList == null ? publisherModelList.size() : newspaperCategoryModelList.size();
    }

    /**
     * Clears every selection in the chosen list and redraws only the positions that changed. It
     * does not touch FILTER_ENABLED or call the listener, so the caller must update those itself.
     */
    public void resetModels(boolean isPublisher) {
        if (isPublisher) {
            for (int i = 0; i < publisherModelList.size(); i++) {
                if (publisherModelList.get(i).isClicked()) {
                    publisherModelList.get(i).setClicked(false);
                    notifyItemChanged(i);
                }
            }
        } else {
            for (int i = 0; i < newspaperCategoryModelList.size(); i++) {
                if (newspaperCategoryModelList.get(i).isClicked()) {
                    newspaperCategoryModelList.get(i).setClicked(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.card_tag_root_view)
        ViewGroup parentView;
        @BindView(R.id.card_tag_label)
        TextView labelTV;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole card takes the tap, not only the label, and parentView is also where the
            // list tag is stored.
            parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View viewClicked) {

            //TRUE ::IS PUBLISHER //FALSE ::IS NEWSPAPER_CATEGORY
            if((boolean) viewClicked.getTag()){
                // Tapping the tag that is already selected deselects it, turns the filter off and
                // reports a publisher event whose publisher values are null and "".
                if(publisherModelList.get(getAdapterPosition()).isClicked()){
                    publisherModelList.get(getAdapterPosition()).setClicked(false);
                    // FILTER_ENABLED is static and shared with NewspaperFragment. It is true only
                    // while a tag in this list is selected.
                    NewspaperFragment.FILTER_ENABLED = false;
                    notifyItemChanged(getAdapterPosition());
                    if(onClickListener!=null){
                        onClickListener.onClick(null , "" , null ,"" , true);
                    }
                }else{
                    // Before a new tag is selected, every other selection is cleared, so at most
                    // one publisher is selected after each tap. For example, tapping position 3
                    // while position 1 is selected redraws 1 and then 3.
                    for (int i = 0; i < publisherModelList.size(); i++) {
                        if (publisherModelList.get(i).isClicked()){
                            publisherModelList.get(i).setClicked(false);
                            notifyItemChanged(i);
                        }
                    }
                    NewspaperFragment.FILTER_ENABLED = true;
                    publisherModelList.get(getAdapterPosition()).setClicked(true);
                    notifyItemChanged(getAdapterPosition());
                    if(onClickListener!=null){
                        // Publisher selections fill only the publisher arguments: the id as a
                        // decimal string and the local name. The category pair stays null and "".
                        onClickListener.onClick(null , "" , String.valueOf(publisherModelList.get(getAdapterPosition()).getId()) ,publisherModelList.get(getAdapterPosition()).getLocalName() , true);
                    }
                }
            } else {
                // The category branch follows the same select and deselect rules as the publisher
                // branch, but on newspaperCategoryModelList.
                if(newspaperCategoryModelList.get(getAdapterPosition()).isClicked()){
                    newspaperCategoryModelList.get(getAdapterPosition()).setClicked(false);
                    NewspaperFragment.FILTER_ENABLED = false;
                    notifyItemChanged(getAdapterPosition());
                    if(onClickListener!=null){
                        onClickListener.onClick(null , "" , null ,"" , false);
                    }
                }else{
                    for (int i = 0; i < newspaperCategoryModelList.size(); i++) {
                        if (newspaperCategoryModelList.get(i).isClicked()){
                            newspaperCategoryModelList.get(i).setClicked(false);
                            notifyItemChanged(i);
                        }
                    }
                    NewspaperFragment.FILTER_ENABLED = true;
                    newspaperCategoryModelList.get(getAdapterPosition()).setClicked(true);
                    notifyItemChanged(getAdapterPosition());
                    if(onClickListener!=null){
                        // Category selections send the category's name and local name, leave the
                        // publisher null and its local name "", and pass false for isPublisher.
                        onClickListener.onClick(newspaperCategoryModelList.get(getAdapterPosition()).getName() , newspaperCategoryModelList.get(getAdapterPosition()).getLocalName() , null , "" , false);
                    }
                }
            }
        }
    }

    /**
     * Called after every tap with the new filter state. The pair that does not apply is null and
     * "", and on a deselection all four text values are null or empty.
     */
    public interface OnClickListener{
        void onClick(String category , String categoryLocalName , String publisher , String publisherLocalName , boolean isPublisher);
    }
}
