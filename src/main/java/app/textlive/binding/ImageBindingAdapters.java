package app.textlive.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import imageloader.ImageLoadCallback;

/**
 * Image helpers for views and bindings.
 */
public final class ImageBindingAdapters {
    private ImageBindingAdapters() {
    }

    /**
     * Loads url into view and tells callback how it went; an empty url counts as a failed load.
     * placeholder, when given, shows until the image arrives.
     */
    public static void loadImageInto(ImageView view, @Nullable String url, final ImageLoadCallback callback, @Nullable Drawable placeholder) {
        if (url == null || url.isEmpty()) {
            callback.onError();
            return;
        }
        RequestCreator request = Picasso.get().load(url);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        request.into(view, new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                callback.onError();
            }
        });
    }

    /**
     * Loads url into view; a null or empty url clears the image.
     */
    public static void loadImage(ImageView view, @Nullable String url) {
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        Picasso.get().load(url).into(view);
    }

    /**
     * Loads url into view; the view is made invisible when the url is empty or the load fails.
     */
    public static void loadImageErrorInvisible(final ImageView view, @Nullable String url) {
        if (url == null || url.isEmpty()) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Picasso.get().load(url).into(view, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Paints view's background with the team colour colorRes (an ARGB colour, as Team.color holds it); 0 leaves the background as it is.
     */
    public static void setBackgroundColorRes(int colorRes, View view) {
        if (colorRes == 0) {
            return;
        }
        view.setBackgroundColor(colorRes);
    }

    /**
     * Tints the team logo with the team colour colorRes (an ARGB colour, as Team.color holds it); 0 removes the tint.
     */
    public static void setTeamColor(int colorRes, ImageView view) {
        if (colorRes == 0) {
            view.clearColorFilter();
            return;
        }
        view.setColorFilter(colorRes);
    }

    /**
     * Sizes view's width to fit text on one line; empty text goes back to wrap_content.
     */
    public static void setLayoutWidth(TextView view, @Nullable String text) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (text == null || text.isEmpty()) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = (int) Math.ceil(view.getPaint().measureText(text)) + view.getPaddingLeft() + view.getPaddingRight();
        }
        view.setLayoutParams(params);
    }
}
