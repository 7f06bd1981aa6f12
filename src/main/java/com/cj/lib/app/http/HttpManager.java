/*
 * Wraps one OkHttpClient that sends asynchronous GET and multipart POST requests to "domain + uri"
 * and returns the body as a String or a JSONObject. The client trusts only the certificate
 * embedded in createSslSocketFactory, and falls back to the system trust store if that setup
 * fails. A GET puts the RequestParams text fields into the query string. A POST turns the same
 * fields, plus any byte uploads, into multipart form parts. OkHttp runs each call off the main
 * thread and reports to JsonCallback or StringCallback, which log the body and then post a
 * SuccessRunnable or FailureRunnable to a main-looper Handler, so every HttpCallback call runs on
 * the main thread.
 */
package com.cj.lib.app.http;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.cj.lib.app.device.LogUtils;

import okio.Buffer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    /**
     * Receives each outcome on the main thread. succeed is true with the parsed body, or false
     * with an error payload: a JSONObject holding an "error" key for JSON calls, or the fixed busy
     * message for string calls.
     */
    public interface HttpCallback<T> {
        void onHttpListener(boolean succeed, T result);
    }

    /**
     * Collects request fields. Each map is created lazily on its first add, so a getter returns
     * null until something of that kind has been added.
     */
    public static class RequestParams {
        private HashMap<String, String> urlParams = null;
        private HashMap<String, File> fileParams = null;
        private HashMap<String, BytesParam> byteParams = null;

        private HashMap<String, String> ensureUrlParams() {
            if (this.urlParams == null) {
                this.urlParams = new HashMap<String, String>();
            }
            return this.urlParams;
        }

        private HashMap<String, BytesParam> ensureByteParams() {
            if (this.byteParams == null) {
                this.byteParams = new HashMap<String, BytesParam>();
            }
            return this.byteParams;
        }

        /**
         * Ignores a null key or value and returns null. Otherwise it stores the pair and returns
         * the value it replaced, or null. An empty key is accepted here, unlike in addIntParam.
         */
        public String addParam(String key, String value) {
            if (key == null || value == null) {
                return null;
            }

            HashMap<String, String> params = ensureUrlParams();
            return params.put(key, value);
        }

        /**
         * Stores the decimal text of the number, so 42 becomes "42". A null or empty key is
         * ignored and yields null.
         */
        public String addIntParam(String key, int value) {
            if (TextUtils.isEmpty(key)) {
                return null;
            }

            HashMap<String, String> params = ensureUrlParams();
            return params.put(key, value + "");
        }

        /**
         * Rejects an empty key or a null param. A repeated key replaces the earlier upload, and
         * the earlier one is returned.
         */
        public BytesParam addBytesParam(String key, BytesParam param) {
            if (TextUtils.isEmpty(key) || param == null) {
                return null;
            }

            HashMap<String, BytesParam> params = ensureByteParams();
            return params.put(key, param);
        }

        /**
         * Returns the internal map itself rather than a copy, so a caller's edits change what is
         * sent. Null means no text params were added.
         */
        public HashMap<String, String> getUrlParams() {
            return urlParams;
        }


        public HashMap<String, File> getFileParams() {
            return fileParams;
        }

        public HashMap<String, BytesParam> getByteParams() {
            return byteParams;
        }

        @Override
        public String toString() {
            return "mUrlParams:" + (urlParams == null ? "" : urlParams) + ", "
                    + "mFileParams: " + (fileParams == null ? "" : fileParams);
        }
    }

    /**
     * Holds one in-memory upload for a multipart POST. bytes is the part body, fileName becomes
     * the part's filename, and mediaType is the text passed to MediaType.parse. An entry with null
     * bytes is not sent.
     */
    public static class BytesParam {
        public byte[] bytes;
        public String fileName;
        public String mediaType;

        public BytesParam(byte[] bytes, String fileName, String mediaType) {
            this.bytes = bytes;
            this.fileName = fileName;
            this.mediaType = mediaType;
        }
    }

    private static final String TAG = HttpManager.class.getSimpleName();

    /**
     * Declared volatile so the double-checked locking in getInstance never exposes a partly
     * constructed manager to another thread.
     */
    private volatile static HttpManager instance;

    /**
     * Shared by all requests, so connections and the TLS setup built in the constructor are
     * reused.
     */
    private OkHttpClient client;
    private Handler handler;

    public static HttpManager getInstance() {
        // Reading the field once into a local means the common path costs a single volatile read.
        // The second check inside the lock stops two threads from each creating an instance. The
        // constructor is public, so other instances can still be made.
        HttpManager ins = instance;
        if (ins == null) {
            synchronized (HttpManager.class) {
                ins = instance;
                if (ins == null) {
                    ins = new HttpManager();
                    instance = ins;
                }
            }
        }
        return ins;
    }

    public HttpManager() {
        // Connect and read time out after 10 s. Writes may take up to 60 s, which bounds how long
        // a large multipart upload can stall.
        this.client = new OkHttpClient().newBuilder()
                .sslSocketFactory(createSslSocketFactory())
                .hostnameVerifier(createHostnameVerifier())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        // Bound to the main looper, so posted runnables run on the UI thread even though OkHttp
        // invokes its callbacks on its own worker threads.
        handler = new Handler(Looper.getMainLooper());
    }

    public void postString(String domain, String uri, RequestParams params, final HttpCallback<String> callback) {
        enqueuePost(domain, uri, params, true, new StringCallback(callback));
    }

    public void getJson(String domain, String uri, RequestParams params, final HttpCallback<JSONObject> callback) {
        enqueueGet(domain, uri, params, true, new JsonCallback(callback));
    }

    public void postJson(String domain, String uri, RequestParams params, final HttpCallback<JSONObject> callback) {
        enqueuePost(domain, uri, params, true, new JsonCallback(callback));
    }

    /**
     * Behaves exactly like getJson and adds nothing of its own; postJsonDirect does the same for
     * postJson.
     */
    public void getJsonDirect(String domain, String uri, RequestParams params, final HttpCallback<JSONObject> callback) {
        getJson(domain, uri, params, callback);
    }

    public void postJsonDirect(String domain, String uri, RequestParams params, final HttpCallback<JSONObject> callback) {
        postJson(domain, uri, params, callback);
    }

    /**
     * When the params cannot be encoded, this returns null: nothing is sent and the callback is
     * never called.
     */
    private <T> Call enqueueGet(String domain, String uri, RequestParams params, boolean https, Callback callback) {
        String urlWithParams = buildUrl(domain, uri, https, params);
        if (urlWithParams == null) {
            return null;
        }

        // The query is already in urlWithParams, so executeGet gets null params. encodeParams then
        // returns "" and the URL is used as is.
        return executeGet(urlWithParams, null, callback);
    }
    /**
     * Returns the enqueued Call, or null when the params cannot be encoded. The result arrives
     * later through the callback.
     */
    private Call executeGet(String url, RequestParams params, Callback callback) {
        String suffix = encodeParams(params);
        if (suffix == null) {
            return null;
        }

        String requestUrl = url + suffix;
        // Logs the full URL, including parameter values.
        LogUtils.d("***", "get requestUrl: " + requestUrl);
        Request request = newRequestBuilder().url(requestUrl).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    // the query string keeps the leading "&" produced by encodeParams
    private String buildUrl(String domain, String uri, boolean https, RequestParams params) {
        String query = encodeParams(params);
        if (query == null) {
            return null;
        }

        return (https ? buildHttpsUrl(domain, uri) : buildHttpUrl(domain, uri)) + "?" + query;
    }

    /**
     * Returns "" for null or empty params and null if encoding throws. Otherwise it returns one
     * "&key=value" pair per entry, in HashMap iteration order.
     */
    private String encodeParams(RequestParams params) {
        if (params == null) {
            return "";
        }

        HashMap<String, String> urlParams = params.getUrlParams();
        if (urlParams == null || urlParams.size() == 0) {
            return "";
        }

        String response = null;
        try {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = urlParams.keySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                builder.append("&");
                // Only the value is URL-encoded, with UTF-8 form encoding where a space becomes
                // "+". The key is inserted as is.
                builder.append(String.format("%s=%s", key, URLEncoder.encode(urlParams.get(key), "utf-8")));
                i++;
            }

            response = builder.toString();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return response;
    }

    /**
     * Unlike a GET, the params travel in the body, so this URL has no query string.
     */
    private Call enqueuePost(String domain, String uri, RequestParams params, boolean https, Callback callback) {
        String url = https ? buildHttpsUrl(domain, uri) : buildHttpUrl(domain, uri);
        return executePost(url, params, callback);
    }

    private <T> Call executePost(String url, RequestParams params, Callback callback) {
        LogUtils.d("***", "post requestUrl: " + url);
        // params must be non-null here because buildRequestBody reads its maps directly.
        // nonNullParams turns null into an empty RequestParams.
        RequestBody body = buildRequestBody(params);
        Request request = newRequestBuilder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Builds a multipart/form-data body. Text params become plain fields, and files and byte
     * arrays become file parts. It also collects a log line of keys with their values or file
     * names.
     */
    private RequestBody buildRequestBody(RequestParams params) {
        HashMap<String, String> urlParams = params.getUrlParams();
        HashMap<String, File> fileParams = params.getFileParams();
        HashMap<String, BytesParam> byteParams = params.getByteParams();

        StringBuilder log = new StringBuilder();
        log.append("{");

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (urlParams != null) {
            for (String key : urlParams.keySet()) {
                String value = urlParams.get(key);
                builder.addFormDataPart(key, value);
                log.append(key).append("=").append(value).append(", ");
            }
        }
        if (fileParams != null) {
            for (String key : fileParams.keySet()) {
                File file = fileParams.get(key);
                // File parts are created with a null media type, so they carry no Content-Type of
                // their own. The file's name becomes the part's filename.
                builder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
                log.append(key).append("=").append(file.getName()).append(", ");
            }
        }
        if (byteParams != null) {
            for (String key : byteParams.keySet()) {
                BytesParam bp = byteParams.get(key);
                // Skips null entries and entries without bytes, so they reach neither the body nor
                // the log.
                if (bp != null && bp.bytes != null) {
                    MediaType type = MediaType.parse(bp.mediaType);
                    builder.addFormDataPart(key, bp.fileName, RequestBody.create(type, bp.bytes));
                    log.append(key).append("=").append(bp.fileName).append(", ");
                }
            }
        }

        log.append("}");
        // The replace drops the trailing separator, so "{a=1, b=2, }" becomes "{a=1, b=2}". With
        // no fields the log stays "{}". Text values are logged in full.
        LogUtils.d("***", "post body: " + log.toString().replace(", }", "}"));

        // OkHttp's build() throws IllegalStateException when no part was added. A POST with no
        // fields, files or bytes therefore fails here, on the calling thread.
        return builder.build();
    }

    /**
     * Builds a TLS SSLContext whose only trust manager is the one given, with no client key
     * managers and a fresh SecureRandom. A GeneralSecurityException becomes an AssertionError.
     */
    private SSLSocketFactory createSocketFactory(TrustManager exceptedTrustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { exceptedTrustManager }, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    // 创建一个只信任内置证书的sslSocketFactory
    private SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sslSocketFactory;
        try {
            // Wraps the PEM text in an okio Buffer so CertificateFactory can read it as an
            // InputStream.
            InputStream stream = new Buffer()
                .writeUtf8("-----BEGIN CERTIFICATE-----MIIE0zCCA7ugAwIBAgIMMAcOFerSuY5DDMbmMA0GCSqGSIb3DQEBCwUAMEwxCzAJBgNVBAYTAkJFMRkwFwYDVQQKExBHbG9iYWxTaWduIG52LXNhMSIwIAYDVQQDExlBbHBoYVNTTCBDQSAtIFNIQTI1NiAtIEcyMB4XDTE2MDUyNDA1MTk0M1oXDTE3MDUyNTA1MTk0M1owOTEhMB8GA1UECxMYRG9tYWluIENvbnRyb2wgVmFsaWRhdGVkMRQwEgYDVQQDDAsqLjk1eGl1LmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAL7+BL8P/QNnTZK5ykMurIRXEaqkWP1IaKCmq8c2sfOsbfRKb4NFoyqzHRPBslwMirQk49XqKHQ50jpNdjjZNb1Q5xEmHB6b92jGYxpKJ7HXHuH36N1YnvldXEHt0GdLEyMRHe1KASowabZoJv6WWYqxbVcUC4TahOr+t+EyXz/AEts7NBeML0nsTMPCqCve2PqCf6V72Fyb7bURwHpWN6DPLWvLCrWKqPeczjxC0KEVTJ7ks5HV0+0A2yhP0AnhB5bkQf7AT81Z7JPQRrv2JkfLbrNFSlbTZLWvK9QUcr9F+TXCzfV6lymWa+YOiWc7XPVGnnjiU/VOSO2pVu/4sZcCAwEAAaOCAcYwggHCMA4GA1UdDwEB/wQEAwIFoDCBiQYIKwYBBQUHAQEEfTB7MEIGCCsGAQUFBzAChjZodHRwOi8vc2VjdXJlMi5hbHBoYXNzbC5jb20vY2FjZXJ0L2dzYWxwaGFzaGEyZzJyMS5jcnQwNQYIKwYBBQUHMAGGKWh0dHA6Ly9vY3NwMi5nbG9iYWxzaWduLmNvbS9nc2FscGhhc2hhMmcyMFcGA1UdIARQME4wQgYKKwYBBAGgMgEKCjA0MDIGCCsGAQUFBwIBFiZodHRwczovL3d3dy5nbG9iYWxzaWduLmNvbS9yZXBvc2l0b3J5LzAIBgZngQwBAgEwCQYDVR0TBAIwADA+BgNVHR8ENzA1MDOgMaAvhi1odHRwOi8vY3JsMi5hbHBoYXNzbC5jb20vZ3MvZ3NhbHBoYXNoYTJnMi5jcmwwIQYDVR0RBBowGIILKi45NXhpdS5jb22CCTk1eGl1LmNvbTAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwHQYDVR0OBBYEFAym8zgOKMZwYJvVCh7w1IxCkQPZMB8GA1UdIwQYMBaAFPXN1TwIUPlqTzq3l9pWg+Zp0mj3MA0GCSqGSIb3DQEBCwUAA4IBAQC+sZlfALHhGJ24eNkoa/g4WXHu/5P1PGU7nDhKSawTiul52Ns4P74cmfvTKZWNgWEmKoMC8u4ComHTR5wBsz5CAs8+afmQZnqe/Bf1NrhsAcGwLUAV0XpeuCStg4vI7AWtNimlkkZTgSpB5q7imviMnYM+mFoSvOEVbYdXZTkG54MaXzUyR00jHzMvVRJn1YlLGir4++wESyDHzaSG7mDdRL05mI2nYMRMhypBDDkQAQv+zprYXC1RJeX5LCG6jS2yhKM35rahsRo+2oYini+Oa+nvHuS9qiq4JDr0GJg+dvIUW6XjEV4wqjsyKeu1sZZc1fncdd4pZDLsjx3P6nlZ-----END CERTIFICATE-----")
                .inputStream();

            try {
                X509TrustManager trustManager = createTrustManager(stream);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered. A null SecureRandom
                // lets the platform pick its default.
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                sslSocketFactory = sslContext.getSocketFactory();
                if (sslSocketFactory == null) {
                    throw new RuntimeException("sslSocketFactory is null");
                }
            } catch (GeneralSecurityException e) {
                // Both inner handlers rethrow as RuntimeException, and the outer catch below
                // always catches it. Any failure in this block therefore ends in the fallback.
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // In the fallback, server certificates are checked against the system's default CAs
            // instead of only the embedded certificate.
            sslSocketFactory = createSocketFactory(createDefaultTrustManager());
        }

        return sslSocketFactory;
    }

    /**
     * Parses every certificate in the stream and stores each in a fresh in-memory key store. It
     * then derives the default-algorithm X509TrustManager from that store, so only those
     * certificates act as trust anchors.
     */
    private X509TrustManager createTrustManager(InputStream stream) throws KeyStoreException, NoSuchAlgorithmException,
        UnrecoverableKeyException, CertificateException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(stream);
        // An empty certificate list is rejected with IllegalArgumentException, which
        // createSslSocketFactory turns into the system-trust fallback.
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }

        // Put the certificates into a key store.
        char[] password = "password".toCharArray();
        KeyStore keyStore = createKeyStore(password);
        int index = 0;
        for (Certificate certificate : certificates) {
            // Aliases are just a running index, so two certificates are stored as "0" and "1".
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }

        // Use it to build an X509 trust manager.
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
            .getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Requires exactly one manager, and it must be an X509TrustManager. Anything else throws
        // IllegalStateException.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    /**
     * Loading with a null stream creates an empty key store of the platform default type. An
     * IOException is turned into an AssertionError.
     */
    private KeyStore createKeyStore(char[] password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // 使用系统默认的证书校验
    private X509TrustManager createDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                .getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default CA certificates. The
            // first X509TrustManager found is returned, and IllegalStateException is thrown if
            // there is none.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
        throw new IllegalStateException("no default X509TrustManager");
    }

    private HostnameVerifier createHostnameVerifier() {
        // Uses the platform's default hostname check, the same one AllowAllVerifier delegates to.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * This is the shared starting point for every request. header() replaces any earlier value of
     * the same name. The device model and Android release are read from Build each time a request
     * is built.
     */
    private Request.Builder newRequestBuilder() {
        return new Request.Builder()
                .header("Connection", "keep-alive")
                .header("platform", "1")
                .header("phoneModel", Build.MODEL)
                .header("systemVersion", Build.VERSION.RELEASE);
    }

    /**
     * Posts the result to the main-thread handler instead of calling the callback on OkHttp's
     * worker thread.
     */
    private <T> void notifySuccess(final T result, final HttpCallback<T> callback) {
        handler.post(new SuccessRunnable(this, callback, result));
    }

    private <T> void notifyFailure(final T result, final HttpCallback<T> callback) {
        handler.post(new FailureRunnable(this, callback, result));
    }

    /**
     * Wraps msg as {"error": msg}. If put fails, the exception is printed and an empty object is
     * returned.
     */
    private JSONObject errorJson(final String msg) {
        JSONObject res = new JSONObject();
        try {
            res.put("error", msg);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Turns an OkHttp result into a JSONObject callback. A 2xx body that parses as a JSON object
     * succeeds. Network errors, other status codes and unparsable bodies fail with an errorJson
     * payload.
     */
    private class JsonCallback implements Callback {

        private HttpCallback<JSONObject> callback;

        public JsonCallback(HttpCallback<JSONObject> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Network-level failures, such as no connection, a timeout or a cancelled call, carry
            // the fixed busy message without a status code.
            notifyFailure(errorJson("系统繁忙，请稍后再试"), callback);
            Log.e(TAG, e.toString());
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            // isSuccessful covers codes 200 to 299. A 404, for example, fails with "code:404, "
            // followed by the busy message.
            if (!response.isSuccessful()) {
                notifyFailure(errorJson("code:" + response.code() + ", 系统繁忙，请稍后再试"), callback);
                return;
            }

            // string() reads the whole body into memory and closes it, so the body cannot be read
            // again later.
            final String content = response.body().string();
            Log.e(TAG, "response ----->" + unescape(content));
            try {
                JSONObject res = new JSONObject(content);
                notifySuccess(res, callback);
            } catch (Exception e) {
                e.printStackTrace();
                // A body that is not a JSON object, such as plain text or an array, ends here with
                // the response code in the message.
                notifyFailure(errorJson("code:" + response.code() + ", 系统繁忙，请稍后再试"), callback);
            }
        }
    }

    /**
     * Follows the same flow as JsonCallback but hands back the raw body text. Each failure uses
     * the bare busy message without a status code.
     */
    private class StringCallback implements Callback {

        private HttpCallback<String> callback;

        public StringCallback(HttpCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            notifyFailure("系统繁忙，请稍后再试", callback);
            Log.e(TAG, e.toString());
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            if (!response.isSuccessful()) {
                notifyFailure("系统繁忙，请稍后再试", callback);
                return;
            }
            final String content = response.body().string();
            Log.e(TAG, "response ----->" + unescape(content));
            try {
                notifySuccess(content, callback);
            } catch (Exception e) {
                e.printStackTrace();
                notifyFailure("系统繁忙，请稍后再试", callback);
            }
        }
    }
    public static String buildHttpUrl(String domain, String uri) {
        return "http://" + domain + uri;
    }

    public static String buildHttpsUrl(String domain, String uri) {
        return "https://" + domain + uri;
    }

    /**
     * Returns a new empty RequestParams for null, so the result can go wherever a non-null
     * RequestParams is needed.
     */
    public static RequestParams nonNullParams(RequestParams params) {
        if (params == null) {
            return new RequestParams();
        }
        return params;
    }

    public static String unescape(String str) {
        final int length = str.length();
        final StringBuffer unicode = new StringBuffer(length);
        for (int i = 0; i < length; ) {
            char c = str.charAt(i++);
            switch (c) {
                case '\\':
                    // A backslash as the very last character is kept as is.
                    if (i >= length) {
                        unicode.append(c);
                        break;
                    }
                    c = str.charAt(i++);
                    if (c == 'u') {
                        // read the xxxx
                        int value = 0;
                        int j = 0;
                        while (j < 4 && i < length) {
                            c = str.charAt(i++);
                            switch (c) {
                                case '0':
                                case '1':
                                case '2':
                                case '3':
                                case '4':
                                case '5':
                                case '6':
                                case '7':
                                case '8':
                                case '9':
                                    value = (value << 4) + c - '0';
                                    break;
                                case 'a':
                                case 'b':
                                case 'c':
                                case 'd':
                                case 'e':
                                case 'f':
                                    value = (value << 4) + 10 + c - 'a';
                                    break;
                                case 'A':
                                case 'B':
                                case 'C':
                                case 'D':
                                case 'E':
                                case 'F':
                                    value = (value << 4) + 10 + c - 'A';
                                    break;
                                // A non-hex character is logged and dropped, but it still counts
                                // as one of the four digits, and value is not shifted for it.
                                default:
                                    Log.e(TAG, c + " is IllegalArgument for unicodeToUtf8");
                                    break;
                            }
                            ++j;
                        }
                        // The cast keeps only the low 16 bits. Four hex digits never exceed
                        // 0xFFFF, so nothing is lost.
                        unicode.append((char) value);
                    } else {
                        // Only t, r, n and f are mapped. b and other letters are appended
                        // unchanged, so "\b" becomes "b".
                        if (c == 't') {
                            c = '\t';
                        } else if (c == 'r') {
                            c = '\r';
                        } else if (c == 'n') {
                            c = '\n';
                        } else if (c == 'f') {
                            c = '\f';
                        }
                        unicode.append(c);
                    }
                    break;
                default:
                    unicode.append(c);
                    break;
            }
        }
        return unicode.toString();
    }
}
