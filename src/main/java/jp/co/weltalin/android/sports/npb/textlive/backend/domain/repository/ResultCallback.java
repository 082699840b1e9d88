/*
 * Result contract in which onSuccess carries a value and onFailure carries no error detail.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onFailure();
}
