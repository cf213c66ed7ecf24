/*
 * Shows one image from a URL in a zoomable view that closes its activity on tap. newInstance
 * stores the URL in the arguments, onCreate reads it back, onCreateView builds the views, and
 * onActivityCreated, which the framework calls after both, starts the load with PhotoLoadListener
 * driving the progress bar.
 */
package com.talvovo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talvovo.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoFragment extends Fragment {

    private String url;
    /**
     * Read directly by PhotoLoadListener.
     */
    PhotoViewAttacher photoAttacher;
    private ImageLoader imageLoader;
    private ImageView imageView;
    ProgressBar progressBar;

    public static PhotoFragment newInstance(String url) {
        PhotoFragment f = new PhotoFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageLoader = ImageLoader.getInstance();
        // The loader gets a default configuration here, before displayImage needs it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        imageLoader.displayImage(url, imageView, new PhotoLoadListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, url stays null.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher wraps imageView to add pinch zoom; PhotoLoadListener calls its update after
        // a load so it fits the new image.
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnViewTapListener(new PhotoTapListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

}
