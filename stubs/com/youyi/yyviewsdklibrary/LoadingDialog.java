package com.youyi.yyviewsdklibrary;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in: one loading dialog at a time, a spinner and an optional message.
 */
public class LoadingDialog {
    public enum DialogType {
        CENTER
    }

    private static Dialog sDialog;

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = new TextView(context);
            textView.setText(msg);
            layout.addView(textView);
        }
        sDialog = new Dialog(context);
        sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sDialog.setContentView(layout);
        sDialog.setCancelable(cancelable);
        sDialog.show();
    }

    public static void hidden() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
