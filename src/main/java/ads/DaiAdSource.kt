/*
 * Queues two media items on an ExoPlayer for a live stream. The first is [uri] with [url] as its
 * ad tag and a clip start of 0. The second takes its URI from the IMA server-side ad insertion
 * builder, which is fed the asset key, format 2 and a map of ad tag parameters. A null player
 * builds both items and queues neither, and a player that is not a BasePlayer throws
 * ClassCastException.
 */
package ads

import android.net.Uri
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionUriBuilder

class DaiAdSource(
  val url: String,
  val uri: Uri?,
  val assetKey: String?,
  val adUnit: String?,
  val customParams: String?,
  val sourceReferrer: String?,
) : AdSource {

  override fun isLive(): Boolean = true

  override fun prepare(player: ExoPlayer?) {
    val adTagUri = Uri.parse(url)
    val construct = MediaItem.Builder().setUri(uri).setAdTagUri(adTagUri).setClipStartPositionMs(0L).build()

    if (player != null)
      (player as BasePlayer).addMediaItem(construct)

    // Only non-null fields add keys to the map, while dai-ah is always set to 1.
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
    val construct2 = MediaItem.fromUri(builder.build())

    if (player != null)
      (player as BasePlayer).addMediaItem(construct2)
  }
}
