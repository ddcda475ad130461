package com.bravelia.menu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bravelia.menu.R;
import com.bumptech.glide.Glide;

/**
 * Loads a picture from its url into an ImageView with Glide.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        // Glide ties the request to the lifecycle of context. The placeholder shows until the
        // picture arrives or when the load fails.
        Glide.with(context).load(url).placeholder(R.drawable.ic_image_loading).into(imageView);
    }
}
