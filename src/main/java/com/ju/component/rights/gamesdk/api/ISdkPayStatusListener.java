/*
 * Callbacks for a QR payment's scan URL, success, poll-limit stop and error.
 */
package com.ju.component.rights.gamesdk.api;

public interface ISdkPayStatusListener {
	void onPayQRScan(String payUrl);
	void onPaySuccess(String outTradeNo);
	void onPayMaxPollTimes(String outTradeNo);
	void onPayError(String statusCode, String errorMsg);
}
