/*
 * Shows one client's status icon, name and header, lists the client's cameras and plays a chosen
 * stream, either in a web view for http URLs or through ExoPlayer on the surface view.
 * onViewCreated starts a chain of view-model requests: client or deep link info, then client
 * status, then the camera list, whose result fills the adapter and, when binding.refreshing was
 * set by applyCameraAccess, starts the first camera at once. A stream started with its timer flag
 * arms expiryTimer, which after 100 seconds closes the stream and leaves the screen.
 * updateClientHeader restarts statusPollingTimer, which refetches status every 5 seconds while
 * selectedClientId is set. The playback paths share activeCameraId, player and playerListener.
 */
package com.ralvenex.myco.smartsense.main.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.clientdetails.ClientDetailsFragmentArgs
import app.clientdetails.DetailsBackKeyListener
import app.clientdetails.DetailsWebViewClient
import app.menu.ActionClickListener
import app.menu.MenuBaseFragment
import app.ui.binding.CameraListBinding

import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.main.ClientViewModel
import com.ralvenex.myco.smartsense.networking.model.AssignedClientForNurse
import com.ralvenex.myco.smartsense.networking.model.Camera
import com.ralvenex.myco.smartsense.networking.model.CameraSettings
import com.ralvenex.myco.smartsense.networking.model.ClientProfile
import com.ralvenex.myco.smartsense.networking.model.ClientResponse
import com.ralvenex.myco.smartsense.networking.model.LoggingInfo
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import com.ralvenex.myco.smartsense.util.UiUtils
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource

import common.AlertDialogs
import common.AlertType
import logging.Logger
import enums.LinkModes
import api.ApiResult

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer

/**
 * Implements CameraAdapter.OnCameraClickListener so the adapter can route icon taps to
 * onCameraClick, and SurfaceHolder.Callback so playback can resume when the surface is recreated.
 */
class ClientDetailsFragment : MenuBaseFragment(), CameraAdapter.OnCameraClickListener, SurfaceHolder.Callback {

    lateinit var binding: CameraListBinding //Inflates the fragment_client_details.xml layout.
    val viewModel: ClientViewModel by activityViewModels()
    val args: ClientDetailsFragmentArgs by navArgs()            // receives parameters from the navigation plan.
    /**
     * Set after a stream is started from a click or by auto-play, and reset to 0 on every close
     * path, so onDestroyView and the close button log a close only for a camera still open.
     */
    private var activeCameraId = 0              // <> 0 = ID of active camera, 0 = no active camera
    /**
     * Written only in onStreamLoaded; surfaceCreated replays it after onStop, and it stays empty
     * until a stream has loaded.
     */
    private var streamUrl = ""                  // url for the current stream
    private var headerText = ""                 // text for the activity header
    @JvmField var streamClosed = false
    /**
     * Reset to 0 right after each fresh playVideo call from a click or a resume, so the count
     * covers only retries of the current stream.
     */
    var rtspAttempts = 0                // number of times a rtsp request was fired at current stream
    /**
     * Assigned in playVideo before the player is stored, so the removeListener calls guarded by
     * player != null never hit an uninitialized listener.
     */
    lateinit var playerListener: PlayerErrorListener
    private var resumeVideoPending = false      // reopens the stream once the surface is created again
    /**
     * Set only when the deep link mode is "none"; statusPollingTimer fetches status only while
     * this is non-null.
     */
    @JvmField var selectedClientId: Int? = null   // if a client was selected by the user
    @JvmField var fallbackLocationId = 0
    /**
     * Only players built in playVideo are stored here, which is what the SimpleExoPlayer casts
     * elsewhere rely on.
     */
    var player: ExoPlayer? = null


