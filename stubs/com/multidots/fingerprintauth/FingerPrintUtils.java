/*
 * Stand-in for the fingerprintauth library, which no registry serves: opens the security settings,
 * where fingerprints are enrolled.
 */
package com.multidots.fingerprintauth;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class FingerPrintUtils {

    public static void openSecuritySettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }
}
