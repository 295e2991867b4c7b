package com.ralvenex.myco.smartsense.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import api.ApiResult;
import app.login.LoginRepository;

import com.ralvenex.myco.smartsense.networking.model.User;

public final class LoginViewModel extends ViewModel {
    public final LoginRepository repository;

    public LoginViewModel(LoginRepository repository) {
        this.repository = repository;
    }

    public final LiveData<ApiResult<User>> login(String user, String pass) {
        return this.repository.login(user, pass);
    }
}