    /*
     * The standard createView-method.
     * Instantiates the view from layout.
     * Returns the rendered view.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // Falls back to false when either the nurse argument or its nursePresent value is missing.
        viewModel.nursePresent = if (args.nurse?.nursePresent != null) args.nurse?.nursePresent!! else false
        // handleStatusSuccess clears this flag again once the status has been applied.
        viewModel.loading.set(false)

        // For the rendering-process, a binding to the view is necessary.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_client_details, container, false)
        // Every mode other than "alarm" gets the edit icon; alarm mode instead paints the toolbar
        // and root red and removes the navigation icon.
        if (args.deepLinkMode != "alarm") {
            val mainActivity = activity as MainActivity
            mainActivity.binding.toolbar.setNavigationIcon(R.drawable.ic_edit)
            // Deep link modes other than "none" leave this null, so status polling does nothing in
            // those modes.
            selectedClientId = if ("none".contentEquals(args.deepLinkMode)) {
                args.nurse?.id
            } else {
                null
            }
            mainActivity.binding.toolbar.setNavigationOnClickListener(ActionClickListener(2, this))
        } else {
            (activity as MainActivity).binding.toolbar.setBackgroundColor(resources.getColor(R.color.red, null))
            binding.root.setBackgroundResource(R.color.red)
            (activity as MainActivity).binding.toolbar.navigationIcon = null
        }
        // Camera icons are laid out as a single horizontal row.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Registering here lets surfaceCreated restart a stream once the surface returns after
        // onStop.
        binding.surfaceView.holder.addCallback(this)
        return binding.root
    }


    /**
     * The polling timer belongs to the fragment rather than the view and reschedules itself, so
     * cancelling it here is what ends the loop.
     */
    override fun onDestroy() {
        super.onDestroy()
        statusPollingTimer.cancel()
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // The reset keeps a later close path from logging the same camera a second time.
        if (activeCameraId != 0) {
            closeCameraStream()
            activeCameraId = 0
        }

        (player as SimpleExoPlayer?)?.stop()
        (player as SimpleExoPlayer?)?.release()
        // Nulling the reference keeps playVideo from calling removeListener and release on a
        // player that is already released.
        player = null

        // Cancelled so that onFinish cannot touch the binding or navigate after the view is gone.
        expiryTimer.cancel()
        (activity as MainActivity).binding.apply {
            toolbar.navigationIcon = null
            // Restores the medium title size that onResume and updateClientHeader raised to
            // large_text.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.mediumText))
        }
    }


    /**
     * For the close button, this releases the player, logs the close of an open camera, and then
     * either finishes the activity in alarm mode or hands over to the base class. Any other item
     * is delegated unchanged.
     */
    override fun onOptionsItemSelected(pItem: MenuItem): Boolean {
        var aRet = false
        if (pItem.itemId == R.id.close_button) {

            // playerListener is assigned whenever a player is built, so a non-null player means
            // the listener is set.
            if (player != null) {
                (player as SimpleExoPlayer).removeListener(playerListener)
            }
            (player as SimpleExoPlayer?)?.release()

            if (activeCameraId != 0) {
                closeCameraStream()
                activeCameraId = 0
            }

            // An alarm deep link closes the whole activity, while the other modes let the base
            // class handle the close item.
            if (args.deepLinkMode == "alarm") {
                activity?.finish()
            } else {
                super.onOptionsItemSelected(pItem)
            }
            // The base class result is ignored here, so the close item is always reported as
            // consumed.
            aRet = true
        } else {
            return super.onOptionsItemSelected(pItem)

        }
        return aRet
    }


