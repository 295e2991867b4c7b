package com.ralvenex.myco.smartsense.networking.model

import androidx.databinding.ObservableBoolean

/**
 * Represents a camera in the application.
 * @property cameraId The unique identifier for the camera.
 * @property cameraName The name of the camera.
 * @property cameraRtsp The RTSP (Real Time Streaming Protocol) URL for the camera feed.
 * @property isSelected Indicates whether the camera is currently selected.
 */
data class Camera(val cameraId: Int,
                  val cameraName: String,
                  val cameraRtsp: String,
                  var isSelected: ObservableBoolean)
{
    /**
     * Combines the hash codes of all properties of this Camera.
     * @return The hash code of this Camera instance.
     */
    override fun hashCode(): Int {
        // Seeded with cameraId; each step multiplies by 31 and adds the next field's hash, and Int
        // overflow wraps silently.
        var result = cameraId
        result = 31 * result + cameraName.hashCode()
        result = 31 * result + cameraRtsp.hashCode()
        // isSelected is a var, so reassigning it can change this hash while the Camera is a
        // hash-set or map key.
        result = 31 * result + isSelected.hashCode()
        return result
    }
}
