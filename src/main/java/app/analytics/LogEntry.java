package app.analytics;

/**
 * One key-value pair of a {@link LogParams} list.
 */
public final class LogEntry {
    public String key;
    public String value;
}
