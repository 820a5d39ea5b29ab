/*
 * Shows short toast messages through one shared helper that holds the application context, reusing
 * a single Toast and replacing its text for each new message.
 */
package com.peltaro.fruitshooting.common;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    private Context context;

    static ToastHelper instance;

    private Toast toast;

    /**
     * Binds to the application context so the shared instance does not keep an activity; once the
     * instance exists, later calls ignore their context argument.
     */
    public static ToastHelper getInstance(Context context) {

        if (instance == null) {
            instance = new ToastHelper(context.getApplicationContext());
        }

        return instance;
    }

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void showToast(String msg) {

        try {

            // Null or empty messages show nothing.
            if (msg != null && msg.length() > 0 && context != null) {

                if (toast == null)
                    toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                else {
                    toast.setText(msg);
                }

                toast.show();
            }

        } catch (Exception e) {
            // Any failure is printed and swallowed, so callers never see an exception.
            e.printStackTrace();
        }

    }

    /**
     * msgId is a string resource id; an unknown id throws inside the try and is swallowed like any
     * other failure.
     */
    public void showToast(int msgId) {

        try {

            if (context != null) {

                if (toast == null)
                    toast = Toast.makeText(context, context.getResources()
                            .getString(msgId), Toast.LENGTH_SHORT);
                else {
                    toast.setText(context.getResources().getString(msgId));
                }

                toast.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
