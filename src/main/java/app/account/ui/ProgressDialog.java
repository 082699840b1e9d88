/*
 * Alert dialog with a progress bar and a message whose text can be set before its views exist:
 * setMessage buffers the text until onCreate inflates the layout, then applies it.
 */
package app.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import jp.co.weltalin.android.customlog.R;

@SuppressWarnings("deprecation")
public final class ProgressDialog extends AlertDialog {
    public final Context context;
    public ProgressBar progressBar;
    public TextView messageView;
    /**
     * Holds text given before onCreate, and keeps holding it if either view was not found in the
     * layout.
     */
    public CharSequence pendingMessage;

    public ProgressDialog(FragmentActivity activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.appsso_dialog_progress, null);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
        this.messageView = (TextView) view.findViewById(androidx.transition.R.id.message);
        // The custom view is set before super.onCreate, which builds the alert's content and so
        // needs the view already in place.
        this.setView(view);
        CharSequence message = pendingMessage;
        if (null != message) {
            setMessage(message);
        }

        super.onCreate(bundle);
    }

    @Override
    public final void setMessage(CharSequence message) {
        // Writes straight to the view only when both views exist; otherwise the text waits in
        // pendingMessage.
        ProgressBar p = this.progressBar;
        if (p != null) {
            TextView messageView = this.messageView;
            if (messageView != null) {
                messageView.setText(message);
                return;
            }
        }

        pendingMessage = message;
    }
}
