/*
 * Singleton declaration container for local scope whose lookups reject every query with
 * ReflectionNotSupportedException, except getDescriptorAt, which answers null.
 */
package app.reflect;

import java.util.Collection;

/**
 * Decls for local scope.
 */
public final class LocalScopeDeclarations extends DeclarationContainer {
	/**
	 * One shared instance is enough because the class holds no state.
	 */
	public static final LocalScopeDeclarations INSTANCE = new LocalScopeDeclarations();

	@Override
	public final Class<?> getJClass() {
		// Even the backing Java class is unavailable, so callers must catch the exception rather
		// than test for null.
		throw new ReflectionNotSupportedException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
	}

	@Override
	public final Collection<i9.j_2> getFunctions() {
		throw new ReflectionNotSupportedException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
	}

	@Override
	public final Collection<i9.v_2> getProperties(ha.f_2 name) {
		throw new ReflectionNotSupportedException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
	}

	@Override
	public final i9.p0_2 getDescriptorAt(int i) {
		// Returns null for any index instead of throwing, unlike every other member here.
		return null;
	}

	@Override
	public final Collection<i9.p0_2> getSyntheticFields(ha.f_2 name) {
		throw new ReflectionNotSupportedException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
	}
}
