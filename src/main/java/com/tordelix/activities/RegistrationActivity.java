/*
 * Signs an employee in by one of two routes: a Firebase phone check followed by a multipart POST
 * of the entered id, password, mobile and Firebase registration id to the server's login endpoint,
 * or a fingerprint scan that reuses employee details saved by the last successful server login.
 * The OTP button starts verification with the callbacks built in StartFirebaseLogin. Automatic
 * verification or the sign-in button then runs registerUser on a background thread, and
 * getLoginResponse parses the JSON reply, writes two preference stores and opens MainActivity. The
 * fields mGalaxyId, mPassword, registeredPhoneNumber and registrationId are shared by these routes
 * and are read by registerUser, so they must be filled first, by the OTP button and
 * displayFirebaseRegId. onResume registers a local broadcast receiver and starts fingerprint
 * listening, and onPause undoes both.
 */
package com.tordelix.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tordelix.MainActivity;
import com.tordelix.R;
import com.tordelix.other.Internet;
import com.tordelix.other.utils;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.multidots.fingerprintauth.FingerPrintUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the fingerprint library's callback interface, so
 * FingerPrintAuthHelper.getHelper(this, this) reports hardware state, scan success and scan errors
 * back to the callback methods near the end of this class.
 */
public class RegistrationActivity extends AppCompatActivity implements FingerPrintAuthCallback {

    Button btnGenerateOTP, btnSignIn;
    EditText etPhoneNumber, etOTP, et_galaxy_id, et_password;
    FirebaseAuth auth;
    /**
     * Created once in StartFirebaseLogin and passed to every verifyPhoneNumber call, so it is null
     * until onCreate has run StartFirebaseLogin.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallback;
    /**
     * phoneNumber is the "+91"-prefixed number sent to Firebase; otp is read from the OTP box when
     * sign-in is pressed.
     */
    String phoneNumber, otp;
    String devicePhoneNumber;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    String regId;
    /**
     * Request code for the phone-state permission prompt, matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;
    /**
     * File that holds the login flags and credentials committed after a successful server login;
     * the fingerprint editor below writes to the default shared preferences instead, not to a file
     * of the second name.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    public static final String MY_PREFS_NAME_FINGERPRINT = "MyPrefsFileFingerPrint";
    /**
     * Verification id delivered by onCodeSent; it stays null until Firebase sends a code, and
     * verifyVerificationCode pairs it with the SMS code.
     */
    private String verificationCode;
    private Dialog progress_spinner;
    /**
     * registeredPhoneNumber and registrationId start as empty strings, while mGalaxyId and
     * mPassword stay null until the OTP button copies them from the inputs.
     */
    String registeredPhoneNumber = "", registrationId = "", mGalaxyId, mPassword, device_unique_id;
    /**
     * isGalaxyUser is never reassigned in this class; isFirstTimeUser becomes false on a
     * successful login; isFingerPrintEnabled becomes false when the scanner image is tapped.
     */
    private boolean isGalaxyUser = true, isFirstTimeUser = true, isFingerPrintEnabled = true;
    /**
     * editor writes MY_PREFS_NAME; editorForFingerPrint writes the default preferences that
     * onAuthSuccess and onResume read back.
     */
    SharedPreferences.Editor editor;
    SharedPreferences.Editor editorForFingerPrint;
    private FingerPrintAuthHelper mFingerPrintAuthHelper;
    private ImageView img_Logo, img_fingerprintScanner;
    private TextView tv_fingerPrintInstruction;
    private LinearLayout ll_scanner;
    /**
     * Set when the activity object is built, and used for system services, toasts and preference
     * lookups.
     */
    private final Context context = this;
    CardView card_view_memoryUsage, card_view_cpuUsage;
    private boolean isVerified = false;
    private AppCompatEditText et_phone_number;
    Button go_to_settings_btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // Both editors are created before StartFirebaseLogin and the listeners, because the
        // verification callbacks and the login reply commit through them.
        editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editorForFingerPrint = PreferenceManager.getDefaultSharedPreferences(context).edit();

