/*
 * Shows a payment QR code and waits for a status poller to report the outcome. onCreate sets a
 * default result, binds the views, then initPayInfo reads the shared GameSdkUtils.payParams and
 * fetches a pay URL in one of two ways: a signed form sent from a worker thread, or
 * GameRightsSdk.getPayUrl. Both ways send message 101 to the main-looper handler, which draws the
 * QR bitmap and only then starts the PayStatusPoller. The poller's listener callbacks are posted
 * back to the main thread to show either a success dialog or a retry dialog, and onDestroy stops
 * the poller.
 */
package com.ju.component.rights.gamesdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.manager.AccountInfoManager;
import com.ju.component.account.util.ThreadPoolHelper;
import com.ju.component.rights.gamesdk.R;
import com.ju.component.rights.gamesdk.GameRightsSdk;
import com.ju.component.rights.gamesdk.api.ISdkPayStatusListener;
import com.ju.component.rights.gamesdk.dialog.PaySuccessDialog;
import com.ju.component.rights.gamesdk.network.PayApi;
import com.ju.component.rights.gamesdk.util.SdkLogger;
import com.ju.component.rights.gamesdk.util.GameSdkUtils;
import com.ju.component.rights.gamesdk.util.ViewOutlineHelper;
import com.ju.component.rights.gamesdk.service.PayStatusPoller;

import java.util.HashMap;
import java.util.UUID;

