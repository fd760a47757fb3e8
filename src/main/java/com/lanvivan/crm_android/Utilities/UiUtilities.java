/*
 * Helpers that hide the on-screen keyboard and convert density-independent pixels to whole screen
 * pixels.
 */
package com.lanvivan.crm_android.Utilities;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

public class UiUtilities {
    /**
     * Hides the keyboard for the view that has focus; with no focused view there is no window
     * token to pass, so it does nothing.
     */
    public static void closeKeyboard(AppCompatActivity mainActivity) {
        View view = mainActivity.getCurrentFocus();
        // now assign the system
        // service to InputMethodManager
        if (view!=null) {
            InputMethodManager manager
                    = (InputMethodManager)
                    mainActivity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            if (manager != null)
                manager
                        .hideSoftInputFromWindow(
                                view.getWindowToken(), 0);
        }

    }

    /**
     * The cast truncates toward zero: 10 dp at density 2.75 gives 27.5 and returns 27. If reading
     * the display metrics throws, it returns 60 whatever dp was.
     */
    public static int dp2px(float dp, Context context) {
        try{
            DisplayMetrics resources = context.getResources().getDisplayMetrics();
            float px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dp, resources);
            return (int) px;
        }catch (Exception e){
            e.printStackTrace();
            return 60;
        }
    }

    /**
     * Unlike closeKeyboard's flag 0, HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
     * SHOW_FORCED; a null view or manager is only logged.
     */
    public static void closeSoftInputFromFragment(Context context, View view){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        try{
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            else{
                Log.e("uiutilities","InputMethodManager null on close keyboard");
            }
        }catch (Exception e){
            Log.e("softInput","Error "+e.toString());
        }

    }
}
