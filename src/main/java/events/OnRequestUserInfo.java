/*
 * Value object for one boolean, whose equals, hashCode and toString all depend only on that flag.
 */
package events;

public final class OnRequestUserInfo {
    public final boolean isPremiumStatusChange;

    public OnRequestUserInfo(boolean isPremiumStatusChange) {
        this.isPremiumStatusChange = isPremiumStatusChange;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnRequestUserInfo)) return false;
        return this.isPremiumStatusChange == ((OnRequestUserInfo) other).isPremiumStatusChange;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, so two instances that are equal share a hash, and the two
        // possible values never collide.
        return isPremiumStatusChange ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "OnRequestUserInfo(isPremiumStatusChange=" + isPremiumStatusChange + ')';
    }
}
