/*
 * Listener interface with two callbacks, one for the token entity plus an int flag and one for the
 * customer info, and a getter for a Handler the implementer owns.
 */
package com.ju.component.account.api.listen;

import android.os.Handler;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;

/**
 * Hears changes of the account's token info and of its detail info.
 */
public interface IAccountInfoChangeListener {

    /**
     * @param flag login status: 1 login, 2 logout, 3 anonymous, 4 error
     */
    void customerInfoNotifyChange(AccountSecretEntity entity, int flag);

    void accountDetailNotifyChange(AccountCustomerInfo info);

    Handler getCallbackHandler();
}
