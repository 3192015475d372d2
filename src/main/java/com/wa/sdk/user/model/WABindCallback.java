package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;

/**
 * Callback of an account binding, with its steps.
 */
public interface WABindCallback extends WACallback<WABindResult> {

    void onLoginAccount(String account);

    void onBindingAccount(String platform, String account);
}
