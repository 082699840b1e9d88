/*
 * Handler on the creating thread's looper that shows or dismisses a single progress dialog
 * fragment on its activity. While paused it copies each incoming message into a queue, and
 * flushPendingMessages clears the flag and replays the queue oldest first. The owning activity
 * sets activity and paused from its lifecycle callbacks.
 */
package app.account.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Vector;

public final class ProgressHandler extends Handler {
    static final int MSG_SHOW = 1;
    static final int MSG_HIDE = 2;

    public boolean paused;
    public FragmentActivity activity;

    /**
     * Non-null while a dialog is shown; a second show is ignored and a hide with none showing does
     * nothing, so repeated calls collapse.
     */
    public ProgressDialogFragment progressDialog;
    public final Vector<Message> pendingMessages = new Vector<>();

    @Override
    public final void handleMessage(Message msg) {
        boolean enqueueAll = this.paused;
        if (enqueueAll) {
            Message box = new Message();
            // The copy is needed because the looper recycles the original message once
            // handleMessage returns.
            box.copyFrom(msg);
            pendingMessages.add(box);
        } else {
            processMessage(msg);
        }
    }

    public final void processMessage(Message msg) {
        FragmentActivity current = this.activity;
        if (current == null) return;
        // Messages arriving with no activity or a destroyed one are dropped, not requeued.
        if (current.isDestroyed()) return;

        switch (msg.what) {
            case MSG_SHOW:
                if (progressDialog != null) {
                    return;
                }
                FragmentManager fm = current.getSupportFragmentManager();
                Bundle args = new Bundle();
                String message = msg.obj != null ? ((String) msg.obj) : "読み込み中...";
                args.putString("Message", message);

                progressDialog = new ProgressDialogFragment();
                progressDialog.setArguments(args);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(progressDialog, "progress");
                // Allowing state loss lets a replayed message commit after the activity's state
                // was saved.
                ft.commitAllowingStateLoss();
                break;
            case MSG_HIDE:
                if (progressDialog == null) {
                    return;
                }
                progressDialog.dismissAllowingStateLoss();
                progressDialog = null;
                break;
        }
    }

    public final void flushPendingMessages() {
        // Cleared first so later messages run directly. Example: a show then a hide queued while
        // paused replay as an add followed by a dismiss.
        this.paused = false;

        Vector<Message> queue = this.pendingMessages;

        while (queue.size() > 0) {
            Message message = queue.elementAt(0);
            queue.removeElementAt(0);
            this.processMessage(message);
        }
    }
}
