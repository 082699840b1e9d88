/*
 * Holds a calendar repository and translator. fetchCalendar builds a
 * CalendarUseCaseV2$requestApi$2 task from this use case, the team id and the date (note the
 * reversed order), then passes it with u0_2.b and the caller's continuation to kb.e_2.d and
 * returns that call's result.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.CalendarRepository;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.CalendarTranslator;

import kb.u0_2;

public final class CalendarUseCase {

    public final CalendarRepository repository = new CalendarRepository();
    public final CalendarTranslator translator = new CalendarTranslator();

    public CalendarUseCase() {

    }

    public final Object fetchCalendar(String date, String teamId, k8.d continuation) {
        return kb.e_2.d(new CalendarUseCaseV2$requestApi$2(this, teamId, date, null), u0_2.b, continuation);
    }
}
