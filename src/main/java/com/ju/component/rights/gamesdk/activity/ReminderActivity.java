/*
 * Shows the reminder text passed in the "reminder" extra with one confirm button, and reports a
 * page-show event once on creation. Confirm finishes the page. onDestroy calls
 * GameSdkUtils.exitToHome, so every way this page ends, by confirm or back, leads there.
 */
package com.ju.component.rights.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ju.component.rights.gamesdk.R;
import com.ju.component.rights.gamesdk.util.EventReporter;
import com.ju.component.rights.gamesdk.util.GameSdkUtils;

import java.util.HashMap;

public class ReminderActivity extends Activity implements View.OnClickListener{
    private String reminderText;
    private Button confirmButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_layout);
        Intent intent=getIntent();
        if(intent!=null){
            reminderText=intent.getStringExtra("reminder");
        }
        TextView reminderTextView=(TextView) findViewById(R.id.text_reminder);
        confirmButton= (Button) findViewById(R.id.btn_confirm);
        confirmButton.requestFocus();
        // Without an intent or an extra, reminderText is null and the text view is left empty.
        reminderTextView.setText(reminderText);
        confirmButton.setOnClickListener(this);
        HashMap<String,String > params=new HashMap<>();
        params.put("eventcode","200002");
        params.put("curpagetype","1");
        params.put("curpageid","-1");
        // The duration is fixed at "0", with page type "1", unlike the measured duration in
        // RealNameActivity.
        params.put("showduration","0");
        EventReporter.getInstance().reportOnce(params);

    }

    @Override
    public void onClick(View v) {
        if(v.equals(confirmButton)){
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        GameSdkUtils.exitToHome();
        super.onDestroy();
    }
}
