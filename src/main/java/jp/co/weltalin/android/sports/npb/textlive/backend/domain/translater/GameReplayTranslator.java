/*
 * Converts an archived game response into a ReplayDetailCursor holding the scoreboard, the current
 * action index and a list of replay details. translate checks the top-level fields, then runs
 * translateReplayDetail on each archive item. That method checks the item, derives an inning id
 * from its action index and hands the feed item to the shared GameLiveTranslator for each part of
 * the detail. A TranslateException from any item propagates out of translate, so no partial cursor
 * is returned.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BallOrbitImage;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Bso;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.CombinationOfPitches;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLiveReplayDetail;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLiveVsPlayer;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LatestInformation;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveMatchSummary;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDeliveryHistory;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ReplayDetailCursor;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Runner;
import app.match.FeedResponse;
import app.match.ScoreBoardResponse;
import app.match.SubResponse;
import app.model.response.ArchiveResponse;

public final class GameReplayTranslator {
    public final GameLiveTranslator translator;
    public GameReplayTranslator(GameLiveTranslator translator) {
        this.translator = translator;
    }

    /**
     * Throws if the scoreboard or the current action index is missing. If any archive item fails,
     * the whole cursor fails. Items that translate to null are skipped. A null or empty archive
     * list falls back to an empty list.
     */
    public final ReplayDetailCursor translate(ArchiveResponse response) throws TranslateException {
        // A null scoreboard fails before the action index is read, so the scoreboard message is
        // the one thrown when both are missing.
        LiveMatchSummary sb = null;
        ScoreBoardResponse rawSb = response.getScoreBoardResponse();
        if (rawSb != null) {
            sb = translator.toGameLiveScoreboard(rawSb);
        } else {
            throw new TranslateException("GameReplay sb is invalid");
        }
        String currentActionIndex = response.getCurrentActionIndex();
        if (currentActionIndex == null) {
            throw new TranslateException("GameReplay currentActionIndex is invalid");
        }

        // Items are converted in archive order. A null from translateReplayDetail drops that item,
        // so the list can be shorter than the archives or even empty.
        List<GameLiveReplayDetail> replayArchives = null;
        List<ArchiveResponse.ReplayArchiveItem> archives = response.getArchives();
        if (archives != null && !archives.isEmpty()) {
            replayArchives = new ArrayList<>();
            for (ArchiveResponse.ReplayArchiveItem archive: archives) {
                try {
                    GameLiveReplayDetail liveDetail = translateReplayDetail(archive);
                    if (liveDetail != null) replayArchives.add(liveDetail);
                } catch (TranslateException e) {
                    e.toString();
                    throw e;
                }
            }
        } else {
            // A null or empty archive list gives an immutable empty list, while a non-empty one
            // gives a mutable ArrayList.
            replayArchives = Collections.emptyList();
        }

        return new ReplayDetailCursor(sb, currentActionIndex, replayArchives);
    }

    /**
     * Returns null when the feed item yields no latest information. Throws TranslateException for
     * a missing action index or feed item, or when any part converter throws.
     */
    public final GameLiveReplayDetail translateReplayDetail(ArchiveResponse.ReplayArchiveItem archiveItem) throws TranslateException {
        GameLiveReplayDetail replayDetail = null;
        String actionId = archiveItem.getActionIndex();
        if (actionId == null) {
            throw new TranslateException("GameReplay archives/actionIndex is invalid");
        }
        FeedResponse.Item feedItem = archiveItem.getItem();
        if (feedItem == null) {
            throw new TranslateException("GameReplay archives/Item is invalid");
        }
        // inning number (first two characters, leading zero dropped) followed by the third character
        String inningId = String.valueOf(Integer.parseInt(actionId.substring(0, 2))) + actionId.substring(2, 3);
        LatestInformation latestInformation = translator.toLatestInformation(feedItem);
        if (latestInformation == null) return null;
        try {
            SubResponse subResponse = feedItem.getSubResponse();
            // sub stays null when there is no sub response but becomes "" when one exists without
            // text, so the two cases reach GameLiveReplayDetail as different values.
            String sub = null;
            if (subResponse != null) {
                sub = subResponse.getText();
                if (sub == null) sub = "";
            }
            // The converters run in this order, so a TranslateException from an earlier one skips
            // the later calls.
            Bso bso = translator.toBso(feedItem);
            Runner runner = translator.toRunner(feedItem);
            BallOrbitImage ballOrbitImage = translator.toBallOrbitImage(feedItem);
            GameLiveVsPlayer gameLiveVsPlayer = translator.toGameLiveVsPlayer(feedItem);
            CombinationOfPitches combinationOfPitches = translator.toCombinationOfPitches(feedItem);
            PitchingDeliveryHistory pitchingDeliveryHistory = translator.toPitchingDeliveryHistory(feedItem);
            replayDetail = new GameLiveReplayDetail(
                    actionId,
                    inningId,
                    latestInformation,
                    sub,
                    bso,
                    runner,
                    ballOrbitImage,
                    gameLiveVsPlayer,
                    combinationOfPitches,
                    pitchingDeliveryHistory
            );
        } catch (TranslateException e) {
            e.toString();
            throw e;
        }
        return replayDetail;
    }
}
