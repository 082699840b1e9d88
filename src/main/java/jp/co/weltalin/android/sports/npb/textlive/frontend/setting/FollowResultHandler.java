package jp.co.weltalin.android.sports.npb.textlive.frontend.setting;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;

import functions.Receiver;
import media.BundleConvertible;
import media.PlaybackParams;

/**
 * One class implements four unrelated callbacks; each method serves only its own interface.
 */
public final class FollowResultHandler implements ActivityResultCallback, BundleConvertible.Factory, Receiver, ComponentRegistrarProcessor {
    @Override
    public void accept(Object o) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) o).c();
    }

    @Override
    public BundleConvertible fromBundle(Bundle bundle) {
        // A missing speed or pitch falls back to 1.
        return new PlaybackParams(bundle.getFloat(PlaybackParams.KEY_SPEED, 1), bundle.getFloat(PlaybackParams.KEY_PITCH, 1));
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        final int stability = UnivFavoriteSettingFragment.stability;
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components unchanged.
        return componentRegistrar.getComponents();
    }
}