public class PayQrActivity extends Activity implements ISdkPayStatusListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_qr_layout);
        // A result of "FAILED" is stored first, so any exit without a confirmed payment reports
        // failure. Only showPaySuccess overwrites it.
        setPayResult("FAILED");
        activityContext=this;
        userImage= (ImageView) findViewById(R.id.image_user);
        nickNameView= (TextView) findViewById(R.id.text_nick_name);
        goodsNameView= (TextView) findViewById(R.id.text_goods_name);
        priceView= (TextView) findViewById(R.id.text_price);
        qrImage= (ImageView) findViewById(R.id.image_qr);
        // If payParams is null, nothing is requested and payPoller stays null. That is why
        // showQrCode, the retry button and onDestroy all null-check it.
        initPayInfo();
    }

    private void initPayInfo(){
        if(GameSdkUtils.payParams!=null){
            // The poller type starts as the configured flowType. The signed-form path forces it to
            // 1, and setup below receives the final value.
            int payType= GameSdkUtils.payParams.flowType;
            if(GameSdkUtils.successCode==200){
                requestQrParams();
                payType=1;
            }else{
                requestPayUrl();
            }
            // The poller is set up here, before any URL exists, but it is started only in
            // showQrCode or from the retry button. Polling therefore never begins before a QR code
            // is on screen.
            payPoller = new PayStatusPoller(activityContext);
            payPoller.setup(payType,GameSdkUtils.payParams.tradeNum,GameSdkUtils.payParams.subTradeNo,PayQrActivity.this);
            nickNameView.setText(AccountInfoManager.getInstance().getNickName2());
            // The avatar is requested only when a header URL exists; otherwise the image from the
            // layout stays.
            if(!TextUtils.isEmpty(AccountInfoManager.getInstance().getHeaderUrl2())){
                GameSdkUtils.loadImageAsync(new ICallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Bitmap bitmap=(Bitmap)o;
                        setQrImage(bitmap);

                    }
                    void setQrImage(final Bitmap bitmap){
                        // Whatever thread the load callback runs on, the view update is posted to
                        // the main-looper handler. A null bitmap falls back to the default avatar.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(bitmap!=null){
                                    userImage.setImageBitmap(bitmap);
                                    int padding= getResources().getDimensionPixelOffset(R.dimen.dimen_27);
                                    ViewOutlineHelper.applyOutlineClip(userImage,1,padding);
                                }else{
                                    userImage.setImageResource(R.drawable.default_acc);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        SdkLogger.logVerbose("header img error is ", msg);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                userImage.setImageResource(R.drawable.default_acc);
                            }
                        });
                    }
                },AccountInfoManager.getInstance().getHeaderUrl2());
            }
            // The price is kept in a field because showPaySuccess passes it to PaySuccessDialog
            // later.
            goodsPrice=GameSdkUtils.payParams.goodsPrice;
            goodsNameView.setText(getString(R.string.goods_name,GameSdkUtils.payParams.goodsName));
            priceView.setText(goodsPrice);

        }
    }

    /**
     * Builds and signs the type "17" pay form and turns it into a short URL on a pool thread. Each
     * call adds a fresh random sid. If the returned URL is empty, nothing is sent, so no QR code
     * appears and the poller never starts.
     */
    private void requestQrParams(){
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap();
                params.put("type", "17");
                params.put("productName", GameSdkUtils.payParams.goodsName);
                params.put("body", GameSdkUtils.payParams.goodsDesc);
                params.put("totalFee", GameSdkUtils.payParams.goodsPrice);
                params.put("thirdAppCallBack", GameSdkUtils.payParams.notifyUrl);
                params.put("outTradeNo", GameSdkUtils.payParams.tradeNum);
                params.put("accessToken", AccountInfoManager.getInstance().getToken2());
                params.put("productCode","game");
                params.put("customerId", AccountInfoManager.getInstance().getCustomerId2());
                params.put("packageName",GameSdkUtils.getPackageName());
                params.put("sid", UUID.randomUUID().toString());
                params.put("deviceId", GameSdkUtils.getDeviceId());
                HashMap<String, String> signData=GameSdkUtils.signParams(params);
                String url=PayApi.getInstance().genShortUrlByForm(signData);
                if(!TextUtils.isEmpty(url)){
                    Message message = Message.obtain();
                    message.what = 101;
                    message.obj = url;
                    handler.sendMessage(message);
                }

            }
        });
    }

    /**
     * Asks the SDK for a pay URL and casts the success result to String. A null or empty URL, or a
     * failure, is only logged, which leaves the QR area blank and the poller idle.
     */
    private void requestPayUrl(){
        GameRightsSdk.getInstance().getPayUrl(GameSdkUtils.payParams, new ICallback() {
            @Override
            public void onSuccess(Object o) {
                onUrlReady((String)o);
            }
            public void onUrlReady(String url) {
                if (!TextUtils.isEmpty(url)) {
                    Message message = Message.obtain();
                    message.what = 101;
                    message.obj = url;
                    handler.sendMessage(message);
                } else {
                    SdkLogger.logVerbose("requestPayUrl error, url is null");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                SdkLogger.logVerbose("requestPayUrl error, ", msg);
            }
        });
    }
    /**
     * Runs on the main thread through handler message 101. It builds a square QR code, dimen_490
     * on each side with a dimen_2 border. Polling starts only when the bitmap was created.
     */
    private void showQrCode(String shortUrl) {
        int qrsize= getResources().getDimensionPixelOffset(R.dimen.dimen_490);
        int border=getResources().getDimensionPixelOffset(R.dimen.dimen_2);
        qrBitmap=com.ju.lib.utils.qrcode.QrCodeUtils.createQrCode(shortUrl, qrsize, qrsize,border,false);
        if(qrBitmap!=null){
            qrImage.setImageBitmap(qrBitmap);
            if(payPoller!=null){
                payPoller.start();
            }

        }

    }

    /**
     * Shows a full-screen dialog to keep waiting or leave. A reason that is empty or longer than
     * 100 characters is replaced with the fixed default prompt. For example, a 20-character server
     * message is shown as is, while a 150-character one is not.
     */
    public void showPollTimeout(String failReason) {
        if (isFinishing()) {
            return;
        }
        if(TextUtils.isEmpty(failReason)){
            failReason="未查询到支付结果，是否继续等待";
        }else if(failReason.length()>100){
            failReason="未查询到支付结果，是否继续等待";
        }

        if (!isFinishing()){
            final Dialog dialog = new Dialog(this, R.style.mydialog);
            dialog.show();
            Window root = dialog.getWindow();
            root.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.setContentView(R.layout.poll_arrive_max_view);
            Button button_cancel = (Button) dialog.findViewById(R.id.btn_back);
            Button button_retry = (Button) dialog.findViewById(R.id.btn_retry);
            TextView textView= dialog.findViewById(R.id.txt_poll);
            textView.setText(failReason);
            // Focus starts on retry, so pressing OK on a remote keeps waiting rather than leaving.
            button_retry.requestFocus();

            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The back button closes the page with the stored result still "FAILED".
                    PayQrActivity.this.finish();

                }
            });
            button_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payPoller != null) {
                        // Retry restarts the same poller instance with the trade numbers it was
                        // set up with.
                        payPoller.start();
                    }
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * Stores "SUCCESS" before the dialog appears. Dismissing the dialog, by its OK button or
     * otherwise, finishes the activity.
     */
    public void showPaySuccess() {
        setPayResult("SUCCESS");
        if(!isFinishing()){
            final PaySuccessDialog paySuccessDialog = new PaySuccessDialog(this,getString(R.string.pay_suc),goodsPrice);
            paySuccessDialog.show();
            paySuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PayQrActivity.this.finish();
                }
            });

        }
    }
    /**
     * Ignored once the activity is finishing. Both outcomes use result code -1 (RESULT_OK), so
     * callers must read the "payResult" extra to tell success from failure.
     */
    public void setPayResult(String result) {
        if (isFinishing()) {
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("payResult",result);
        setResult(-1,intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the poller so it no longer calls back into a destroyed activity.
        if (payPoller != null) {
            payPoller.stop();
        }
        super.onDestroy();
    }



    /**
     * Each poller callback is posted to the main handler because it touches views.
     */
    @Override
    public void onPaySuccess(String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showPaySuccess();
            }
        });
    }

    @Override
    public void onPayError(String result, String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The poller's error message becomes the dialog text, subject to the empty and
                // length checks in showPollTimeout.
                showPollTimeout(message);
            }
        });

    }

    @Override
    public void onPayMaxPollTimes(String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty reason makes showPollTimeout show the default prompt.
                showPollTimeout("");
            }
        });
    }

    @Override
    public void onPayQRScan(String result) {

    }

    private PayStatusPoller payPoller;
    private Context activityContext;
    private ImageView userImage;
    private ImageView qrImage;
    private TextView nickNameView;
    private TextView goodsNameView;
    private TextView priceView;
    private String goodsPrice;
    // 101: a pay url is ready to be shown as QR code
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Any message code other than 101 is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    String url = (String) msg.obj;
                    showQrCode(url);
                    break;
            }
        }
    };
    private Bitmap qrBitmap;

}
