/*
 * Reports ad and player errors as "live" events, and resets the session before each view log. Both
 * error methods build a new map with the position, a fixed environment value, the device maker,
 * model, SDK level and OS release, and the game's genre and id. They then add the error's code,
 * trace and message and copy in extra. The map goes straight to the sender, so events and params
 * gathered on the tracker are not part of it. The playback method also stores a readable name for
 * the code.
 */
package app.tracking

import android.content.Context
import android.os.Build
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import com.google.android.exoplayer2.PlaybackException

class ErrorTracker(context: Context) : CustomLogTracker(context) {


    /**
     * Starts a new session before every view log, unlike the base class, so each view from this
     * tracker opens its own session.
     */
    override fun logView() {
        resetSession()
        super.logView()
    }


    fun logAdError(
        clPos: String,
        param: GameDetailParam,
        error: AdErrorEvent,
        extra: HashMap<String, String>
    ) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["er_pos"] = clPos
        hashMap["er_env"] = "prod"
        hashMap["er_maker"] = Build.MANUFACTURER
        hashMap["er_model"] = Build.MODEL
        hashMap["er_sdk"] = Build.VERSION.SDK_INT.toString()
        hashMap["er_osVer"] = Build.VERSION.RELEASE
        hashMap["er_genre"] = param.genreId
        hashMap["er_game"] = param.gameId
        hashMap["er_code"] = error.error.errorCode.toString()
        hashMap["er_type"] = error.error.errorType.toString()
        // Stack frames are joined with ";" into one string, so a trace of three frames becomes a
        // single value with two separators.
        hashMap["er_trace"] = error.error.stackTrace.joinToString(";")
        // A null message is stored as an empty string, since the map only takes non-null values.
        hashMap["er_messa"] = error.error.localizedMessage ?: ""


        // Extra entries are copied last, so a key that matches a built one, such as "er_pos",
        // replaces the built value.
        for (key in extra.keys) {
            hashMap[key] = extra.getValue(key)
        }

        // Sent at once as a named event, not through logView, so no session reset happens here.
        sender.logEvent("live", hashMap)
    }

    /**
     * Same report as logAdError but for player errors. Code, trace and message are read from the
     * exception itself, and a name for the code is added.
     */
    fun logPlaybackError(
        clPos: String,
        param: GameDetailParam,
        error: PlaybackException,
        extra: HashMap<String, String>
    ) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["er_pos"] = clPos
        hashMap["er_env"] = "prod"
        hashMap["er_maker"] = Build.MANUFACTURER
        hashMap["er_model"] = Build.MODEL
        hashMap["er_sdk"] = Build.VERSION.SDK_INT.toString()
        hashMap["er_osVer"] = Build.VERSION.RELEASE
        hashMap["er_genre"] = param.genreId
        hashMap["er_game"] = param.gameId
        hashMap["er_code"] = error.errorCode.toString()
        // Maps the numeric playback error code to its constant name
        hashMap["er_codeN"] = when (error.errorCode) {
            // Worked cases: 2001 gives "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED". 1500000 is not
            // listed and is at least 1000000, so it gives "custom error code". 3000 is not listed
            // and is lower, so it gives "invalid error code".
            1000
                -> "ERROR_CODE_UNSPECIFIED"
            1001
                -> "ERROR_CODE_REMOTE_ERROR"
            1002
                -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
            1003
                -> "ERROR_CODE_TIMEOUT"
            1004
                -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
            2000
                -> "ERROR_CODE_IO_UNSPECIFIED"
            2001
                -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
            2002
                -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
            2003
                -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
            2004
                -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
            2005
                -> "ERROR_CODE_IO_FILE_NOT_FOUND"
            2006
                -> "ERROR_CODE_IO_NO_PERMISSION"
            2007
                -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
            2008
                -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
            3001
                -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
            3002
                -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
            3003
                -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
            3004
                -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
            4001
                -> "ERROR_CODE_DECODER_INIT_FAILED"
            4002
                -> "ERROR_CODE_DECODER_QUERY_FAILED"
            4003
                -> "ERROR_CODE_DECODING_FAILED"
            4004
                -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
            4005
                -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
            5001
                -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
            5002
                -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
            7000
                -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
            7001
                -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"
            6000
                -> "ERROR_CODE_DRM_UNSPECIFIED"
            6001
                -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
            6002
                -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
            6003
                -> "ERROR_CODE_DRM_CONTENT_ERROR"
            6004
                -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
            6005
                -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
            6006
                -> "ERROR_CODE_DRM_SYSTEM_ERROR"
            6007
                -> "ERROR_CODE_DRM_DEVICE_REVOKED"
            6008
                -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
            else -> {
                // Codes from 1000000 upwards are custom codes
                if (error.errorCode >= 1000000) {
                    "custom error code"
                } else {
                    "invalid error code"
                }
            }
        }
        hashMap["er_trace"] = error.stackTrace.joinToString(";")
        hashMap["er_messa"] = error.localizedMessage ?: ""


        // As in logAdError, extra may overwrite any built key, er_codeN included.
        for (key in extra.keys) {
            hashMap[key] = extra.getValue(key)
        }

        sender.logEvent("live", hashMap)
    }

}
