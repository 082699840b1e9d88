/*
 * Returns the host activity's default ViewModel factory, so ViewModels requested from a fragment
 * are built as the activity would build them.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(private val thisActivityViewModels: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if called before the fragment is attached.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
