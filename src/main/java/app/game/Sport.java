/*
 * Models a fixed set of sport categories. Each category is a nested subclass that carries a short
 * code and a display name, both set once in the constructor. Each subclass builds a shared
 * INSTANCE in its static initializer, so that instance exists as soon as the class is first used.
 * The constructors stay public, so further instances with other values can also be created.
 */
package app.game;

public abstract class Sport {
    /**
     * Short identifier such as "npb" or "pick_up"; the paired displayName may be Japanese text.
     */
    public final String code;
    public final String displayName;

    /**
     * Stores both values without checks, so either may be null.
     */
    public Sport(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public static final class Npb extends Sport {
        public static final Npb INSTANCE;
        static {
            INSTANCE = new Npb("npb", "プロ野球");
        }
        public Npb(String code, String displayName) {
            super(code, displayName);
        }
    }

    public static final class SamuraiJapan extends Sport {

        public static final SamuraiJapan INSTANCE;

        static {
            INSTANCE = new SamuraiJapan("sm", "侍ジャパン");
        }

        public SamuraiJapan(String code, String displayName) {
            super(code, displayName);
        }
    }

    public static final class Koshien extends Sport {

        public static final Koshien INSTANCE;

        static {
            INSTANCE = new Koshien("hsb", "高校野球");
        }

        public Koshien(String code, String displayName) {
            super(code, displayName);
        }
    }

    public static final class Mlb extends Sport {

        public static final Mlb INSTANCE;

        static {
            INSTANCE = new Mlb("mlb", "MLB");
        }

        public Mlb(String code, String displayName) {
            super(code, displayName);
        }
    }

    public static final class PickUp extends Sport {

        public static final PickUp INSTANCE;

        static {
            INSTANCE = new PickUp("pick_up", "ピックアップ");
        }

        public PickUp(String code, String displayName) {
            super(code, displayName);
        }
    }
}
