package com.ralvenex.myco.smartsense.main.ui;

import app.clientdetails.CamerasResultRef;

import com.ralvenex.myco.smartsense.main.ClientViewModel;
import com.ralvenex.myco.smartsense.networking.model.AssignedClientForNurse;
import com.ralvenex.myco.smartsense.networking.model.ClientProfile;
import com.ralvenex.myco.smartsense.networking.model.ClientProfileData;

import o7.h_2;

import api.ApiResult;

import x7.l_2;

import y7.k_2;

/**
 * Handles the client profile result. Only success does anything: it updates the icon and camera
 * access, then asks for camera settings using the nurse's id as client id. Any other result is
 * ignored.
 */
public final class ClientProfileHandler extends k_2 implements l_2 {
    public final ClientDetailsFragment fragment;
    public final AssignedClientForNurse nurse;

    public ClientProfileHandler(ClientDetailsFragment clientDetailsFragment, AssignedClientForNurse assignedClientForNurse) {
        super(1);
        this.fragment = clientDetailsFragment;
        this.nurse = assignedClientForNurse;
    }

    @Override
    public final Object c(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        if (apiResult instanceof ApiResult.Success) {
            ClientProfile clientProfile = (ClientProfile) apiResult.value;
            // A null value or missing profile data skips the UI update, but cameras are still
            // fetched below.
            ClientProfileData clientProfileData = clientProfile != null ? clientProfile.getClientProfileData() : null;
            if (clientProfileData != null) {
                ClientDetailsFragment.updateNavigationIcon(this.fragment, (ClientProfile) apiResult.value);
                ClientDetailsFragment.applyCameraAccess(this.fragment, clientProfileData.getCameraSettings());
            }
            ClientViewModel viewModel = this.fragment.getViewModel();
            // Each successful result adds another observer on the fragment's lifecycle owner.
            viewModel.fetchCameraSettings(this.nurse.getId(), this.fragment.getArgs().userId, this.nurse.getLocationId())
                    .observe(this.fragment.u(), new ClientDetailsFragment.ObserverAdapter(new CamerasResultRef(this.fragment)));
        }
        return h_2.a;
    }
}
