/*
 * Shows or hides a list row's image-ad container depending on how the native ad bind ends: success
 * makes its root VISIBLE, failure takes it out of the layout with GONE.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist;

import android.view.View;

import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdBinder;

public final class AdVisibilityCallback implements NativeAdBinder.BindCallback {
    public final GameListAdapter.ItemBindings binding;

    public AdVisibilityCallback(GameListAdapter.ItemBindings binding) {
        this.binding = binding;
    }

    @Override
    public final void onFailure() {
        binding.getImageAdBinding().getRoot().setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess() {
        binding.getImageAdBinding().getRoot().setVisibility(View.VISIBLE);
    }
}
