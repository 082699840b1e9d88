/*
 * Mutable group of count, byte total, elapsed milliseconds and ratio, all zero by default.
 */
package stats;

public final class StatsSnapshot {
    public int count;
    public long totalBytes;
    public long elapsedMillis;

    public double ratio;
}
