package app.textlive.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Binding adapters for texts.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Hides view while text is null or empty and shows it otherwise.
     */
    public static void onEmpty(TextView view, @Nullable String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
