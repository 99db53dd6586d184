/*
 * Callbacks for detail and token readiness and pay results, with the handler to deliver them.
 */
package com.ju.component.rights.gamesdk.api;

import android.os.Handler;

public interface IGameActionListener {
	public void onDetailInfoReady();
	public void onPayResult(int resultCode);
	public void onTokenInfoReady(boolean success);
	public Handler getCallbackHandler();
}
