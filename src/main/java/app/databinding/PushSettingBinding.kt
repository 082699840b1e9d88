/*
 * Binds a push-setting screen to a PushSettingViewModel: six TextViews and a LinearLayout get
 * click handlers, and the LinearLayout's visibility follows the view model's
 * pushDisableNotificationVisibility LiveData. Setting the view model, a change in that LiveData,
 * or invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the object lock and reapplies only the parts they cover. Clicks
 * return through onCallback, keyed by the ClickHandler id, and do nothing while no view model is
 * set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callback.ClickHandler
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.PushSettingViewModel

class PushSettingBinding private constructor(bindingComponent:DataBindingComponent?, root:View, bindings:Array<Any?>) : BasePushSettingBinding(bindingComponent, root,
		bindings[7] as TextView, bindings[4] as TextView, bindings[3] as TextView, bindings[2] as TextView,
		bindings[6] as TextView, bindings[5] as TextView, bindings[1] as LinearLayout), ClickHandler.Listener {
	constructor(root:View, bindingComponent:DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds))
	/**
	 * Dirty bits: 0x1 means the visibility LiveData changed, 0x2 means a new view model, and 0x4
	 * means full invalidation. The field starts at -1 so every bit counts as pending until the
	 * init block replaces it with 0x4.
	 */
	@JvmField var mDirtyFlags:Long = -1L
	/**
	 * There is one ClickHandler per clickable view, and the number given to each is the sourceId
	 * that onCallback receives.
	 */
	@JvmField val mCallback1:ClickHandler = ClickHandler(this, 1)
	@JvmField val mCallback6:ClickHandler = ClickHandler(this, 6)
	@JvmField val mCallback7:ClickHandler = ClickHandler(this, 7)
	@JvmField val mCallback4:ClickHandler = ClickHandler(this, 4)
	@JvmField val mCallback5:ClickHandler = ClickHandler(this, 5)
	@JvmField val mCallback2:ClickHandler = ClickHandler(this, 2)
	@JvmField val mCallback3:ClickHandler = ClickHandler(this, 3)
	override fun invalidateAll(): Unit {
		synchronized(this){
			// This assigns rather than ORs, because 0x4 alone is enough: executeBindings tests it
			// under mask 0x7, which rebinds visibility, and under mask 0x4, which attaches
			// listeners.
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
			// 43: id of the view model variable
			43 -> {
					setViewModel(variable as PushSettingViewModel?)
					return true
				}
		}
		return false
	}
	public override fun setViewModel(viewModel:PushSettingViewModel?):Unit {
		mViewModel = viewModel
		synchronized(this){
			// Bit 0x2 makes the next executeBindings reread the view model's LiveData and
			// re-register its observer.
			mDirtyFlags = mDirtyFlags or 0x2L
		}
		notifyPropertyChanged(43)
		super.requestRebind()
	}
	
	public override fun onFieldChange(localFieldId:Int, _object:Any?, fieldId:Int):Boolean {
		when(localFieldId){
			// Local field 0 is the LiveData that executeBindings registers through
			// updateLiveDataRegistration(0, …).
			0 -> return onChangeViewModelPushDisableNotificationVisibility(_object as MutableLiveData<*>?, fieldId)
		}
		return false
	}
	
	private fun onChangeViewModelPushDisableNotificationVisibility(PushDisableNotificationVisibilityIVlData:LiveData<*>?, fieldId:Int):Boolean {
		// Only field id 0 sets the visibility bit and asks for a rebind; any other id returns
		// false and changes nothing.
		if(fieldId == 0){
			synchronized(this){
					mDirtyFlags = mDirtyFlags or 0x1L
			}
			return true
		}
		return false
	}
	public override fun executeBindings():Unit {
		val `dirtyFlags`:Long
		synchronized(this){
				// The flags are copied and cleared under the lock, so changes that arrive during
				// this pass set fresh bits for the next one.
				`dirtyFlags` = mDirtyFlags
				mDirtyFlags = 0L
		}
		val `viewModel`:PushSettingViewModel? = mViewModel
		val `viewModelPushDisableNotificationVisibilityViewVisible`:MutableLiveData<Int>?
		val `androidxDatabindingViewDataBindingSafeUnboxViewModelPushDisableNotificationVisibilityGetValue`:Int
		if(((`dirtyFlags` and 0x7L) != 0L)){
			`viewModelPushDisableNotificationVisibilityViewVisible`  = if((`viewModel`!=null)) {`viewModel`.pushDisableNotificationVisibility}else{null}
			// Re-registering under slot 0 moves the observer to the current LiveData, or drops it
			// when the view model is null.
			updateLiveDataRegistration(0, `viewModelPushDisableNotificationVisibilityViewVisible`)
			// safeUnbox turns a missing view model or a null value into 0, which is View.VISIBLE,
			// so the row shows by default.
			`androidxDatabindingViewDataBindingSafeUnboxViewModelPushDisableNotificationVisibilityGetValue` = safeUnbox(`viewModelPushDisableNotificationVisibilityViewVisible`?.getValue())
		}else{
			`androidxDatabindingViewDataBindingSafeUnboxViewModelPushDisableNotificationVisibilityGetValue` = 0
			`viewModelPushDisableNotificationVisibilityViewVisible` = null
		}
		if(((`dirtyFlags` and 0x4L) != 0L)){
				// Listeners are attached only on full invalidation, since the handlers never
				// change.
				this.titleText.setOnClickListener(mCallback7)
				this.optionOneText.setOnClickListener(mCallback4)
				this.optionTwoText.setOnClickListener(mCallback3)
				this.optionThreeText.setOnClickListener(mCallback2)
				this.optionFourText.setOnClickListener(mCallback6)
				this.optionFiveText.setOnClickListener(mCallback5)
				this.disableNotificationLayout.setOnClickListener(mCallback1)
		}
		if(((`dirtyFlags` and 0x7L) != 0L)){
				this.disableNotificationLayout.setVisibility(`androidxDatabindingViewDataBindingSafeUnboxViewModelPushDisableNotificationVisibilityGetValue`)
		}
	}
	
	override fun onCallback(sourceId:Int, callbackArg:View):Unit {
		when(sourceId){
			1 ->{
				val `viewModel`:PushSettingViewModel? = mViewModel
				if((`viewModel`!=null)) {
					val createNotificationSettingsIntent = `viewModel`.createNotificationSettingsIntent()
					callbackArg.context.startActivity(createNotificationSettingsIntent)
				}
			}
			// The title and all five options make the same static navigation call with the tapped
			// view; the view model is only checked for presence.
			6, 7, 4, 5 ,2 , 3 ->{
				val `viewModel`: PushSettingViewModel? = mViewModel
				if((`viewModel`!=null)){
					PushSettingViewModel.navigateFromSetting(callbackArg)
				}
			}
		}
	}
	
	companion object {
		/**
		 * These views are located by id instead of binding tag, and mapBindings puts them in slots
		 * 8 and 9 of the ten-slot array.
		 */
		@JvmField val sViewsWithIds:SparseIntArray? = SparseIntArray().apply{
				put(R.id.option_one_text, 8)
				put(R.id.option_two_text, 9)
		}
	}
	init{
			// This clears the tags that mapBindings used to find the views, once the array is
			// built.
			this.titleText.setTag(null)
			this.optionOneText.setTag(null)
			this.optionTwoText.setTag(null)
			this.optionThreeText.setTag(null)
			this.optionFourText.setTag(null)
			this.optionFiveText.setTag(null)
			(bindings[0] as ScrollView).setTag(null)
			this.disableNotificationLayout.setTag(null)
		setRootTag(root)

		// setRootTag above links the root view to this binding; this call then queues the first
		// full bind with bit 0x4.
		this.invalidateAll()

	}
}
