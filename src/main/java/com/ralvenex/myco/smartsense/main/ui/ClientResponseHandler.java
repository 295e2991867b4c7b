/*
 * First step of a chain for the client details screen. A successful client response updates the
 * header, then the client profile is fetched and handled by a CameraSettingsHandler, which in turn
 * fetches the camera list with the same ids. A failure goes to the fragment's status error
 * handling, and any other result is ignored.
 */
package com.ralvenex.myco.smartsense.main.ui;

import com.ralvenex.myco.smartsense.main.ClientViewModel;
import com.ralvenex.myco.smartsense.networking.model.AssignedClientForNurse;
import com.ralvenex.myco.smartsense.networking.model.ClientResponse;

import kotlin.Unit;

import api.ApiResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ClientResponseHandler extends Lambda implements Function1 {
    public final int clientId;
    public final ClientDetailsFragment fragment;
    public final int locationId;

    public ClientResponseHandler(ClientDetailsFragment clientDetailsFragment, int clientId, int locationId) {
        super(1);
        this.fragment = clientDetailsFragment;
        this.clientId = clientId;
        this.locationId = locationId;
    }

    @Override
    public final Object invoke(Object result) {
        ApiResult apiResult = (ApiResult) result;
        if (apiResult instanceof ApiResult.Success) {
            ClientResponse clientResponse = (ClientResponse) apiResult.value;
            if (clientResponse != null) {
                AssignedClientForNurse client = clientResponse.getClient();
                // The client inside the response is passed on as it is, null included.
                this.fragment.updateClientHeader(client);
            }
            ClientViewModel viewModel = this.fragment.getViewModel();
            // Runs even when the response was null, so the profile is still requested with the
            // stored clientId.
            viewModel.fetchClient(this.clientId).observe(this.fragment.getViewLifecycleOwner(),
                    new ObserverAdapter(new CameraSettingsHandler(this.fragment, this.clientId, this.locationId)));
        } else if (apiResult instanceof ApiResult.Failure) {
            ClientDetailsFragment.handleStatusError(this.fragment, (ApiResult.Failure) apiResult);
        }
        return Unit.INSTANCE;
    }
}
