/*
 * Dialog fragment wrapping one ProgressDialog configured from its Message and Cancelable
 * arguments, reusing that dialog until the fragment is destroyed.
 */
package app.account.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

@SuppressWarnings("deprecation")
public class ProgressDialogFragment extends DialogFragment {
    public ProgressDialog dialog = null;

    @Override
    public final Dialog getDialog() {
        return this.dialog;
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        // Arguments must be set before the dialog is built; Cancelable defaults to false, and
        // ProgressHandler never sets it, so its dialogs cannot be cancelled.
        boolean cancelable = this.getArguments().getBoolean("Cancelable", false);
        this.setCancelable(cancelable);
        if (this.dialog != null) {
            return this.dialog;
        } else {
            this.dialog = new ProgressDialog(this.getActivity());
            String message = this.getArguments().getString("Message");
            this.dialog.setMessage(message);

            return this.dialog;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the dialog makes a recreated fragment build a fresh one.
        this.dialog = null;
    }
}
