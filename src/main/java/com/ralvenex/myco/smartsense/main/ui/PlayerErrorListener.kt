package com.ralvenex.myco.smartsense.main.ui

import common.AlertDialogs
import logging.Logger

import com.ralvenex.myco.smartsense.R
import n3.g1
import n3.o_2
import n3.x0_2

/**
 * Player callbacks for ClientDetailsFragment. restartPlayer and url are passed back on load and
 * decide the retry and timer handling on error.
 */
class PlayerErrorListener(private val fragment: ClientDetailsFragment, private val restartPlayer: Boolean, private val url: String) : x0_2.c {
    override fun l(playbackState: Int) {
        if (playbackState == 3) {
            fragment.onStreamLoaded(restartPlayer, url)
            // A successful load resets the attempt counter, so a later error may retry again.
            fragment.rtspAttempts = 0
        }
    }

    override fun k(error: o_2) {
        Logger.tag("ClientDetailsFragment").log(error.message!!)

        fragment.showProgressBar((fragment.activity as MainActivity).binding.clientsProgress.progressBar, false, false)

        if (f8.j_2.d1(url, "rtsp") && fragment.rtspAttempts == 0) {
            // retry once with the fallback stream
            fragment.playVideo(url, fallback = true)
        } else {
            // Without a retry, the counter is reset and the player is released and cleared.
            fragment.rtspAttempts = 0

            fragment.player?.let { (it as g1).t() }
            fragment.player = null

            // The expiry timer restarts only for listeners created with restartPlayer set.
            if (restartPlayer)
                fragment.expiryTimer.start()

            if (fragment.A()) {
                val context = fragment.Y()
                val title =  fragment.getString(R.string.video_access_error_title)
                val message =  fragment.getString(R.string.video_access_error_message)
                val okButton =  fragment.getString(R.string.ok)

                AlertDialogs.showDialog(context, title, message, true, negativeText = okButton)
            }
        }
    }
}
