package ads

import com.google.android.exoplayer2.ExoPlayer

/**
 * A stream the video player can play: [prepare] queues its media items on the player.
 */
interface AdSource {
  fun isLive(): Boolean

  fun prepare(player: ExoPlayer?)
}
