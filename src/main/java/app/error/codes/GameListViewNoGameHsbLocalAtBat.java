/*
 * A data-free list item whose code is always 3, set in the constructor.
 */
package app.error.codes;

public final class GameListViewNoGameHsbLocalAtBat implements GameItem {
    public final int code;

    @Override public final int getCode() {
        return this.code;
    }

    public GameListViewNoGameHsbLocalAtBat() {
        this.code = 3;
    }
}
