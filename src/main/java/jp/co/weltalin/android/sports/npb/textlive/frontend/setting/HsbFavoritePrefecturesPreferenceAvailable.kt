/*
 * Fills the favourite-prefecture ListPreference from a prefecture list and then stores the chosen
 * prefecture as two separate shared-preference values. The setup extension launches a coroutine on
 * the main thread and waits for loadPrefectures, which implementers must supply. It then puts a
 * leading "not specified" choice ahead of one choice per complete prefecture. Later,
 * applyFavoritePrefecture reads the chosen "<id>_<labelCode>" value and writes the id and the
 * label code under their own keys. So the list must be built before the user selects, and that
 * selection feeds the split.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.PrefecturesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.response.PrefecturesResponse

interface HsbFavoritePrefecturesPreferenceAvailable {

    fun PreferenceFragmentCompat.setupFavoritePrefecturesPreference(
        hsbPrefecturesRepository: PrefecturesRepository,
    ) {
        CoroutineScope(Dispatchers.Main).launch {

            val response = loadPrefectures(hsbPrefecturesRepository)
            // The fragment may have been detached while the load was suspended, and getString on a
            // detached fragment throws, so the update is dropped.
            if (!isAdded) return@launch

            val values = mutableListOf<String?>()
            val entries = mutableListOf<String?>()

            // A failed or empty load still offers one choice, so the preference never ends up with
            // an empty list.
            if (response == null) {
                values.add(context?.getString(R.string.setting_not_specified))
                entries.add(getString(R.string.setting_manual_specified))
            } else {
                response.prefectures?.forEach { prefecture ->
                    if (prefecture.id != null && prefecture.labelCode != null && prefecture.name != null) {
                        // For example, id 13 with labelCode "abc" gives "13_abc", the form that
                        // applyFavoritePrefecture splits back apart.
                        values.add(String.format("%s_%s", prefecture.id, prefecture.labelCode))
                        entries.add(prefecture.name)
                    }
                }
                // When the response has no prefecture with all three fields set, the lone leading
                // label gets the unset text appended.
                if (entries.isEmpty()) {
                    values.add(0, context?.getString(R.string.setting_not_specified))
                    entries.add(
                        0,
                        "${getString(R.string.setting_manual_specified)}${getString(R.string.setting_unset_text)}",
                    )
                } else {
                    // Index 0 keeps the "not specified" choice first, ahead of the prefectures in
                    // response order.
                    values.add(0, context?.getString(R.string.setting_not_specified))
                    entries.add(0, getString(R.string.setting_manual_specified))
                }
            }

            findPreference<ListPreference>(getString(R.string.setting_key_favorite_prefectures))?.also { lp ->
                lp.entries = entries.toTypedArray()
                lp.entryValues = values.toTypedArray()
                // The entry is the label that matches the stored value, and it is null while no
                // stored value matches the new entryValues.
                val currentValue = lp.entry
                lp.summary = if (currentValue == null ||
                    currentValue == "なし"
                ) {
                    "未設定"
                } else {
                    currentValue
                }
            }
        }
    }

    /**
     * Called from the main-thread coroutine, so implementers should move any blocking request off
     * the main thread.
     */
    suspend fun loadPrefectures(repository: PrefecturesRepository): PrefecturesResponse?

    fun applyFavoritePrefecture(listPreference: ListPreference) {
        // The summary rule repeats the one used in setup, so a label equal to the fixed
        // placeholder shows the unset text.
        val entry = listPreference.entry
        listPreference.summary = if (entry == null || entry == "なし") {
            "未設定"
        } else {
            entry
        }
        // The value has the form "<id>_<labelCode>"
        val favoritePrefectures = listPreference.value.split("_")
        // A value that does not split into exactly two parts leaves the stored id and label code
        // unchanged. Examples are a value with no "_", or a labelCode that itself contains "_".
        if (favoritePrefectures.size != 2) {
            return
        }
        // Each key gets its own asynchronous apply, so the id and the label code are not written
        // as one atomic edit.
        PreferenceManager.getDefaultSharedPreferences(listPreference.context).edit()
            .putString(
                listPreference.context.getString(
                    R.string.setting_key_favorite_prefecture_id,
                ),
                favoritePrefectures[0],
            )
            .apply()
        PreferenceManager.getDefaultSharedPreferences(listPreference.context).edit()
            .putString(
                listPreference.context.getString(
                    R.string.setting_key_favorite_prefecture_label_code,
                ),
                favoritePrefectures[1],
            )
            .apply()
    }
}
