package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLiveReplayDetail

/**
 * One replay page per detail. selectData is the content every page shows; after it changes,
 * notifyDataSetChanged rebuilds the pages with it.
 */
class GameLiveReplayPagerAdapter(
    fragmentManager: FragmentManager,
    val details: List<GameLiveReplayDetail>,
    var selectData: SelectContentView.Selectable
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = details.size

    override fun getItem(position: Int): Fragment {
        return GameLiveReplayPageFragment().apply {
            arguments = Bundle().apply {
                putParcelable("detail_data", details[position])
                putSerializable("selected_content", selectData)
            }
        }
    }

    /**
     * Pages are always rebuilt, so a changed selection reaches every page.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
