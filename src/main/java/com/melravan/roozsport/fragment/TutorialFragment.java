/*
 * Shows a swipeable intro pager with a dot indicator and two buttons, and on a button press slides
 * everything off screen before swapping in the next screen. onCreateView binds the views and wires
 * the pager, the indicator and the host activity reference. onViewCreated then tints the buttons,
 * passes empty page names to a TutorialActivity host's toolbar and registers this fragment as the
 * click listener, so the binding step must come first. A click passes a flag to animateViewOut,
 * which runs four 500 ms translations at once. When the login button's animation ends, it replaces
 * the activity's main frame with either the competition or the login screen and adds that change
 * to the back stack.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.TutorialActivity;
import com.melravan.roozsport.adapter.TutorialPagerAdapter;

import me.relex.circleindicator.CircleIndicator;

public class TutorialFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.root_view)
    ViewGroup parentView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.beginBtn)
    Button beginBtn;
    @BindView(R.id.loginBtn)
    Button loginBtn;

    /**
     * Set from getActivity() in initNonViewObjects; initViews and the animation callback both
     * depend on it being set there first.
     */
    private Context mContext;
    private TutorialPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;


    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_tutorial, container, false);
        ButterKnife.bind(this, view);
        // Runs after bind because it uses the bound pager and indicator; it also sets mContext,
        // which initViews needs later in onViewCreated.
        initNonViewObjects();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        if (mContext instanceof TutorialActivity) {
            ((TutorialActivity) mContext).setToolbarPageName("", "");
        }

        beginBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }


    private void initNonViewObjects() {
        // The child fragment manager ties the pager's pages to this fragment rather than to the
        // activity.
        pagerAdapter = new TutorialPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        mContext = getActivity();
    }

    /**
     * A canBegin of true leads to the competition screen and false to the login screen; the screen
     * changes only after the animation ends, not at the click.
     */
    private void animateViewOut(final boolean canBegin) {
        // Distances are twice the login button's right edge, so for a right edge of 400 px the
        // begin button moves 800 px right and the login button 800 px left.
        TranslateAnimation moveRightTranslate = new TranslateAnimation(0, loginBtn.getRight() * 2, 0, 0);
        TranslateAnimation moveLeftTranslate = new TranslateAnimation(0, -loginBtn.getRight() * 2, 0, 0);
        // The pager rises by twice its height and the indicator by twice its top offset, carrying
        // each above the top edge.
        TranslateAnimation moveUpTranslate = new TranslateAnimation(0, 0, 0, -viewPager.getHeight() * 2);

        TranslateAnimation moveUpTranslatePlus = new TranslateAnimation(0, 0, 0, -indicator.getTop() * 2);

        moveLeftTranslate.setDuration(500);
        moveRightTranslate.setDuration(500);
        moveUpTranslate.setDuration(500);
        moveUpTranslatePlus.setDuration(500);

        moveLeftTranslate.setInterpolator(new FastOutLinearInInterpolator());
        moveRightTranslate.setInterpolator(new FastOutLinearInInterpolator());
        moveUpTranslate.setInterpolator(new FastOutLinearInInterpolator());
        moveUpTranslatePlus.setInterpolator(new FastOutLinearInInterpolator());

        // Keeps each view at its end position instead of snapping back before the fragment is
        // replaced.
        moveLeftTranslate.setFillAfter(true);
        moveRightTranslate.setFillAfter(true);
        moveUpTranslate.setFillAfter(true);
        moveUpTranslatePlus.setFillAfter(true);

        beginBtn.startAnimation(moveRightTranslate);
        loginBtn.startAnimation(moveLeftTranslate);
        viewPager.startAnimation(moveUpTranslate);
        indicator.startAnimation(moveUpTranslatePlus);


        // Only the login button's animation triggers the transaction; all four share duration and
        // interpolator, so they finish together.
        moveLeftTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }


            @Override
            public void onAnimationEnd(Animation animation) {
                // The host is cast to TutorialActivity without the instanceof check used in
                // onViewCreated, so this path requires that host. Both branches add to the back
                // stack, so Back returns here; only the competition branch sets slide animations.
                if (canBegin)
                    ((TutorialActivity) mContext).getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                            .replace(R.id.main_frame, CompetitionFragment.newInstance(), "Competition Fragment")
                            .addToBackStack("Competition Fragment")
                            .commit();
                else
                    ((TutorialActivity) mContext).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_frame, LoginFragment.newInstance(), "Login Fragment")
                            .addToBackStack("Login Fragment")
                            .commit();
            }


            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    @Override
    public void onClick(View viewClicked) {
        // Clicks from any other view id fall through without effect.
        switch (viewClicked.getId()) {
            case R.id.beginBtn:
                animateViewOut(true);
                break;

            case R.id.loginBtn:
                animateViewOut(false);
                break;
        }
    }


    private void initViews() {
        // SRC_IN paints the accent colour over the background's opaque pixels, keeping the
        // drawable's shape.
        beginBtn.getBackground()
                .setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        loginBtn.getBackground()
                .setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }


}
