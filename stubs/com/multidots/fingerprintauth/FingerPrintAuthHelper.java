/*
 * Stand-in for the fingerprintauth library, which no registry serves: authenticates through the
 * platform FingerprintManager and reports to the callback on the main thread after startAuth
 * returns. Codes: 456 not recognised, 566 unrecoverable error, 843 help with its message. A helper
 * listens for one scan at a time: startAuth replaces its request, stopAuth cancels it.
 */
package com.multidots.fingerprintauth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

/**
 * startAuth first runs stopAuth, which clears every message queued on this handler and cancels the
 * running scan, then posts the SDK, hardware and enrolment checks to the main looper. The scan
 * passes no CryptoObject, and its results come back through the same handler.
 */
public class FingerPrintAuthHelper {

    private final Context context;
    private final FingerPrintAuthCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CancellationSignal cancellation;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(context, callback);
    }

    public void startAuth() {
        stopAuth();
        handler.post(new Runnable() {
            @Override
            public void run() {
                authenticate();
            }
        });
    }

    public void stopAuth() {
        handler.removeCallbacksAndMessages(null);
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }

    private void authenticate() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onBelowMarshmallow();
            return;
        }
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onNoFingerPrintHardwareFound();
        } else if (!manager.hasEnrolledFingerprints()) {
            callback.onNoFingerPrintRegistered();
        } else {
            cancellation = new CancellationSignal();
            manager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    callback.onAuthFailed(566, String.valueOf(errString));
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    callback.onAuthFailed(843, String.valueOf(helpString));
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    callback.onAuthSuccess(result.getCryptoObject());
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onAuthFailed(456, "Fingerprint not recognised.");
                }
            }, handler);
        }
    }
}
