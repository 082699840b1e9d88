/*
 * Collects elements into an ArrayList held behind an Object field; adding, spreading, sizing and
 * array conversion each cast that field to ArrayList. The int constructor creates the ArrayList
 * with a starting capacity. addAll2 flattens arrays, collections, iterables and iterators into the
 * list in their iteration order.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

import api.ScheduleUrlHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class ListBuilder {
    public final Object list;

    public ListBuilder() {
        list = new ScheduleUrlHolder();
    }

    public ListBuilder(int capacity) {
        list = new ArrayList(capacity);
    }

    public final void add2(Object element) {
        ((ArrayList) list).add(element);
    }

    // 配列・コレクション・Iterable・Iteratorの要素を展開して追加する
    public final void addAll2(Object elements) {
        // A null argument is ignored rather than rejected.
        if (elements == null) return;

        // Example: spreading a 3-element array onto a list of size 5 first raises capacity to at
        // least 8, then appends the three in order; an empty array changes nothing.
        if (elements instanceof Object[]) {
            if (((Object[]) elements).length > 0) {
                ((ArrayList) list).ensureCapacity(((ArrayList) list).size() + ((Object[]) elements).length);
                Collections.addAll((ArrayList) list, (Object[]) elements);
            }
        } else if (elements instanceof Collection) {
            ((ArrayList) list).addAll((Collection) elements);
        } else if (elements instanceof Iterable) {
            // Iterable is checked after Collection, so only iterables that are not collections
            // take this element-by-element path.
            for (Object element : (Iterable) elements)
                //noinspection UseBulkOperation
                ((ArrayList) list).add(element);
        } else if (elements instanceof Iterator) {
            // The iterator is consumed and has no elements left afterwards.
            while (((Iterator) elements).hasNext())
                ((ArrayList) list).add(((Iterator) elements).next());
        } else {
            // Any other type, such as a single plain object, throws instead of being added as one
            // element.
            throw new UnsupportedOperationException("Don't know how to spread " + elements.getClass());
        }
    }

    public final Object[] toArray2(Object[] array) {
        // Follows ArrayList.toArray: a large enough array is filled and returned, otherwise a new
        // array of its runtime type is made.
        return ((ArrayList) list).toArray(array);
    }

    public final int size2() {
        return ((ArrayList) list).size();
    }
}
