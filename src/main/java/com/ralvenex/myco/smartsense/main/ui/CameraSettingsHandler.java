/*
 * Callback for a client profile result. On success it updates the fragment's navigation icon and
 * camera access from the profile data. It then requests the camera list for the stored client and
 * location ids plus the nismId from the fragment's arguments. The list is observed on the
 * fragment's view lifecycle owner and handed to a CamerasResultRefAlt; results other than success
 * are ignored.
 */
package com.ralvenex.myco.smartsense.main.ui;

import app.clientdetails.CamerasResultRefAlt;

import com.ralvenex.myco.smartsense.main.ClientViewModel;
import com.ralvenex.myco.smartsense.networking.model.ClientProfile;
import com.ralvenex.myco.smartsense.networking.model.ClientProfileData;

import kotlin.Unit;

import api.ApiResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class CameraSettingsHandler extends Lambda implements Function1 {
    public final int clientId;
    public final ClientDetailsFragment fragment;
    public final int locationId;

    public CameraSettingsHandler(ClientDetailsFragment clientDetailsFragment, int clientId, int locationId) {
        super(1);
        this.fragment = clientDetailsFragment;
        this.clientId = clientId;
        this.locationId = locationId;
    }

    @Override
    public final Object invoke(Object result) {
        ApiResult apiResult = (ApiResult) result;
        if (apiResult instanceof ApiResult.Success) {
            ClientProfile clientProfile = (ClientProfile) apiResult.value;
            ClientProfileData clientProfileData = clientProfile != null ? clientProfile.getClientProfileData() : null;
            // The camera request below still runs when the profile or its data is null; only the
            // icon and access updates are skipped.
            if (clientProfileData != null) {
                ClientDetailsFragment.updateNavigationIcon(this.fragment, (ClientProfile) apiResult.value);
                ClientDetailsFragment.applyCameraAccess(this.fragment, clientProfileData.getCameraSettings());
            }
            ClientViewModel viewModel = this.fragment.getViewModel();
            viewModel.fetchCameraSettings(this.clientId, this.fragment.getArgs().nismId, this.locationId)
                    .observe(this.fragment.getViewLifecycleOwner(), new ObserverAdapter(new CamerasResultRefAlt(this.fragment)));
        }
        return Unit.INSTANCE;
    }
}
