/*
 * Full-screen dialog in the mydialog style that shows a title and a price, with an OK button that
 * dismisses it. The constructor only stores the values; onCreate, which runs when the dialog is
 * first shown, inflates the layout and fills it in. Callers react to the dismissal through their
 * own dismiss listener.
 */
package com.ju.component.rights.gamesdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ju.component.rights.gamesdk.R;

public class PaySuccessDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private String title;
    private String price;
    private Button confirmButton;

    public PaySuccessDialog(Context context,String title,String price) {
        super(context, R.style.mydialog);
        this.context=context;
        this.price=price;
        this.title=title;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_suc_view);
        Window root = this.getWindow();
        // The window is stretched to MATCH_PARENT in both directions, so the dialog covers the
        // whole screen.
        root.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textViewTitle = (TextView) findViewById(R.id.text_title);
        TextView textViewPrice = (TextView) findViewById(R.id.text_price);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        textViewTitle.setText(title);
        // A null or empty price leaves the price text from the layout. Otherwise the price is
        // formatted through the price string resource.
        if(!TextUtils.isEmpty(price)){
            textViewPrice.setText(context.getString(R.string.price,price));
        }

        confirmButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v.equals(confirmButton)){
            this.dismiss();
        }

    }
}
