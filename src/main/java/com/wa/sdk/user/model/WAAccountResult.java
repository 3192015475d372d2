/*
 * Adds the list of bound accounts to WAResult's code and message; the list reference passed in is
 * stored and returned as given.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

/**
 * The accounts bound to the signed-in user.
 */
public class WAAccountResult extends WAResult<List<WAAccount>> {

    private final List<WAAccount> accounts;

    public WAAccountResult(int code, String message, List<WAAccount> accounts) {
        super(code, message);
        this.accounts = accounts;
    }

    public List<WAAccount> getAccounts() {
        return accounts;
    }
}
