/*
 * Matches type parameter lists to slices of a type's G0() list and merges enclosing type
 * parameters into a descriptor's own list; a walks outward through d_4() while b gathers from the
 * hb.l_2.l sequence.
 */
@file:JvmName("b1_2")

package app.reflect2

// Splits the type's arguments between the descriptor and, for inner classes, its outer classes
fun a(
        type: ya.n0_2,
        descriptor: i_2?,
        offset: Int
): n0_2? {
    if (descriptor == null || ab.j_2.f(descriptor)) return null
    // For example, G0() of size 3, offset 0, p() of size 1 and E() true take slice [0,1) and
    // recurse from offset 1 on d_4().
    val newOffset = descriptor.p().size + offset
    if (!descriptor.E()) {
        // At the last level the slice runs to the end, so a count that differs from the end is
        // first passed to ka.i_2.o.
        if (newOffset != type.G0().size) ka.i_2.o(descriptor)
        return n0_2(descriptor, type.G0().subList(offset, type.G0().size), null)
    }
    val arguments = type.G0().subList(offset, newOffset)
    return n0_2(descriptor, arguments, a(type, descriptor.d_4() as? i_2, newOffset))
}

fun i_2.b(): List<a1_2> {
    val myParameters = p()
    return if (!E() && d_4() !is a_2) myParameters
    else {
        // Type parameters of the enclosing callables, then of the nearest outer class
        val functionTypeParameters =
                hb.l_2.l(oa.e_2.b, this)
                        .drop(1)
                        .takeWhile { it is a_2 }
                        .filter { it !is j_2 }
                        .flatMap { (it as a_2).typeParameters.asSequence() }
                        .toList()
        val outerTypeParameters = hb.l_2.l(oa.e_2.b, this).drop(1).firstOrNull { it is e_2 }?.let { it as? e_2 }?.g()?.parameters ?: emptyList()
        if (functionTypeParameters.isEmpty() && outerTypeParameters.isEmpty()) p()
        else (outerTypeParameters + functionTypeParameters).map { c_2(it, this, myParameters.size) } + myParameters
    }
}
