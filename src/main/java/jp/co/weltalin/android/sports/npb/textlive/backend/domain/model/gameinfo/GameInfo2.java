package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo;

public interface GameInfo2 {
    String getId();
    String getTitle();
    String getSubtitle();
    int getCount();

    interface GameInfoItem {
        String getName();
    }

    /**
     * Declares no members; implementing it adds only a type.
     */
    interface GameInfoMarker {
    }
}
