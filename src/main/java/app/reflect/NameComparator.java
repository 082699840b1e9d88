/*
 * Compares two elements by their names after casting each to NamedElement; other objects fail with
 * ClassCastException.
 */
package app.reflect;

import java.util.Comparator;

import app.reflect3.NamedElement;

/**
 * Orders elements by name.
 */
public final class NameComparator<T> implements Comparator {
	@Override
	public final int compare(Object obj, Object obj2) {
		return e3.i_2.c(
				((NamedElement) obj).getName(),
				((NamedElement) obj2).getName());
	}
}
