package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import java.io.Serializable

/**
 * 投球内容 on_pitching_history
 *
 * @property pitch 投球内容
 * @property result 投球結果の内容
 */
class PitchingDelivery(
    val pitch: PitchingDeliveryPitch,
    val result: PitchingDeliveryResult
) : Serializable
