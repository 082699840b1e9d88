package ads

import android.net.Uri
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/**
 * A stream URL alone (the main or backup m3u8), queued as one item with no ad tag, so that the
 * player's skip to the next item after an error lands on it.
 */
class UrlAdSource(val uri: Uri?) : AdSource {

  override fun isLive(): Boolean = true

  override fun prepare(player: ExoPlayer?) {
    val construct = MediaItem.Builder().setUri(uri).build()

    if (player != null)
      (player as BasePlayer).addMediaItem(construct)
  }
}
