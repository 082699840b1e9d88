package ads

import android.net.Uri
import c1.k_2
import com.google.android.exoplayer2.offline.StreamKey
import app.util2.v0_2
import app.util2.y_2
import java.util.Collections
import x0.e_2
import x0.l1_2
import x0.p1_2
import x0.p_2

class DaiAdSource(
  val url: String,
  val uri: Uri?,
  val assetKey: String?,
  val adUnit: String?,
  val customParams: String?,
  val sourceReferrer: String?,
) : AdSource {

  override fun isLive(): Boolean = true

  /**
   * Queues the URI item first, then the item built from [assetKey] and the request parameters. A
   * null [player] queues neither.
   */
  override fun prepare(player: p_2?) {
    val adTagUri = Uri.parse(url)
    val drm = l1_2.d.a_2()
    val streamKeys = Collections.emptyList<StreamKey>()
    val subtitles = v0_2.e
    val requestMetadata = l1_2.g_2.c
    val adsConfiguration = l1_2.a_2(l1_2.a_2.a_3(adTagUri))
    val clipping = l1_2.b_2.a_2()
    clipping.b(0L)
    val clippingBuilder = l1_2.c_2(clipping).a()
    v2.a_2.f(drm.b == null || drm.a != null)
    // Without a [uri] the parsed [url] is not attached to the first item.
    val localConfiguration = if (uri != null)
      l1_2.f_2(uri, null, if (drm.a != null) l1_2.d(drm) else null, adsConfiguration, streamKeys, null, subtitles, null)
    else
      null
    // Live configuration with every value left unset.
    val construct = l1_2(
      "", l1_2.c_2(clippingBuilder), localConfiguration,
      l1_2.e_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f),
      p1_2.U, requestMetadata
    )

    if (player != null)
      (player as e_2).f0(construct)

    // "dai-ah" is always sent. The other keys appear only when their value is non-null, so a null
    // [adUnit] omits "iu" rather than sending an empty value.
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
    val construct2 = l1_2.a(builder.a())

    if (player != null)
      (player as e_2).f0(construct2)
  }
}
