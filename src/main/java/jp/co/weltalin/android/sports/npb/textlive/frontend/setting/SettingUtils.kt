/*
 * Small helpers for the settings code: collection and index utilities, URI and class-loading
 * checks, and a test for whether the app's notifications are switched off.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.core.app.NotificationManagerCompat
import java.util.AbstractCollection

internal fun <Target : Any> Target?.addIfNotNull(
    target: AbstractCollection<in Target>
) {
    if (this != null) {
        target.add(this)
    }
}

/**
 * Zero or one item gives a new list detached from the receiver. Two or more returns the receiver
 * itself after trimming its capacity, so later changes to it show through.
 */
internal fun <Item> ArrayList<Item>.compactList(): List<Item> = when (this.size) {
    0 -> emptyList()
    1 -> listOf(this.first())
    else -> this.apply { trimToSize() }
}

internal fun checkToIndex(toIndex: Int, size: Int) {
    // An equal value is allowed, as toIndex is an exclusive end.
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

internal fun Uri?.isMediaStoreUri() =
    this != null && ContentResolver.SCHEME_CONTENT == scheme && MediaStore.AUTHORITY == authority

/**
 * 以下のいずれかを満たせばtrue
 * - 通知が無効化されている
 * - すべてのNotification Channelが無効化されている
 */
fun Context.areNotificationsDisabled(): Boolean {
    val manager = NotificationManagerCompat.from(this)
    if (!manager.areNotificationsEnabled()) {
        return true
    }
    val channels = manager.notificationChannels
    return channels.all { NotificationManagerCompat.IMPORTANCE_NONE == it.importance }
}

fun Throwable.isProcessCanceled(): Boolean {
    // Walks up the class chain comparing names as strings, so subclasses match without that class
    // being loadable; a null canonical name simply fails the test.
    var thisKlass: Class<*>? = this::class.java
    while (thisKlass != null) {
        val qualifiedName = thisKlass.canonicalName
        if (qualifiedName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        thisKlass = thisKlass.superclass
    }
    return false
}

internal fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? {
    return try {
        // initialize = false loads the class without running its static initializers; only
        // ClassNotFoundException becomes null.
        Class.forName(fqName, false, this)
    } catch (ex: ClassNotFoundException) {
        null
    }
}
