package com.ralvenex.myco.smartsense.main;

import api.ApiResult;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.clientrepo.ClientRepository;

import com.ralvenex.myco.smartsense.networking.model.Camera;
import com.ralvenex.myco.smartsense.networking.model.ClientProfile;
import com.ralvenex.myco.smartsense.networking.model.LoggingInfo;

import java.util.List;

/**
 * Each method hands work to the repository and returns a new object per call, so every caller
 * observes its own result and repeated calls never share one.
 */
public final class ClientViewModel extends ViewModel {
    public final ClientRepository repository;
    public final MutableLiveData<String> errorMessage;
    /** The search text MainActivity writes and ClientsFragment filters on: the same object as errorMessage. */
    public final MutableLiveData<String> filterApplied;
    public final MutableLiveData<Boolean> showClientInfo = new MutableLiveData<>();
    public boolean nursePresent;
    public final ObservableBoolean loading;

    public ClientViewModel(ClientRepository clientRepository) {
        this.repository = clientRepository;
        this.errorMessage = new MutableLiveData<>();
        this.filterApplied = this.errorMessage;
        this.loading = new ObservableBoolean(true);
    }

    /** The client's profile. */
    public final LiveData<ApiResult<ClientProfile>> fetchClient(int clientId) {
        return this.repository.fetchClientProfile(clientId);
    }

    public final LiveData<ApiResult<List<Camera>>> fetchCameraSettings(int clientId, int userId, int locationId) {
        return this.repository.getCameraList(clientId, userId, locationId);
    }

    public final LiveData<ApiResult<Object>> sendLoggingInfo(LoggingInfo loggingInfo) {
        return this.repository.logAction(loggingInfo);
    }

    /** The client's status in the overview; Success carries a ClientResponse. */
    public final LiveData<ApiResult<Object>> fetchClientStatus(int clientId) {
        return this.repository.fetchClient(clientId);
    }

    /** The room and client of an alarm's deep link; Success carries a ClientResponse. */
    public final LiveData<ApiResult<Object>> getDeeplinkInfo(int nismId, int locationId) {
        return this.repository.getDeeplinkInfo(nismId, locationId);
    }

    public final LiveData<ApiResult<List<Camera>>> getCameraList(int clientId, int nismId, int locationId) {
        return fetchCameraSettings(clientId, nismId, locationId);
    }

    /** Logs the confirmed logout; a successful log clears the session token. */
    public final LiveData<ApiResult<Object>> logout(LoggingInfo loggingInfo) {
        return sendLoggingInfo(loggingInfo);
    }

    public final boolean getNursePresent() {
        return this.nursePresent;
    }
}
