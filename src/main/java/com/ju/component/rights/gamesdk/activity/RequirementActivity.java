/*
 * Shows the anti-addiction rules as HTML. loadRequirement sends device, account and app
 * identifiers to getRichText on a pool thread and keeps the content of the first entry whose scene
 * code is PREVENT_GAME_ADDITION. It then posts that content to contentView through a main-looper
 * handler. If the response is null, nothing matches or the content is empty, the text from the
 * layout stays.
 */
package com.ju.component.rights.gamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.ju.component.account.manager.AccountInfoManager;
import com.ju.component.account.util.ThreadPoolHelper;
import com.ju.component.rights.gamesdk.R;
import com.ju.component.rights.gamesdk.network.PayApi;
import com.ju.component.rights.gamesdk.util.GameSdkUtils;
import com.ju.component.rights.gamesdk.entity.RichTextInfo;

import java.util.HashMap;

public class RequirementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requirment_layout);
        contentView= (TextView) findViewById(R.id.protocol_content);
        loadRequirement();
    }

    private void loadRequirement(){
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> extraParams = new HashMap();
                extraParams.put("sceneCode", "PREVENT_GAME_ADDITION");
                extraParams.put("deviceId", GameSdkUtils.getDeviceId());
                extraParams.put("customerId", AccountInfoManager.getInstance().getCustomerId2());
                extraParams.put("subscriberId",AccountInfoManager.getInstance().getSubscriberId2());
                extraParams.put("accessToken",AccountInfoManager.getInstance().getToken2());
                extraParams.put("appVersion", GameSdkUtils.getVersionName());
                extraParams.put("appPackageName", GameSdkUtils.getPackageName());
                RichTextInfo richText= PayApi.getInstance().getRichText(extraParams);
                if(richText!=null){
                    if(richText.getRichContents()!=null&&richText.getRichContents().size()>0){
                        for(RichTextInfo.RichContent item: richText.getRichContents()){
                            // Null entries are skipped, TextUtils.equals tolerates null scene
                            // codes, and the first match wins.
                            if(item!=null&&TextUtils.equals(item.getSceneCode(),"PREVENT_GAME_ADDITION")){
                                content=item.getContent();
                                break;
                            }
                        }
                    }
                }
                if(!TextUtils.isEmpty(content)){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread; the HTML is parsed by the one-argument
                            // Html.fromHtml.
                            contentView.setText(Html.fromHtml(content));
                        }
                    });
                }


            }
        });

    }
    private TextView contentView;
    /**
     * Written on the worker thread and read by the runnable posted to the main handler.
     */
    private String content;
    private Handler handler=new Handler(Looper.getMainLooper());
}
