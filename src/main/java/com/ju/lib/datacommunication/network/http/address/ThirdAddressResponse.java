/*
 * Converts a JSON address response to and from a ThirdAddressResponse holding a result code, a
 * server timestamp and a list of AddressInfo entries, each an address type with its address
 * strings. parseJsonToObject accepts only a success response (code 0) with a non-empty payload and
 * returns null otherwise; parseToString writes code, timeStamp and payload back in the key layout
 * it reads.
 */
package com.ju.lib.datacommunication.network.http.address;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThirdAddressResponse {
	public static final String CODE = "code";
	public static final String SUB_ERRCODE = "subErrCode";
	public static final String DESC = "desc";
	public static final String TIME_STAMP = "timeStamp";
	public static final String PAYLOAD = "payload";
	public static final String STATIC_FLAG = "staticflag";
	public static final String ADDRESS_TYPE = "addressType";
	public static final String ADDRESS_LIST = "addressList";

	public int code;
	public int subErrCode;
	public String desc;
	public long timeStamp;
	/**
	 * Starts as an empty list so toString can iterate a fresh instance; parseJsonToObject replaces
	 * it with its own list.
	 */
	public List<AddressInfo> payload = new CopyOnWriteArrayList<AddressInfo>();

	private static final String TAG = ThirdAddressResponse.class.getSimpleName();

	public static ThirdAddressResponse parseJsonToObject(String addressJson) throws Exception {
		if (addressJson == null || "".equals(addressJson)) {
			return null;
		}
		JSONObject jObject = new JSONObject(addressJson);

		// optInt yields 0 when "code" is missing, so a response without a code counts as success.
		int _code = jObject.optInt(CODE);
		if (0 != _code) {
			return null;
		}

		// parse retObj
		ThirdAddressResponse mResult = new ThirdAddressResponse();
		mResult.code = _code;
		// getLong throws a JSONException when "timeStamp" is absent or not readable as a number,
		// so this key is required while the others are optional.
		mResult.timeStamp = jObject.getLong(TIME_STAMP);

		// parse address info
		JSONArray jArrays = jObject.optJSONArray(PAYLOAD);
		// A missing or empty payload gives null, the same result callers see for a failed code.
		if (jArrays == null || jArrays.length() == 0) {
			return null;
		}
		List<AddressInfo> mAddressInfos = new CopyOnWriteArrayList<AddressInfo>();
		for (int i = 0; i < jArrays.length(); i++) {
			AddressInfo mAddressInfo = new AddressInfo();

			JSONObject itemObj = jArrays.getJSONObject(i);
			mAddressInfo.addresstype = itemObj.optString(ADDRESS_TYPE);
			JSONArray mAddressListJson = itemObj.optJSONArray(ADDRESS_LIST);
			List<String> mAddressList = new ArrayList<String>();
			if (mAddressListJson != null) {
				for (int j = 0; j < mAddressListJson.length(); j++) {
					String addressItem = mAddressListJson.optString(j);
					// Blank entries are dropped, so ["a","","b"] becomes two addresses; a missing
					// addressList becomes an empty list, never null.
					if (!TextUtils.isEmpty(addressItem)) {
						mAddressList.add(addressItem);
					}
				}
			}
			mAddressInfo.addressList = mAddressList;

			mAddressInfos.add(mAddressInfo);
		}
		mResult.payload = mAddressInfos;
		return mResult;

	}

	public static String parseToString(ThirdAddressResponse mAddressResponse) throws Exception {
		if (mAddressResponse == null) {
			return null;
		}
		JSONObject mThDetectResultJSONObj = new JSONObject();
		// add retObj
		mThDetectResultJSONObj.put(CODE, mAddressResponse.code);
		// subErrCode and desc are not written, so they do not survive a round trip.
		mThDetectResultJSONObj.put(TIME_STAMP, mAddressResponse.timeStamp);

		// add address info
		JSONArray mJsonArray = new JSONArray();
		List<AddressInfo> mAddressInfos = mAddressResponse.payload;
		if (mAddressInfos != null) {
			for (AddressInfo mAddressInfo : mAddressInfos) {
				JSONObject itemObj = new JSONObject();
				itemObj.put(ADDRESS_TYPE, mAddressInfo.addresstype);

				JSONArray mAddressListJson = new JSONArray();
				// A null addressList is written as an empty array so every item keeps the
				// addressList key.
				if (mAddressInfo.addressList != null) {
					for (String address : mAddressInfo.addressList) {
						mAddressListJson.put(address);
					}
				}
				itemObj.put(ADDRESS_LIST, mAddressListJson);
				mJsonArray.put(itemObj);
			}
		}
		mThDetectResultJSONObj.put(PAYLOAD, mJsonArray);

		return mThDetectResultJSONObj.toString();
	}

	@Override
	public String toString() {
		StringBuffer builder = new StringBuffer("{");
		builder.append("code:");
		builder.append(code);
		builder.append(";subErrCode:");
		builder.append(subErrCode);
		builder.append(";desc:");
		builder.append(desc);
		builder.append(";timeStamp:");
		builder.append(timeStamp);
		builder.append(";payload:");
		for (AddressInfo mAddressInfo : payload) {
			builder.append("addressInfo:").append(mAddressInfo.toString()).append(";");
		}
		builder.append("}");
		return builder.toString();
	}
}
