/*
 * Declares an equality check for two Kotlin types and a predicate over two type constructors. It
 * also provides a shared default checker, taken from TypeCheckerProvider.Defaults, which is the
 * same object on every read.
 */
package app.typecheck;

import belvotix.KotlinType;
import belvotix.TypeConstructor;

public interface TypeEqualityChecker {
    public static final CoachHost instance = defaultInstance();

    public interface TypePredicate {
        boolean test(TypeConstructor typeConstructor, TypeConstructor typeConstructor2);
    }

    static CoachHost defaultInstance() {
        TypeCheckerProvider.Defaults defaults = TypeCheckerProvider.DEFAULTS;
        defaults.getClass();
        return TypeCheckerProvider.Defaults.checker;
    }

    boolean isEqual(KotlinType kotlinType, KotlinType kotlinType2);
}
