/*
 * Shows a titleless dialog whose retry and cancel views share one click handler. The handler only
 * forwards the clicked view's id and never dismisses, so the owner must tell the two ids apart and
 * close the dialog itself.
 */
package com.telmenix.horoscope.astrology.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.telmenix.horoscope.astrology.R;

/** Tells that a load failed; a click on retry or cancel hands that view's id to the callback. */
public class DialogCheckInternet extends Dialog implements View.OnClickListener {
    private DialogCallBack dialogCallBack;

    public DialogCheckInternet(Context context, DialogCallBack dialogCallBack) {
        super(context);
        this.dialogCallBack = dialogCallBack;
        // Has to come before setContentView, since Android refuses a window feature request once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_check_internet);
        findViewById(R.id.tv_dialog_retry).setOnClickListener(this);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dialogCallBack.dialogItemClick(v.getId());
    }

    public interface DialogCallBack {
        void dialogItemClick(int idItem);
    }
}
