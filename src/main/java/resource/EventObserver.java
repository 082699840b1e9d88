/*
 * LiveData observer that works with OnceEvent. The mutable handled flag on each event is the
 * shared state that decides delivery, so observers holding the same event compete for its single
 * delivery.
 */
package resource;

import androidx.lifecycle.Observer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/** Passes each event's content to the callback only the first time it is seen. */
public final class EventObserver<T> implements Observer<OnceEvent<T>> {

    public final Function1<T, Unit> callback;

    public EventObserver(Function1<? super T, Unit> callback) {
        // The unchecked cast stores a callback that accepts a supertype of T as one taking T;
        // invoke only ever receives values read from an OnceEvent of T.
        this.callback = (Function1<T, Unit>) callback;
    }

    @Override
    public final void onChanged(OnceEvent<T> event) {
        if (event != null) {
            final T value;
            // Setting handled before invoking means a redelivery of the same event, or a second
            // observer, gets null here, so the callback runs at most once per event.
            if (event.handled) {
                value = null;
            } else {
                event.handled = true;
                value = event.content;
            }
            // Null content is never passed on, even on first delivery, though that delivery still
            // marks the event handled.
            if (value != null) {
                this.callback.invoke(value);
            }
        }
    }
}
