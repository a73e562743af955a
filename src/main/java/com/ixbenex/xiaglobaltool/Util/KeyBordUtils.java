/*
 * Shows or hides the soft keyboard for an EditText.
 */
package com.ixbenex.xiaglobaltool.Util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBordUtils {
    public static void openKeybord(Context context, EditText editText) {
        // The field needs focus first, because showSoftInput only acts for the view that has it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the field's window token, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
