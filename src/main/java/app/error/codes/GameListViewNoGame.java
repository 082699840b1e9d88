/*
 * A list item that carries no data and always reports code 2.
 */
package app.error.codes;

public final class GameListViewNoGame implements GameItem {
    public final int code;

    @Override public final int getCode() {
        return this.code;
    }

    public GameListViewNoGame() {
        this.code = 2;
    }    
}
