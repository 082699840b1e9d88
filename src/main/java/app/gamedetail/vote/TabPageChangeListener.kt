/*
 * Recolours the MVP vote tabs when a page is selected and sends the screen log again through the
 * owning fragment.
 */
package app.gamedetail.vote

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import jp.co.weltalin.android.sports.npb.textlive.R

/**
 * Reads the fragment's public tabLayout and viewPager fields, which are null once the fragment's
 * view is destroyed.
 */
class TabPageChangeListener(val fragment: MvpVoteFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Every tab from 0 to count-1 gets the unselected colour, then the tab at position gets the
     * selected colour. Tabs are found by tag from the tab layout's root view, e.g. position 1
     * matches "game_detail_tab_view_tag_1".
     */
    override fun onPageSelected(position: Int) {
        val context: Context? = fragment.context
        context?.let { context ->
            val rootView: View? = fragment.tabLayout?.rootView
            val adapter: PagerAdapter? = fragment.viewPager?.adapter
            val count: Int = adapter?.count ?: 0
            for (index in 0 until count) {
                (rootView?.findViewWithTag<View>("game_detail_tab_view_tag_$index") as TextView).setTextColor(ContextCompat.getColor(context.applicationContext, R.color.tab_mvp_vote_unselect))
            }
            (rootView?.findViewWithTag<View>("game_detail_tab_view_tag_$position") as TextView).setTextColor(ContextCompat.getColor(context.applicationContext, R.color.color_tab_text_color))
        }
        // Runs even when the fragment has no context and the recolouring was skipped.
        fragment.sendCustomLog()
    }
}
