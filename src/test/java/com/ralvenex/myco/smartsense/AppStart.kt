/*
 * Runs the app from its launch against a server started here, recording each screen in turn. start
 * empties the output folder, starts the server on start.port (0 when unset), hands its url to the
 * configuration screen, calls Screens.wifi, then launches the splash activity with a launcher
 * intent. For up to five steps it waits, records the current activity, and follows the next
 * activity that one started, as long as it belongs to the app. record writes the visible texts,
 * any showing dialog and the latest toast to a text file, plus a PNG when graphics are native and
 * the view has a width.
 */
package com.ralvenex.myco.smartsense

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ralvenex.myco.smartsense.login.ui.ConfigurationFragment
import com.ralvenex.myco.smartsense.login.ui.Screens
import com.ralvenex.myco.smartsense.login.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import smartsenseserver.SmartSenseServer
import java.io.File

/**
 * The start command (tools/start-app.sh; not part of the test run): runs the SmartSense server
 * stand-in, launches SplashActivity under Robolectric as the launcher does and follows the app's
 * activities that each screen starts, writing what each shows to the folder -Dstart.out (default
 * target/start): its texts, and a PNG where Robolectric's native graphics run. A first start: no
 * server stored, so the configuration screen offers the stand-in's address.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // The folder is deleted and recreated, so it holds only this run's screens.
        val out = File(System.getProperty("start.out", "target/start")).apply { deleteRecursively(); mkdirs() }
        val server = SmartSenseServer.start(Integer.getInteger("start.port", 0))
        ConfigurationFragment.pendingServerUrl = server.url()
        Screens.wifi()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        for (step in 1..5) {
            // Each screen gets 1500 ms before it is recorded.
            Screens.waitFor(1500)
            record(File(out, "$step-${activity.javaClass.simpleName}"), activity)
            // The loop stops when nothing was started, the intent names no component, or the class
            // lies outside the app package.
            val next = shadowOf(activity).nextStartedActivity ?: break
            val name = next.component?.className ?: break
            if (!name.startsWith(APP_PACKAGE)) break
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).create()
            // an activity that finishes in onCreate (no session: on to the login) goes no further
            if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
            activity = controller.get()
        }
        server.stop()
        println("SmartSense started against ${server.url()}; screens in ${out.absolutePath}")
    }

    private fun record(file: File, activity: Activity) {
        val view = activity.window.decorView
        val lines = mutableListOf(activity.javaClass.name).apply { addAll(shown(view)) }
        // A dialog is recorded only while it is still showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { lines += "dialog: " + shown(it.window!!.decorView) }
        ShadowToast.getTextOfLatestToast()?.let { lines += "toast: $it" }
        File("$file.txt").writeText(lines.joinToString("\n", postfix = "\n"))
        // A bitmap is drawn only under native graphics and when the decor view has a nonzero
        // width, since createBitmap refuses a zero width.
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE" && view.width > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("$file.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * Texts that are blank are dropped.
     */
    private fun shown(view: View) = Screens.texts(view, onlyShown = true).filter { it.isNotBlank() }

    private companion object {
        const val APP_PACKAGE = "com.ralvenex.myco.smartsense"
    }
}
