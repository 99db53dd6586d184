/*
 * Keeps one process-wide table of hosts per address type, refreshed in the background on its own
 * HandlerThread. start() first loads a cached response through the manager; if there is one it is
 * decrypted and used at once, and a remote refresh is scheduled for 24 hours after that response's
 * timestamp, otherwise a remote fetch runs immediately. Remote fetches repeat daily on success and
 * back off in 3-minute steps on failure. getHost and getRandomHost read the current response and
 * fall back to the key itself when it has no matching addresses.
 */
package com.ju.lib.datacommunication.network.http.address;

import android.os.Handler;
import android.os.HandlerThread;

import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ThirdDynamicAddressImpl implements DynamicAddressUseCase{
	/**
	 * Created once by getInstance; the arguments of later calls are ignored once it exists.
	 */
	private static ThirdDynamicAddressImpl INSTANCE;
	private HandlerThread mThread;
	private Handler mHandler;
	private ThirdDynamicAddressManager manager;
	private ThirdAddressResponse mAddressResponse;
	/**
	 * Multiplier for the retry delay; it grows after each failed remote fetch up to MAX_DELAY /
	 * INTERVAL = 480, capping the wait at 480 * 3 = 1440 minutes.
	 */
	private int retryCount = 1;

	private static final int MAX_DELAY = 1440; // one day = 1440 min
	private static final int INTERVAL = 3; // 3 min
	private static final long TwentyFourHours = 24 * 60 * 60 * 1000L;
	private static final String TAG = ThirdDynamicAddressImpl.class.getSimpleName();

	private ThirdDynamicAddressImpl(String host, String key, String appKey, DynamicAddressParam param) {
		manager = new ThirdDynamicAddressManager(host, key, appKey, param);
		mThread = new HandlerThread("DnamicAddress");
		mThread.start();
		// The handler is bound to this thread's looper, so every Runnable posted below runs
		// serially on that thread.
		createHandler();
	}

	public static final ThirdDynamicAddressImpl getInstance(String host, String key, String appKey,
															DynamicAddressParam param) {
		if (INSTANCE == null) {
			synchronized (ThirdDynamicAddressImpl.class) {
				if (INSTANCE == null) {
					INSTANCE = new ThirdDynamicAddressImpl(host, key, appKey, param);
				}
			}
		}
		return INSTANCE;
	}

	private void createHandler() {
		mHandler = new Handler(mThread.getLooper());
	}

	@Override
	public void start() {
		requestAddressList(doGetFromLocal, 0);
	}

	@Override
	public List<String> getHost(String key) {
		List<String> hostList = new ArrayList<String>();
		try {
			List<AddressInfo> list;
			if (mAddressResponse == null || mAddressResponse.payload == null) {
				hostList.add(key);
				return hostList;
			}
			list = mAddressResponse.payload;
			for (AddressInfo addressInfo : list) {
				if (key.equals(addressInfo.addresstype)) {
					if (addressInfo.addressList != null && !addressInfo.addressList.isEmpty()) {
						// Returns the stored list object itself for the first entry whose type
						// equals key.
						hostList = addressInfo.addressList;
						if (HttpLog.isHttpStackLogAble()) {
							HttpLog.i(TAG, "get address sucess:" + hostList);
						}
						return hostList;
					} else {
						if (HttpLog.isHttpStackLogAble()) {
							HttpLog.i(TAG, "address found null:" + key);
						}
						hostList.add(key);
						return hostList;
					}
				}
			}
			// No entry matched key, so the key itself is the only host.
			hostList.add(key);
		} catch (Exception e) {
			HttpLog.i(TAG, "get address fail:" + e);
			hostList = new ArrayList<String>();
			hostList.add(key);
		}
		return hostList;
	}

	@Override
	public String getRandomHost(String key) {
		String host = key;
		List<String> hostList = getHost(key);
		if (hostList == null || hostList.isEmpty()) {
			return host;
		}
		// Picks uniformly among the hosts; with a fallback list this is always key.
		host = hostList.get(new Random().nextInt(hostList.size()));
		return host;
	}

	private void requestAddressList(Runnable run, long delay) {
		// Removing first keeps at most one pending post of each Runnable, so rescheduling moves it
		// instead of duplicating it.
		mHandler.removeCallbacks(run);
		mHandler.postDelayed(run, delay);
	}

	private Runnable doGetFromLocal = new Runnable() {

		@Override
		public void run() {
			try {
				HttpLog.i(TAG, "get from local start:");
				ThirdAddressResponse addressLocal = manager.getAddressLocal();
				if (addressLocal != null) {
					mAddressResponse = addressLocal;
					decodeResponse();
					// The cached hosts serve first; after 30 seconds mCheckUpdate works out when
					// the remote refresh is due.
					requestAddressList(mCheckUpdate, 30 * 1000);
					if (HttpLog.isHttpStackLogAble()) {
						HttpLog.d(TAG, "doGetFromLocal mAddressResponse :", mAddressResponse);
					}

				} else {
					HttpLog.i(TAG, "doGetFromLocal mAddressResponse is null");
					requestAddressList(doGetFromRemote, 0);
				}

			} catch (Exception e) {
				requestAddressList(doGetFromRemote, 0);
				HttpLog.i(TAG, "get from local fail:" + e);
			}
		}
	};

	private Runnable mCheckUpdate = new Runnable() {

		@Override
		public void run() {
			// mAddressResponse is set here because only doGetFromLocal posts this Runnable, after
			// assigning it.
			long delay = getDelayTime(mAddressResponse.timeStamp);
			HttpLog.i(TAG, "next update time:" + delay);
			requestAddressList(doGetFromRemote, delay);
		}
	};

	private Runnable doGetFromRemote = new Runnable() {

		@Override
		public void run() {
			try {
				HttpLog.i(TAG, "get from remote start:");
				ThirdAddressResponse addressFromRemote = manager.getAddressFromRemote();
				if (addressFromRemote == null || addressFromRemote.code != 0) {
					// Example: the first failure waits 1 * 3 = 3 minutes, the next 6, then 9,
					// rising until retryCount stops at 480.
					requestAddressList(doGetFromRemote, retryCount * INTERVAL * 60 * 1000);
					if (MAX_DELAY / INTERVAL > retryCount) {
						retryCount++;
					}
				} else {
					mAddressResponse = addressFromRemote;
					decodeResponse();
					// After a success the next remote refresh comes a full day later.
					requestAddressList(doGetFromRemote, TwentyFourHours);
					if (HttpLog.isHttpStackLogAble()) {
						HttpLog.d(TAG, "doGetFromRemote mAddressResponse :", mAddressResponse);
					}
				}
			} catch (Exception e) {
				requestAddressList(doGetFromRemote, retryCount * INTERVAL * 60 * 1000);
				if (MAX_DELAY / INTERVAL > retryCount) {
					retryCount++;
				}
				HttpLog.i(TAG, "get from remote fail:" + e);
			}

		}
	};

	private void decodeResponse() {
		// Decrypt ip list
		for (AddressInfo addressInfo : mAddressResponse.payload) {
			if (addressInfo.addressList != null && !addressInfo.addressList.isEmpty()) {
				List<String> hostlist = new ArrayList<String>();
				for (String host : addressInfo.addressList) {
					// Each non-empty list is replaced by its decrypted entries in the same order;
					// an exception here reaches the calling Runnable's catch block.
					host = DynamicAddressTools.AESDecrypt(host);
					hostlist.add(host);
				}
				if (!hostlist.isEmpty()) {
					addressInfo.addressList = hostlist;
				}
			}
		}
		if (HttpLog.isHttpStackLogAble()) {
			HttpLog.i(TAG, "decode end mAddressResponse.payload :", mAddressResponse.payload);

		}
	}

	/**
	 * get recover update next time delay
	 * 
	 * @param timestamp
	 * @return
	 */
	private long getDelayTime(long timestamp) {
		long nowtime = System.currentTimeMillis();
		HttpLog.i(TAG, "next update time nowTime:" + nowtime, ",timeStampRet:" + timestamp);

		// Returns 0, meaning fetch now, when the timestamp is unset, in the future, or a day or
		// more old. Example: a timestamp 2 hours ago gives 24 - 2 = 22 hours of delay.
		if (timestamp <= 0) {
			return 0;
		}

		if (nowtime < timestamp) {
			return 0;// 服务器时间被修改
		}
		if (nowtime - timestamp >= TwentyFourHours) {
			return 0;// 超过24小时（过期）
		}
		return timestamp + TwentyFourHours - nowtime;
	}

	@Override
	public void destroy() {
		onDestroy();
	}

	public void onDestroy() {
		// Quitting the looper stops any further scheduled fetches from running; INSTANCE still
		// refers to this object afterwards.
		if (mThread != null && mThread.isAlive()) {
			mThread.quit();
		}
	}
}
