/*
 * Shows a fixed about page; the fragment holds no state and makes no requests.
 */
package com.melravan.roozsport.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melravan.roozsport.R;

/**
 * Static about page; all its text is in the layout.
 */
public class AboutUsFragment extends Fragment {

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in. attachToRoot is
        // false because the fragment manager adds the returned view to the container itself.
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_about_us, container, false);
    }
}
