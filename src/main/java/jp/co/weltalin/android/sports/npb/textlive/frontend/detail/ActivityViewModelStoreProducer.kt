/*
 * Hands out the host activity's ViewModelStore, so ViewModels kept there are shared by that
 * activity's fragments and outlive each fragment.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val thisActivityViewModels: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
