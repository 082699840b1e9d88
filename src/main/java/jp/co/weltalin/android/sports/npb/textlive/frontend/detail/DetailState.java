package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

/**
 * A closed set of two detail states, each kept as a single static instance. Because there is one
 * of each, states can be compared by identity.
 */
public abstract class DetailState {

    public static final class DetailStateOne extends DetailState {
        public static final DetailStateOne INSTANCE;

        static {
            INSTANCE = new DetailStateOne();
        }
    }

    public static final class DetailStateTwo extends DetailState {
        public static final DetailStateTwo INSTANCE;

        static {
            INSTANCE = new DetailStateTwo();
        }
    }
}
