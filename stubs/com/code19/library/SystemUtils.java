// Stand-in for code19 AndroidCommon (not served by Maven Central): hiding the soft keyboard.
package com.code19.library;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SystemUtils {

    /** Hides the keyboard from the focused view of an Activity; other contexts have no window to ask. */
    public static void closeSoftInput(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                hide(context, focus);
            }
        }
    }

    public static void closeSoftInputMethod(Context context, EditText editText) {
        hide(context, editText);
    }

    private static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
