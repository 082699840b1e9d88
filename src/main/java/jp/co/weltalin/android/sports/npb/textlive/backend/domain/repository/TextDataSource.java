package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

import app.game.GameTeamOption;

import java.util.ArrayList;
import java.util.List;

public interface TextDataSource {
    /**
     * Raw ArrayList, the same raw type the TextLiveList constructor takes.
     */
    ArrayList getItems();

    List<GameTeamOption> getList();

    String getText(String value);
}
