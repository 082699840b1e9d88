/*
 * Re-enables a view when run; it is posted with a delay to end a tap lockout.
 */
package app.login.web;

import android.view.View;

public final class EnableViewTask implements Runnable {

    public final View view;

    public EnableViewTask(final View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
