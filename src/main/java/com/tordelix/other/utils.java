package com.tordelix.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Shared helpers: the progress spinner shown while a request runs, and the API server's address.
 */
public class utils {

    /**
     * The default shared preference "server_url" points the app at an API server. Every request
     * URL is built from it.
     */
    public static final String SERVER_URL = "server_url";

    public static String serverUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_URL, "http://203.0.113.10:1001");
    }

    public static Dialog LoadingSpinner(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        return dialog;
    }
}
