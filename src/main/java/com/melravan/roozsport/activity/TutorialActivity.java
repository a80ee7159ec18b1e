/*
 * Runs the first-launch tutorial in a single frame with a custom toolbar. TutorialFragment is
 * pushed as the first back stack entry, and back finishes the activity once only that entry is
 * left. The selected-teams button toggles SelectedTeamsFragment on top of the stack. Opening and
 * closing animate the button's left drawable level in opposite directions. Fragments can set
 * toolbar titles through setToolbarPageName and swap the toolbar shadow for a progress bar through
 * the ProgressListener method.
 */
package com.melravan.roozsport.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.fragment.SelectedTeamsFragment;
import com.melravan.roozsport.fragment.TutorialFragment;
import com.melravan.roozsport.parent.ParentActivity;
import com.melravan.roozsport.util.ProgressListener;

public class TutorialActivity extends ParentActivity implements ProgressListener, View.OnClickListener {

    @BindView(R.id.toolbar)
    ViewGroup toolbar;
    @BindView(R.id.pre_page_name)
    TextView lastPageTV;
    @BindView(R.id.page_name)
    TextView currentPageTV;
    @BindView(R.id.selected_teams)
    TextView selectedTeamsBtn;
    @BindView(R.id.toolbar_shadow_view)
    View toolbarShadowV;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    //private
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no window background, only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);
        initObjects();
    }

    private void initObjects() {
        fragmentManager = getSupportFragmentManager();
        // This bottom entry is named "Tutorial Fragment". onBackPressed finishes instead of
        // popping when it is the only entry left, so the frame never becomes empty.
        fragmentManager.beginTransaction()
                .replace(R.id.main_frame, TutorialFragment.newInstance(), "Tutorial Fragment")
                .addToBackStack("Tutorial Fragment")
                .commit();
        setListeners();
    }

    private void setListeners() {
        selectedTeamsBtn.setOnClickListener(this);
    }


    /**
     * Empty strings act as signals, and neither argument may be null because equals is called on
     * both. Both empty hides the toolbar and its shadow. An empty lastPage means a top-level page:
     * no arrow, no click handler, and the selected-teams button is shown. Otherwise lastPageTV
     * gets a left arrow that triggers onBackPressed, and the button is hidden.
     */
    public void setToolbarPageName(String currentPage, String lastPage) {
        if (currentPage.equals("") && lastPage.equals("")) {
            toolbar.setVisibility(View.GONE);
            toolbarShadowV.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            toolbarShadowV.setVisibility(View.VISIBLE);
        }
        if (lastPage.equals("")) {
            lastPageTV.setText(lastPage);
            lastPageTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            currentPageTV.setText(currentPage);
            lastPageTV.setOnClickListener(null);
            selectedTeamsBtn.setVisibility(View.VISIBLE);
        } else {
            lastPageTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_left_white_24dp), null, null, null);
            selectedTeamsBtn.setVisibility(View.GONE);
            lastPageTV.setText(lastPage);
            lastPageTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewClicked) {
                    onBackPressed();
                }
            });
            currentPageTV.setText(currentPage);
        }
    }

    @Override
    public void showProgressBar(boolean visible) {
        // The progress bar and the toolbar shadow are shown alternately. Each view is changed only
        // from the expected state, so a view set to INVISIBLE is left as it is.
        if (visible) {
            if (toolbarShadowV.getVisibility() == View.VISIBLE)
                toolbarShadowV.setVisibility(View.GONE);
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
        } else {
            if (toolbarShadowV.getVisibility() == View.GONE)
                toolbarShadowV.setVisibility(View.VISIBLE);
            if (progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.selected_teams:
                // A top entry named "Selected Teams Fragment" means the panel is open, so the
                // click closes it by going back. Otherwise the panel is pushed.
                if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equals("Selected Teams Fragment")) {
                    onBackPressed();
                    // Animates the left compound drawable's level from 10000 down to 0 over 150
                    // ms, reversing the opening animation. Drawable levels range from 0 to 10000,
                    // and a drawable must be set at the start position.
                    ObjectAnimator anim = ObjectAnimator.ofInt(selectedTeamsBtn.getCompoundDrawables()[0], "level", 10000, 0).setDuration(150);
                    anim.start();
                } else {
                    // setCustomAnimations takes enter, exit, pop-enter and pop-exit. The panel
                    // therefore slides in with open_down_anim and leaves with close_up_anim when
                    // popped.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.open_down_anim, 0, 0, R.anim.close_up_anim)
                            .replace(R.id.main_frame, SelectedTeamsFragment.newInstance(), "Selected Teams Fragment")
                            .addToBackStack("Selected Teams Fragment")
                            .commit();
                    ObjectAnimator anim = ObjectAnimator.ofInt(selectedTeamsBtn.getCompoundDrawables()[0], "level", 0, 10000).setDuration(150);
                    anim.start();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Closing the panel through back also runs the reverse drawable animation, keeping the
        // button in step with the stack.
        if (fragmentManager.getBackStackEntryCount() > 1 && fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equals("Selected Teams Fragment")) {
            super.onBackPressed();
            ObjectAnimator anim = ObjectAnimator.ofInt(selectedTeamsBtn.getCompoundDrawables()[0], "level", 10000, 0).setDuration(150);
            anim.start();
        } else if (fragmentManager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else
            finish();
    }

}
