/*
 * Binds the game-list fragment layout. inflate builds the view tree, optionally adds it to a
 * parent, then calls bind. bind looks up the required children in a fixed order: header, list,
 * refresh layout, progress include and switch. It wraps the header in an ItemContentBinding and
 * the progress view in a data binding. The first lookup that returns null ends the chain with an
 * exception naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.android.sports.npb.textlive.R;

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
		return this.rootLayout;
	}

	@NonNull
	public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates without attaching, so the returned root is the layout itself rather than the
		// parent.
		View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true, or this call throws
			// NullPointerException.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Every child must be present; the first missing one is named in the exception. The progress bar is a
	 * data-binding include, bound through DataBindingUtil.
	 */
	@NonNull
	public static ListScreenBinding bind(@NonNull View view) {
		// id is updated before each lookup, so the exception names whichever child was not found.
		int id = R.id.footer_info;
		View header = ViewBindings.findChildViewById(view, id);
		if (header != null) {
			// The header's own bind can throw for a missing inner child before the list is ever
			// looked up.
			ItemContentBinding headerBinding = ItemContentBinding.bind(header);
			id = R.id.swipe_list;
			ListView listView = ViewBindings.findChildViewById(view, id);
			if (listView != null) {
				id = R.id.swipe_container;
				SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
				if (refreshLayout != null) {
					id = R.id.progress;
					View progress = ViewBindings.findChildViewById(view, id);
					if (progress != null) {
						// The progress child is bound through the data binding library, not view
						// binding.
						FrameBaseBinding progressBarBinding = DataBindingUtil.bind(progress);
						id = R.id.switchWidget;
						SwitchCompat switchView = ViewBindings.findChildViewById(view, id);
						if (switchView != null) {
							// The root view must be a ConstraintLayout, or this cast throws
							// ClassCastException.
							return new ListScreenBinding((ConstraintLayout) view, headerBinding, listView, refreshLayout, progressBarBinding, switchView);
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
