/*
 * Shows a real-name verification QR code and polls until the account has a certificate number.
 * onCreate records a start time, binds the views and loads the nickname and avatar. showRealNameQr
 * then asks for a signed short URL on a worker thread, draws it as a QR code, reports how long it
 * took to appear, and schedules message 1 on the main handler. Each message 1 runs
 * checkRealNameStatus on a worker, which reschedules every 10 seconds until a certificate number
 * appears. It then sets RESULT_OK and sends message 2 to show the age-based result. Pressing back
 * while unverified broadcasts an exit action instead.
 */
package com.ju.component.rights.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ju.api.base.ICallback;
import com.ju.component.account.manager.AccountInfoManager;
import com.ju.component.account.util.ThreadPoolHelper;
import com.ju.component.rights.gamesdk.R;
import com.ju.component.rights.gamesdk.network.PayApi;
import com.ju.component.rights.gamesdk.util.EventReporter;
import com.ju.component.rights.gamesdk.util.GameSdkUtils;
import com.ju.component.rights.gamesdk.util.ViewOutlineHelper;
import com.ju.component.rights.gamesdk.entity.RealInfo;
import com.ju.component.rights.gamesdk.service.AntiAddService;
import com.ju.lib.utils.qrcode.QrCodeUtils;

import java.util.HashMap;

