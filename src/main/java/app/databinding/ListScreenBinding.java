package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a list screen with a pull-to-refresh list, a switch, an included header and a
 * progress bar.
 */
public final class ListScreenBinding implements ViewBinding {
	@NonNull
	public final FrameBaseBinding progressBarBinding;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ItemContentBinding headerBinding;
	@NonNull
	public final ListView listView;
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	@NonNull
	public final SwitchCompat switchView;

	/**
	 * The fields are only assigned here; callers must pass non-null views as annotated.
	 */
	public ListScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull ItemContentBinding headerBinding, @NonNull ListView listView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameBaseBinding progressBarBinding, @NonNull SwitchCompat switchView) {
		this.rootLayout = rootLayout;
		this.headerBinding = headerBinding;
		this.listView = listView;
		this.refreshLayout = refreshLayout;
		this.progressBarBinding = progressBarBinding;
		this.switchView = switchView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		// The constraint layout is the view returned as the root.
		return this.rootLayout;
	}
}
