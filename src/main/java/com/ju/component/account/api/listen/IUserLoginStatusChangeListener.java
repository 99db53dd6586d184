/*
 * Single-callback listener that takes the token entity with an int state code and supplies its own
 * Handler through getCallbackHandler.
 */
package com.ju.component.account.api.listen;

import android.os.Handler;

import com.ju.component.account.entity.AccountSecretEntity;

/**
 * Hears the login status change.
 */
public interface IUserLoginStatusChangeListener {

    /**
     * @param stateCode 1 login, 2 logout, 3 anonymous, 4 error
     */
    void customerLoginStatusNotifyChange(AccountSecretEntity entity, int stateCode);

    Handler getCallbackHandler();
}
