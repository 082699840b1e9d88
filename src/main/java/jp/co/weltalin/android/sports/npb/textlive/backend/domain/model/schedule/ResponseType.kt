/*
 * Lists five fixed response outcomes, two of them success variants.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule

enum class ResponseType {
    SUCCESS_ALL,
    SUCCESS_UPDATE,
    ERROR,
    EXCEPTION,
    UNKNOWN
}
