/*
 * Thin wrappers over Glide that load an address or a file into an ImageView, tied to the given
 * context's lifecycle through Glide.with; the errorRes overload shows that drawable when loading
 * fails.
 */
package com.velvario.wherecollect.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片加载 (Glide)
 */
public class ImageLoader {

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url, int errorRes) {
        Glide.with(context).load(url).error(errorRes).into(imageView);
    }

    /**
     * A local picture or video (its first frame); thumbnail is the size ratio shown first.
     */
    public static void loadFromFile(Context context, File file, ImageView imageView, float thumbnail) {
        // A thumbnail of 0.1f first shows a tenth-size copy, then the full image.
        Glide.with(context).load(file).thumbnail(thumbnail).into(imageView);
    }
}
