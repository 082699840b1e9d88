/*
 * Immutable value holding one boolean flag; equality, hashing and the text form all come from that
 * flag alone, so two instances with the same flag compare equal and hash alike.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live;

public final class ArchiveState {
    public final boolean enableFlag;

    public ArchiveState(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ArchiveState)) return false;

        ArchiveState archiveState = (ArchiveState) o;

        return enableFlag == archiveState.enableFlag;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which agrees with equals comparing only the flag.
        return enableFlag ? 1 : 0;
    }

    @Override
    public String toString() {
        return "Archive(enableFlag=" + enableFlag + ")";
    }
}