    override fun onPrepareOptionsMenu(pMenu: Menu) {
        super.onPrepareOptionsMenu(pMenu)
        if (args.deepLinkMode == "alarm") {
            val aCloseButton = pMenu.findItem(R.id.close_button)
            // Alarm mode swaps in the white close icon to match the red toolbar set in
            // onCreateView.
            aCloseButton.setIcon(R.drawable.ic_close_white)
        }
    }


    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.title.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.large_text))
            // headerText is empty until updateClientHeader has run, so on the first resume in a
            // deep link mode the title is blank.
            text = headerText
        }
    }


    override fun onStop() {
        super.onStop()
        (player as SimpleExoPlayer?)?.stop()
        (player as SimpleExoPlayer?)?.release()
        // Marks that surfaceCreated should replay streamUrl when the surface comes back.
        resumeVideoPending = true
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(pView: View, pSavedInstanceState: Bundle?) {
        // Mode "none" loads the client by the nurse argument's id and passes the result to
        // ClientProfileHandler; every other mode resolves the client through getDeeplinkInfo with
        // nismId and locationId.
        if (args.deepLinkMode == "none") {
            val aClient = args.nurse
            if (aClient != null) {
                viewModel.fetchClient(aClient.id).observe(viewLifecycleOwner, ObserverAdapter { pClientResult: ApiResult<*> ->
                    ClientProfileHandler(this, aClient).invoke(pClientResult)
                })
            }

        } else {
            if (args.deepLinkMode == "alarm") {
                view?.let {
                    // In alarm mode the root view takes focus, so that DetailsBackKeyListener
                    // receives its key events.
                    it.isFocusableInTouchMode = true
                    it.requestFocus()
                    it.setOnKeyListener(DetailsBackKeyListener(this))
                }
            }
            viewModel.getDeeplinkInfo(
                    args.nismId,
                    args.locationId
            ).observe(viewLifecycleOwner, ObserverAdapter { pClientResult: ApiResult<*> ->
                handleDeeplinkInfoResult(pClientResult)
            })
        }

        val mainActivity = activity as MainActivity
        // maps the deeplink mode to its link mode, the first one if none matches
        val aDeepLinkMode = args.deepLinkMode
        var aLinkMode = 1
        for (aValue in LinkModes.values(3)) {
            // Compares the deep link string with each mode's value text; the break keeps the first
            // match.
            if (aDeepLinkMode.contentEquals(AlertType.linkModeValue(aValue))) {
                aLinkMode = aValue
                break
            }
        }
        UiUtils.applyStatusBarColor(mainActivity, aLinkMode)
        // The spinner stays visible until onStreamLoaded or one of the error paths hides it.
        setProgressVisible((activity as MainActivity).binding.progress.progressBar, true, true)
        if (args.deepLinkMode == "none") {
            // Mode "none" fills the header at once from the arguments; the deep link modes fill it
            // later in handleDeeplinkInfoResult.
            args.nurse?.let { updateClientHeader(it) }
        }
    }


    /**
     * ## Listener for clickEvents on a camera-icon.
     * Initiates loading of a video-stream.<br></br>
     * This method is an interface-implementation, and thereby called from CameraAdapter.
     * @param pCamera the Camera whose icon was clicked.
     */
    override fun onCameraClick(pCamera: Camera) {
        // The close is logged first, while activeCameraId still holds the previous camera, and the
        // timer is cancelled so that the new stream gets the full 100 seconds.
        closeCameraStream()
        expiryTimer.cancel()
        setProgressVisible(
                ((activity as MainActivity).binding.progress.progressBar),
                true,
                true
        )
        playVideo(pCamera.cameraRtsp, true, false)
        rtspAttempts = 0

        // The username comes from the shared preferences, with "" as the default when the key is
        // missing.
        viewModel.sendLoggingInfo(LoggingInfo(
                "Select camera/video",
                pCamera.cameraId,
                headerText,
                "ClientDetailsFragment",
                SmartSensePreferences.sharedPreferences.getString("username", "")!!
        )).observe(viewLifecycleOwner, ObserverAdapter { actionSent: ApiResult<*> ->
            Logger.tag("ClientDetailsFragment").debug("Action sent")
        })

        // Updated only after the calls above, so the close log and this camera's selection log
        // refer to different ids.
        activeCameraId = pCamera.cameraId
    }


    /**
     * ## Indicates that a stream was closed.
     */
    fun closeCameraStream() {
        // Logs a close for activeCameraId under the current header text. The result is observed
        // against the activity, not the view lifecycle, because this is also called from
        // onDestroyView while the view is being torn down.
        viewModel.sendLoggingInfo(
            LoggingInfo(
                "Closed camera/video", activeCameraId, headerText, "ClientDetailsFragment",  SmartSensePreferences.sharedPreferences.getString("username", "")!!
            )
        ).observe(requireActivity(), ObserverAdapter { actionSent : ApiResult<*> ->
            Logger.tag("ClientDetailsFragment").debug("Action sent")
        })
    }


    /**
     * Hides the spinner, starts the expiry countdown only when asked, and stores the URL so
     * surfaceCreated can replay it.
     */
    fun onStreamLoaded(startTimer: Boolean, url: String) {
        setProgressVisible(
            (activity as MainActivity).binding.progress.progressBar, false, false
        )
        if (startTimer) {
            // CountDownTimer.start begins again from the full 100 seconds.
            expiryTimer.start()
        }
        streamUrl = url
    }


    override fun surfaceCreated(holder: SurfaceHolder) {
        // True only after onStop, and only a loaded stream is replayed. The first creation of the
        // surface does not start playback.
        if (resumeVideoPending && streamUrl.isNotEmpty()) {
            // Cleared before playVideo runs, so a second surface creation does not start the
            // stream twice.
            resumeVideoPending = false
            setProgressVisible(
                (activity as MainActivity).binding.progress.progressBar, true, true
            )
            // A resumed stream passes false for the timer flag, so onStreamLoaded does not restart
            // the countdown.
            playVideo(streamUrl, false, false)
            rtspAttempts = 0
        }
    }


    /**
     * ## Updates the view whenever client details change.
     * @param pClient an AssignedClientForNurse-model containing the client's status info.
     */
    fun updateClientHeader(pClient: AssignedClientForNurse) {
        val aMainActivity = activity as MainActivity
        aMainActivity.binding.title.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.large_text))
            // For example, locationName "Ward A" and areaName "Room 3" give "Ward A, Room 3". The
            // value is kept for onResume and for the logging calls.
            headerText = java.lang.String.format("%s, %s", pClient.locationName, pClient.areaName)
            text = headerText
        }

        // Icon priority: a present nurse wins. Next comes an alert, shown with the generic
        // telecare icon unless its alertId matches a known type. Last comes the status icon,
        // defaulting to not available.
        var aResourceId = R.drawable.ic_client_not_available
        if (pClient.nursePresent) {
            aResourceId = R.drawable.ic_nurse
        } else {
            if (pClient.alert != null) {
                aResourceId = R.drawable.ic_alert_telecare
                for (aType in AlertType.alertValues()) {
                    if (pClient.alertId == AlertType.alertId(aType)) {
                        aResourceId = AlertType.alertIcon(aType)
                        break
                    }
                }
            } else {
                // A non-null parent status takes precedence over the client's own status.
                val aStatusId = pClient.parentStatusId ?: pClient.statusId
                for (aStatus in AlertType.statusValues()) {
                    if (aStatusId == AlertType.statusId(aStatus)) {
                        aResourceId = AlertType.statusIcon(aStatus)
                        break
                    }
                }
            }
        }
        binding.status.setImageResource(aResourceId)
        binding.nameView.text = pClient.name
        viewModel.nursePresent = pClient.nursePresent

        // Cancelling before starting makes every header update begin a fresh 5 second wait instead
        // of keeping the old one.
        statusPollingTimer.apply {
            cancel()
            start()
        }
    }


    /**
     * Resizing and destruction of the surface need no action; onStop and onDestroyView release the
     * player.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {}


    /**
     * ## Callback for actions after the plain client-data were received.
     * @param pResult The result of getting the basic client info
     */
    private fun handleClientResult(pResult : ApiResult<*>, pClient : AssignedClientForNurse) {
        // On success, fetches the status of the returned client and routes it to
        // handleStatusSuccess or handleStatusError. On failure, shows a toast and hides the
        // spinner.
        when (pResult) {
            is ApiResult.Success<*> -> {
                viewModel.fetchClientStatus((pResult.data as ClientResponse).client!!.id).observe(
                    viewLifecycleOwner, ObserverAdapter( { pStatusResult: ApiResult<*> ->
                        when(pStatusResult) {
                            is ApiResult.Success<*> -> {
                                handleStatusSuccess( pStatusResult, pClient)
                            }
                            is ApiResult.Failure<*> -> {
                                handleStatusError(pStatusResult)
                            }
                            else -> {}
                        }
                    })
                )
            }
            is ApiResult.Failure<*> -> {
                val mContext : Context = requireContext()
                // The toast shows the endpoint name together with the failure message.
                UiUtils.showToast(mContext, "API-Call = clients-overview/overview\nError = ${pResult.message}")
                Logger.tag("ClientDetailsFragment").error("Could not get client-info for given deeplink!")
                setProgressVisible(
                    (activity as MainActivity).binding.progress.progressBar, false, false
                )
            }
            else -> {}
        }
    }


    @SuppressLint("SetTextI18n")
    private fun handleDeeplinkInfoResult(pClientResult : ApiResult<*>) {
        when (pClientResult) {
            is ApiResult.Success<*> -> {
                val mClient = (pClientResult.data as ClientResponse).client
                if (mClient != null) {
                    // Builds a header model from the deep link response so that updateClientHeader
                    // can serve both modes. The location id comes from the arguments; the location
                    // name, nismId and unit status come from the response.
                    val mHeaderClient = AssignedClientForNurse(
                        mClient.address,
                        false,
                        mClient.alert,
                        mClient.alertId,
                        args.locationId,
                        (pClientResult.data as ClientResponse).locationName,
                        mClient.id,
                        mClient.name,
                        (pClientResult.data as ClientResponse).nismId,
                        mClient.nursePresent,
                        mClient.parentClientId,
                        mClient.parentStatusId,
                        mClient.statusId,
                        (pClientResult.data as ClientResponse).unitStatusId
                    )
                    updateClientHeader(mHeaderClient)
                    // The status result goes to ClientResponseHandler with the client id and
                    // location id, which leads on to the camera access and camera list steps.
                    viewModel.fetchClientStatus(mClient.id).observe(viewLifecycleOwner, ObserverAdapter( { pResult: ApiResult<*> ->
                        when(pResult) {
                            is ApiResult.Success<*> -> {
                                ClientResponseHandler(this, mClient.id, args.locationId).invoke(pResult)
                            }
                            is ApiResult.Failure<*> -> {
                                handleStatusError(pResult)
                            }
                            else -> {}
                        }
                    }))
                } else {
                    // Without a client, no status or camera request is made, so the spinner must
                    // be hidden here.
                    UiUtils.showToast(
                        requireContext(),
                        "No client found!"
                    )
                    setProgressVisible(
                        (requireActivity() as MainActivity).binding.progress.progressBar, false, false
                    )
                }
            }
            is ApiResult.Failure<*> -> {
                // The failure's data is logged as the error code, next to its message.
                Logger
                    .tag("ClientDetailsFragment")
                    .error("Error-Code = ${pClientResult.data}, " +
                        "Error-Msg = " + pClientResult.message)
                val message = StringBuilder()
                message.append("API-Call = Rooms/getLocations\nError = ")
                message.append(pClientResult.message)

                UiUtils.showToast(requireContext(), message.toString())
                setProgressVisible(
                    (requireActivity() as MainActivity).binding.progress.progressBar, false, false
                )
            }
            else -> {}
        }
    }


    /**
     * Callback for getting the detailed status-info of a client.
     * @param pClientProfile the client-status
     * @param pClient client-data
     */
    @SuppressLint("SetTextI18n")
    private fun handleStatusSuccess(pClientProfile : ApiResult<*>, pClient : AssignedClientForNurse) {
        // Null data leaves nursePresent unchanged.
        val aResponse = pClientProfile.data as ClientResponse?
        viewModel.nursePresent = aResponse?.client?.nursePresent ?: viewModel.nursePresent

        // The camera list is requested whatever the status data holds, so cameras load even when
        // the response is null.
        viewModel.getCameraList(pClient.id, args.nismId, pClient.locationId).observe(viewLifecycleOwner, ObserverAdapter { pCameraResult : ApiResult<*> ->
            handleCameraListResult(pCameraResult)
        })

        // Same precedence as in updateClientHeader: the parent status id first, then the client's
        // own.
        val mStatusId = aResponse?.client?.parentStatusId ?: aResponse?.client?.statusId
        // With no status id at all, the icon set earlier is left unchanged.
        if (mStatusId != null) {
            // Applies the same icon rules as updateClientHeader, but reads presence from
            // viewModel.nursePresent, which was just updated from this response.
            var aResourceId = R.drawable.ic_nurse
            if (!viewModel.nursePresent) {
                if (aResponse?.client?.alert != null) {
                    aResourceId = R.drawable.ic_alert_telecare
                    for (aType in AlertType.alertValues()) {
                        if (aResponse.client!!.alertId == AlertType.alertId(aType)) {
                            aResourceId = AlertType.alertIcon(aType)
                            break
                        }
                    }
                } else {
                    aResourceId = R.drawable.ic_client_not_available
                    for (aStatus in AlertType.statusValues()) {
                        if (mStatusId == AlertType.statusId(aStatus)) {
                            aResourceId = AlertType.statusIcon(aStatus)
                            break
                        }
                    }
                }
            }
            binding.status.setImageResource(aResourceId)
        }

        // Cleared as soon as the status is processed, even while the camera list request is still
        // pending.
        viewModel.loading.set(false)
    }


    /**
     * Sets the camera adapter and, when camera access is granted, starts the first camera. On
     * failure it shows a toast. Only the paths that start a stream or show the empty dialog return
     * early; the others fall through to hide the spinner.
     */
    private fun handleCameraListResult(pCameraListResult : ApiResult<*>) {
        when (pCameraListResult) {
            is ApiResult.Success<*> -> {
                // In alarm mode the icons take the red that onCreateView gave the toolbar.
                val aColorRes = if ("alarm" == args.deepLinkMode) R.color.red else R.color.mycoBlue
                binding.recyclerView.adapter = CameraAdapter(
                        pCameraListResult.data!! as List<Camera>,
                            aColorRes,
                            this@ClientDetailsFragment,
                            binding.refreshing
                )
                // binding.refreshing holds the camera access result from applyCameraAccess; only
                // with access is a stream started automatically.
                if (binding.refreshing) {
                    val aCameras = pCameraListResult.data as List<Camera>
                    // Access granted but no cameras: the spinner is hidden and an access error
                    // dialog with a single OK button is shown.
                    if (aCameras.isEmpty()) {
                        setProgressVisible(
                            (activity as MainActivity).binding
                                .progress.progressBar, false, false
                        )
                        val aTitle = getString(R.string.video_access_error_title)
                        val aMessage = getString(R.string.video_access_error_message)
                        val aOkButton = getString(R.string.ok)

                        AlertDialogs.show(
                            requireContext(),
                            aTitle,
                            aMessage,
                            true,
                            null,
                            null,
                            aOkButton,
                            null
                        )
                        return
                    }
                    // The first camera plays with the expiry timer, and its selection is logged
                    // just as a click would log it.
                    playVideo(aCameras[0].cameraRtsp, true, false)
                    viewModel.sendLoggingInfo(LoggingInfo(
                            "Select camera/video",
                            aCameras[0].cameraId,
                            headerText,
                            "ClientDetailsFragment",
                            SmartSensePreferences.sharedPreferences.getString("username", "")!!
                    )).observe(viewLifecycleOwner, ObserverAdapter { actionSent : ApiResult<*> ->
                        Logger.tag("ClientDetailsFragment").debug("Action sent")
                    })
                    activeCameraId = aCameras[0].cameraId
                    // Returning keeps the spinner visible until onStreamLoaded hides it.
                    return
                }
            }
            is ApiResult.Failure<*> -> {
                UiUtils.showToast(
                    requireContext(),
                    "API-Call = Rooms/getLocations\nError = ${pCameraListResult.message}"
                )
            }
            else -> return
        }
        // Reached after a success without camera access, and after a failure.
        setProgressVisible(
            (activity as MainActivity).binding.progress.progressBar, false, false
        )
    }


    /**
     * Reports a failed status request with a toast and a log line, then hides the spinner.
     */
    private fun handleStatusError(pFailure : ApiResult.Failure<*>) {
        UiUtils.showToast(
            requireContext(),
            "API-Call = clients-overview/overview\nError = ${pFailure.message}"
        )
        Logger.tag("ClientDetailsFragment").error("Could not get client-status to update status-icons!")
        setProgressVisible((activity as MainActivity).binding.progress.progressBar, false, false)
    }


    /**
     * ## Set the navigation icon, depending if the client is of "alarm-" or "admin-" type.
     * @param pClientProfile the client-data
     */
    private fun updateNavigationIcon(pClientProfile: ClientProfile) {
        val sharedPreferences = SmartSensePreferences.sharedPreferences

        // The navigation icon is cleared only when the nurse presence capability is off, both the
        // alarm and access profiles are disabled, and no pendant is among the active sensors.
        if (!sharedPreferences.getBoolean("nurse_presence_capability", false) &&
            !pClientProfile.clientProfileData.profileDetails.isAlarmProfileEnabled &&
            !pClientProfile.clientProfileData.profileDetails.isAccessProfileEnabled) {
            if (!UiUtils.hasPendantDevice(pClientProfile.clientProfileData.profileDetails.activeSensors)) {
                (activity as MainActivity).binding.toolbar.navigationIcon = null
                return
            }
        }

        // Otherwise the edit icon is set, except in alarm mode, where onCreateView removed the
        // icon.
        if ("alarm" != args.deepLinkMode) {
            (activity as MainActivity).binding.toolbar.setNavigationIcon(R.drawable.ic_edit)
        }
    }


    /**
     * ## Properties and methods for handling the live-stream section
     */
    fun playVideo(pUrl: String, pStartTimer: Boolean, pRetryOverTcp: Boolean) {
        // The old listener is detached before the release, so callbacks from the old stream do not
        // act on the new one.
        if (player != null) {
            (player as SimpleExoPlayer).removeListener(playerListener)
            (player as SimpleExoPlayer).release()
        }

        val mHolder = binding.surfaceView.holder
        mHolder.setFormat(PixelFormat.TRANSPARENT)
        mHolder.setFormat(PixelFormat.OPAQUE)

        // Any URL starting with "http", https included, goes to the web view; everything else is
        // played by ExoPlayer.
        if (pUrl.startsWith("http")) {
            binding.surfaceView.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            binding.webView.loadUrl(pUrl)
            // Enable Javascript
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.useWideViewPort = true
            binding.webView.webViewClient = DetailsWebViewClient(this@ClientDetailsFragment)
            // The web path reports the stream as loaded right after loadUrl, without waiting for
            // the page to finish.
            onStreamLoaded(pStartTimer, pUrl)
        } else {
            binding.surfaceView.visibility = View.VISIBLE
            // Loading an empty URL clears the previous page before the web view is hidden.
            binding.webView.loadUrl("")
            binding.webView.visibility = View.GONE

            val aPlayerBuilder = SimpleExoPlayer.Builder(requireContext())
            // Only calls with pRetryOverTcp true count toward rtspAttempts. The calls in this
            // file pass false.
            if (pRetryOverTcp) {
                rtspAttempts ++
                val aSourceFactory = RtspMediaSource.Factory()
                // Forces the RTSP source to carry RTP over TCP instead of the default transport.
                aSourceFactory.setForceUseRtpTcp(true)
                aPlayerBuilder.setMediaSourceFactory(aSourceFactory)
            }
            val aExoPlayer = aPlayerBuilder.build()
            aExoPlayer.setVideoSurfaceView(binding.surfaceView)
            aExoPlayer.setMediaItem(MediaItem.fromUri(pUrl))
            // Each player gets a new listener that holds the timer flag and URL for its own
            // stream.
            playerListener = PlayerErrorListener(this@ClientDetailsFragment, pStartTimer, pUrl)
            aExoPlayer.addListener(playerListener)
            aExoPlayer.prepare()
            aExoPlayer.play()
            // The field is set only after prepare and play have been called.
            this@ClientDetailsFragment.player = aExoPlayer
        }
    }


    /**
     * ## Countdown-Timers
     */
    /**
     * ## Expiry-Timer: closes the stream and goes back to the previous Fragment when it runs out.
     */
    val expiryTimer = object : CountDownTimer(100000, 1000) {

        // Runs once a second over 100 seconds. For example, 73000 ms remaining gives progress
        // (100000 - 73000) / 1000 = 27 elapsed seconds and text showing 73 seconds remaining.
        override fun onTick(millisUntilFinished: Long) {
            binding.countdownProgress.progress = (100000 - millisUntilFinished).toInt() / 1000

            binding.countdownText.text = resources.getString(
                R.string.seconds_remaining, millisUntilFinished / 1000
            )
        }

        override fun onFinish() {

            // Order: log the close, drop the player, zero the countdown display, tell the user,
            // then leave the screen.
            closeCameraStream()
            // Reset like the other close paths, so onDestroyView does not log the close again.
            activeCameraId = 0
            (player as SimpleExoPlayer?)?.stop()
            (player as SimpleExoPlayer?)?.release()
            // Nulled so that onDestroyView, which runs after the navigation below, does not
            // release the player again.
            player = null
            binding.countdownProgress.apply {
                progress = 0
            }
            binding.countdownText.text = resources.getString(R.string.seconds_remaining, 0)

            Toast.makeText(activity, getString(R.string.timer_expired), Toast.LENGTH_SHORT)
                    .show()
            Logger.tag("ClientDetailsFragment").warn("Timer task expired, going back.")

            // An alarm deep link removes the whole task; other modes go back one destination.
            if (args.deepLinkMode == "alarm") {
                activity?.finishAndRemoveTask()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * ## Timer used for polling client-status.
     */
    private val statusPollingTimer: CountDownTimer = object : CountDownTimer(5000, 5000) {

        // Ticks are ignored; with equal interval and duration the timer is simply a single 5
        // second delay.
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            Logger.tag("ClientDetailsFragment").debug("TimerUpdateClientStatus finished, restart now")
                // The timer outlives the view until onDestroy, so the fetch is skipped while there
                // is no view, binding or viewLifecycleOwner to use.
                if(view != null ) {
                    selectedClientId?.let {
                        viewModel.fetchClientStatus(it).observe(
                            viewLifecycleOwner,
                            ObserverAdapter { pResult: ApiResult<*> ->
                                val aResponse = pResult.data as ClientResponse?
                                viewModel.nursePresent =
                                    aResponse?.client?.nursePresent ?: viewModel.nursePresent

                                // Same icon rules as handleStatusSuccess, applied to the polled
                                // response.
                                val mStatusId = aResponse?.client?.parentStatusId ?: aResponse?.client?.statusId
                                if (mStatusId != null) {
                                    var aResourceId = R.drawable.ic_nurse
                                    if (!viewModel.nursePresent) {
                                        if (aResponse?.client?.alert != null) {
                                            aResourceId = R.drawable.ic_alert_telecare
                                            for (aType in AlertType.alertValues()) {
                                                if (aResponse.client!!.alertId == AlertType.alertId(aType)) {
                                                    aResourceId = AlertType.alertIcon(aType)
                                                    break
                                                }
                                            }
                                        } else {
                                            aResourceId = R.drawable.ic_client_not_available
                                            for (aStatus in AlertType.statusValues()) {
                                                if (mStatusId == AlertType.statusId(aStatus)) {
                                                    aResourceId = AlertType.statusIcon(aStatus)
                                                    break
                                                }
                                            }
                                        }
                                    }
                                    binding.status.setImageResource(aResourceId)
                                }
                            })
                    }
                }
            // The timer reschedules itself whether or not a fetch ran, so the loop stops only when
            // onDestroy cancels it.
            statusPollingTimer.cancel()
            statusPollingTimer.start()
        }
    }

    companion object {
        // The Java result handlers reach these steps of the fragment through its class
        @JvmStatic fun updateNavigationIcon(pFragment: ClientDetailsFragment, pClientProfile: ClientProfile) = pFragment.updateNavigationIcon(pClientProfile)
        @JvmStatic fun handleStatusError(pFragment: ClientDetailsFragment, pFailure: ApiResult.Failure<*>) = pFragment.handleStatusError(pFailure)
        @JvmStatic fun handleCameraListResult(pFragment: ClientDetailsFragment, pResult: ApiResult<*>) = pFragment.handleCameraListResult(pResult)

        /**
         * Checks which cameras should be displayed depending on the camera access rights of the room
         * @param pClientRoomSettings the camera settings of the room
         */
        @JvmStatic fun applyCameraAccess(pClientDetailsFragment: ClientDetailsFragment, pClientRoomSettings: CameraSettings) {
            // An inactive setting forces option type 0; otherwise the room's optionTypeId is used
            // as is.
            var aOptionType = pClientRoomSettings.optionTypeId
            if (!pClientRoomSettings.isActive) {
                aOptionType = 0
            } else {
                if (pClientRoomSettings.optionTypeId == 1) {
                    aOptionType = 1
                }
            }

            // The stored version string is read with "" as the default when the key is missing.
            val ussVersion: String = SmartSensePreferences.sharedPreferences.getString("ussVersion", "")!!

            // versions below 2.2 use option types 1 and 2 the other way round
            if (UiUtils.isVersionBelow(ussVersion, 2, 2)) {
                aOptionType = when (aOptionType) {
                    1 -> {              // alarm only --> 2 live video
                        2
                    }
                    2 -> {              // live video --> 2 alarm only
                        1
                    }
                    else -> {           // keep 0
                        aOptionType
                    }
                }
            }

            var aHasCameraAccess = false

            // Type 0 shows the disabled text with no access. Type 1 shows the alarm-only text and
            // grants access only in alarm mode. Type 2 grants access and leaves the text alone.
            // Any other value grants no access and sets no text.
            if (aOptionType == 0) {
                pClientDetailsFragment.binding.statusView.text = pClientDetailsFragment.getString(R.string.camera_access_disabled)
            } else if (aOptionType == 1) {
                aHasCameraAccess = "alarm" == pClientDetailsFragment.args.deepLinkMode
                pClientDetailsFragment.binding.statusView.text = pClientDetailsFragment.getString(R.string.camera_access_alarm_only)
            } else if (aOptionType == 2) {
                aHasCameraAccess = true
            }
            val aMessage: String = "deeplinkActivated={" + ("alarm" == pClientDetailsFragment.args.deepLinkMode) + "}, cameraOptionType={" +
                    aOptionType + "} => hasCameraAccess={" + aHasCameraAccess + "}"
            Logger.tag("ClientDetailsFragment").debug(aMessage)
            // handleCameraListResult reads this flag to decide on auto-play, and it passes the
            // flag on to CameraAdapter.
            pClientDetailsFragment.binding.refreshing = aHasCameraAccess
        }
    }

}
