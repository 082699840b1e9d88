/*
 * Queues one live media item whose URI comes from the IMA server-side ad insertion builder, fed
 * with the asset key, format 2 and the parameter map. Unlike DaiAdSource, it adds no item for a
 * content URI. A null player builds the item and queues nothing.
 */
package ads

import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionUriBuilder

class DaiUrlAdSource(
  val assetKey: String?,
  val adUnit: String?,
  val customParams: String?,
  val sourceReferrer: String?,
) : AdSource {

  override fun isLive(): Boolean = true

  override fun prepare(player: ExoPlayer?) {
    // Only non-null fields add keys, while dai-ah is always set to 1.
    val request = buildMap {
      put("dai-ah", "1")
      adUnit?.let { put("iu", it) }
      customParams?.let { put("cust_params", it) }
      sourceReferrer?.let { put("dai-sr", it) }
    }

    val builder = ImaServerSideAdInsertionUriBuilder()
    builder.setAssetKey(assetKey)
    builder.setFormat(2)
    builder.setAdTagParameters(request)
    val construct = MediaItem.fromUri(builder.build())

    if (player != null)
      (player as BasePlayer).addMediaItem(construct)
  }
}
