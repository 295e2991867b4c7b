/*
 * Callback the client details fragment uses on a client profile result; it reads the fragment's
 * view model, navigation arguments and view lifecycle owner. Unlike CameraSettingsHandler, it
 * takes the client and location ids from the stored client object and hands the camera list to a
 * CamerasResultRef.
 */
package com.ralvenex.myco.smartsense.main.ui;

import app.clientdetails.CamerasResultRef;

import com.ralvenex.myco.smartsense.main.ClientViewModel;
import com.ralvenex.myco.smartsense.networking.model.AssignedClientForNurse;
import com.ralvenex.myco.smartsense.networking.model.ClientProfile;
import com.ralvenex.myco.smartsense.networking.model.ClientProfileData;

import kotlin.Unit;

import api.ApiResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Handles the client profile result. Only success does anything: it updates the icon and camera
 * access, then asks for camera settings using the client's own id. Any other result is
 * ignored.
 */
public final class ClientProfileHandler extends Lambda implements Function1 {
    public final ClientDetailsFragment fragment;
    /**
     * Source of the client id and location id for the camera request; it must be non-null when a
     * success arrives.
     */
    public final AssignedClientForNurse client;

    public ClientProfileHandler(ClientDetailsFragment clientDetailsFragment, AssignedClientForNurse assignedClientForNurse) {
        super(1);
        this.fragment = clientDetailsFragment;
        this.client = assignedClientForNurse;
    }

    @Override
    public final Object invoke(Object result) {
        ApiResult apiResult = (ApiResult) result;
        if (apiResult instanceof ApiResult.Success) {
            ClientProfile clientProfile = (ClientProfile) apiResult.value;
            ClientProfileData clientProfileData = clientProfile != null ? clientProfile.getClientProfileData() : null;
            // A null profile or null profile data skips only the icon and access updates; the
            // camera request still runs.
            if (clientProfileData != null) {
                ClientDetailsFragment.updateNavigationIcon(this.fragment, (ClientProfile) apiResult.value);
                ClientDetailsFragment.applyCameraAccess(this.fragment, clientProfileData.getCameraSettings());
            }
            ClientViewModel viewModel = this.fragment.getViewModel();
            // Observing with the view lifecycle owner ties the observation to the fragment's view,
            // so LiveData drops the observer when that view is destroyed.
            viewModel.fetchCameraSettings(this.client.getId(), this.fragment.getArgs().nismId, this.client.getLocationId())
                    .observe(this.fragment.getViewLifecycleOwner(), new ObserverAdapter(new CamerasResultRef(this.fragment)));
        }
        return Unit.INSTANCE;
    }
}
