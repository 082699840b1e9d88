package preference

import android.content.Context

/**
 * Holds the context the preferences are written with; null means nothing is persisted.
 */
class PreferenceStore(val context: Context?)
