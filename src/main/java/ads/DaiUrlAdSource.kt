package ads

import c1.k_2
import app.util2.y_2
import x0.e_2
import x0.l1_2
import x0.p_2

/**
 * Same request as DaiAdSource, but only the [assetKey] item is queued, with no URI item before it.
 */
class DaiUrlAdSource(
  val assetKey: String,
  val adUnit: String?,
  val customParams: String?,
  val sourceReferrer: String?,
) : AdSource {

  override fun isLive(): Boolean = true

  override fun prepare(player: p_2?) {
    val request = buildMap {
      put("dai-ah", "1")
      adUnit?.let { put("iu", it) }
      customParams?.let { put("cust_params", it) }
      sourceReferrer?.let { put("dai-sr", it) }
    }

    val builder = k_2()
    builder.a = assetKey
    builder.c = 2
    builder.b = y_2.b(request)
    val construct = l1_2.a(builder.a())

    if (player != null)
      (player as e_2).f0(construct)
  }
}
