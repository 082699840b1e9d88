package app.error.codes;

/**
 * One row of the game list. The adapter picks the row's layout by its type (ad rows are 1000 and up).
 * The Kotlin rows give the type as getViewType, the Java rows as getCode: each row overrides one of them.
 */
public interface GameItem {
    default int getViewType() {
        return getCode();
    }

    default int getCode() {
        return getViewType();
    }

    default int getItemType() {
        return getViewType();
    }
}
