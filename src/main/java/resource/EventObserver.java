package resource;

import androidx.lifecycle.Observer;

import lazy.r_2;

import t8.l_2;

/** Passes each event's content to the callback only the first time it is seen. */
public final class EventObserver<T> implements Observer<OnceEvent<T>> {

    public final l_2<T, r_2> callback;

    public EventObserver(l_2<? super T, r_2> callback) {
        this.callback = (l_2<T, r_2>) callback;
    }

    @Override
    public final void onChanged(OnceEvent<T> event) {
        // A null event is ignored and nothing is marked.
        if (event != null) {
            final T value;
            // The event is marked before delivery, so a later observer or a redelivery sees it as
            // handled.
            if (event.handled) {
                value = null;
            } else {
                event.handled = true;
                value = event.content;
            }
            // Null content still marks the event handled but never reaches the callback.
            if (value != null) {
                this.callback.invoke(value);
            }
        }
    }
}
