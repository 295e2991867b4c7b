/*
 * Base class for repository tests. Before each test it starts a test server and stores its URL as
 * serverUrl, and it stops the server after the test. serve() restarts the server on edited data,
 * and result() waits for a LiveData call to settle by pumping the main looper.
 */
package app

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import api.ApiResult
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import java.io.File
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import smartsenseserver.SmartSenseServer

/** Runs the SmartSense server stand-in on a free port, with the app's server URL pointing at it. */
abstract class ServerTest {
    lateinit var server: SmartSenseServer
    lateinit var preferences: SharedPreferences

    @Before
    fun startServer() {
        // Port 0 lets the server pick a free port, so url() is only meaningful after start.
        server = SmartSenseServer.start(0)
        SmartSensePreferences(ApplicationProvider.getApplicationContext())
        preferences = SmartSensePreferences.sharedPreferences
        // commit, not apply, so the URL is written before the test body runs.
        preferences.edit().putString("serverUrl", server.url()).commit()
    }

    @After
    fun stopServer() = server.stop()

    /** Serves the stand-in's data as [change] leaves it, instead of the default data. */
    fun serve(change: (JsonObject) -> Unit) {
        // Stopped first, because the restart gets a new free port; that is why the URL is stored
        // again below.
        server.stop()
        val data = JsonParser.parseString(File(SmartSenseServer.DEFAULT_DATA).readText()).asJsonObject
        change(data)
        // The edited data goes to a temp file that is deleted when the JVM exits.
        val file = File.createTempFile("server", ".json").apply { writeText(data.toString()); deleteOnExit() }
        server = SmartSenseServer.start(0, file.toPath())
        preferences.edit().putString("serverUrl", server.url()).commit()
    }

    /** Observes the LiveData (its call starts then) until it holds a Success or Failure. */
    fun <T> LiveData<T>.result(): T {
        var last: T? = null
        val observer = Observer<T> { last = it }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        // Loading values are skipped. The 10 s deadline makes a call that never settles fail with
        // IllegalStateException "no result".
        while (last == null || last is ApiResult.Loading<*>) {
            check(System.currentTimeMillis() < deadline) { "no result" }
            Thread.sleep(5)
            // Idling the main looper delivers the values posted to it, which the observer needs
            // under Robolectric.
            shadowOf(Looper.getMainLooper()).idle()
        }
        removeObserver(observer)
        return last!!
    }
}
