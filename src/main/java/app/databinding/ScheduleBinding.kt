/*
 * Binds a schedule screen to two view models: model, a ScoreGroupViewModel, drives the calendar
 * views and their balloon. topModel, a ScheduleViewModel, drives the date texts, today styling,
 * today balloon, info and notice, and the two layouts whose visibility depends on the schedule's
 * first and last dates. Each setter ORs its own bit into mDirtyFlags (0x1 for model, 0x2 for
 * topModel, 0x4 for full invalidation) and requests a rebind. executeBindings clears the flags
 * under the lock and recomputes only the groups those bits touch. Both balloon flags are read from
 * the balloon_pref_key shared preferences on every rebind, so a stored true value hides a balloon
 * at the next bind.
 */
package app.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.game.GroupOptions
import callback.ClickHandler
import com.google.android.material.floatingactionbutton.FloatingActionButton
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.ScoreGroupViewModel
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule.ScheduleApiItem
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.ScheduleViewModel

class ScheduleBinding private constructor(bindingComponent:DataBindingComponent?, root:View, bindings:Array<Any?>) : MainFragmentBinding(bindingComponent, root,
		bindings[12] as ImageView, bindings[13] as ImageView, bindings[4] as ConstraintLayout, bindings[19] as ViewPager,
		bindings[11] as ConstraintLayout, bindings[5] as ConstraintLayout, bindings[6] as ConstraintLayout, bindings[7] as ImageView,
		bindings[9] as ConstraintLayout, bindings[8] as TextView, bindings[16] as RecyclerView, bindings[15] as FrameLayout,
		bindings[3] as TextView, bindings[1] as ConstraintLayout, bindings[2] as TextView, bindings[20] as CoordinatorLayout,
		bindings[14] as FloatingActionButton), ClickHandler.Listener {
	constructor(root:View, bindingComponent:DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds))
	/**
	 * The field starts at -1 so all bits read as pending until init calls invalidateAll, which
	 * replaces them with 0x4.
	 */
	@JvmField var mDirtyFlags:Long = -1L
	/**
	 * This view is held here because the superclass is not given slot 10; it shows the same date
	 * text as textTitle.
	 */
	@JvmField val mboundView10:TextView = bindings[10] as TextView
	/**
	 * Ids 1 and 2 come back to onCallback as sourceId.
	 */
	@JvmField val mCallback1:ClickHandler = ClickHandler(this, 1)
	@JvmField val mCallback2:ClickHandler = ClickHandler(this, 2)
	override fun invalidateAll(): Unit {
		synchronized(this){
			// 0x4 alone suffices because it lies inside the 0x5, 0x6 and 0x4 masks that
			// executeBindings tests, so every group rebinds.
			mDirtyFlags = 0x4L
		}
		requestRebind()
	}
	override fun hasPendingBindings():Boolean {
		synchronized(this){
			if(mDirtyFlags != 0L){
				return true
			}
		}
		return false
	}
	override fun setVariable(variableId:Int, variable:Any?):Boolean {
		when(variableId){
			// 40 and 31 are the same ids that setModel and setTopModel pass to
			// notifyPropertyChanged.
			40 -> {
					setModel(variable as ScoreGroupViewModel?)
					return true
				}
			31 -> {
					setTopModel(variable as ScheduleViewModel?)
					return true
				}
		}
		return false
	}
	public override fun setModel(model:ScoreGroupViewModel?):Unit {
		this.model = model
		synchronized(this){
			mDirtyFlags = mDirtyFlags or 0x1L
		}
		notifyPropertyChanged(40)
		super.requestRebind()
	}
	public override fun setTopModel(topModel:ScheduleViewModel?):Unit {
		this.topModel = topModel
		synchronized(this){
			mDirtyFlags = mDirtyFlags or 0x2L
		}
		notifyPropertyChanged(31)
		super.requestRebind()
	}
	
	public override fun onFieldChange(localFieldId:Int, _object:Any?, fieldId:Int):Boolean {
		// No observable fields are registered, so only the two setters and invalidateAll ever
		// schedule a rebind.
		return false
	}
	
	public override fun executeBindings():Unit {
		var `dirtyFlags`:Long = 0L
		synchronized(this){
				// The flags are copied and cleared under the lock so that setter calls made during
				// this pass are kept for the next one.
				`dirtyFlags` = mDirtyFlags
				mDirtyFlags = 0L
		}
		val `model`:ScoreGroupViewModel? = this.model
		val `topModel`:ScheduleViewModel? = this.topModel
		val `modelGetViewCalendar`:Int
		val `modelViewNoCalendar`:Int
		val `modelViewCalendar`:Int
		// This block runs when model changed or on full invalidation (mask 0x5).
		if(((`dirtyFlags` and 0x5L) != 0L)){
				val `modelShouldShowBalloon`:Boolean
				val `modelScoreGroup`:GroupOptions?
				if((`model`!=null)){
						val `context` = root.context
						// The calendar balloon stays until it has been tapped once
						if(!`model`.scoreGroup.isCalendarActivate){
								`modelShouldShowBalloon` = false
						}else{
								val `sharedPreferences` = `context`.applicationContext.getSharedPreferences("balloon_pref_key", Context.MODE_PRIVATE)
								// A missing key reads as false, so the balloon shows until true is
								// stored under calendar_balloon_click_pref_key.
								`modelShouldShowBalloon` = !`sharedPreferences`.getBoolean("calendar_balloon_click_pref_key", false)
						}
						`modelScoreGroup` = `model`.scoreGroup
				}else{
						`modelShouldShowBalloon` = false
						`modelScoreGroup` = null
				}
				`dirtyFlags` = `dirtyFlags` or if(`modelShouldShowBalloon`) 0x1000000L else 0x800000L
				`modelGetViewCalendar` = if(`modelShouldShowBalloon`) View.VISIBLE else View.GONE
				val `modelScoreGroupCalendarActive`:Boolean = if(`modelScoreGroup`!=null) `modelScoreGroup`.isCalendarActivate else false
				`dirtyFlags` = `dirtyFlags` or if(`modelScoreGroupCalendarActive`) 0x100400L else 0x80200L
				// layoutG and bottomLayout are exclusive: an active calendar shows layoutG and
				// hides bottomLayout, and an inactive one does the reverse.
				`modelViewNoCalendar` = if(`modelScoreGroupCalendarActive`) View.GONE else View.VISIBLE
				`modelViewCalendar` = if(`modelScoreGroupCalendarActive`) View.VISIBLE else View.GONE
		}else{
				// These zeros are never applied, because the visibility setters below use the same
				// 0x5 mask.
				`modelViewCalendar` = 0
				`modelGetViewCalendar` = 0
				`modelViewNoCalendar` = 0
		}
		val `modelDate`:String?
		val `modelInfoTitle`:String?
		val `modelNoticeTitle`:String?
		val `modelTodayBalloonVisibility`:Int
		val `modelScheduleVisibility`:Int
		val `modelNextVisibility`:Int
		val `modelPrevVisibility`:Int
		val `modelNoticeVisible`:Int
		val `modelInfoVisibility`:Int
		val `modelNoticeVisibility`:Int
		val `modelDateDrawable`:Drawable?
		val `modelTodayTextColor`:Int
		val `modelDateTextColor`:Int
		var `modelInfoIsShow`:Boolean
		val `modelNoticeShouldShow`:Boolean
		// This block runs when topModel changed or on full invalidation (mask 0x6).
		if(((`dirtyFlags` and 0x6L) != 0L)){
				val `modelSchedule`:ScheduleApiItem.Schedule?
				val `modelScheduleLastDate`:Boolean
				val `modelInfo`:ScheduleApiItem.Info?
				val `modelTodayInItems`:Boolean
				val `modelIsToday`:Boolean
				val `modelNotice`:ScheduleApiItem.Notice?
				val `modelShowTodayBalloon`:Boolean
				val `modelFirstDate`:Boolean
				if((`topModel`!=null)){
						`modelSchedule` = `topModel`.schedule
						// This is true whenever getCurrentDate2 differs from the schedule's
						// lastDate, which later makes titleLayout VISIBLE instead of INVISIBLE.
						`modelScheduleLastDate` = `topModel`.getCurrentDate2() != `topModel`.schedule?.lastDate
						`modelInfo` = `topModel`.info
						// This is true only when getCurrentDate differs from getCurrentDate2 and
						// appears in items. For example, with items [a, b], getCurrentDate b and
						// getCurrentDate2 a, it is true; with getCurrentDate c, it is false.
						`modelTodayInItems` = !(`topModel`.getCurrentDate() == `topModel`.getCurrentDate2() || `topModel`.items.indexOf(`topModel`.getCurrentDate()) == -1)
						`modelIsToday` = `topModel`.getCurrentDate() == `topModel`.getCurrentDate2()
						`modelNotice` = `topModel`.notice
						val `context` = root.context
						// The today balloon is only offered when today is in the schedule but not shown yet
						if(`topModel`.getCurrentDate() == `topModel`.getCurrentDate2() || `topModel`.items.indexOf(`topModel`.getCurrentDate()) == -1){
								`modelShowTodayBalloon` = false
						}else{
								val `sharedPreferences` = `context`.applicationContext.getSharedPreferences("balloon_pref_key", Context.MODE_PRIVATE)
								// This uses the same missing-key default as the calendar balloon:
								// with no stored value, the today balloon shows.
								`modelShowTodayBalloon` = !`sharedPreferences`.getBoolean("today_balloon_click_pref_key", false)
						}
						// This mirrors the lastDate test for firstDate and decides contentLayout's
						// visibility.
						`modelFirstDate` = `topModel`.getCurrentDate2() != `topModel`.schedule?.firstDate
						`modelDate` = TextLiveUtils.formatDateJapanese(`topModel`.getCurrentDate2())
				}else{
						// With a null topModel the date texts are null, titleLayout and
						// contentLayout are INVISIBLE, and imageRight, topLayout, subtitleText,
						// footerLayout, footerText and floatingButton are GONE.
						`modelTodayInItems` = false
						`modelShowTodayBalloon` = false
						`modelDate` = null
						`modelScheduleLastDate` = false
						`modelInfo` = null
						`modelFirstDate` = false
						`modelSchedule` = null
						`modelIsToday` = false
						`modelNotice` = null
				}
				`dirtyFlags` = `dirtyFlags` or if(`modelScheduleLastDate`) 0x4000L else 0x2000L
				`dirtyFlags` = `dirtyFlags` or if(`modelTodayInItems`) 0x100000000L else 0x80000000L
				`dirtyFlags` = `dirtyFlags` or if(`modelIsToday`) 0x10440000L else 0x8220000L
				`dirtyFlags` = `dirtyFlags` or if(`modelShowTodayBalloon`) 0x4000000L else 0x2000000L
				`dirtyFlags` = `dirtyFlags` or if(`modelFirstDate`) 0x100L else 0x80L
				val `modelHasSchedule`:Boolean = `modelSchedule`!=null
				// INVISIBLE, unlike GONE, keeps the view's space in the layout while hidden.
				`modelNextVisibility` = if(`modelScheduleLastDate`) View.VISIBLE else View.INVISIBLE
				`modelInfoIsShow` = `modelInfo`!=null
				`modelNoticeVisible` = if(`modelTodayInItems`) View.VISIBLE else View.GONE
				// modelIsToday picks between two drawables for imageTop and two colours, and the
				// same colour pair serves both mboundView10 and textTitle.
				`modelDateDrawable` = if(`modelIsToday`) {
						AppCompatResources.getDrawable(this.imageTop.context, 2131231213)
				} else {
						AppCompatResources.getDrawable(this.imageTop.context, 2131231209)
				}
				`modelTodayTextColor` = if(`modelIsToday`) ViewDataBinding.getColorFromResource(this.mboundView10, 2131099678)
						else ViewDataBinding.getColorFromResource(this.mboundView10, 2131100306)
				`modelDateTextColor` = if(`modelIsToday`) ViewDataBinding.getColorFromResource(this.textTitle, 2131099678)
						else ViewDataBinding.getColorFromResource(this.textTitle, 2131100306)
				`modelNoticeShouldShow` = `modelNotice`!=null
				`modelTodayBalloonVisibility` = if(`modelShowTodayBalloon`) View.VISIBLE else View.GONE
				`modelPrevVisibility` = if(`modelFirstDate`) View.VISIBLE else View.INVISIBLE
				`dirtyFlags` = `dirtyFlags` or if(`modelHasSchedule`) 0x10000L else 0x8000L
				`dirtyFlags` = `dirtyFlags` or if(`modelInfoIsShow`) 0x40L else 0x20L
				`dirtyFlags` = `dirtyFlags` or if(`modelNoticeShouldShow`) 0x1010L else 0x808L
				// A title is null when its item is null, and its view is GONE in that case anyway.
				`modelInfoTitle` = `modelInfo`?.title
				`modelNoticeTitle` = `modelNotice`?.title
				`modelScheduleVisibility` = if(`modelHasSchedule`) View.VISIBLE else View.GONE
				`modelNoticeVisibility` = if(`modelNoticeShouldShow`) View.VISIBLE else View.GONE
				`modelInfoVisibility` = if(`modelInfoIsShow`) View.VISIBLE else View.GONE
		}else{
				`modelDateTextColor` = 0
				`modelTodayTextColor` = 0
				`modelTodayBalloonVisibility` = 0
				`modelNextVisibility` = 0
				`modelInfoTitle` = null
				`modelScheduleVisibility` = 0
				`modelDate` = null
				`modelInfoVisibility` = 0
				`modelDateDrawable` = null
				`modelPrevVisibility` = 0
				`modelNoticeVisible` = 0
				`modelNoticeShouldShow` = false
				`modelInfoIsShow` = false
				`modelNoticeTitle` = null
				`modelNoticeVisibility` = 0
		}
		val `modelMessageVisibility`:Int
		if(((`dirtyFlags` and 0x6L) != 0L)){
				// The message area is shown when there is an info or a notice
				if(`modelNoticeShouldShow`){
						// modelInfoIsShow is reused here to mean info or notice. For example, a
						// null info with a notice present gives subtitleText GONE, footerText
						// VISIBLE and footerLayout VISIBLE.
						`modelInfoIsShow` = true
				}
				`dirtyFlags` = `dirtyFlags` or if(`modelInfoIsShow`) 0x40000000L else 0x20000000L
				`modelMessageVisibility` = if(`modelInfoIsShow`) View.VISIBLE else View.GONE
		}else{
				`modelMessageVisibility` = 0
		}
		if(((`dirtyFlags` and 0x5L) != 0L)){
				this.imageLeft.setVisibility(`modelGetViewCalendar`)
				this.layoutG.setVisibility(`modelViewCalendar`)
				this.bottomLayout.setVisibility(`modelViewNoCalendar`)
		}
		if(((`dirtyFlags` and 0x6L) != 0L)){
				this.imageRight.setVisibility(`modelTodayBalloonVisibility`)
				this.topLayout.setVisibility(`modelScheduleVisibility`)
				// Both date views receive the same string from TextLiveUtils.formatDateJapanese.
				TextViewBindingAdapter.setText(this.mboundView10, `modelDate`)
				this.mboundView10.setTextColor(`modelTodayTextColor`)
				this.titleLayout.setVisibility(`modelNextVisibility`)
				this.contentLayout.setVisibility(`modelPrevVisibility`)
				ImageViewBindingAdapter.setImageDrawable(this.imageTop, `modelDateDrawable`)
				TextViewBindingAdapter.setText(this.textTitle, `modelDate`)
				this.textTitle.setTextColor(`modelDateTextColor`)
				TextViewBindingAdapter.setText(this.subtitleText, `modelInfoTitle`)
				this.subtitleText.setVisibility(`modelInfoVisibility`)
				this.footerLayout.setVisibility(`modelMessageVisibility`)
				TextViewBindingAdapter.setText(this.footerText, `modelNoticeTitle`)
				this.footerText.setVisibility(`modelNoticeVisibility`)
				this.floatingButton.setVisibility(`modelNoticeVisible`)
		}
		// Listeners are attached only on full invalidation, since the handlers never change.
		if(((`dirtyFlags` and 0x4L) != 0L)){
				this.titleLayout.setOnClickListener(mCallback2)
				this.contentLayout.setOnClickListener(mCallback1)
		}
	}
	
	override fun onCallback(sourceId:Int, callbackArg:View):Unit {
		when(sourceId){
			1 ->{
				val `topModel`:ScheduleViewModel? = this.topModel
				// Both ids call the same onClick, so only the passed view tells titleLayout and
				// contentLayout apart; nothing happens while topModel is null.
				if((`topModel`!=null)) {`topModel`.onClick(callbackArg)}
			}
			2 ->{
				val `topModel`:ScheduleViewModel? = this.topModel
				if((`topModel`!=null)) {`topModel`.onClick(callbackArg)}
			}
		}
	}
	
	companion object {
		/**
		 * These views are located by id instead of binding tag and land in slots 15 to 20 of the
		 * 21-slot array.
		 */
		@JvmField val sViewsWithIds:SparseIntArray? = SparseIntArray().apply{
				put(R.id.header_menu_text, 16)
				put(R.id.header_menu_icon, 15)
				put(R.id.content_layout, 17)
				put(R.id.layout_h, 18)
				put(R.id.header_layout, 19)
				put(R.id.layout_j, 20)
		}
	}
	init{
			// This clears the tags that mapBindings used to find the views, once the array is
			// built.
			this.imageLeft.setTag(null)
			this.imageRight.setTag(null)
			this.topLayout.setTag(null)
			(bindings[0] as ConstraintLayout).setTag(null)
			this.mboundView10.setTag(null)
			this.titleLayout.setTag(null)
			this.contentLayout.setTag(null)
			this.layoutG.setTag(null)
			this.imageTop.setTag(null)
			this.bottomLayout.setTag(null)
			this.textTitle.setTag(null)
			this.subtitleText.setTag(null)
			this.footerLayout.setTag(null)
			this.footerText.setTag(null)
			this.floatingButton.setTag(null)
		setRootTag(root)

		// This queues the first full bind with bit 0x4, after setRootTag has linked the root view
		// to this binding.
		this.invalidateAll()

	}
}
