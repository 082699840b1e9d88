/*
 * Checks an MVP vote player list response level by level and copies it into an
 * MvpVotePlayerListResult with home and visitor teams. translate validates the root, result set
 * and result node, along with its game, home and visitor nodes. It then copies the game status
 * fields and fills each team, building its players through translatePlayers. Missing structure
 * throws TranslateException, and missing strings become empty strings.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MvpVotePlayerListResult;

import api.response.MvpVotePlayerListResponse;

public final class MvpVotePlayerListTranslator {

    public static MvpVotePlayerListResult translate(MvpVotePlayerListResponse root) throws TranslateException {
        if (root == null){
            throw new TranslateException("MvpVotePlayerList RootNode is invalid");
        }

        MvpVotePlayerListResponse.ResultSet resultSet = root.resultSet;
        if (resultSet == null){
            throw new TranslateException("MvpVotePlayerList ResultSet is invalid");
        }

        MvpVotePlayerListResponse.ResultNode resultNode = resultSet.result;
        if (resultNode == null){
            throw new TranslateException("MvpVotePlayerList ResultSet.Result is nothing");
        }

        if (resultNode.game == null  || resultNode.home == null || resultNode.visitor == null) {
            throw new TranslateException("result node");
        }

        MvpVotePlayerListResult result = new MvpVotePlayerListResult();
        // game
        result.voteStatus = resultNode.game.voteStatus != 0 ? resultNode.game.voteStatus : 1;
        result.summaryStatus = resultNode.game.summaryStatus != 0 ? resultNode.game.summaryStatus : 1;
        result.lastUpdateTime = resultNode.game.lastUpdateTime != null ? resultNode.game.lastUpdateTime : "";
        // home
        result.home = new MvpVotePlayerListResult.Team();

        // Home is checked and filled before visitor is looked at, so a bad home team stops
        // translation before any visitor data is read.
        if (resultNode.home.team == null) {
            throw new TranslateException("team data");
        }
        result.home.id = resultNode.home.team.id;
        result.home.name = resultNode.home.team.name != null ? resultNode.home.team.name : "";
        result.home.playerList = translatePlayers(resultNode.home.playerList);


        result.visitor = new MvpVotePlayerListResult.Team();
        if (resultNode.visitor.team == null) {
            throw new TranslateException("team data");
        }
        result.visitor.id = resultNode.visitor.team.id;
        result.visitor.name = resultNode.visitor.team.name != null ? resultNode.visitor.team.name : "";
        result.visitor.playerList = translatePlayers(resultNode.visitor.playerList);

        return result;
    }

    /**
     * A null list or any null entry throws, and an empty list gives an empty result. Names and
     * total ratios default to "". Id, ranking, vote count and maximum ratio are copied as they
     * stand, and output order follows the input.
     */
    public static ArrayList<MvpVotePlayerListResult.Player> translatePlayers(List<MvpVotePlayerListResponse.PlayerNode> playerNodes) throws TranslateException {
        if (playerNodes == null) {
            throw new TranslateException("player data");
        }
        ArrayList<MvpVotePlayerListResult.Player> playerList = new ArrayList<>();
        for (MvpVotePlayerListResponse.PlayerNode playerNode : playerNodes) {
            if (playerNode == null) {
                throw new TranslateException("player data");
            }
            MvpVotePlayerListResult.Player player = new MvpVotePlayerListResult.Player();
            player.id = playerNode.id;
            player.name = playerNode.name != null ? playerNode.name : "";
            player.ranking = playerNode.ranking;
            player.voteCount = playerNode.voteCount;
            player.totalRatio = playerNode.totalRatio != null ? playerNode.totalRatio : "";
            player.maximumRatio = playerNode.maximumRatio;
            playerList.add(player);
        }
        return playerList;
    }
}
