package ads

import android.net.Uri
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class UriAdSource(
  val url: String,
  val uri: Uri?
) : AdSource {

  override fun isLive(): Boolean = false

  /**
   * Hands two items to the player in order: first one with the parsed [url] and a clip start of 0,
   * then one with neither. A null [player] builds both and queues nothing. A player that is not a
   * BasePlayer throws ClassCastException.
   */
  override fun prepare(player: ExoPlayer?) {
    val adTagUri = Uri.parse(url)
    // Without a [uri] the item gets no local configuration, so the parsed [url] is dropped along
    // with it.
    val construct = MediaItem.Builder().setUri(uri).setAdTagUri(adTagUri).setClipStartPositionMs(0L).build()

    if (player != null)
      (player as BasePlayer).addMediaItem(construct)

    // Second item is built from new builders with no ad configuration.
    val construct2 = MediaItem.Builder().setUri(uri).build()

    if (player != null)
      (player as BasePlayer).addMediaItem(construct2)
  }
}
