/*
 * Map key for a class loader that holds the loader only weakly, so the key does not keep it alive.
 */
package app.reflect;

import java.lang.ref.WeakReference;

/**
 * Key for ClassLoader
 */
public final class ClassLoaderKey {
	public final WeakReference<ClassLoader> loaderRef;
	public final int identityHash;

	public ClassLoaderKey(ClassLoader loader) {
		loaderRef = new WeakReference<>(loader);
		// The hash is captured now so it stays the same after the loader is collected.
		identityHash = System.identityHashCode(loader);
	}

	@Override
	public final boolean equals(Object obj) {
		return obj instanceof ClassLoaderKey && loaderRef.get() == ((ClassLoaderKey) obj).loaderRef.get();
	}

	@Override
	public final int hashCode() {
		return identityHash;
	}

	@Override
	public final String toString() {
		ClassLoader loader = loaderRef.get();
		if (loader != null) {
			String loaderStr = loader.toString();
			if (loaderStr != null) {
				return loaderStr;
			}
		}
		// Used when the loader is gone or prints as null.
		return "<null>";
	}
}
