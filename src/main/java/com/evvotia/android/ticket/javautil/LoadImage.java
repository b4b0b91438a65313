package com.evvotia.android.ticket.javautil;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evvotia.android.util.FunctionsKt;

/**
 * Load Svg Image or other types of images
 */
public class LoadImage {

    /**
     * this function checks the url and loads the intended image into the imageView
     *
     * @param context          activity context
     * @param url              img url
     * @param imageViewNet     Container imageview
     * @param onLoadImageListener onEvent listener for load failure or drawable resource object
     */
    public static void loadImageFromUrl(final FragmentActivity context, final String url, final ImageView imageViewNet,
                                        final OnLoadImageListener onLoadImageListener) {
        // Nothing is loaded, and the listener is never called, when the activity is null or
        // destroyed, the view is null or the url fails the string check.
        if (!checkLoadImageArgumentsValidation(context, url, imageViewNet)) {
            return;
        }

        // The choice rests only on the url suffix and is case-sensitive, so ".SVG" or a url with a
        // query after ".svg" goes through the non-svg path.
        if (url.endsWith(".svg")) {
            // The svg path never reaches onLoadImageListener, so its callbacks fire only for
            // non-svg images.
            FunctionsKt.loadSvgImage(context, imageViewNet, url);
        } else {
            loadNotSvgImages(context, url, imageViewNet, onLoadImageListener);
        }
    }

    /**
     * this function return image view as drawable resource object onResourceReady or exception onLoadFailed
     *
     * @param context              activity context
     * @param url                  url of not svg images
     * @param imageViewNet         Container image view
     * @param onLoadImageListener onEvent listener for load failure or drawable resource object
     */
    private static void loadNotSvgImages(final Activity context, final String url, final ImageView imageViewNet,
                                         final OnLoadImageListener onLoadImageListener) {
        RequestManager glide = Glide.with(context);
        // The listener is attached before into(), so it sees the result of this request only.
        RequestBuilder<Drawable> requestBuilder = glide.load(url).transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        if (onLoadImageListener != null) {
                            onLoadImageListener.onNonSvgLoadFailed(e, model, target, isFirstResource);
                        }
                        // Returning false lets Glide go on with its own failure handling on the
                        // target, such as an error placeholder if one is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (onLoadImageListener != null) {
                            onLoadImageListener.onNonSvgResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                        // Returning false lets Glide still set the drawable on the view with the
                        // cross-fade; returning true would leave the view untouched.
                        return false;
                    }
                });
        requestBuilder.into(imageViewNet);
    }

    /**
     * this function checked loadImage function arguments for having valid value
     *
     * @param context      activity context
     * @param url          image url
     * @param imageViewNet imageview that the image is set on
     * @return false when one of the arguments value is invalid
     */
    private static boolean checkLoadImageArgumentsValidation(final Activity context, final String url, final ImageView imageViewNet) {
        if (!checkLoadImageGeneralValidations(context, imageViewNet)) {
            return false;
        }

        if (!JavaFunctions.isStringValid(url)) {
            return false;
        }

        return true;
    }

    /**
     * this function checked loadImage function arguments for having valid value
     *
     * @param context      activity context
     * @param imageViewNet imageview that the image is set on
     * @return false when one of the arguments value is invalid
     */
    private static boolean checkLoadImageGeneralValidations(final Activity context, final ImageView imageViewNet) {
        if (context == null) {
            return false;
        } else if (context.isDestroyed()) {
            return false;
        } else if (imageViewNet == null) {
            return false;
        }
        return true;
    }

    /**
     * Both methods are default no-ops, so callers override only the event they need.
     */
    public interface OnLoadImageListener {
        /**
         * this function work when non svg image is ready
         */
        default void onNonSvgResourceReady(final Drawable resource, final Object model, final Target<Drawable> target,
                                           final DataSource dataSource, final boolean isFirstResource) {

        }

        /**
         * this function work when non svg load is failed
         */
        default void onNonSvgLoadFailed(final GlideException e, final Object model, final Target<Drawable> target,
                                        final boolean isFirstResource) {

        }
    }
}
