/*
 * Extends type equality checking with a sorting-strategy factory and a provider. Its Defaults
 * holder builds one shared CoachHost from the PushSettingViewModelFactory instance, and
 * TypeEqualityChecker returns that CoachHost as its default.
 */
package app.typecheck;

import app.sorting.SortingStrategy;

public interface TypeCheckerProvider extends TypeEqualityChecker {
    public static final Defaults DEFAULTS = Defaults.INSTANCE;

    public final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static final CoachHost checker = new CoachHost(BundleSizeCompat.PushSettingViewModelFactory.INSTANCE);
    }

    SortingStrategy createInstance();

    BundleSizeCompat getProvider();
}
