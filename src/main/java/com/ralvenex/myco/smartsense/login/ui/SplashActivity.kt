/*
 * Shows a splash screen with a scaled launcher icon under the header text and a short pulsing
 * animation on the image; SplashAnimatorListener receives the animation's lifecycle events. While
 * alive, the activity listens for the local "user_logged_in" broadcast and routes to the start
 * screen only when a session token exists. The receiver is registered in onCreate and unregistered
 * in onDestroy, so those two calls must stay paired. A cancelled result for request code 1 closes
 * the activity.
 */
package com.ralvenex.myco.smartsense.login.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.binding.ActivitySplashBinding
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.util.UiUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import timber.log.Timber
import ui.SplashAnimatorListener

class SplashActivity : AppCompatActivity() {

    /**
     * Must be a single field instance, because unregistering needs the same object that was
     * registered.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag("SplashActivity").d("Broadcast -> Login broadcast received")
            // The broadcast alone does not navigate; a session token must also be present.
            if (UiUtils.hasSessionToken()) {
                UiUtils.routeToStartScreen(this@SplashActivity)
            }
        }
    }

    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("com.ralvenex.myco.smartsense.user_logged_in"))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        // setup the icon for the header textView
        val res = this.resources
        val bitmapDrawable = ResourcesCompat.getDrawable(res, R.drawable.ic_launcher, null)
        // Requires ic_launcher to resolve to a BitmapDrawable, otherwise this cast throws
        // ClassCastException.
        val bitmap = (bitmapDrawable as BitmapDrawable).bitmap
        val dimension = res.getDimensionPixelSize(R.dimen.launcherIconSize)
        // Scales the icon to a square of launcherIconSize pixels, with filtering turned on for
        // smoother resampling.
        val scaledDrawable = BitmapDrawable(res, Bitmap.createScaledBitmap(bitmap, dimension, dimension, true))
        // The fourth argument is the bottom drawable, so the icon appears below the header text.
        binding.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, scaledDrawable)

        // setup the animation
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.8f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.8f)
        val roundBounce = ObjectAnimator.ofPropertyValuesHolder(binding.imageView, scaleX, scaleY)
        roundBounce.repeatMode = ValueAnimator.REVERSE
        // With REVERSE and 4 repeats the animation runs 5 times at 250 ms each, 1250 ms in total.
        // It goes 1.0 to 0.8, back, down, back, and down again, so it ends at 0.8 scale.
        roundBounce.repeatCount = 4
        roundBounce.duration = 250
        roundBounce.interpolator = FastOutSlowInInterpolator()
        roundBounce.addListener(SplashAnimatorListener(this))
        roundBounce.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled result for request code 1 closes the splash; every other code or result
        // is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_CANCELED) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }
}