        btnGenerateOTP = (Button) findViewById(R.id.btn_generate_otp);
        btnSignIn = (Button) findViewById(R.id.btn_sign_in);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        etOTP = (EditText) findViewById(R.id.et_otp);
        et_galaxy_id = (EditText) findViewById(R.id.et_galaxy_id);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_fingerPrintInstruction = (TextView) findViewById(R.id.tv_fingerPrintInstruction);
        img_fingerprintScanner = (ImageView) findViewById(R.id.img_fingerprintScanner);
        ll_scanner = (LinearLayout) findViewById(R.id.ll_scanner);
        go_to_settings_btn = (Button) findViewById(R.id.go_to_settings_btn);
        card_view_memoryUsage = (CardView)findViewById(R.id.card_view_memoryUsage);
        card_view_cpuUsage  = (CardView)findViewById(R.id.card_view_cpuUsage);

        // Fills the phone box when the permission is already granted; otherwise the prompt's
        // answer arrives later in onRequestPermissionsResult.
        loadDevicePhoneNumber();

        // Must run before the OTP button can be used, since it creates the mCallback that
        // verifyPhoneNumber needs.
        StartFirebaseLogin();


        // Handles two local broadcast actions while registered between onResume and onPause;
        // "registrationComplete" subscribes to the "global" topic and reloads the saved
        // registration id into registrationId.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                }
            }
        };


        btnGenerateOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swaps the memory card for the CPU card when the memory card is showing; on
                // either branch the CPU card ends up visible.
                if (card_view_memoryUsage.getVisibility() == View.VISIBLE) {
                    card_view_memoryUsage.setVisibility(View.GONE);
                    card_view_cpuUsage.setVisibility(View.VISIBLE);
                } else {
                    card_view_cpuUsage.setVisibility(View.VISIBLE);
                }

                // A non-blank number starts Firebase verification. A blank number starts none: the
                // inputs are still copied and isverified is stored as true.
                if (!etPhoneNumber.getText().toString().trim().equals("")) {

                    // The prefix is added to the untrimmed text, while registeredPhoneNumber is
                    // trimmed. For example, input " 9876543210" gives phoneNumber "+91 9876543210"
                    // and registeredPhoneNumber "9876543210".
                    phoneNumber = "+91" + etPhoneNumber.getText().toString();

                    registeredPhoneNumber = etPhoneNumber.getText().toString().trim();
                    mGalaxyId = et_galaxy_id.getText().toString().trim();
                    mPassword = et_password.getText().toString().trim();

                    // 60-second timeout with this activity as the callback scope; every outcome is
                    // reported through mCallback.
                    PhoneAuthProvider.getInstance().verifyPhoneNumber(
                            phoneNumber,
                            60,
                            TimeUnit.SECONDS,
                            RegistrationActivity.this,
                            mCallback);

                } else{
                    registeredPhoneNumber = etPhoneNumber.getText().toString().trim();
                    mGalaxyId = et_galaxy_id.getText().toString().trim();
                    mPassword = et_password.getText().toString().trim();
                    isVerified = true;
                    // commit writes synchronously, so the flag is on disk before the click handler
                    // returns.
                    editor.putBoolean("isverified", isVerified);
                    editor.commit();
                }
            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otp = etOTP.getText().toString();
                // registerUser does a blocking OkHttp call, and Android rejects network calls on
                // the main thread, so it runs on a new thread.
                new Thread(new Runnable() {
                    public void run() {
                        registerUser(mGalaxyId, mPassword, registeredPhoneNumber, registrationId);
                    }
                }).start();
            }
        });

        // Below API 18 the scanner row is hidden. From 18 to 22 nothing changes here. From 23 up
        // the row is hidden when there is no hardware, and the helper is created only when
        // fingerprints are enrolled, though onResume may create it later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                FingerprintManager mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()) {
                    ll_scanner.setVisibility(View.GONE);
                } else if (mFingerprintManager.hasEnrolledFingerprints()) {
                    mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
                }
            }
        }else
            ll_scanner.setVisibility(View.GONE);
    }



    /**
     * Runs off the UI thread. It checks connectivity, posts a spinner, sends the form
     * synchronously and passes the raw reply to getLoginResponse. With no connection it only shows
     * a toast, and no spinner is created.
     */
    private void registerUser(final String galaxyId, final String password, final String mobile, final String deviceId) {
        if (Internet.isConnectingToInternet(getApplicationContext())) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress_spinner = utils.LoadingSpinner(RegistrationActivity.this);
                        progress_spinner.show();
                    }
                });
                // A new client is built for each call, with connect, write and read timeouts of
                // 1000 seconds each.
                OkHttpClient client = new OkHttpClient();
                client.setConnectTimeout(1000, TimeUnit.SECONDS);
                client.setWriteTimeout(1000, TimeUnit.SECONDS);
                client.setReadTimeout(1000, TimeUnit.SECONDS);
                // The boundary in this media type and in the header must match the delimiter lines
                // in the body, which prefix it with two extra dashes and end with a trailing "--".
                // Field values are concatenated as they are, so a null argument is sent as the
                // text "null".
                MediaType mediaType = MediaType.parse("multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
                RequestBody body = RequestBody.create(mediaType, "------WebKitFormBoundary7MA4YWxkTrZu0gW\r\nContent-Disposition: form-data; name=\"Galaxyid\"\r\n\r\n" + galaxyId + "\r\n------WebKitFormBoundary7MA4YWxkTrZu0gW\r\nContent-Disposition: form-data; name=\"Password\"\r\n\r\n" + password + "\r\n------WebKitFormBoundary7MA4YWxkTrZu0gW\r\nContent-Disposition: form-data; name=\"Mobile\"\r\n\r\n" + mobile + "\r\n------WebKitFormBoundary7MA4YWxkTrZu0gW\r\nContent-Disposition: form-data;name=\"DeviceId\"\r\n\r\n" + deviceId + "\r\n------WebKitFormBoundary7MA4YWxkTrZu0gW\r\nContent-Disposition: form-data; name=\"AppName\"\r\n\r\nExample App\r\n------WebKitFormBoundary7MA4YWxkTrZu0gW--");
                // The endpoint is the configured server base from utils.serverUrl plus the login
                // path.
                Request request = new Request.Builder()
                        .url(utils.serverUrl(getApplicationContext()) + "/api/AccountsAPI/loginpro")
                        .post(body)
                        .addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW")
                        .addHeader("cache-control", "no-cache")
                        .build();
                // Blocks this background thread until the server replies or a timeout or
                // connection error throws IOException.
                Response response = client.newCall(request).execute();

                // getLoginResponse dismisses the spinner only on a successful login; its failure
                // routes finish the activity instead.
                getLoginResponse(response.body().string(), galaxyId, password);

            } catch (final IOException e) {
                e.printStackTrace();
                Log.e("Exception", String.valueOf(e));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner exists here because its show task was posted to the main
                        // thread earlier, and posted tasks run in order.
                        progress_spinner.dismiss();

                        Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();

                    }
                });

            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_internet_found), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Success requires exactly status "Success" with Message "Login Successful". The pair "failed"
     * and "Login failed" returns to MainActivity with a toast. Any other pair does nothing
     * further. A JSON or any other Throwable lands in the catch block.
     */
    private void getLoginResponse(String res, final String mGalaxyId, final String mPassword) {
        try {
            JSONObject response = new JSONObject(res);
            Log.e("response", res);

            // getString throws when the key is absent, which sends control to the catch block.
            final String status = response.getString("status");
            final String message = response.getString("Message");

            if (status.equals("Success") && message.equals("Login Successful")) {

                // Json Array
                JSONArray jsonArray = response.getJSONArray("EmpDetails");


                // Each employee entry posts its own UI task that saves preferences and starts
                // MainActivity; with a single entry this happens once.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        final String mEmployeeCode = jsonObject.getString("EmpCode");                        // EmployeeCode
                        final String mEmployeeName = jsonObject.getString("DisplayName");                    // EmployeeName
                        final String mEmployeeDepartment = jsonObject.getString("DeptCode");                 // EmployeeDepartment Code
                        // These results are discarded, but each call still throws if its key is
                        // missing, which aborts into the catch block before this entry's UI task
                        // is posted.
                        jsonObject.getString("Manager");                     // Employee Manager's Name
                        jsonObject.getString("Mobile");                      // Employee Contact Number
                        jsonObject.getString("PhoneNo");
                        jsonObject.getString("EmailId");                     // Employee's Email Id
                        jsonObject.getString("Birthdate");

                        // Views, preferences and activity launches are handled on the main thread
                        // because this method is called from registerUser's worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
                                isFirstTimeUser = false;
                                intent.putExtra("employeeCode", mEmployeeCode);
                                intent.putExtra("employeeName", mEmployeeName);
                                intent.putExtra("employeeDepartment", mEmployeeDepartment);
                                // Empty string when displayFirebaseRegId has not run yet.
                                intent.putExtra("empDeviceId", registrationId);
                                // Saving the value in Preference
                                editor.putBoolean("userIsFirstTimeUser", isFirstTimeUser);
                                // The key is spelled "useIsGalaxyUser", so any reader must use the
                                // same spelling.
                                editor.putBoolean("useIsGalaxyUser", isGalaxyUser);
                                editor.putBoolean("userEnabledFingerPrint", isFingerPrintEnabled);
                                // onResume's scanner tap checks this key to decide whether a scan
                                // may start.
                                editor.putString("userGalaxyId_userEmpId", mGalaxyId);
                                editor.putString("userPassword", mPassword);
                                editor.putString("userDeviceID", registrationId);
                                editor.commit();
                                // These default-preference values are what onAuthSuccess reads to
                                // open MainActivity without a server call.
                                editorForFingerPrint.putString("userEmpIdFingerPrint", mEmployeeCode);
                                editorForFingerPrint.putString("userEmpNameFingerPrint", mEmployeeName);
                                editorForFingerPrint.putString("userEmpDepartmentFingerPrint", mEmployeeDepartment);
                                editorForFingerPrint.putString("userGalaxyIdFingerPrint", mGalaxyId);
                                editorForFingerPrint.commit();

                                progress_spinner.dismiss();
                                // finish and startActivity are both queued requests, so
                                // MainActivity still launches after this activity is marked
                                // finishing.
                                finish();
                                startActivity(intent);
                            }
                        });
                    }
                }

            } else if (status.equals("failed") && message.equals("Login failed")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
                        // CLEAR_TOP removes activities above an existing MainActivity, and
                        // NO_HISTORY keeps the launched one off the back stack once the user
                        // leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        finish();
                        startActivity(intent);
                        Toast.makeText(context, "LoginFailed", Toast.LENGTH_SHORT).show();
                    }
                });
            }


        } catch (Throwable t) {
            // Runs on whichever thread called this method, which is registerUser's worker thread,
            // so finish and startActivity are called here without runOnUiThread.
            Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
            finish();
            startActivity(intent);
            Log.e("My App", "Could not parse malformed JSON: \"" + res + "\"");
        }
    }

    /**
     * Creates no network traffic itself; it only gets the FirebaseAuth instance and builds the
     * callbacks used by verifyPhoneNumber.
     */
    private void StartFirebaseLogin() {

        auth = FirebaseAuth.getInstance();

        mCallback = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                // Called on instant verification or SMS auto-retrieval. The SMS code can be null
                // on instant verification, and in that case no Firebase sign-in is attempted, but
                // the flag is still saved and the server login still starts.
                isVerified = true;
                String code = phoneAuthCredential.getSmsCode();
                if (code != null) {
                    etOTP.setText(code);
                    verifyVerificationCode(code);
                }
                isVerified = true;
                editor.putBoolean("isverified", isVerified);
                editor.commit();
                Toast.makeText(context, "Phone number is already verified.", Toast.LENGTH_SHORT).show();
                // Same background server login as the sign-in button, so a verified number logs in
                // without pressing it.
                new Thread(new Runnable() {
                    public void run() {
                        registerUser(mGalaxyId, mPassword, registeredPhoneNumber, registrationId);
                    }
                }).start();

                displayFirebaseRegId();
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // Any verification failure sends the user back to MainActivity with history
                // cleared.
                Log.e("EXCEPTION", String.valueOf(e));
                Toast.makeText(RegistrationActivity.this, "verification fialed", Toast.LENGTH_SHORT).show();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        finish();
                        startActivity(intent);
                        Toast.makeText(context, "LoginFailed", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(s, forceResendingToken);

                // The id is kept for verifyVerificationCode; the resend token is not stored, so a
                // resend cannot reuse it.
                verificationCode = s;

            }
        };
    }


    // Get Firebase Id
    private void displayFirebaseRegId() {
        // Reads "regId" from the "ah_firebase" preferences. It falls back to "", which
        // registerUser then sends as the DeviceId field.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        regId = pref.getString("regId", "");
        registrationId = regId;
        Log.e("device ID", registrationId);
    }




    private void verifyVerificationCode(String code) {

        // Pairs the id from onCodeSent with the SMS code, so it depends on onCodeSent having fired
        // first.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationCode, code);

        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // Sign-in is asynchronous; passing the activity scopes the listener so it is removed when
        // the activity stops.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(RegistrationActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            isVerified = true;
                            editor.putBoolean("isverified", isVerified);
                            editor.commit();
                            Toast.makeText(RegistrationActivity.this, "Verification SUccessful", Toast.LENGTH_SHORT).show();
                        } else {
                            // An invalid code changes nothing: isVerified and the stored flag keep
                            // their previous values.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                            }
                        }
                    }
                });
    }

    public void loadDevicePhoneNumber() {
        // Check if the READ_PHONE_STATE permission is already available.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // READ_PHONE_STATE permission has not been granted; request it unless a rationale should be shown.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                // The request runs only when no rationale is due; otherwise nothing is requested
                // and the phone box stays as it was.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                        MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
            }
        } else {
            // READ_PHONE_STATE permission is already been granted.
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
            // The line number can be empty when the SIM does not expose it, leaving the user to
            // type the number.
            devicePhoneNumber = telephonyManager.getLine1Number();

            device_unique_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            etPhoneNumber.setText(devicePhoneNumber);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The length check covers an interrupted request, which delivers empty result arrays.
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {

            // Result of the READ_PHONE_STATE permission request.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted. Read the phone number.
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
                devicePhoneNumber = telephonyManager.getLine1Number();
                device_unique_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                etPhoneNumber.setText(devicePhoneNumber);
            } else {
                // Request has been denied.


                Toast.makeText(RegistrationActivity.this, "ehgehfg", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onNoFingerPrintHardwareFound() {
        ll_scanner.setVisibility(View.GONE);
    }

    @Override
    public void onNoFingerPrintRegistered() {
        // Shown when hardware exists but no finger is enrolled; the settings button it reveals is
        // wired in onResume.
        tv_fingerPrintInstruction.setText(getApplicationContext().getResources().getString(R.string.no_fingerprints));
        go_to_settings_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBelowMarshmallow() {
        ll_scanner.setVisibility(View.GONE);
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        // Reads the values getLoginResponse saved, each defaulting to "".
        String userEmpIdFingerPrint = PreferenceManager.getDefaultSharedPreferences(context).getString("userEmpIdFingerPrint", "");
        String userEmpNameFingerPrint = PreferenceManager.getDefaultSharedPreferences(context).getString("userEmpNameFingerPrint", "");
        String userEmpDepartmentFingerPrint = PreferenceManager.getDefaultSharedPreferences(context).getString("userEmpDepartmentFingerPrint", "");
        String userEmpImageFingerPrint = PreferenceManager.getDefaultSharedPreferences(context).getString("userEmpImageFingerPrint", "");
        String userGalaxyIdFingerPrint = PreferenceManager.getDefaultSharedPreferences(context).getString("userGalaxyIdFingerPrint", "");

        // The new-user branch needs all four values empty. "userEmpImageFingerPrint" is not
        // written in this class, so after a login here the other three are set and the else branch
        // runs.
        if (userEmpIdFingerPrint.equals("") && userEmpNameFingerPrint.equals("")
                && userEmpDepartmentFingerPrint.equals("") && userEmpImageFingerPrint.equals("")) {

            Animation shake = AnimationUtils.loadAnimation(this, R.anim.bounceback);//load animation

            tv_fingerPrintInstruction.setText(getApplicationContext().getResources().getString(R.string.you_are_new_user));
            tv_fingerPrintInstruction.startAnimation(shake); // starts animation

            // Listens again so the next touch is handled after the new-user message.
            mFingerPrintAuthHelper.startAuth();
        } else {
            // A registered user: the scan signs in as the employee stored at the last sign-in
            Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
            intent.putExtra("employeeCode", userEmpIdFingerPrint);
            intent.putExtra("employeeName", userEmpNameFingerPrint);
            intent.putExtra("employeeDepartment", userEmpDepartmentFingerPrint);
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        // Codes other than the three handled here are ignored and leave the instruction text
        // unchanged.
        switch (errorCode) {   //Parse the error code for recoverable/unrecoverable error.
            case 456:
                // Finger print not recognized
                tv_fingerPrintInstruction.setText("Cannot recognize your finger print. Please try again.");
                break;
            case 566:
                // Unrecoverable error: nothing is shown
                break;
            case 843:
                // Recoverable error: show the message from the library
                tv_fingerPrintInstruction.setText(errorMessage);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so the receiver only gets broadcasts while the
        // activity is in the foreground.
        IntentFilter filter = new IntentFilter("registrationComplete");
        filter.addAction("pushNotification");
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, filter);

        // Same hardware check as onCreate, but this one also starts listening when fingerprints
        // are enrolled, creating the helper if onCreate did not.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            FingerprintManager mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()) {
                ll_scanner.setVisibility(View.GONE);
            } else if (mFingerprintManager.hasEnrolledFingerprints()) {
                if (mFingerPrintAuthHelper == null) mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
                mFingerPrintAuthHelper.startAuth();
            }
        }else {
            ll_scanner.setVisibility(View.GONE);
        }

        if (getIntent().getExtras() != null) {
            boolean fingerPrintEnabledExtra = getIntent().getExtras().getBoolean("isFingerPrintEnabled");
            String empCode = getIntent().getExtras().getString("employeeCode");
            String empName = getIntent().getExtras().getString("employeeName");
            String empDepartment = getIntent().getExtras().getString("employeeDepartment");
            String empPhoto = getIntent().getExtras().getString("employeeImage");
            String empDeviceId = getIntent().getExtras().getString("");
        }

        // Defaults to true when never saved; getLoginResponse stores it under this key only in
        // MY_PREFS_NAME, not in the default preferences read here.
        Boolean userEnabledFingerPrint = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("userEnabledFingerPrint", true);

        // Starts listening whenever hardware is present, without checking enrolment.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            FingerprintManager mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()) {
                ll_scanner.setVisibility(View.GONE);
            } else {
                if (mFingerPrintAuthHelper == null) mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
                mFingerPrintAuthHelper.startAuth();

            }
        }

        // Starts listening once more only when the stored flag is false.
        if (!userEnabledFingerPrint) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                FingerprintManager mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()) {
                    ll_scanner.setVisibility(View.GONE);
                } else {
                    if (mFingerPrintAuthHelper == null) mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
                    mFingerPrintAuthHelper.startAuth();
                }
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // isFingerPrintEnabled starts true, so a fresh activity shows the new-user text; once
            // the scanner image has been tapped, later resumes start a scan instead.
            if (!isFingerPrintEnabled) {
                mFingerPrintAuthHelper.startAuth();
            } else {
                tv_fingerPrintInstruction.setText(getApplicationContext().getResources().getString(R.string.you_are_new_user));
            }
        }

        // Hidden on every resume; onNoFingerPrintRegistered shows it again when no finger is
        // enrolled.
        go_to_settings_btn.setVisibility(View.GONE);
        go_to_settings_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FingerPrintUtils.openSecuritySettings(RegistrationActivity.this);
            }
        });

        img_fingerprintScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A scan starts only when a previous login saved an id under
                // "userGalaxyId_userEmpId" in MY_PREFS_NAME.
                isFingerPrintEnabled = false;

                SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                String userEmpId = prefs.getString("userGalaxyId_userEmpId", null);

                if (userEmpId != null) {
                    mFingerPrintAuthHelper.startAuth();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: the receiver is unregistered and, if a helper was created, listening
        // stops so the sensor is released while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        if (mFingerPrintAuthHelper != null) {
            mFingerPrintAuthHelper.stopAuth();
        }
        super.onPause();
    }
}
