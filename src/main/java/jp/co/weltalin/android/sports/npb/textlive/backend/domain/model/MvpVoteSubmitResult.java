/*
 * Serializable holder for a vote submit response's status string and int code.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model;

import java.io.Serializable;

public class MvpVoteSubmitResult implements Serializable {

    public String status;
    public int code;
}
