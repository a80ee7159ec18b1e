/*
 * Shows one image full screen in a zoomable dialog, with a close control and a download button.
 * newInstance stores the link in the arguments and onCreateDialog reads it back. onCreateView
 * inflates and binds the layout and attaches zoom handling, and onViewCreated loads the image and
 * wires both buttons. The code relies on onCreateDialog, which DialogFragment calls before the
 * view is created, having already filled imageLink. Links starting with "/" get a fixed host
 * prefix, both for display and for the download handed to DownloadService.
 */
package com.melravan.roozsport.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.NewsDetailActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.activity.VideoActivity;
import com.melravan.roozsport.service.DownloadService;

public class ImageDialogFragment extends DialogFragment {
    @BindView(R.id.fragment_dialog_image_view)
    PhotoView mImageView;
    @BindColor(R.color.white)
    int whiteColor;
    @BindView(R.id.fragment_dialog_image_close_text_view)
    TextView closeTextView;
    @BindView(R.id.downloadBtn)
    TextView downloadButton;
    /**
     * Created in onCreateView around the bound PhotoView, configured in onViewCreated, and set to
     * null again when the dialog is dismissed or cancelled.
     */
    private PhotoViewAttacher photoViewAttacher;

    private String imageLink;
    /**
     * The host activity, set in onCreateView. It serves as the context for Glide and the
     * permission checks, and as the target of the instanceof tests that pick where permissions are
     * requested.
     */
    private Context mContext;

    /**
     * The link goes into the arguments bundle rather than a field, so Android keeps it when it
     * recreates the fragment.
     */
    public static ImageDialogFragment newInstance(String imageLink, String imageTag) {
        ImageDialogFragment dialogFragment = new ImageDialogFragment();

        Bundle args = new Bundle();
        args.putString("IMAGE_LINK", imageLink);
        args.putString("IMAGE_TAG", imageTag);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window gets its content, so it comes right after the
        // dialog is built. Removing the title bar lets the image use the whole window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (getArguments() != null) {
            imageLink = getArguments().getString("IMAGE_LINK");
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with the activity's inflater and not attached to container (false);
        // the dialog places the returned view in its own window.
        View fragmentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_image, container, false);
        ButterKnife.bind(this, fragmentView);

        mContext = getActivity();
        // The attacher can be built only after binding, because it needs the PhotoView instance.
        photoViewAttacher = new PhotoViewAttacher(mImageView);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A link such as "/a/b.jpg" is loaded as the host prefix followed by "/a/b.jpg", while a
        // link that starts with anything else is loaded as given. In both cases the banner
        // drawable shows while loading and on error.
        if (imageLink.startsWith("/")) {
            Glide.with(mContext).load("http://news-images.example" + imageLink).error(R.drawable.banner_placeholder).placeholder(R.drawable.banner_placeholder).into(mImageView);

        } else {
            Glide.with(mContext).load(imageLink).error(R.drawable.banner_placeholder).placeholder(R.drawable.banner_placeholder).into(mImageView);
        }

        // getCompoundDrawables returns the drawables in the order left, top, right, bottom, so
        // index 2 is the right-hand one, which is tinted with the bound white color. The layout
        // must give the close view a right drawable.
        closeTextView.getCompoundDrawables()[2].setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runtime permission checks apply only from API 23 (M) on. On older versions
                // storage access is granted at install, so the else branch starts the download
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Both read and write storage permissions must already be granted; if either
                    // is missing, no download starts.
                    if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // DownloadService receives the kind of file in FILE_TAG and the full link
                        // in FILE_URL.
                        Intent intent = new Intent(mContext, DownloadService.class);
                        intent.putExtra("FILE_TAG", "image");
                        // The download adds the host prefix to the same links as the display:
                        // those starting with "/".
                        intent.putExtra("FILE_URL", (imageLink.startsWith("/")) ? ("http://news-images.example" + imageLink) : imageLink);
                        mContext.startService(intent);

                    } else {

                        // The request is made on the host activity, so that activity gets the
                        // result with code CODE_READ_SETTINGS_PERMISSION. Only these host types get a prompt.
                        // Granting does not start the download here; the button must be tapped
                        // again.
                        if (mContext instanceof NewsDetailActivity) {
                            ActivityCompat.requestPermissions(((NewsDetailActivity) mContext), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.CODE_READ_SETTINGS_PERMISSION);
                        }

                        if (mContext instanceof VideoActivity) {
                            ActivityCompat.requestPermissions(((VideoActivity) mContext), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.CODE_READ_SETTINGS_PERMISSION);
                        }

                        if (mContext instanceof MainActivity) {
                            ActivityCompat.requestPermissions(((MainActivity) mContext), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.CODE_READ_SETTINGS_PERMISSION);
                        }

                        if (mContext instanceof SharedActivity) {
                            ActivityCompat.requestPermissions(((SharedActivity) mContext), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.CODE_READ_SETTINGS_PERMISSION);
                        }

                    }

                } else {
                    // Builds the same intent as the granted branch above, with no permission
                    // check.
                    Intent intent = new Intent(mContext, DownloadService.class);
                    intent.putExtra("FILE_TAG", "image");
                    intent.putExtra("FILE_URL", (imageLink.startsWith("/")) ? ("http://news-images.example" + imageLink) : imageLink);
                    mContext.startService(intent);

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // getDialog returns null when the fragment is not shown as a dialog, so the size is set
        // only when a dialog exists. MATCH_PARENT on both axes makes the window fill the screen
        // each time the fragment resumes.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Both dismissal and cancellation set the attacher to null.
        photoViewAttacher = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        photoViewAttacher = null;
    }
}
