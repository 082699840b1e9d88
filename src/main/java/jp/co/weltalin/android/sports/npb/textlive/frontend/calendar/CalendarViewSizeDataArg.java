/*
 * Reads the CalendarViewSizeData stored under key "calendarViewSizeData" from a Bundle; the typed
 * getSerializable gives null when the key is absent or holds another type.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar;

import android.os.Bundle;

import java.io.Serializable;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarViewSizeData;

public final class CalendarViewSizeDataArg {
    public static Serializable readViewSizeData(Bundle bundle) {
        return bundle.getSerializable("calendarViewSizeData", CalendarViewSizeData.class);
    }
}
