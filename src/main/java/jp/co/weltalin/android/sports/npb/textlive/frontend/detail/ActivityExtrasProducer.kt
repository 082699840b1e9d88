/*
 * Supplies creation extras for a fragment's activity-scoped ViewModels.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A given producer is used first; without one, the host activity's default extras are
        // used, and requireActivity throws when the fragment is detached.
        return extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
