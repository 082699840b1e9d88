package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import java.io.Serializable

/**
 * データクラス
 *
 * 投球内容一覧
 * @property batterInfo 打者状況
 * @property deliveryList 配球一覧
 */

class PitchingDeliveryHistory(
    val batterInfo: String?,
    val deliveryList: List<PitchingDelivery>
) : Serializable
