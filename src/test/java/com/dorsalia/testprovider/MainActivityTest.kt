/*
 * Robolectric tests for MainActivity's cover grid and for what tapping a cover starts. Each test
 * builds the activity fresh through setup(), taps the first cover and reads the intent that was
 * started. The shadow package manager decides what exists: a market handler is always present, and
 * tests add the target's launcher and TabMainActivity to change which branch the tap takes.
 * Because setUp turns on activity checking, starting an intent that nothing resolves throws, which
 * is how the failure case arises.
 */
package com.dorsalia.testprovider

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val target = "com.zalvifen.classic"
    /**
     * Exact component the tap must name when the target is present; a test registers it only when
     * it should resolve.
     */
    private val tabMain = ComponentName(target, "com.dorsalia.module.main.activity.TabMainActivity")
    private val market = Uri.parse("market://details?id=$target")
    private val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)

    // activities of other apps, as a device would resolve them
    private fun register(component: ComponentName, filter: IntentFilter) {
        // Registering the component alone is not enough for resolution; the intent filter is what
        // lets an implicit or explicit intent match it.
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, filter)
    }

    /**
     * The test names treat a package with a launcher activity as installed, so this is what flips
     * the cover tap away from the market.
     */
    private fun install() = register(ComponentName(target, "$target.Launcher"),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

    private fun tapFirstCover(): Intent? {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.recyclerView.findViewWithTag<View>("imageView").performClick()
        // Pops the started intent, or gives null when nothing started, so the callers' !! fails
        // the test in that case.
        return shadowOf(activity).nextStartedActivity
    }

    @Before
    fun setUp() {
        // With checking on, startActivity throws if no registered activity resolves the intent
        // instead of silently recording it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        register(ComponentName("market.app", "market.app.Details"), IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("market")
        })
    }

    @Test
    fun showsEveryCoverTwiceAsTallAsWide() {
        val grid = Robolectric.buildActivity(MainActivity::class.java).setup().get().recyclerView
        // The path is relative to the working directory, and the count only matches if every cover
        // is laid out at once, since childCount covers attached views only.
        assertEquals(File("src/main/assets/cover").list()!!.size, grid.childCount)
        for (i in 0 until grid.childCount) {
            val cover = grid.getChildAt(i)
            // For example, a width of 100 needs a height of 200.
            assertEquals(2 * cover.width, cover.height)
        }
    }

    @Test
    fun tapOpensMarketWhenTargetIsNotInstalled() {
        val started = tapFirstCover()!!
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(market, started.data)
    }

    @Test
    fun tapOpensTabMainActivityWhenTargetIsInstalled() {
        install()
        register(tabMain, IntentFilter(Intent.ACTION_MAIN))
        val started = tapFirstCover()!!
        assertEquals(tabMain, started.component)
        assertEquals(Intent.ACTION_MAIN, started.action)
        // Equality means NEW_TASK is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
        assertEquals(1, started.getIntExtra("MAIN-TYPE", 0))
    }

    @Test
    fun tapShowsToastAndMarketWhenTabMainActivityFails() {
        install()
        // The launcher is present but TabMainActivity is not registered, so starting it throws;
        // the toast and market intent are the expected fallback.
        val started = tapFirstCover()!!
        assertEquals("打开失败,请安装最新的小妖精", ShadowToast.getTextOfLatestToast())
        assertEquals(market, started.data)
    }
}
