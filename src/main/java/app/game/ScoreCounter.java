/*
 * Holds two public mutable counters that start at 1 and 2.
 */
package app.game;

public final class ScoreCounter {
    public int first;
    public int second;

    {
        first = 1;
        second = 2;
    }
}
