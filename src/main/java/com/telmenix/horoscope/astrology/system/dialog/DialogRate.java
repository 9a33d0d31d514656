/*
 * Shows a titleless rating prompt backed by one boolean in the private preferences file named
 * rated, under a key of the same name. checkRated reads it so the owner can skip the prompt once
 * it is set. Only a click on tv_rate sets it and opens the app's store page; every click then
 * dismisses before calling back, so the callback always runs with the dialog closed.
 */
package com.telmenix.horoscope.astrology.system.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.telmenix.horoscope.astrology.R;

/** Asks for a rating: rating records it and opens the store page. Each choice calls back. */
public class DialogRate extends Dialog implements View.OnClickListener {
    private static final String RATED = "rated";
    private DialogCallBack dialogCallBack;
    private SharedPreferences preferences;

    public DialogRate(Context context, DialogCallBack dialogCallBack) {
        super(context);
        this.dialogCallBack = dialogCallBack;
        preferences = context.getSharedPreferences(RATED, Context.MODE_PRIVATE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.tv_rate).setOnClickListener(this);
        findViewById(R.id.tv_later).setOnClickListener(this);
    }

    public boolean checkRated() {
        return preferences.getBoolean(RATED, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_rate) {
            // apply writes to disk later but updates the in-memory preferences at once, so a
            // checkRated right after already sees true.
            preferences.edit().putBoolean(RATED, true).apply();
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
        dismiss();
        dialogCallBack.callBack();
    }

    public interface DialogCallBack {
        void callBack();
    }
}
