package ads

import android.net.Uri
import com.google.android.exoplayer2.offline.StreamKey
import app.util2.v0_2
import java.util.Collections
import x0.e_2
import x0.l1_2
import x0.p1_2
import x0.p_2

class UriAdSource(
  val url: String,
  val uri: Uri?
) : AdSource {

  override fun isLive(): Boolean = false

  /**
   * Hands two items to the player in order: first one with the parsed [url] and a clip start of 0,
   * then one with neither. A null [player] builds both and queues nothing. A player that is not an
   * e_2 throws ClassCastException.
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
    // Without a [uri] the item gets no local configuration, so the parsed [url] is dropped along
    // with it.
    val localConfiguration = if (uri != null)
      l1_2.f_2(uri, null, if (drm.a != null) l1_2.d(drm) else null, adsConfiguration, streamKeys, null, subtitles, null)
    else
      null
    val mediaMetadata = p1_2.U
    // Live configuration with every value left unset.
    val construct = l1_2(
      "", l1_2.c_2(clippingBuilder), localConfiguration,
      l1_2.e_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f),
      mediaMetadata, requestMetadata
    )

    if (player != null)
      (player as e_2).f0(construct)

    // Second item is built from new builders with no ad configuration.
    val drm2 = l1_2.d.a_2()
    val streamKeys2 = Collections.emptyList<StreamKey>()
    val clippingBuilder2 = l1_2.c_2(l1_2.b_2.a_2()).a()
    v2.a_2.f(drm2.b == null || drm2.a != null)
    val localConfiguration2 = if (uri != null)
      l1_2.f_2(uri, null, if (drm2.a != null) l1_2.d(drm2) else null, null, streamKeys2, null, subtitles, null)
    else
      null
    val construct2 = l1_2(
      "", l1_2.c_2(clippingBuilder2), localConfiguration2,
      l1_2.e_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f),
      mediaMetadata, requestMetadata
    )

    if (player != null)
      (player as e_2).f0(construct2)
  }
}
