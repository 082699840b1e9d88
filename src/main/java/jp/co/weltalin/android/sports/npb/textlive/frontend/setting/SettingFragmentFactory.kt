/*
 * Creates the setting fragments, handing each the repositories and logger given to the factory.
 * FragmentManager calls instantiate both for new fragments and when restoring them from saved
 * state, so every fragment that takes constructor arguments needs a branch here. All fragments
 * made by one factory share the same repository and logger instances.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import app.analytics.screen.ScreenLog as UserActionLogger
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.EmptyResult
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.NpbTeamRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.PrefecturesRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.TextDataSource

class SettingFragmentFactory(
    private val settingRepository: EmptyResult,
    teamRepository: NpbTeamRepository,
    private val prefecturesRepository: PrefecturesRepository,
    private val logger: UserActionLogger
) : FragmentFactory() {
    /**
     * The team repository is kept only through its TextDataSource type, which is what both NPB
     * fragments receive.
     */
    private val teamRepository: TextDataSource = teamRepository

    /** The settings screens' own repositories and logger, as both setting activities use them. */
    constructor() : this(EmptyResult(), NpbTeamRepository(), PrefecturesRepository(), UserActionLogger())

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matching uses fully qualified class names; any class not listed falls back to the
        // default FragmentFactory, which needs a no-argument constructor.
        return when (className) {
            OtherSettingFragment::class.java.name -> OtherSettingFragment(
                settingRepository,
                logger
            )
            NpbFavoriteSettingFragment::class.java.name -> NpbFavoriteSettingFragment(
                teamRepository,
                logger
            )
            NpbPushSettingFragment::class.java.name -> NpbPushSettingFragment(teamRepository)
            HsbFavoriteSettingFragment::class.java.name -> HsbFavoriteSettingFragment(
                prefecturesRepository,
                logger
            )
            UnivFavoriteSettingFragment::class.java.name -> UnivFavoriteSettingFragment(logger)
            FavoriteSettingFragment::class.java.name -> {
                FavoriteSettingFragment(logger)
            }
            HsbPushSettingFragment::class.java.name -> HsbPushSettingFragment(prefecturesRepository)
            UnivPushSettingFragment::class.java.name -> UnivPushSettingFragment()
            else -> super.instantiate(classLoader, className)
        }
    }
}
