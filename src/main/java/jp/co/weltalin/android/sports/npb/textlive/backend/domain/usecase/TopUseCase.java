/*
 * Holds top, menu list and notice repositories along with a top menu translator. fetchTopMenu
 * builds a TopUseCase$requestApi$2 task from this use case alone, then passes it with u0_2.b and
 * the continuation to kb.e_2.d and returns that call's result. The continuation's declared result
 * type is a Result of TopMenu, so the task has to combine the repositories' data through the
 * translator into one menu.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import jp.co.weltalin.android.sports.npb.textlive.Result;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.top.TopMenu;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ListBuilder;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.NoticeRepository;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.TopRepository;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TopMenuTranslater;

import kb.u0_2;
import rb.b_2;

public final class TopUseCase {

    public final TopRepository topRepository = new TopRepository();
    public final ListBuilder menuRepository = new ListBuilder();
    public final NoticeRepository noticeRepository = new NoticeRepository();
    public final TopMenuTranslater translator = new TopMenuTranslater();

    public final Object fetchTopMenu(k8.d<? super Result<TopMenu>> continuation) {
        b_2 b = u0_2.b;
        return kb.e_2.d(new TopUseCase$requestApi$2(this, null), b, continuation);
    }

}
