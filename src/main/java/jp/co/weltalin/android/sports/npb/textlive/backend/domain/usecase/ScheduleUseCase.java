/*
 * Holds a schedule repository and translator. fetchSchedule builds a ScheduleUseCase$requestApi$2
 * task from this use case and the date, then passes it with u0_2.b and the continuation to
 * kb.e_2.d and returns that call's result. The continuation's declared result type is a Result of
 * ScheduleApiItem.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import jp.co.weltalin.android.sports.npb.textlive.Result;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule.ScheduleApiItem;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ScheduleRepository;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.ScheduleApiTranslater;

import kb.u0_2;
import rb.b_2;

public final class ScheduleUseCase {

    public final ScheduleRepository repository = new ScheduleRepository();
    public final ScheduleApiTranslater translator = new ScheduleApiTranslater();

    public final Object fetchSchedule(String date, k8.d<? super Result<ScheduleApiItem>> continuation) {
        b_2 b = u0_2.b;
        return kb.e_2.d(new ScheduleUseCase$requestApi$2(this, date, null), b, continuation);
    }

}
