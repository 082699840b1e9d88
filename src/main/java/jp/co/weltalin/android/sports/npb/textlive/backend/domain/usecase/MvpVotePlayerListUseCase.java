/*
 * Wraps one MvpVotePlayerListResult, set at construction and exposed as a public final field.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MvpVotePlayerListResult;

public final class MvpVotePlayerListUseCase {
    public final MvpVotePlayerListResult result;

    public MvpVotePlayerListUseCase(MvpVotePlayerListResult result) {
        this.result = result;
    }
}
