/*
 * apply simply forwards its argument to the stored lambda and returns whatever OtherMediaLink it
 * gives back, which may be null.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import java.util.function.Function
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.OtherMediaLink

class OtherMediaLinkFunctionAlt(@JvmField val transformer: (Any?) -> OtherMediaLink?) : Function<Any?, OtherMediaLink?> {
    override fun apply(t: Any?): OtherMediaLink? = transformer(t)
}
