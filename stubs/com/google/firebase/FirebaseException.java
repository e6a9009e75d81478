/*
 * Stand-in for Firebase (sign-in and push services that can't be reached here): the base of its
 * exceptions.
 */
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
