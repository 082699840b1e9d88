package jp.co.weltalin.android.ads.clientmeasurement

typealias d = MeasurementType
