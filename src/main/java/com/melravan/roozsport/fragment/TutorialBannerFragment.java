/*
 * Shows one drawable as a tutorial page. newInstance stores the resource id in the arguments
 * bundle, and onCreate reads it back into bannerImage. onCreateView then inflates the layout,
 * binds bannerIV and sets the image, so the id survives when the fragment is recreated from its
 * arguments.
 */
package com.melravan.roozsport.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;

/**
 * One tutorial pager page: a single drawable.
 */
public class TutorialBannerFragment extends Fragment {
    /**
     * newInstance and onCreate must use this same key.
     */
    private static final String BANNER_IMAGE = "BANNER_IMAGE";

    @BindView(R.id.banner_image_container)
    ImageView bannerIV;

    private int bannerImage;

    public static TutorialBannerFragment newInstance(int bannerImage) {
        TutorialBannerFragment fragment = new TutorialBannerFragment();
        Bundle args = new Bundle();
        args.putInt(BANNER_IMAGE, bannerImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, bannerImage keeps its default of 0.
        if (getArguments() != null)
            bannerImage = getArguments().getInt(BANNER_IMAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_tutorial_banner, container, false);
        // bannerIV is null until this bind runs, so the bind must come before setImageResource.
        ButterKnife.bind(this, view);
        bannerIV.setImageResource(bannerImage);
        return view;
    }
}
