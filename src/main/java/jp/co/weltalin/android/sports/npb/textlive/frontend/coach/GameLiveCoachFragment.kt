/*
 * Inflates the coach view and drives it from a SinglePhaseCoachList. Each item the list produces
 * becomes the binding's viewModel, and completion posts a CoachCompletedEvent on the default
 * EventBus. The refresh click listener calls advance on this same state.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.coach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.CoachViewBinding
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.CoachCompletedEvent

class GameLiveCoachFragment : Fragment() {
    companion object {
        const val ACTION_REFRESH: Int = 0
    }
    lateinit var binding: CoachViewBinding
    lateinit var state: SinglePhaseCoachList

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CoachViewBinding.inflate(inflater, container, false)
        state = SinglePhaseCoachList()
        // Both callbacks are assigned before the first advance, so the item it produces already
        // reaches the binding.
        state.onComplete = {
            org.greenrobot.eventbus.EventBus.getDefault().post(CoachCompletedEvent())
        }
        state.onItem = { stateVisibility ->
            binding.viewModel = stateVisibility
        }
        binding.getRoot().setOnTouchListener(ConsumeTouchListener())
        binding.clickListener = CoachClickListener(this, ACTION_REFRESH)
        state.advance()
        return binding.getRoot()
    }

}
