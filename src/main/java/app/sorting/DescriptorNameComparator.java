/*
 * Orders ClassDescriptor values alphabetically by the string form of their fully qualified names.
 */
package app.sorting;

import java.util.Comparator;

import app.error.ErrorUtils;
import app.reflect.ClassDescriptor;
import app.util.CompareUtil;

public final class DescriptorNameComparator<T> implements Comparator<T> {

    @Override
    public int compare(T o1, T o2) {
        // Both arguments are cast to ClassDescriptor, so other element types throw
        // ClassCastException despite the generic parameter.
        int result = CompareUtil.compareValues(
                ErrorUtils.getFqName((ClassDescriptor) o1).asString(),
                ErrorUtils.getFqName((ClassDescriptor) o2).asString());

        return result;
    }
}
