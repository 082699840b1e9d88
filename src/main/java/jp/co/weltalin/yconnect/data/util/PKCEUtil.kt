/*
 * Holds a class-name string computed lazily on first use, once privately and once as a public
 * Lazy.
 */
package jp.co.weltalin.yconnect.data.util

class PKCEUtil {
    companion object {
        private val TAG: String by lazy { PKCEUtil::class.java.simpleName }
        val a: Lazy<String> = lazy { PKCEUtil::class.java.simpleName }
    }
}
