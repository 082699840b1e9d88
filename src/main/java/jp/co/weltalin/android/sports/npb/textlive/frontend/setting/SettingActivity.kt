/*
 * Hosts the settings navigation graph and picks its first screen from the launching intent.
 * onCreate installs the fragment factory and inflates the graph, sets the start destination from a
 * HamburgerSetting extra, and then follows an optional deep link if the graph declares it. Up
 * navigation walks back through the graph and closes the activity at its root, and every pause
 * runs a follow-sync check.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import jp.co.weltalin.android.sports.npb.textlive.FollowSyncManager
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.SessionViewModel
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.DeeplinkIntents
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting

class SettingActivity : AppCompatActivity(R.layout.activity_setting) {

    private val viewModel: SessionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must be set before super.onCreate, which recreates saved fragments through this
        // factory.
        supportFragmentManager.fragmentFactory = SettingFragmentFactory()
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportFragmentManager.findFragmentById(R.id.setting_host)?.let { navHost ->
            val navController = navHost.findNavController()
            val graph = navController.navInflater.inflate(R.xml.nav_settings)
            // API 33 and above use the typed getter, and older versions cast the untyped result;
            // in both cases a missing extra gives null.
            val setting = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("extra_key_setting", HamburgerSetting::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_key_setting") as HamburgerSetting?
            }
            // A null or unlisted value throws, so this activity must be launched with a
            // HamburgerSetting extra; for example, PUSH starts at setting_push.
            graph.setStartDestination(when (setting) {
                HamburgerSetting.FAVORITE -> R.id.setting_favorite
                HamburgerSetting.PUSH -> R.id.setting_push
                HamburgerSetting.OTHER -> R.id.setting_other // 「その他」に対応
                else -> throw IllegalArgumentException("There is nothing about setting.")
            })
            // The graph is assigned after its start destination is set, because assigning a graph
            // navigates to its start destination.
            navController.graph = graph

            val uri = if (Build.VERSION.SDK_INT >= 33) {
                DeeplinkIntents.getDeeplinkUri(intent) as Uri?
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("extra_key_deeplink_uri") as? Uri
            }
            // navigate(uri) throws for a URI the graph has no deep link for, so an unmatched link
            // is skipped and the start screen stays.
            if (uri != null && navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri)
            }
        } ?: run {
            throw IllegalStateException("do not find NavController")
        }
    }

    override fun onPause() {
        super.onPause()

        // A new FollowSyncManager is made on every pause, so the check also runs when the activity
        // only goes to the background.
        val syncManager = FollowSyncManager(this.applicationContext)
        syncManager.checkAndSync()
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false at the graph's start destination, and there the activity
        // finishes instead.
        supportFragmentManager.findFragmentById(R.id.setting_host)?.let { navHost ->
            navHost.findNavController().let { navController ->
                if (!navController.navigateUp()) finish()
            }
            return super.onSupportNavigateUp()
        } ?: run {
            throw IllegalStateException("do not find NavController")
        }
    }
}
