package com.ralvenex.myco.smartsense.main;

import a1.d_2;

import androidx.databinding.h_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.g_2;

import app.clientrepo.CameraFetchContinuation;
import app.clientrepo.ClientProfileContinuation;
import clientrepo.ClientRepository;
import app.clientrepo.LogActionCoroutine;

import com.ralvenex.myco.smartsense.networking.model.LoggingInfo;

import g8.f0_2;

/**
 * Each method hands work to the repository and returns a new object per call, so every caller
 * observes its own result and repeated calls never share one.
 */
public final class ClientViewModel extends ViewModel {
    public final ClientRepository repository;
    public final b0_2<String> errorMessage;
    public boolean initialized;
    public final h_2 loading;

    public ClientViewModel(ClientRepository clientRepository) {
        this.repository = clientRepository;
        this.errorMessage = new b0_2<>(0);
        this.loading = new h_2(true);
    }

    public final g_2 fetchClient(int clientId) {
        ClientRepository clientRepository = this.repository;
        // getClass() throws NullPointerException here if the repository is null, before any
        // request object is built.
        clientRepository.getClass();
        return d_2.F(f0_2.b, new ClientProfileContinuation(clientRepository, clientId, null));
    }

    public final g_2 fetchCameraSettings(int clientId, int userId, int locationId) {
        ClientRepository clientRepository = this.repository;
        clientRepository.getClass();
        return d_2.F(f0_2.b, new CameraFetchContinuation(clientRepository, clientId, userId, locationId, null));
    }

    public final g_2 sendLoggingInfo(LoggingInfo loggingInfo) {
        ClientRepository clientRepository = this.repository;
        clientRepository.getClass();
        return d_2.F(f0_2.b, new LogActionCoroutine(clientRepository, loggingInfo, null));
    }
}
