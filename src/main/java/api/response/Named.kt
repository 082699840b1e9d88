/*
 * Exposes a single nullable name for any type that implements it.
 */
package api.response

interface Named {

    val name: String?
}
