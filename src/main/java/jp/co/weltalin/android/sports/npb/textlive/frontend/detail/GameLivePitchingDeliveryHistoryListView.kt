/*
 * Draws a pitcher's delivery history as rows, rebuilding the view on each call by inflating one
 * row per delivery into a new container.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.PitchingDeliveryBinding
import app.databinding.RootLinearBinding
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDeliveryHistory

class GameLivePitchingDeliveryHistoryListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun renderHistory(pitchingDeliveryHistory: PitchingDeliveryHistory) {
        // Clearing first stops repeated renders from stacking old rows.
        removeAllViews()
        val rootView = RootLinearBinding.inflate(LayoutInflater.from(context), this, false)
        // An empty delivery list still adds an empty container.
        pitchingDeliveryHistory.deliveryList.forEach {
            val binding = PitchingDeliveryBinding.inflate(LayoutInflater.from(context), this, false)
            binding.pitchingDelivery = it
            // Rows are added to the container before it is attached to this view.
            rootView.container.addView(binding.root)
        }
        addView(rootView.root)
    }
}
