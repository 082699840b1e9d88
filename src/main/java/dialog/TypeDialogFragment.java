/*
 * Shows a full-screen, untitled dialog with one of three layouts, chosen by a type code.
 * showDialog turns a flag and a value into that code, stores it in the fragment arguments and
 * shows the fragment. onCreateDialog reads the code back to pick the layout. Every layout is
 * expected to contain a btn_close view, and tapping it dismisses the dialog.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import jp.co.weltalin.android.sports.npb.textlive.R;

public class TypeDialogFragment extends DialogFragment
        implements View.OnClickListener {
    static public void showDialog(@NonNull FragmentManager fragmentManager, boolean getFlag, int pwf) {
        int type;
        // Mapping: a false flag gives 2; otherwise 20000 gives 0, 40000 gives 1, and any other
        // value gives 2. For example, showDialog(fm, true, 40000) stores type 1.
        if (!getFlag) {
            type = 2;
        } else if (pwf == 20000) {
            type = 0;
        } else if (pwf == 40000) {
            type = 1;
        } else {
            type = 2;
        }
        Bundle args = new Bundle();
        args.putInt("arg_dialog_type", type);
        TypeDialogFragment df = new TypeDialogFragment();
        df.setArguments(args);
        // The tag is the type prefixed with "b", so type 1 is shown under tag "b1".
        String tag = "b" + type;
        df.show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dialog、リスナーの生成
        final Dialog dialog = new Dialog(this.getActivity());

        // ダイアログを全画面に広げる
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature must be requested before setContentView, which is why the window is
        // configured before the layout is chosen.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.custom_button_bg);

        int type = this.getArguments().getInt("arg_dialog_type");
        // showDialog only produces types 0, 1 and 2, so exactly one layout is set.
        switch (type) {
            case 0:
                dialog.setContentView(R.layout.dialog_init);
                break;
            case 1:
                dialog.setContentView(R.layout.dialog_message);
                break;
            case 2:
                dialog.setContentView(R.layout.dialog_no);
                break;
        }

        // The close view is looked up with no condition, so each of the three layouts needs a view
        // with id btn_close.
        dialog.findViewById(R.id.btn_close).setOnClickListener(this);

        return dialog;
    }

    @Override
    public final void onClick(View view) {

        int id = view.getId();
        // Only the close button dismisses the dialog; clicks from any other view are ignored.
        if (id == R.id.btn_close) {
            dismiss();
        }
    }

}
