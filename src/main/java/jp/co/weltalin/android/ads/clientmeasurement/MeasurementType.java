package jp.co.weltalin.android.ads.clientmeasurement;

/**
 * The timed phases of one ad request, for the latency log.
 */
public enum MeasurementType {
    PRE_PROCESSING_TIME,
    RESPONSE_TIME,
    POST_PROCESSING_TIME,
    TOTAL_TIME
}
