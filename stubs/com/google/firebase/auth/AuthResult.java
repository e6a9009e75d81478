/*
 * Stand-in for Firebase Auth (a sign-in service that can't be reached here): the result of a
 * sign-in.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
