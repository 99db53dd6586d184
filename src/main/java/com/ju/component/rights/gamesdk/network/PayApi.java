/*
 * Wraps the game SDK's HTTP calls to payment, layout, VIP and short-URL services in one singleton.
 * Most request methods build a parameter map, often seeded by buildCommonParams, and sign it
 * either through signParams (a sign parameter made with MD5 or RSA) or with an MD5 header over the
 * map. They run the request with HttpManager and parse the body with Gson or org.json. Network
 * failures are printed and turned into an empty string, a null or a default bean rather than
 * thrown, so callers must check what comes back. fetchPollPolicy and initGameParams run on
 * TaskExecutor: the first stores a polling policy in SdkPrefs, and the second stores scene
 * settings in GameSdkUtils fields and reports through a callback.
 */
package com.ju.component.rights.gamesdk.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hisense.hitv.hicloud.util.DeviceUtils;
import com.ju.api.base.ICallback;
import com.ju.component.account.executor.TaskExecutor;
import com.ju.component.account.manager.AccountInfoManager;
import com.ju.component.rights.gamesdk.entity.CheckInfo;
import com.ju.component.rights.gamesdk.entity.EntrustResponse;
import com.ju.component.rights.gamesdk.entity.PayParamsInfo;
import com.ju.component.rights.gamesdk.entity.PayStatusBean;
import com.ju.component.rights.gamesdk.entity.PayStatusResponse;
import com.ju.component.rights.gamesdk.entity.PermissionCheckResult;
import com.ju.component.rights.gamesdk.entity.PollPolicyResponse;
import com.ju.component.rights.gamesdk.entity.RealInfo;
import com.ju.component.rights.gamesdk.entity.ReportInfo;
import com.ju.component.rights.gamesdk.entity.RestTimeInfo;
import com.ju.component.rights.gamesdk.entity.RichTextInfo;
import com.ju.component.rights.gamesdk.entity.SdkSceneResponse;
import com.ju.component.rights.gamesdk.entity.UserEntrusts;
import com.ju.component.rights.gamesdk.entity.UserEntrustsBean;
import com.ju.component.rights.gamesdk.entity.UsrEntrust;
import com.ju.component.rights.gamesdk.util.GameSdkUtils;
import com.ju.component.rights.gamesdk.util.PermissionResponseParser;
import com.ju.component.rights.gamesdk.util.SdkLogger;
import com.ju.component.rights.gamesdk.util.SdkPrefs;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datacommunication.network.http.core.signature.XmlSignature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayApi {

	/**
	 * The instance is created eagerly when the class loads, so getInstance needs no locking; the
	 * class holds no other state.
	 */
	private static PayApi instance = new PayApi();

	private PayApi() {

	}

	public static PayApi getInstance() {
		return instance;
	}

	/**
	 * Each vendor host is a setting (a system property), read on every request.
	 */
	private static String server(String key, String host) {
		// When the property is unset, the second argument is used as the base URL.
		return System.getProperty(key, host);
	}

	/**
	 * Returns the parsed permission check for this package. A failed or non-successful request
	 * passes an empty string to PermissionResponseParser, so the result in that case depends on
	 * that parser.
	 */
	public PermissionCheckResult queryPermission() {
		String result = "";
		HashMap<String, String> params = new HashMap<String, String>();
		// The md5key value is the MD5 hex of the package name plus appKey. Its presence makes
		// signParams take the MD5 branch, append this value to the sorted query string and remove
		// the entry, so it is never sent.
		params.put("md5key",
				GameSdkUtils.md5Hex(GameSdkUtils.getPackageName()
						+ GameSdkUtils.appKey));
		params.put("packageName", GameSdkUtils.getPackageName());

		try {
			HiResponse response = HttpManager
					.getHttpApi()
					.get()
					.url(server("ju.gamesdk.pay.server", "https://pay.example") + "/pay/pay_permission_check")
					.addQueryParams(signParams(params))
					.signature(new XmlSignature()).execute();
			if (response.isSuccessful())
				result = response.getBody().string();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		PermissionCheckResult bean = PermissionResponseParser
				.parseResponse(result);
		SdkLogger.logDebug("PermissionCheckResult is ", bean);
		return bean;
	}

	/**
	 * Fetches the user's entrust records for payInfo.productNo. The returned bean is never null,
	 * but its response field stays unset unless the call succeeds and the whole body parses.
	 */
	public EntrustResponse queryEntrustInfo(PayParamsInfo payInfo) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("productNo", payInfo.productNo);
		parameters.put("accessToken", AccountInfoManager.getInstance().getToken2());
		parameters.put("packageName", GameSdkUtils.getPackageName());
		parameters.put("productCode", GameSdkUtils.productCode);
		parameters.put("relationFlag", payInfo.relationFlag);
		parameters.put("sourceType", String.valueOf("1"));
		parameters.put("format", String.valueOf("1"));
		parameters.put("version", "SmartTV4.0: 1.0");
		// This timestamp is in seconds, while buildCommonParams uses milliseconds.
		parameters.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
		// The X-Sign-For header is the MD5 of this exact map, so nothing may be added to the map
		// after this line. The map is not passed through signParams.
		String md5 = HiCloudKey.encyptMapMD5(parameters);

		EntrustResponse bean = new EntrustResponse();
		final GetBuilder getBuilder = HttpManager.getHttpApi().get().url(
                server("ju.gamesdk.pay.server", "https://pay.example") + "/entrustpay/query_entrustpay_info");
		GetBuilder getBuilder2 = (GetBuilder) getBuilder.addQueryParams(parameters);
		getBuilder2.header("X-Sign-For", md5);
		getBuilder2.header("H-T", parameters.get("accessToken"));
		try {
			HiResponse response = getBuilder2.execute();
            // The body is read before the status check. An exception from any step, including a
            // missing response, userEntrusts or usrEntrust object, is caught below and leaves
            // bean.response unset.
            String jsonStr = response.getBody().string();
            if(response.isSuccessful()) {
            	JSONObject resp = new JSONObject(jsonStr).optJSONObject("response");
                UserEntrustsBean tempBean = new UserEntrustsBean();
                tempBean.resultCode = resp.optInt("resultCode");
                JSONObject entrustsObj = resp.optJSONObject("userEntrusts");
                List<UsrEntrust> entrustList = new ArrayList<UsrEntrust>();
                JSONArray array = entrustsObj.optJSONArray("usrEntrust");
                int length = array.length();
				// Each array item becomes a UsrEntrust; payPlatform and status default to 0 and
				// outParentTradeNo to an empty string when absent.
				for (int i = 0; i < length; i++) {
					JSONObject temp = array.getJSONObject(i);
					UsrEntrust usrEntrust = new UsrEntrust();
					usrEntrust.setPayPlatform(temp.optInt("payPlatform"));
					usrEntrust.setStatus(temp.optInt("status"));
					usrEntrust.setOutParentTradeNo(temp.optString("outParentTradeNo"));
					entrustList.add(usrEntrust);
				}
                UserEntrusts user = new UserEntrusts();
                user.usrEntrust = entrustList;
                tempBean.userEntrusts = user;
                bean.response = tempBean;
            }
		} catch (Exception e) {
			 e.printStackTrace();
		}
		SdkLogger.logDebug("EntrustResponse is ", bean);
		return bean;
	}

	/**
	 * Asks the server to change the order outTradeNo, sending orderStatusNeed2Change=1, and
	 * returns its reply. The map carries both a signParams sign and an X-Sign-For header. The
	 * header's MD5 is taken before signParams adds the common fields, so it covers only these two
	 * entries.
	 */
	public PayStatusBean setPayStatus(String outTradeNo) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("outTradeNo", outTradeNo);
		map.put("orderStatusNeed2Change", "1");
        PayStatusBean bean = new PayStatusBean();
		String result = "";
		try {
			String md5 = HiCloudKey.encyptMapMD5(map);
			HiResponse response = HttpManager.getHttpApi().postForm()
					.contentType("application/x-www-form-urlencoded")
					.params(signParams(map))
					.header("X-Sign-For", md5)
					.url(server("ju.gamesdk.pay.server", "https://pay.example") + "/payorder/query/setPayStatus")
					.signature(JsonSignature.createJsonSignature()).execute();
			if (response.isSuccessful()) {
				result = response.getBody().string();
                JSONObject resultCode = new JSONObject(result).optJSONObject("response");
                bean.resultCode = resultCode.optInt("resultCode");
                bean.orderStatus = resultCode.optInt("orderStatus");
                bean.tradeStatusDesc = resultCode.optString("tradeStatusDesc");
                // getString throws when errorCode or errordesc is missing; the catch below then
                // keeps the fields already filled and leaves these two unset.
                bean.errorCode = resultCode.getString("errorCode");
                bean.errordesc = resultCode.getString("errordesc");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		SdkLogger.logDebug("PayStatusBean is ", bean);
		return bean;
	}

    /**
     * Returns null when the request fails, the body is empty or the parsed reply has no response
     * object; otherwise it returns the Gson-parsed response as is.
     */
    public PayStatusBean queryAutoTradeStatus(String outTradeNo, String subTradeNo) {
        PayStatusBean bean = null;
        HashMap<String, String> params = buildCommonParams();
        params.put("outTradeNo", outTradeNo);
        params.put("subTradeNo", subTradeNo);
        String resultStr = requestGet(params, server("ju.gamesdk.pay.server", "https://pay.example") + "/payorder/query/queryEntrustPaid");
        if (!TextUtils.isEmpty(resultStr)) {
            PayStatusResponse response = new Gson().fromJson(resultStr, PayStatusResponse.class);
            if (response != null) {
                bean = response.response;
            }
        }
        SdkLogger.logDebug("autoTradeStatusQuery PayStatusBean is ", bean);
        return bean;
    }

    /**
     * Follows the same flow as queryAutoTradeStatus without subTradeNo, against the queryPayStatus
     * endpoint.
     */
    public PayStatusBean queryTradeStatus(String outTradeNo) {
        PayStatusBean bean = null;
        HashMap<String, String> params = buildCommonParams();
        params.put("outTradeNo", outTradeNo);
        String resultStr = requestGet(params, server("ju.gamesdk.pay.server", "https://pay.example") + "/payorder/query/queryPayStatus");
        if (!TextUtils.isEmpty(resultStr)) {
            PayStatusResponse response = new Gson().fromJson(resultStr, PayStatusResponse.class);
            if (response != null) {
                bean = response.response;
            }
        }
        SdkLogger.logDebug("tradeStatusQuery PayStatusBean is ", bean);
        return bean;
    }

    /**
     * Signs params in place through signParams and returns the body only for a successful
     * response. Any failure yields an empty string, which both status queries treat as no result.
     */
    private String requestGet(HashMap<String, String> params, String url) {
        String result = "";
        try {
            HiResponse response = HttpManager.getHttpApi().get().url(url).addQueryParams(signParams(params)).signature(JsonSignature.createJsonSignature()).execute();
            if (response.isSuccessful())
                result = response.getBody().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Submits the request to TaskExecutor and returns at once; the policy appears in SdkPrefs only
     * after the task completes.
     */
    public void fetchPollPolicy() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String result = "";
                HashMap<String, String> params = buildCommonParams();
                try {
                    String md5 = HiCloudKey.encyptMapMD5(params);
                    HiResponse response = HttpManager.getHttpApi().get().url(server("ju.gamesdk.pay.server", "https://pay.example") + "/payorder/query/getPollPolicy").addQueryParams(params)
                            .signature(JsonSignature.createJsonSignature()).addHeader("X-sign_For", md5).execute();
                    if (response.isSuccessful()) {
                        result = response.getBody().string();
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                SdkLogger.logDebug("pollPolicyQuery is ", result);
                if (!TextUtils.isEmpty(result)) {
                    PollPolicyResponse response = new Gson().fromJson(result, PollPolicyResponse.class);
                    if (response != null && response.response != null) {
                        int delay = response.response.getDelay();
                        int interval = response.response.getInterval();
                        int maxTimes = response.response.getMaxTimes();
                        // All three values are written together, and only when delay is positive,
                        // so a reply with delay 0 or less keeps the policy saved earlier.
                        if (delay > 0) {
                            SdkPrefs.saveInt("interval", interval);
                            SdkPrefs.saveInt("delay", delay);
                            SdkPrefs.saveInt("maxTimes", maxTimes);
                        }
                    }
                }
            }
        });
    }

    /**
     * Joins non-empty entries as key=value pairs in ascending key order, separated by &, giving
     * the exact string that signParams signs. For example, {b=2, a=1, c=""} gives a=1&b=2. Values
     * are not URL-encoded.
     */
    public static String buildQueryString(Map<String, String> params) {
        StringBuffer content = new StringBuffer();
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                content.append((i == 0 ? "" : "&") + key + "=" + value);
            }
        }
        return content.toString();
    }

    // Signs with MD5 when an md5key is supplied, otherwise with RSA.
    protected HashMap<String, String> signParams(HashMap<String, String> params) {
        // The map passed in is modified and returned. Common fields overwrite any caller entries
        // with the same name, and version and sourceType are then forced to 7.5 and 1.
        params.putAll(buildCommonParams());
        params.put("version", "7.5");
        params.put("sourceType", String.valueOf("1"));
        String md5Key = params.get("md5key");
        // The sign covers every entry present at this point except md5key itself, so entries added
        // after signing are not covered.
        if (!TextUtils.isEmpty(md5Key)) {
            params.remove("md5key");
            params.put("sign", GameSdkUtils.md5Hex(buildQueryString(params) + md5Key));
        } else {
            // Without md5key, the same sorted string is RSA-encrypted with
            // HiCloudKey.getPublicKey().
            params.put("sign", HiCloudKey.encyptRSA(buildQueryString(params), HiCloudKey.getPublicKey()));
        }
        return params;
    }

    /**
     * Loads two scene configurations in one request on TaskExecutor and reports through listener,
     * which may be null. A non-empty body with resultCode 0 gives onSuccess(true) even if no page
     * matches. A parse result that is null or has another resultCode gives 1002. An empty body,
     * from a failed or non-successful request, gives 1001.
     */
    public void initGameParams(final ICallback<Boolean> listener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String result = "";
                HashMap<String, String> params = new HashMap<>();
                params.put("sceneCode", "TV_GAME_PREVENT_COMMON, tvgame_common");
                try {
                    HiResponse response = HttpManager.getHttpApi().get().url(server("ju.gamesdk.layout.server", "https://layout.example") + "/api/v1.1.0/layoutApi/secondParams").addQueryParams(params)
                            .signature(JsonSignature.createJsonSignature()).addHeader("X-sign_For", HiCloudKey.encyptMapMD5(params)).execute();
                    if (response.isSuccessful()) {
                        result = response.getBody().string();
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                SdkLogger.logDebug("initGameParams is ", result);
                if (!TextUtils.isEmpty(result)) {
                    SdkSceneResponse response = new Gson().fromJson(result, SdkSceneResponse.class);
                    if (response != null && response.resultCode == 0) {
                        SdkSceneResponse.PageParams[] pages = response.pageParams;
                        if (pages != null) {
                            // TV_GAME_PREVENT_COMMON pages replace GameSdkUtils.commonInfo.
                            // tvgame_common pages set GameSdkUtils.payType only when a non-empty
                            // realNameType is present; otherwise the earlier payType stays. If a
                            // scene appears twice, the later page wins.
                            for(SdkSceneResponse.PageParams item : pages) {
                                if(item != null) {
                                    if("TV_GAME_PREVENT_COMMON".equals(item.sceneCode)) {
                                        GameSdkUtils.commonInfo = item.common;
                                    }else if("tvgame_common".equals(item.sceneCode)) {
                                        if(item.realNameAuth != null && !TextUtils.isEmpty(item.realNameAuth.realNameType)) {
                                            GameSdkUtils.payType = item.realNameAuth.realNameType;
                                        }
                                    }
                                }
                            }
                        }
                        if(listener != null)
                            listener.onSuccess(true);
                    } else {
                        if(listener != null)
                            listener.onFailure(1002, "data is error");
                    }
                } else {
                    if(listener != null)
                        listener.onFailure(1001, "network error");
                }
            }
        });
    }

    /**
     * Returns the first RealBean from the profile info request for the current customer and token.
     * It returns null when the request fails, the body does not parse or the list is empty.
     */
    public RealInfo.RealBean getRealInfo() {
        RealInfo.RealBean realBean = null;
        String result = "";
        HashMap<String, String> params = new HashMap<>();
        params.put("customerId", AccountInfoManager.getInstance().getCustomerId2());
        params.put("accessToken", AccountInfoManager.getInstance().getToken2());
        try {
            // This request carries no signature object and relies only on the X-sign_For MD5 of
            // its two parameters.
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(server("ju.gamesdk.vipgateway.server", "https://vip-gateway.example") + "/vip/1.0/profile/real/info")
                    .addQueryParams(params)
                    .addHeader("X-sign_For", HiCloudKey.encyptMapMD5(params)).execute();
            if(response.isSuccessful()) {
                result = response.getBody().string();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
        SdkLogger.logDebug("getRealInfo is ", result);
        RealInfo info = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                info = new Gson().fromJson(result, RealInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (info != null && info.getRealList() != null && info.getRealList().size() > 0) {
            realBean = info.getRealList().get(0);
        }
        return realBean;
    }

    /**
     * Returns the ext info of the first statistics entry for the current device and account under
     * the preventGame scene. It returns null when the request fails, the body does not parse, the
     * data list is empty or that entry has no ext info.
     */
    public RestTimeInfo.RestTimeBean.ExtInfo getLeftTime() {
        RestTimeInfo.RestTimeBean.ExtInfo extInfo = null;
        String result = "";
        HashMap<String, String> params = new HashMap<>();
        params.put("sceneCode", "preventGame");
        params.put("deviceId", GameSdkUtils.getDeviceId());
        params.put("customerId", AccountInfoManager.getInstance().getCustomerId2());
        params.put("subscriberId", AccountInfoManager.getInstance().getSubscriberId2());
        params.put("accessToken", AccountInfoManager.getInstance().getToken2());
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(server("ju.gamesdk.vip.server", "https://vip.example") + "/api/v1.0/vipUserApi/userStatisticInfo")
                    .addQueryParams(params)
                    .signature(JsonSignature.createJsonSignature())
                    .addHeader("X-sign_For", HiCloudKey.encyptMapMD5(params)).execute();
            if(response.isSuccessful()) {
                result = response.getBody().string();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
        SdkLogger.logDebug("getLeftTime is ", result);
        RestTimeInfo info = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                info = new Gson().fromJson(result, RestTimeInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (info != null && info.getData() != null && info.getData().size() > 0) {
            RestTimeInfo.RestTimeBean bean = info.getData().get(0);
            if(bean != null && bean.getExtInfo() != null)
                extInfo = bean.getExtInfo();
        }
        return extInfo;
    }

    /**
     * Posts the CheckInfo as JSON and returns the parsed ReportInfo, or null on failure. The
     * X-Sign-For header is the MD5 of this exact JSON string, so the content must be sent
     * unchanged after hashing.
     */
    public ReportInfo reportGameAction(CheckInfo params) {
        String result = "";
        String content = new Gson().toJson(params);
        String md5 = HiCloudKey.encyptStringMD5(content);
        try {
            HiResponse response = HttpManager.getHttpApi()
                    .postString()
                    .url(server("ju.gamesdk.vipgateway.server", "https://vip-gateway.example") + "/vip/1.0/profile/game/behavior/loginout")
                    .content(content)
                    .addHeader("X-Sign-For", md5)
                    .contentType("application/json")
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                result = response.getBody().string();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
        SdkLogger.logDebug("reportGameAction is ", result);
        ReportInfo info = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                info = new Gson().fromJson(result, ReportInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Fetches rich text for caller-supplied params, which are hashed as given into the X-sign_For
     * header and not passed through signParams. It returns null on any request or parse failure.
     */
    public RichTextInfo getRichText(HashMap<String, String> params) {
        String result = "";
        try {
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(server("ju.gamesdk.layout.server", "https://layout.example") + "/api/v1.1.0/layoutApi/getRichText").addQueryParams(params)
                    .signature(JsonSignature.createJsonSignature()).addHeader("X-sign_For", HiCloudKey.encyptMapMD5(params)).execute();
            if (response.isSuccessful()) {
                result = response.getBody().string();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
        SdkLogger.logDebug("getRichText is ", result);
        if (!TextUtils.isEmpty(result)) {
            try {
                return new Gson().fromJson(result, RichTextInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Posts the form to the short-URL service and returns its data field. Null means the call
     * threw, had no body, was not successful or returned unparsable JSON. A parsed reply without
     * data gives an empty string, since optString defaults to that.
     */
    public String genShortUrlByForm(HashMap<String, String> form) {
        String shortUrl = null;
        try {
            HiResponse response = HttpManager.getHttpApi().postForm()
                    .contentType("application/x-www-form-urlencoded")
                    .params(form)
                    .url(server("ju.gamesdk.qrconvert.server", "https://qrconvert.example") + "/qrConvert/genShortUrl")
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            String result;
            if (response != null && response.getBody() != null) {
                result = response.getBody().string();
                if (response.isSuccessful()) {
                    JSONObject resultCode = null;
                    try {
                        resultCode = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (resultCode != null)
                        shortUrl = resultCode.optString("data");
                }
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return shortUrl;
    }

    /**
     * Works the same as genShortUrlByForm, but sends json as the raw request body.
     */
    public String genShortUrlByJson(String json) {
        String shortUrl = null;
        try {
            HiResponse response = HttpManager.getHttpApi().postString()
                    .contentType("application/json")
                    .content(json)
                    .url(server("ju.gamesdk.qrconvert.server", "https://qrconvert.example") + "/qrConvert/genShortUrl")
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            String result;
            if (response != null && response.getBody() != null) {
                result = response.getBody().string();
                if (response.isSuccessful()) {
                    JSONObject resultCode = null;
                    try {
                        resultCode = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (resultCode != null)
                        shortUrl = resultCode.optString("data");
                }
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return shortUrl;
    }

    /**
     * Builds a fresh map of device, account and app fields on each call, so timeStamp (in
     * milliseconds) and the token reflect the moment of the call. Callers such as signParams merge
     * it into their own map.
     */
    public HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("deviceId", GameSdkUtils.getDeviceId());
        params.put("customerId", AccountInfoManager.getInstance()
                .getCustomerId2());
        params.put("subscriberId", AccountInfoManager.getInstance()
                .getSubscriberId2());
        params.put("accessToken", AccountInfoManager.getInstance().getToken2());
        params.put("mac", DeviceUtils.getMacAddress(GameSdkUtils.context));
        params.put("languageId", "0");
        params.put("appPackageName", GameSdkUtils.getPackageName());
        params.put("appVersionCode", GameSdkUtils.getVersionCode());
        params.put("appVersionName", GameSdkUtils.getVersionName());
        params.put("license", "1015");
        params.put("deviceExt", GameSdkUtils.getDeviceModel());
        params.put("appVersion", "10.102.135");
        params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
