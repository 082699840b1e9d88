/*
 * Tab states modelled as one shared instance per nested subclass, so states are compared by
 * identity. Refreshing and Stopped are aliases of the First and Second instances, and Third has no
 * alias here.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist;

public abstract class GameListTab {
    /** The list shows its refresh progress. */
    public static final GameListTab Refreshing = First.INSTANCE;
    /** The refresh has ended. */
    public static final GameListTab Stopped = Second.INSTANCE;

    public static final class First extends GameListTab {
        public static final GameListTab.First INSTANCE = new GameListTab.First();
    }

    public static final class Second extends GameListTab {
        public static final GameListTab.Second INSTANCE = new GameListTab.Second();
    }

    public static final class Third extends GameListTab {
        public static final GameListTab.Third INSTANCE = new GameListTab.Third();
    }
}
