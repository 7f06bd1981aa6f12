/*
 * Stand-in for the Facebook SDK's LoginResult (outside library, not served by any registry here).
 * The stand-in login never succeeds, so no result is ever made.
 */
package com.facebook.login;

public final class LoginResult {
    private LoginResult() {
    }
}
