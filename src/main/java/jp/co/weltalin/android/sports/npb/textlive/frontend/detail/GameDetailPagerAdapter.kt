package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDelivery
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam

/**
 * Pages of the game detail: page 0 is the game information; at-bat delivery adds the text page
 * (1) and the stats page (2); PBP delivery adds the live page (1), the text page (2) and the stats
 * page (3). The page count is the number of titles. pageTags records the tag each page fragment
 * got, by position.
 */
class GameDetailPagerAdapter(
    val fragmentManager: FragmentManager,
    private val gameDetailParam: GameDetailParam?
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var pageTitles = SparseArray<String>()
    val pageTags = SparseArray<String>()

    private val delivery: GameDelivery
        get() = gameDetailParam?.delivery ?: GameDelivery(0)

    override fun getCount(): Int = pageTitles.size()

    override fun getPageTitle(position: Int): CharSequence? = pageTitles.get(position)

    override fun getItem(position: Int): Fragment {
        val fragment: GameDetailBaseFragment = when {
            position == 0 -> GameInfoFragment()
            delivery.isPBP() && position == 1 -> GameLiveFragment()
            position == DeliveryUtils.getTextPageType(delivery) -> GameTextFragment()
            else -> GameStatsWebFragment()
        }
        fragment.arguments = Bundle().apply {
            putParcelable(GameDetailBaseFragment.ARG_PARAM_GAME_DETAIL_PARAM, gameDetailParam)
        }
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        pageTags.put(position, fragment.tag)
        return fragment
    }
}
