/*
 * Checks a TLS host name by passing it and its session to the platform's default
 * HttpsURLConnection verifier, and returns that verdict unchanged.
 */
package com.cj.lib.app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AllowAllVerifier implements HostnameVerifier {
    final HttpManager manager;
    AllowAllVerifier(HttpManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
