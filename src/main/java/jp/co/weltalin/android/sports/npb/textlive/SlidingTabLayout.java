package jp.co.weltalin.android.sports.npb.textlive;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p>
 * Call {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 * <p>
 * The colors can be customized via the {@link TabColorizer} interface.
 */
public class SlidingTabLayout extends HorizontalScrollView {
	/**
	 * Zero means no custom layout, so the default bold TextView tab is built. Set it before
	 * setViewPager, which is when tabs are created.
	 */
	public int customTabLayoutId;
	/**
	 * If this id is not found and the custom tab is itself a TextView, that view receives the
	 * title.
	 */
	public int customTabTextViewId;
	public ViewPager viewPager;

	public interface TabColorizer {
		int getIndicatorColor(int position);
		int getDividerColor(int position);
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.setCustomTabColorizer(tabColorizer);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	/**
	 * Set the {@link ViewPager} for this view to follow. This method adds a custom
	 * {@link ViewPager.OnPageChangeListener} to the {@link ViewPager} which links the two lists together.
	 *
	 *
	 * @param viewPager - View Pager to follow, or {@code null} to follow none
	 */
	public void setViewPager(ViewPager viewPager) {
		// Tabs are rebuilt from scratch, so calling again does not duplicate them. A null pager
		// leaves the strip empty.
		tabStrip.removeAllViews();

		this.viewPager = viewPager;
		if (viewPager != null) {
			// Any listener already on the pager is dropped. Page events reach other code only
			// through setOnPageChangeListener.
			viewPager.clearOnPageChangeListeners();
			viewPager.addOnPageChangeListener(new InternalPageChangeListener());
			PagerAdapter adapter = this.viewPager.getAdapter();
			final TabClickListener tabClickListener = new TabClickListener();
			if (null != adapter){
				// One tab per adapter page, so tab index i is page i. Scrolling and
				// TabClickListener rely on this.
				for (int i = 0; i < adapter.getCount(); i++) {
					View tabView = null;
					TextView tabTitleView = null;

					if (customTabLayoutId != 0) {
						tabView = LayoutInflater.from(getContext())
								.inflate(customTabLayoutId, tabStrip, false);
						tabTitleView = (TextView) tabView.findViewById(customTabTextViewId);
					}

					if (tabView == null) {
						// Default tab view
						TextView textView = new TextView(getContext());
						textView.setGravity(Gravity.CENTER);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						textView.setTypeface(Typeface.DEFAULT_BOLD);

						// Use the Theme's selectableItemBackground so that the View has a pressed state
						TypedValue outValue = new TypedValue();
						getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
								outValue, true);
						textView.setBackgroundResource(outValue.resourceId);

						textView.setAllCaps(true);

						// 16dp in pixels, e.g. 32 px at density 2.0.
						int padding = (int) (16 * getResources().getDisplayMetrics().density);
						textView.setPadding(padding, padding, padding, padding);

						tabView = textView;
					}

					if (tabTitleView == null && tabView instanceof TextView) {
						tabTitleView = (TextView) tabView;
					}

					if (tabTitleView != null) {
						// The tag ends with the page index, e.g. "game_detail_tab_view_tag_2" for
						// the third tab.
						tabTitleView.setTag("game_detail_tab_view_tag_" + i);
						tabTitleView.setText(adapter.getPageTitle(i));
					}

					tabView.setOnClickListener(tabClickListener);

					tabStrip.addView(tabView);
				}
			}
		}
	}



	public final SlidingTabStrip tabStrip;

	public final int titleOffset;

	public ViewPager.OnPageChangeListener pageChangeListener;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		// Disable the Scroll Bar
		setHorizontalScrollBarEnabled(false);
		// Make sure that the Tab Strips fills this View
		setFillViewport(true);

		// A 24dp gap kept before the selected tab when scrolling, e.g. 72 px at density 3.0.
		titleOffset = (int) (24 * getResources().getDisplayMetrics().density);

		tabStrip = new SlidingTabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}





	/**
	 * Scrolls so the tab, shifted by positionOffset pixels, sits titleOffset from the left edge.
	 * Out-of-range indices are ignored. The first tab at rest stays flush with the start.
	 */
	public final void scrollToTab(int tabIndex, int positionOffset) {
		final int tabStripChildCount = tabStrip.getChildCount();
		if (tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}

		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			int targetScrollX = selectedChild.getLeft() + positionOffset;

			if (tabIndex > 0 || positionOffset > 0) {
				// If we're not at the first child or are mid-scroll, make sure we obey the offset
				targetScrollX -= titleOffset;
			}

			scrollTo(targetScrollX, 0);
		}
	}





	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			// Brings the strip to the pager's current page once the view is attached.
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	public final class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
		public int scrollState;
		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int tabStripChildCount = tabStrip.getChildCount();
			// Events for pages without a tab are dropped and are not forwarded to
			// pageChangeListener either.
			if (0 <= position && position < tabStripChildCount) {
				tabStrip.selectedPosition = position;
				tabStrip.selectionOffset = positionOffset;
				tabStrip.invalidate();
				View selectedTitle = tabStrip.getChildAt(position);
				// The scroll follows the drag: halfway (0.5) across a 200 px tab adds 100 px.
				int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
				scrollToTab(position, extraOffset);

				if (pageChangeListener != null) {
					pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

		}

		@Override
		public final void onPageScrollStateChanged(int state) {
			// Remembered so onPageSelected can tell a drag or settle from an idle selection.
			this.scrollState = state;
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public final void onPageSelected(int position) {

			// Only when idle. Otherwise onPageScrolled already keeps the indicator and the scroll
			// in step.
			if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
				tabStrip.selectedPosition = position;
				tabStrip.selectionOffset = 0f;
				tabStrip.invalidate();
				scrollToTab(position, 0);
			}


			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
		}

	}

	public final class TabClickListener implements OnClickListener {
		@Override
		public final void onClick(View v) {
			// Finds the clicked tab's index by identity and selects that page. A view not in the
			// strip does nothing.
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				if (v == tabStrip.getChildAt(i)) {
					viewPager.setCurrentItem(i);
					return;
				}
			}
		}
	}

}
