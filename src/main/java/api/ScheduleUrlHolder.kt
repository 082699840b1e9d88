/*
 * Holds the results URL, built from the configured base when constructed.
 */
package api

import config.AppConfig

/**
 * 日程オプション・試合結果 JSON（トップ画面用）の URL。
 */
class ScheduleUrlHolder {
    val url: String = AppConfig.url("/v1/schedule/results")
}
