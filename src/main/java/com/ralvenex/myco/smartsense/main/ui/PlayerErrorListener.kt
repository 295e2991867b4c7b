package com.ralvenex.myco.smartsense.main.ui

import common.AlertDialogs
import logging.Logger

import com.ralvenex.myco.smartsense.R
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player

/**
 * Player callbacks for ClientDetailsFragment. startTimer and url are passed back on load and
 * decide the retry and timer handling on error.
 */
class PlayerErrorListener(private val fragment: ClientDetailsFragment, private val startTimer: Boolean, private val url: String) : Player.EventListener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            fragment.onStreamLoaded(startTimer, url)
            // A successful load resets the attempt counter, so a later error may retry again.
            fragment.rtspAttempts = 0
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        Logger.tag("ClientDetailsFragment").log(error.message!!)

        fragment.setProgressVisible((fragment.activity as MainActivity).binding.clientsProgress.progressBar, false, false)

        if (url.startsWith("rtsp") && fragment.rtspAttempts == 0) {
            // retry once with the fallback stream
            fragment.playVideo(url, startTimer, true)
        } else {
            // Without a retry, the counter is reset and the player is released and cleared.
            fragment.rtspAttempts = 0

            fragment.player?.let { (it as SimpleExoPlayer).release() }
            fragment.player = null

            // The expiry timer restarts only for listeners created with startTimer set.
            if (startTimer)
                fragment.expiryTimer.start()

            if (fragment.isAdded) {
                val context = fragment.requireContext()
                val title =  fragment.getString(R.string.video_access_error_title)
                val message =  fragment.getString(R.string.video_access_error_message)
                val okButton =  fragment.getString(R.string.ok)

                AlertDialogs.showDialog(context, title, message, true, negativeText = okButton)
            }
        }
    }
}
