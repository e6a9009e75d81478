/*
 * Stand-in for Firebase Auth (a sign-in service that can't be reached here): a credential signs in
 * at once, as a completed Task.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return Tasks.forResult((AuthResult) new AuthResult() {
        });
    }
}
