/*
 * Runs the app under Robolectric as a host, prints how many covers were laid out and saves the
 * whole window as a PNG.
 */
package com.dorsalia.testprovider

import android.graphics.Bitmap
import android.graphics.Canvas

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import java.io.FileOutputStream

// The start: Robolectric is the app's host here. Run with `mvn -q test -Dtest=RunApp`.
@RunWith(RobolectricTestRunner::class)
class RunApp {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("covers shown: ${activity.recyclerView.childCount}")
        val decor = activity.window.decorView
        // createBitmap throws if either size is zero, so the decor view must already be laid out.
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(screen))
        // The target directory must already exist for the file to open.
        FileOutputStream("target/screen.png").use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
