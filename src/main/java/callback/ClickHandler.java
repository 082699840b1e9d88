package callback;

import android.view.View;

/**
 * The click listener data binding generates for listener bindings: forwards a click to the binding with the
 * sourceId it was created with, so one callback method serves every bound view.
 */
public final class ClickHandler implements View.OnClickListener {
    public interface Listener {
        void onCallback(int sourceId, View callbackArg);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg);
    }

    final Listener mListener;
    final ClickCallback mCallback;
    final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mCallback = null;
        mSourceId = sourceId;
    }

    public ClickHandler(ClickCallback callback, int sourceId) {
        mListener = null;
        mCallback = callback;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg) {
        if (mListener != null) {
            mListener.onCallback(mSourceId, callbackArg);
        } else {
            mCallback.onClick(mSourceId, callbackArg);
        }
    }
}
