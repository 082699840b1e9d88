package app.analytics;

import java.util.ArrayList;

/**
 * LOG 用のパラメータ（key-value のリスト）を一時的に保持するユーティリティクラス。
 */
public final class LogParams {
    public final String name;
    /**
     * The list holds LogEntry objects in the order they were added.
     */
    public final ArrayList entries;

    /**
     * コンストラクタ。
     *
     * @param name 名前
     */
    public LogParams(String name) {
        this.name = name;
        this.entries = new ArrayList();
    }

    /**
     * パラメータを追加する。
     *
     * @param key   パラメータキー
     * @param value パラメータ値
     */
    public final void addParam(String key, String value) {
        // A repeated key is appended as a new entry, not replaced.
        LogEntry entry = new LogEntry();
        entry.key = key;
        entry.value = value;
        entries.add(entry);
    }
}
