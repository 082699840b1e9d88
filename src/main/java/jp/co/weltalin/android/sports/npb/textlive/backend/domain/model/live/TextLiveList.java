/*
 * Holds an ordered list of key/value text items and reads them by index without failing for
 * indexes at or past the end: keys and values there read as an empty string and visibility as
 * View.GONE. A view can therefore bind a fixed number of rows and hide those beyond the list's
 * size. The item subclasses add no fields or behavior and differ only by type, so a consumer tells
 * item styles apart by checking the class.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class TextLiveList {
    public final List<TextItem> items;

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time; each element must
     * be a TextItem, or reads through getValue and getKey fail with a ClassCastException.
     */
    public TextLiveList(ArrayList items) {
        this.items = items;
    }

    /**
     * アイテムの値を取得する
     * 存在しない場合は空文字列を返す
     * @param index アイテムのインデックス
     */
    public String getValue(int index) {
        // Only indexes at or past the end are handled here; a negative index still reaches
        // items.get and throws. Example: with 2 items, index 2 returns an empty string and index 1
        // returns the second item's value.
        if (items.size() > index) {
            return items.get(index).value;
        } else {
            return "";
        }
    }

    /**
     * アイテムのキーを取得する
     * 存在しない場合は空文字列を返す
     * @param index アイテムのインデックス
     */
    public String getKey(int index) {
        if (items.size() > index) {
            return items.get(index).key;
        } else {
            return "";
        }
    }

    public int getVisibility(int index) {
        // Uses the same bound as getValue and getKey: with 3 items, indexes 0 to 2 give
        // View.VISIBLE, and 3 or more give View.GONE.
        return items.size() > index ? View.VISIBLE : View.GONE;
    }

    /**
     * Base key/value item; both fields are set once, and either can be null if the caller passes
     * null.
     */
    public static class TextItem {
        public final String key;
        public final String value;

        public TextItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Each subclass below only forwards to the TextItem constructor, so its type is the only thing
     * that sets it apart.
     */
    public static final class TextItemBold extends TextItem {
        public TextItemBold(String key, String value) { super(key, value); }
    }

    public static final class TextItemRed extends TextItem {
        public TextItemRed(String key, String value) { super(key, value); }
    }

    public static final class TextItemLink extends TextItem {
        public TextItemLink(String key, String value) { super(key, value); }
    }

    public static final class TextItemNote extends TextItem {
        public TextItemNote(String key, String value) { super(key, value); }
    }

    public static final class TextItemHighlight extends TextItem {
        public TextItemHighlight(String key, String value) { super(key, value); }
    }

    public static final class TextItemSmall extends TextItem {
        public TextItemSmall(String key, String value) { super(key, value); }
    }

    public static final class TextItemLarge extends TextItem {
        public TextItemLarge(String key, String value) { super(key, value); }
    }

    public static final class TextItemSpaced extends TextItem {
        public TextItemSpaced(String key, String value) { super(key, value); }
    }

    public static final class TextItemIndented extends TextItem {
        public TextItemIndented(String key, String value) { super(key, value); }
    }

    public static final class TextItemHidden extends TextItem {
        public TextItemHidden(String key, String value) { super(key, value); }
    }
}
