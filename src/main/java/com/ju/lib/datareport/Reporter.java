/*
 * Client-facing entry point that turns event maps into ReportBeanData and routes them. Ordinary
 * events go to a ReportExecutor, and events the ConstantlyReportExecutor accepts can be sent
 * through it instead. Crashes are written to ReportDatabase and uploaded by starting
 * ReportService. The event type and position are read from the map, and the first character of the
 * type string gives the numeric report type. Strategy queries read the strategy currently held by
 * the ReportExecutor and return null, false or an empty map until it is loaded.
 */
package com.ju.lib.datareport;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.utils.log.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class Reporter {
	private static final String TAG = "Reporter";

	/**
	 * Numeric report types. For non-crash events the value comes from the first digit of the
	 * eventType string.
	 */
	public static final int TYPE_EXCEPTION = 0;
	public static final int TYPE_DEBUG = 1;
	public static final int TYPE_BUSINESS = 2;
	public static final int TYPE_CRASH = 3;

	private static final String KEY_EVENT_TYPE = "eventType";
	private static final String KEY_EVENT_POS = "eventPos";

	private ConstantlyReportExecutor constantlyReportExecutor;
	private ReportExecutor mReportExcutor;
	private String mAppKey;
	private Map<String, String> mBusinessExtParams;
	private Context mContext;
	private String mDeviceId;
	private String mVersion;
	/**
	 * Kept so reportCrash can pass it to ReportService; it must be set through
	 * setExternalStrategyUrl before a crash is reported to be included.
	 */
	private String mStrategyUrlExternal = null;

	public interface StrategyListener {
		public void onFinished(Strategy strategy);
	}

	/**
	 * Package-private. The same ConstantlyReportExecutor is handed to the ReportExecutor and is
	 * also used directly by constantlyReport.
	 */
	Reporter(Context context, Looper looper, Executor executor, String deviceId, String appKey, String version) {
		mContext = context;
		constantlyReportExecutor = new ConstantlyReportExecutor();
		mReportExcutor = new ReportExecutor(context, looper, executor, deviceId, appKey, version, constantlyReportExecutor);
		mAppKey = appKey;
		mDeviceId = deviceId;
		mVersion = version;
	}

	public boolean isStrategyReady() {
		return mReportExcutor.getStrategy() != null;
	}

	public String getStrategyExtParam(String key) {
		Strategy strategy = mReportExcutor.getStrategy();
		if (strategy == null) {
			return null;
		} else {
			return strategy.getExt().get(key);
		}
	}
	
	/**
	 * True only when a strategy is loaded and its tag set contains the code; a null or empty tag
	 * set gives false.
	 */
	public boolean checkEventCode(String eventCode) {
		Strategy strategy = mReportExcutor.getStrategy();
		if (strategy == null) {
			return false;
		} else {
			Set<String> tags = strategy.getTags();
			if(tags == null||tags.isEmpty()){
				return false;
			}else{
				return tags.contains(eventCode);
			}
		}
	}

	public Set<String> getStrategyExtParamKeys() {
		Strategy strategy = mReportExcutor.getStrategy();
		if (strategy == null) {
			return null;
		} else {
			return strategy.getExt().keySet();
		}
	}

	/**
	 * Builds a new map on each call, holding only the types whose strategy and URL are both
	 * non-null. Crash never has an entry, and with no strategy the map is empty rather than null.
	 */
	public Map<Integer, String> getStrategyUrls() {
		Map<Integer, String> urls = new HashMap<Integer, String>();
		Strategy strategy = mReportExcutor.getStrategy();
		if (strategy == null) {
			Logger2.infoIfDebug(TAG, "getStrategyUrls(), strategy is null");
			return urls;
		}
		Strategy.TypeStrategy exceptionStrategy = strategy.getExceptionStrategy();
		if (exceptionStrategy != null && exceptionStrategy.getUrl() != null) {
			urls.put(TYPE_EXCEPTION, exceptionStrategy.getUrl());
		}

		Strategy.TypeStrategy debugStrategy = strategy.getDebugStrategy();
		if (debugStrategy != null && debugStrategy.getUrl() != null) {
			urls.put(TYPE_DEBUG, debugStrategy.getUrl());
		}

		Strategy.TypeStrategy businessStrategy = strategy.getBusinessStrategy();
		if (businessStrategy != null && businessStrategy.getUrl() != null) {
			urls.put(TYPE_BUSINESS, businessStrategy.getUrl());
		}

		return urls;
	}

	public String getExceptionStrategyUrl() {
		Strategy strategy = mReportExcutor.getStrategy();
		if (strategy == null) {
			Logger2.infoIfDebug(TAG, "getExceptionStrategyUrl(), strategy is null");
			return null;
		}
		Strategy.TypeStrategy exceptionStrategy = strategy.getExceptionStrategy();
		if (exceptionStrategy == null) {
			Logger2.infoIfDebug(TAG, "getExceptionStrategyUrl(), exceptionStrategy is null");
			return null;
		}
		return exceptionStrategy.getUrl();
	}

	/**
	 * Business extra params are merged into the caller's map before conversion. Maps without a
	 * usable type or position are dropped without notice.
	 */
	public void report(Map<String, String> params) {
		addBusinessExtParams(params);
		ReportBeanData data = getBean(params);
		if (data == null) {
			return;
		}
		mReportExcutor.report(data);
	}

	/**
	 * Report several data items
	 * 
	 * @param params
	 *            data to report
	 */
	public void report(Map<String, String>... params) {
		// Arrays.asList gives a List, so this resolves to the Collection overload, and all items
		// reach the executor in one call.
		report(Arrays.asList(params));
	}

	/**
	 * Report data right away if the constantly report executor accepts it,
	 * otherwise report it the normal way
	 * 
	 * @param params
	 *            data to report
	 */
	public void constantlyReport(Map<String, String> params) {
		addBusinessExtParams(params);
		ReportBeanData data = getBean(params);
		if (data == null) {
			return;
		}
		// Falls back to the normal executor both before the constant executor is ready and for
		// data it does not accept.
		if(constantlyReportExecutor.isReady() && constantlyReportExecutor.isConstantlyReport(data)){
			constantlyReportExecutor.report(data);
		}else{
			mReportExcutor.report(data);
		}
	}
	
	/**
	 * Report collection of data
	 * 
	 * @param params
	 *            data to report
	 */
	public void report(Collection<Map<String, String>> params) {
		// Invalid items are skipped, so the executor may receive fewer beans than params, or an
		// empty list.
		List<ReportBeanData> beans = new ArrayList<ReportBeanData>(params.size());
		for (Map<String, String> item : params) {
			addBusinessExtParams(item);
			ReportBeanData bean = getBean(item);
			if (bean != null) {
				beans.add(bean);
			}
		}

		mReportExcutor.report(beans);
	}

	/**
	 * Report crash
	 * 
	 * @param params
	 *            data to report
	 */
	public void reportCrash(Map<String, String> params) {
		// The crash type is forced regardless of the eventType digit, and business extras are not
		// merged. The row is persisted before the service starts so the service's database query
		// finds it.
		ReportBeanData bean = getBean(TYPE_CRASH, params);
		if (bean == null) {
			Logger2.infoIfDebug(TAG, "bean is null");
		} else {
			ReportDatabase.getInstance(mContext).insert(bean.getReportBean());
			startReportService(mContext, mDeviceId, mVersion, mStrategyUrlExternal);
		}
	}

	static void startReportService(Context context, String deviceId, String version, String strategyUrlExternal) {
		Intent intent = new Intent(context, ReportService.class);
		intent.putExtra(ReportService.KEY_DEVICE_ID, deviceId);
		intent.putExtra(ReportService.KEY_VERSION, version);
		intent.putExtra(ReportService.KEY_EXTERNAL_STRTEGY_URL, strategyUrlExternal);
		context.startService(intent);
	}

	private ReportBeanData getBean(Map<String, String> params) {
		String eventTypeStr = getEventType(params);
		if (TextUtils.isEmpty(eventTypeStr)) {
			return null;
		}

		// Only the first character is parsed, so eventType "210" gives type 2. A non-digit first
		// character throws NumberFormatException.
		int type = Integer.parseInt(eventTypeStr.substring(0, 1));
		return getBean(type, params);
	}

	private ReportBeanData getBean(int type, Map<String, String> params) {
		String eventTypeStr = getEventType(params);
		String eventPosStr = getEventPos(params);
		if (TextUtils.isEmpty(eventPosStr) || TextUtils.isEmpty(eventTypeStr)) {
			Logger2.infoIfDebug(TAG, "eventPos:", eventPosStr, ", eventType:", eventTypeStr);
			return null;
		}

		// The event id joins the type and position strings, so "210" and "05" give "21005". The
		// timestamp is in seconds.
		String event = eventTypeStr + eventPosStr;
		return new ReportBeanData(mAppKey, type, event, params, System.currentTimeMillis() / 1000);
	}

	private void addBusinessExtParams(Map<String, String> params) {
		if (params == null || mBusinessExtParams == null) {
			return;
		}

		String eventTypeStr = getEventType(params);
		if (TextUtils.isEmpty(eventTypeStr)) {
			return;
		}

		int type = Integer.parseInt(eventTypeStr.substring(0, 1));
		if (type == TYPE_BUSINESS) {
			// putAll changes the caller's map in place and overwrites any caller value stored
			// under the same key.
			params.putAll(mBusinessExtParams);
		}
	}

	private String getEventType(Map<String, String> params) {
		return getMap(params, KEY_EVENT_TYPE);
	}


	private String getEventPos(Map<String, String> params) {
		return getMap(params, KEY_EVENT_POS);
	}

	/**
	 * Falls back to the lower-case key, so "eventtype" and "eventpos" are accepted when the
	 * camel-case key is missing or empty.
	 */
	private String getMap(Map<String, String> params, String key) {
		String value = params.get(key);
		if (TextUtils.isEmpty(value)) {
			return params.get(key.toLowerCase());
		}
		return value;
	}

	public void updateStrategy() {
		mReportExcutor.updateStrategy();
	}

	public void setBusinessExtParams(Map<String, String> params) {
		mBusinessExtParams = params;
	}

	/**
	 * Stored for later crash service starts and also forwarded to the executor.
	 */
	public void setExternalStrategyUrl(String strategyUrlExternal) {
		mStrategyUrlExternal = strategyUrlExternal;
		mReportExcutor.setExternalStrategyUrl(strategyUrlExternal);
	}
}
