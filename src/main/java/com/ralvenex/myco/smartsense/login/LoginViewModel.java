/*
 * Holds the LoginRepository given at construction. ConfigureResultHandler reads it through
 * ConfigurationFragment's ViewModelLazy to query integration status.
 */
package com.ralvenex.myco.smartsense.login;

import androidx.lifecycle.ViewModel;

import app.login.LoginRepository;

public final class LoginViewModel extends ViewModel {
    public final LoginRepository repository;

    public LoginViewModel(LoginRepository repository) {
        this.repository = repository;
    }
}
