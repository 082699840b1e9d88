/*
 * Inflates a fixed layout without a parent and checks that three child views exist by ID before
 * wrapping them. If any is absent, it fails with a NullPointerException that names the first
 * missing resource. The resulting binding only holds the root and the children it found, and
 * getRoot hands back that same root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View groupSelectedLine;

    @NonNull
    public final TextView groupText;

    @NonNull
    public final ConstraintLayout groupView;

    public ConstraintItemBinding(@NonNull ConstraintLayout root, @NonNull View groupSelectedLine, @NonNull TextView groupText, @NonNull ConstraintLayout groupView) {
        this.root = root;
        this.groupSelectedLine = groupSelectedLine;
        this.groupText = groupText;
        this.groupView = groupView;
    }

    @NonNull
    public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater) {
        // missingId is advanced before each lookup, so when a check fails it already holds the ID
        // of the view that was not found, and the shared error path below reports the right
        // resource.
        int missingId = 2131362601;
        View v = inflater.inflate(2131558528, null, false);
        // This lookup only proves the child exists; its result is not kept.
        if ((ConstraintLayout)ViewBindings.findChildViewById(v, 2131362601) != null) {
            missingId = 2131362602;
            View divider = ViewBindings.findChildViewById(v, 2131362602);
            if (divider != null) {
                missingId = 2131362603;
                TextView title = (TextView)ViewBindings.findChildViewById(v, 2131362603);
                if (title != null) {
                    // The groupView field and root are the same view object.
                    ConstraintLayout layout = (ConstraintLayout)v;
                    return new ConstraintItemBinding((ConstraintLayout)v, divider, title, layout);
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the integer ID into the
        // readable resource name used in the message.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public View getRoot() {
        return this.root;
    }
}
