// Stand-in for the Hisense account app (a separate app on the TV, not public): its token provider at
// ProviderConstants.UUID_LOGIN_URI, and its sign-in and sign-out, which it announces by broadcast.
// Register it under ProviderConstants.AUTHORITY (in Robolectric: Robolectric.setupContentProvider).
package com.hisense.hitv.hicloud.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountTokenProvider extends ContentProvider {

    private static final String[] COLUMNS = {"Reply", "Token", "CustomerId", "SubscriberId",
            "ValidTime", "ErrCode", "ErrDesc", "Name"};
    private static final int VALID_TIME = 259200;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);

    private static Account sSignedIn;
    private static Account sAnonymous;

    private static class Account {
        final int customerId = NEXT_ID.incrementAndGet();
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String name;

        Account(String name) {
            this.name = name;
        }
    }

    public static synchronized void signIn(Context context, String name) {
        sSignedIn = new Account(name);
        Intent intent = new Intent("com.hisense.hitv.hicloud.account.NEW_CUSTOMER");
        intent.putExtra("Token", sSignedIn.token);
        intent.putExtra("CustomerId", sSignedIn.customerId);
        intent.putExtra("SubscriberId", sSignedIn.customerId);
        intent.putExtra("Name", name);
        intent.putExtra("ValidTime", VALID_TIME);
        context.sendBroadcast(intent);
    }

    public static synchronized void signOut(Context context) {
        sSignedIn = null;
        context.sendBroadcast(new Intent("com.hisense.hitv.hicloud.account.LOGOUT"));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * selectionArgs are the caller's app key and secret; sortOrder the login type: "3" the
     * signed-in account (an anonymous token while nobody is signed in), "1" an anonymous token.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        if (selectionArgs == null || selectionArgs.length < 2
                || TextUtils.isEmpty(selectionArgs[0]) || TextUtils.isEmpty(selectionArgs[1])) {
            cursor.addRow(new Object[]{"1", null, 0, 0, 0, "202", "app key or secret missing", null});
            return cursor;
        }
        Account account = "3".equals(sortOrder) ? sSignedIn : null;
        String reply = "0";
        if (account == null) {
            if (sAnonymous == null) {
                sAnonymous = new Account(null);
            }
            account = sAnonymous;
            reply = "2";
        }
        cursor.addRow(new Object[]{reply, account.token, account.customerId, account.customerId,
                VALID_TIME, null, null, account.name});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
