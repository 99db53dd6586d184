/*
 * Routes a request code from the launching intent to one of three screens: a QR payment screen, a
 * timed full-screen image, or a security page. The payment and security screens are started for a
 * result. onActivityResult turns that result into a pay-result code for GameRightsSdk or an
 * account refresh, then finishes. The image screen closes itself through a main-thread handler.
 */
package com.ju.component.rights.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.ju.api.base.ICallback;
import com.ju.component.account.manager.AccountInfoManager;
import com.ju.component.rights.gamesdk.GameRightsSdk;
import com.ju.component.rights.gamesdk.R;
import com.ju.component.rights.gamesdk.util.GameSdkUtils;
import com.ju.component.rights.gamesdk.util.SdkLogger;

import java.io.IOException;

public class SDKActivity extends Activity {

    private ImageView adImageView;
    private Intent requestIntent;
    /**
     * The handler is bound to the main looper, so finish() runs on the UI thread. It acts only on
     * message 1, which showAdImage schedules.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_layout);
        adImageView = (ImageView) this.findViewById(R.id.imageView);

        requestIntent = getIntent();
        // A missing REQUEST extra reads as 0 and falls to the default branch, which finishes at
        // once.
        int requestState = requestIntent.getIntExtra("REQUEST", 0);
        SdkLogger.logVerbose("SDKActivity state is ", requestState);
        switch (requestState) {
            case 2://扫码购买界面
                startPayActivity();
                break;
            case 3://广告界面
                showAdImage();
                break;
            case 4:
                showSecurityPage();
                break;
            default:
                SdkLogger.logVerbose("SDKActivity not state , finish page");
                finish();
                break;
        }
    }

    private void showSecurityPage() {
        Intent intent = new Intent();
        intent.setAction("com.ju.my.ui.SecurityActivity");
        try {
            // Request code 4 is matched in onActivityResult to refresh account details. If no
            // activity answers the action, the exception is only printed and this screen stays
            // open.
            startActivityForResult(intent, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPayActivity() {
        // PayQrActivity is started only when the payment package is installed; otherwise the store
        // page for that package is opened.
        if (GameSdkUtils.isPackageInstalled("com.hisense.hitv.payment")) {
            Intent intent = new Intent();
            intent.setClass(this, PayQrActivity.class);
            try {
                startActivityForResult(intent, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            GameSdkUtils.openMarketDetail(SDKActivity.this, "com.hisense.hitv.payment");
        }
    }

    private void showAdImage() {
        String filePath = requestIntent.getStringExtra("adFilePath");
        try {
            // If loading throws, the image view stays empty, but the 3-second finish below is
            // still scheduled.
            Bitmap bitmap = GameSdkUtils.loadBitmapFromFile(filePath);
            adImageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any pending message is dropped before a new one is posted, which restarts the timer, so
        // the screen closes 3000 ms after the latest call.
        if (handler.hasMessages(1))
            handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkLogger.logDebug("onActivityResult requestCode is ", requestCode, " resultCode is ", resultCode);
        // Pay results map to 1 when the returned payResult extra is SUCCESS or TRADE_SUCCESS, to 2
        // for RESULT_OK with any other or missing value, and to 3 for any other result code, such
        // as a cancel.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && ("SUCCESS".equals(data.getStringExtra("payResult")) ||
                        "TRADE_SUCCESS".equals(data.getStringExtra("payResult")))) {
                    GameRightsSdk.getInstance().notifyPayResult(1);
                } else {
                    GameRightsSdk.getInstance().notifyPayResult(2);
                }
            } else {
                GameRightsSdk.getInstance().notifyPayResult(3);
            }
        } else if (requestCode == 4) {
            AccountInfoManager.getInstance().refreshCustomerDetail((ICallback) null);
        }
        // Every returned result closes this screen, whatever its request code.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
