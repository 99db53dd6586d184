// Stand-in for the Hisense account app's HTTP client (vendor code, not public): fetches rich text,
// scene parameters and customer info from the account server named by the system property
// ju.account.server (e.g. http://127.0.0.1:8090); without it there is no server and every call
// returns null.
package com.ju.component.account.util;

import android.content.Context;

import com.ju.component.account.manager.AccountInfoManager;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;

import java.util.HashMap;
import java.util.Map;

public class AccountHttpClient {

    private static final AccountHttpClient INSTANCE = new AccountHttpClient();

    public static AccountHttpClient getInstance() {
        return INSTANCE;
    }

    public String getRichText(Context context, String sceneKey) {
        Map<String, String> params = new HashMap<>();
        params.put("sceneKey", sceneKey);
        return get("/account/richText", params);
    }

    public String getSecondParams(Context context, String sceneCode) {
        Map<String, String> params = new HashMap<>();
        params.put("sceneCode", sceneCode);
        return get("/account/secondParams", params);
    }

    public String getCustomerInfo(Context context, HashMap<String, String> params) {
        Map<String, String> all = new HashMap<>(params);
        all.put("accessToken", AccountInfoManager.getInstance().getToken2());
        return get("/account/customerInfo", all);
    }

    /**
     * The body of a 2xx answer, else null.
     */
    private String get(String path, Map<String, String> params) {
        String server = System.getProperty("ju.account.server");
        if (server == null) {
            return null;
        }
        try {
            HiResponse response = HttpManager.getHttpApi().get().url(server + path).addQueryParams(params).execute();
            return response.isSuccessful() ? response.getBody().string() : null;
        } catch (HttpException e) {
            return null;
        }
    }
}
