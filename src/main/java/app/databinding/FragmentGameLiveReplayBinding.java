/*
 * Gives the game live replay screen one object through which callers reach its scroll container,
 * pitch history list, content selector and the bindings of its included layouts. Each reference is
 * final and set once in the constructor, so it is never reassigned later. A subclass does the
 * layout lookup and passes the results in, and this class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameLivePitchingDeliveryHistoryListView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.SelectContentView;

/**
 * Base for the game live screen binding. Subclasses pass in the views and included bindings
 * already resolved from the layout.
 */
public abstract class FragmentGameLiveReplayBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0x00;

    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final BsoRunnerBinding headerLayout;
    @NonNull
    public final LatestInfoBinding latestInformation;
    @NonNull
    public final GameLivePitchingDeliveryHistoryListView pitchingHistoryList;
    @NonNull
    public final PlayerBinding playerOne;
    @NonNull
    public final PlayerBinding playerTwo;
    @NonNull
    public final SelectContentView contentSelector;
    @NonNull
    public final TeamLogoBinding vsTeamName;

    /**
     * Parameters do not follow field declaration order: headerLayout comes before scrollView. The
     * two players share the PlayerBinding type, so swapping them still compiles. Subclass calls
     * must pass arguments in exactly this order.
     */
    public FragmentGameLiveReplayBinding(final Object bindingComponent, final View root, final BsoRunnerBinding headerLayout, final ScrollView scrollView, final LatestInfoBinding latestInformation, final GameLivePitchingDeliveryHistoryListView pitchingHistoryList, final PlayerBinding playerOne, final PlayerBinding playerTwo, final SelectContentView contentSelector, final TeamLogoBinding vsTeamName) {
        // Reserves 5 local field slots, which the subclass fills with the five included bindings
        // it watches in onFieldChange.
        super(bindingComponent, root, 5);
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.latestInformation = latestInformation;
        this.pitchingHistoryList = pitchingHistoryList;
        this.playerOne = playerOne;
        this.playerTwo = playerTwo;
        this.contentSelector = contentSelector;
        this.vsTeamName = vsTeamName;
    }
}
