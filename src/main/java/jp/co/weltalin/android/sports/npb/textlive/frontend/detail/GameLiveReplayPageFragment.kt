/*
 * Builds one replay page from the arguments that GameLiveReplayPagerAdapter.getItem stores: a
 * GameLiveReplayDetail under "detail_data" and a Selectable under "selected_content". Both are
 * read again from arguments each time they are accessed, with the SDK 33+ readers or the
 * deprecated Bundle getters below that level. onCreateView inflates the layout and, when a detail
 * is present, passes its parts into the child views. Each optional part is bound only when it is
 * non-null, so otherwise the view keeps what the layout gives it.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FragmentGameLiveReplayBinding
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLiveReplayDetail

/**
 * One replay page: the detail's latest information, count and runners, pitch content and history,
 * and the two players. The content selector starts on the selected content.
 */
class GameLiveReplayPageFragment : Fragment() {

    /**
     * Null when the fragment has no arguments or no detail under the key; onCreateView then
     * returns the empty inflated layout.
     */
    private val detail: GameLiveReplayDetail?
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                ReplayDetailBundleReader.readReplayDetail(it) as GameLiveReplayDetail?
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("detail_data")
            }
        }

    /**
     * Falls back to RUNNER when arguments are missing or the stored value is not a Selectable. For
     * example, a page built without "selected_content" starts on the runner content.
     */
    private val selectedContent: SelectContentView.Selectable
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                SelectedContentBundleReader.readSelectedContent(it)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("selected_content")
            }
        } as? SelectContentView.Selectable ?: SelectContentView.Selectable.RUNNER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentGameLiveReplayBinding>(
            inflater, R.layout.fragment_game_live_replay, container, false
        )
        // Without a detail nothing is bound and the bare layout is shown.
        val detail = detail ?: return binding.root
        binding.latestInformation.setLatestInformation(detail.latestInformation)
        binding.latestInformation.setText(detail.subText)
        binding.headerLayout.setBso(detail.bso)
        binding.headerLayout.setRunner(detail.runner)
        // The selector's starting content comes from the arguments, not from the detail, so every
        // page of one adapter starts on the same content.
        binding.contentSelector.settingReplay(selectedContent)
        detail.runner?.let { binding.contentSelector.binding.runnerContent.setRunner(it) }
        // The drawable is looked up by name in the app's package, and getIdentifier gives 0 for a
        // name it cannot find.
        detail.ballOrbitImage?.let { orbitImage ->
            binding.contentSelector.setBallOrbitImage(
                resources.getIdentifier(orbitImage.drawableName, "drawable", context?.packageName)
            )
        }
        detail.combinationOfPitches?.let { binding.contentSelector.bindCombinationOfPitches(it) }
        detail.deliveryHistory?.let { binding.pitchingHistoryList.renderHistory(it) }
        // The home player fills playerOne and the visitor fills playerTwo.
        detail.vsPlayerStats?.let {
            binding.playerOne.setPlayer(it.homePlayer)
            binding.playerTwo.setPlayer(it.visitorPlayer)
        }
        return binding.root
    }
}
