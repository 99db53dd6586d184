/*
 * Shows a centred hint dialog with a title, a message, a confirm button and an optional cancel
 * button. Constructor values go into the fragment arguments, and onCreateDialog reads them back to
 * fill the inflated layout. Confirm passes the click to the item-click listener and then
 * dismisses, while cancel only closes the dialog.
 */
package com.telvoro.base.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import com.telvoro.base.R

class CommonHintDialog(title:String?=null, content:String?=null, cancel:String?=null, confirm:String?=null, isShowCancel:Boolean=false):BaseDialog(),
    View.OnClickListener {
    /**
     * Every value is stored even when null; a null string later sets the matching TextView to
     * empty text.
     */
    init {
        arguments= Bundle().apply {
            putBoolean("isShowCancel",isShowCancel)
            putString("title",title)
            putString("content",content)
            putString("cancel",cancel)
            putString("confirm",confirm)
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_common_hint, null)
        val dialog = BaseAlertDialogBuilder(activity).setView(dialogView).create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle=dialogView.findViewById<TextView>(R.id.tv_title)
        val tvContent=dialogView.findViewById<TextView>(R.id.tv_content)
        val tvCancel=dialogView.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm=dialogView.findViewById<TextView>(R.id.tv_confirm)

        arguments?.apply {
            // The cancel button is GONE unless isShowCancel was true, so by default only confirm
            // appears.
            tvCancel.visibility=if(getBoolean("isShowCancel",false)) View.VISIBLE else View.GONE
            tvTitle.text=getString("title")
            tvContent.text=getString("content")
            tvCancel.text=getString("cancel")
            tvConfirm.text=getString("confirm")
        }

        // This calls the inner dialog's dismiss, not BaseDialog.dismiss, so the dismiss listener
        // does not fire when cancel is tapped.
        tvCancel.setOnClickListener { dialog.dismiss() }
        tvConfirm.setOnClickListener(this)

        return dialog
    }

    /**
     * The click listener runs first, then BaseDialog.dismiss also fires the dismiss listener.
     */
    override fun onClick(v: View) {
        onItemClickListener?.onItemClick(v)
        dismiss()
    }
}