public class RealNameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before the layout is inflated, so the reported show duration covers inflation, the
        // URL request and QR generation.
        startTime=System.currentTimeMillis();
        // The handler and worker threads use this reference to check whether the page is finishing
        // and to set the result.
        activityRef = this;
        setContentView(R.layout.real_name_layout);
        bindViews();
        loadUserInfo();
        showRealNameQr();
    }

    private void bindViews() {
        requirementButton= (Button) findViewById(R.id.btn_requirment);
        userImage= (ImageView) findViewById(R.id.image_user);
        nickNameView= (TextView) findViewById(R.id.text_nick_name);
        qrImage= (ImageView) findViewById(R.id.image_qr);
        tipsView= (TextView) findViewById(R.id.text_tips);
        confirmButton= (Button) findViewById(R.id.btn_confirm);
        qrLayout= (RelativeLayout) findViewById(R.id.qr_layout);
        successLayout= (RelativeLayout) findViewById(R.id.suc_layout);

        requirementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(RealNameActivity.this, RequirementActivity.class);
                // The requirements page is started with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RealNameActivity.this.startActivity(intent);
            }
        });


    }

    private void loadUserInfo(){
        nickNameView.setText(AccountInfoManager.getInstance().getNickName2());
        if(!TextUtils.isEmpty(AccountInfoManager.getInstance().getHeaderUrl2())){
            GameSdkUtils.loadImageAsync(new ICallback() {
                @Override
                public void onSuccess(Object o) {
                    Bitmap bitmap=(Bitmap)o;
                    // The avatar is shown on the main thread, clipped with dimen_25 padding. A
                    // null bitmap or a load failure shows the default image.
                    setAvatar(bitmap);
                }
                void setAvatar(final Bitmap bitmap){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(bitmap!=null){
                                userImage.setImageBitmap(bitmap);
                                int padding= getResources().getDimensionPixelOffset(R.dimen.dimen_25);
                                ViewOutlineHelper.applyOutlineClip(userImage,1,padding);
                            }else{
                                userImage.setImageResource(R.drawable.default_acc);
                            }
                        }
                    });
                }
                @Override
                public void onFailure(int errorCode, String msg) {
                    Log.i("PayQrActivity","error is "+msg);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            userImage.setImageResource(R.drawable.default_acc);
                        }
                    });
                }
            },AccountInfoManager.getInstance().getHeaderUrl2());
        }
    }

    /**
     * Shows the QR panel and hides the result panel before the request, so only one panel is ever
     * visible.
     */
    private void showRealNameQr(){
        qrLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        requestRealNameQr();
    }
    /**
     * Reports event 200002 with page type "2" and the duration in milliseconds as a string. For
     * example, a QR code drawn 1500 ms after onCreate reports "1500".
     */
    private void reportShowDuration(long showduration){
        HashMap<String,String> params=new HashMap<>();
        params.put("curpageid", "-1");
        params.put("eventcode", "200002");
        params.put("curpagetype","2");
        params.put("showduration",showduration+"");
        EventReporter.getInstance().reportOnce(params);

    }
    /**
     * Switches to the result panel. Any age below 18 shows the limit text; 18 and above shows the
     * no-limit text.
     */
    private void showResult(final int age) {
        qrLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        confirmButton.requestFocus();
        if(age<18){
            tipsView.setText(getString(R.string.text_limit));
        }else{
            tipsView.setText(getString(R.string.text_no_limit));
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, age 17 with isGamePreventSwitch 1 starts AntiAddService and then
                // finishes, while age 18 only finishes. An age of 0, used when no info arrived,
                // counts as under 18.
                if(age<18){
                    if(GameSdkUtils.commonInfo.isGamePreventSwitch==1){
                        Intent intent=new Intent(RealNameActivity.this, AntiAddService.class);
                        GameSdkUtils.context.startService(intent);
                    }
                }
                RealNameActivity.this.finish();
            }
        });

    }

    /**
     * Signing, the short-URL request and QR generation all run on a pool thread; only
     * setImageBitmap is posted to the main thread. If the URL is empty or the bitmap is null,
     * nothing is shown or reported and polling never starts.
     */
    private void requestRealNameQr(){
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> params = new HashMap();
                params.put("type", "16");
                params.put("customerId",AccountInfoManager.getInstance().getCustomerId2());
                params.put("accessToken", AccountInfoManager.getInstance().getToken2());
                params.put("packageName", GameSdkUtils.getPackageName());
                params.put("productCode","HGAME");
                params.put("bizId", GameSdkUtils.gameId);
                HashMap<String, String> signData= GameSdkUtils.signParams(params);
                String url=PayApi.getInstance().genShortUrlByForm(signData);
                if(!TextUtils.isEmpty(url)){
                    // getDimension is truncated by the int cast, whereas the border uses
                    // getDimensionPixelOffset.
                    int qrsize= (int) getResources().getDimension(R.dimen.dimen_522);
                    int border=getResources().getDimensionPixelOffset(R.dimen.dimen_2);
                    qrBitmap= QrCodeUtils.createQrCode(url, qrsize, qrsize, border,false);
                    if(qrBitmap!=null){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                qrImage.setImageBitmap(qrBitmap);
                            }
                        });
                        // The end time is taken right after posting, so the duration can end
                        // slightly before the image is actually drawn.
                        endTime=System.currentTimeMillis();
                        reportShowDuration(endTime-startTime);
                        scheduleCheck();
                    }
                }

            }
        });
    }
    /**
     * Keeps at most one pending status check by removing any queued message 1 before scheduling
     * the next one 10*1000 = 10000 ms later. It is called from worker threads too.
     */
    private void scheduleCheck(){
        if(handler.hasMessages(1)){
            handler.removeMessages(1);
        }
        handler.sendEmptyMessageDelayed(1,10*1000);
    }

    @Override
    protected void onDestroy() {
        // Drops queued checks and posted runnables so no new poll starts after destroy. A worker
        // already running may still reschedule, but handleMessage ignores that once the page is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if(qrBitmap!=null&&!qrBitmap.isRecycled()){
            qrBitmap.recycle();
        }
        super.onDestroy();
    }

    /**
     * A null response or an empty certificate number schedules another check. Polling therefore
     * repeats every 10 s for as long as the page is alive.
     */
    private void checkRealNameStatus(){
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                realInfo= PayApi.getInstance().getRealInfo();
                if(realInfo==null){
                    scheduleCheck();
                }else {
                    if(!TextUtils.isEmpty(realInfo.getCertNo())){
                        // The result is set from the worker thread before message 2 is sent, so it
                        // is already in place when the confirm button finishes the page.
                        activityRef.setResult(Activity.RESULT_OK);
                        handler.sendEmptyMessage(2);
                    }else{
                        scheduleCheck();
                    }

                }
            }
        });
    }


    /**
     * Back while unverified sends the local exit broadcast, finishes the page and consumes the
     * key. Once a certificate number is known, back falls through to the default handling with
     * RESULT_OK already set.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction()==KeyEvent.ACTION_DOWN&&event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            if(realInfo==null||TextUtils.isEmpty(realInfo.getCertNo())){
                LocalBroadcastManager localBroadcastManager=LocalBroadcastManager.getInstance(this);
                Intent intent=new Intent();
                intent.setAction("com.hisense.hitvgame.sdk.exitApp");
                localBroadcastManager.sendBroadcast(intent);
                this.finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private ImageView userImage;
    private TextView nickNameView;
    private ImageView qrImage;
    private RelativeLayout qrLayout;
    private RelativeLayout successLayout;
    private TextView tipsView;
    private Button requirementButton;
    private Button confirmButton;
    private Bitmap qrBitmap;
    // 1: poll the real-name status, 2: show the verification result
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the page starts finishing or is destroyed are dropped.
            if(activityRef==null||activityRef.isFinishing()||activityRef.isDestroyed()){
                return;
            }
            switch (msg.what){
                case 1:
                    checkRealNameStatus();
                    break;
                case 2:
                    // Defaults to 0 when no info is held.
                    int age=0;
                    if(realInfo!=null){
                        age=realInfo.getAge();
                    }
                    showResult(age);
                    break;
            }
        }
    };
    /**
     * Written by the worker thread; read on the main thread by the handler and by
     * dispatchKeyEvent.
     */
    private RealInfo.RealBean realInfo;
    private RealNameActivity activityRef;
    private long startTime=0;
    private long endTime=0;
}
