/*
 * Reads the CalendarMonthData stored under key "data" from a Bundle; the typed getSerializable
 * gives null when the key is absent or holds another type.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar;

import android.os.Bundle;

import java.io.Serializable;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarMonthData;

public final class CalendarMonthDataArg {
    public static Serializable readMonthData(Bundle bundle) {
        return bundle.getSerializable("data", CalendarMonthData.class);
    }
}
