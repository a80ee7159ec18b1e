/*
 * Connects the views of the group and tree-like standing layout to the fields of
 * GroupTreeStandingFragment, and later clears them. The constructor looks up each view by resource
 * id in the given root view and assigns it to the matching field. unbind sets all eleven fields
 * back to null and drops the stored target, so each binding can be unbound only once.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;
import com.melravan.roozsport.view.CustomTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupTreeStandingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It becomes null after unbind, which is how a second unbind
     * is detected.
     */
    private GroupTreeStandingFragment target;

    @UiThread
    public GroupTreeStandingFragment_ViewBinding(GroupTreeStandingFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws, naming the field in its message, if the id is
        // missing from source or the view is not of the given class. The layout must therefore
        // hold every one of these ids with the matching view type.
        target.groupViewPager = Utils.findRequiredViewAsType(source, R.id.group_view_pager, "field 'groupViewPager'", ViewPager.class);
        target.groupTabLayout = Utils.findRequiredViewAsType(source, R.id.group_tabs, "field 'groupTabLayout'", CustomTabLayout.class);
        target.groupParentContainer = Utils.findRequiredViewAsType(source, R.id.group_parent_container, "field 'groupParentContainer'", CardView.class);
        target.groupLeagueNameTV = Utils.findRequiredViewAsType(source, R.id.group_league_name, "field 'groupLeagueNameTV'", TextView.class);
        target.groupLeagueLogoIV = Utils.findRequiredViewAsType(source, R.id.group_league_logo, "field 'groupLeagueLogoIV'", CircleImageView.class);
        // The group section and the tree-like section each have their own logo, name, tab layout,
        // pager and container, and the two sets are bound separately.
        target.treeLikeLogoIV = Utils.findRequiredViewAsType(source, R.id.tree_like_league_logo, "field 'treeLikeLogoIV'", CircleImageView.class);
        target.treeLikeTV = Utils.findRequiredViewAsType(source, R.id.tree_like_league_name, "field 'treeLikeTV'", TextView.class);
        target.treeLikeTabLayout = Utils.findRequiredViewAsType(source, R.id.tree_like_tabs, "field 'treeLikeTabLayout'", CustomTabLayout.class);
        target.treeLikeViewPager = Utils.findRequiredViewAsType(source, R.id.tree_like_view_pager, "field 'treeLikeViewPager'", ViewPager.class);
        target.treeLikeParentContainer = Utils.findRequiredViewAsType(source, R.id.tree_like_parent_container, "field 'treeLikeParentContainer'", CardView.class);
        target.roundSelectionButton = Utils.findRequiredViewAsType(source, R.id.round_selection_button, "field 'roundSelectionButton'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // a repeated call throws IllegalStateException instead of running again.
        GroupTreeStandingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field lets the fragment drop its references to the view hierarchy it
        // was bound to.
        target.groupViewPager = null;
        target.groupTabLayout = null;
        target.groupParentContainer = null;
        target.groupLeagueNameTV = null;
        target.groupLeagueLogoIV = null;
        target.treeLikeLogoIV = null;
        target.treeLikeTV = null;
        target.treeLikeTabLayout = null;
        target.treeLikeViewPager = null;
        target.treeLikeParentContainer = null;
        target.roundSelectionButton = null;
    }
}
