/*
 * One-method callback whose status arrives as a plain int rather than an enum.
 */
package com.ju.component.account.api;

/**
 * Hears that the account info is ready: 1 with a mobile phone, 2 without.
 */
public interface IAccountStatusListener {

    void onAccountInfoReady(int status);
}
