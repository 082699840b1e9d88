/*
 * Abstract binding for the video_player layout, exposing an ExoPlayer StyledPlayerView and its
 * root constraint layout; it declares no bindable variables. inflate creates the layout's binding
 * through DataBindingUtil with the default component, honouring the given parent and attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    @NonNull
    public final StyledPlayerView videoView;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_FLAG = 0;
    }

    public VideoPlayerBaseBinding(Object _bindingComponent, View _root, StyledPlayerView PlayerView, ConstraintLayout RootLayout) {
        // DEFAULT_FLAG, always 0, is the local field count, so nothing is observed.
        super(_bindingComponent, _root, DEFAULT_FLAG);
        this.videoView = PlayerView;
        this.rootLayout = RootLayout;
    }

    @NonNull
    public static VideoPlayerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false gives the root that parent's layout parameters
        // without adding it to the parent.
        return DataBindingUtil.inflate(inflater, R.layout.video_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
