/*
 * Builds OkHttp clients that rewrite request headers, and runs blocking GET and JSON POST calls
 * that return the body as a String. Each call to synchronousGet or synchronousPost creates its own
 * client through getClientWithCustomUA. That client's HeaderInterceptor sets the User-Agent to a
 * device description. Depending on URL and scheme, it adds either Basic credentials or an
 * encrypted, URL-encoded token plus an app-version header. Failures are swallowed and turned into
 * a fixed fallback string.
 */
package com.norvavel.kaomoji.util;

import android.content.Context;
import android.os.Build;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OkHttpUtils {

    private static final String TAG = OkHttpUtils.class.getSimpleName();
    private static final String HEADER_KEY_UA = "User-Agent";
    public static final String HEADER_KEY_APP_VERSION = "X_APP_VERSION";

    public static final String HEADER_KEY_AUTHORIZATION = "X_AUTHORIZATION";
    public static final String HEADER_KEY_BASIC_AUTHORIZATION = "Authorization";

    private static final String SEED_KOKOFURE = "YOUR_SEED_A";
    private final static String SEED_NORVAVEL = "YOUR_SEED_B";

    public static final MediaType MEDIA_JSON = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * Joins build fields into one line shaped like MANUFACTURER MODEL PRODUCT API-<sdk level>.
     */
    public static String getDeviceUserAgent(Context context) {
        return Build.MANUFACTURER
                + " " + Build.MODEL
                + " " + Build.PRODUCT
                + " API-" + android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Added as a network interceptor, so it runs on every request that goes to the network,
     * including follow-ups such as redirects.
     */
    private static class HeaderInterceptor implements Interceptor {
        private final String mDeviceUserAgent;

        private HeaderInterceptor(String deviceUserAgent) {
            mDeviceUserAgent = deviceUserAgent;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            // Matches the host text anywhere after the first character of the whole URL string,
            // path and query included; a URL without it takes the token branch with the other
            // seed.
            if (request.url().toString().indexOf("api.app.example") > 0) {
                // HTTPS requests to this host get Basic credentials instead of the encrypted token
                // and version header.
                if (request.isHttps()) {
                    String authentication = Credentials
                            .basic("YOUR_API_USER", "YOUR_API_PASSWORD");
                    // Removing before adding leaves exactly one Authorization value even if the
                    // caller already set one.
                    builder.removeHeader(HEADER_KEY_BASIC_AUTHORIZATION);
                    builder.addHeader(HEADER_KEY_BASIC_AUTHORIZATION, authentication);

                    builder.removeHeader(HEADER_KEY_UA);
                    builder.addHeader(HEADER_KEY_UA, mDeviceUserAgent);
                } else {
                    // encrypt user-agent and add to header
                    builder.header(HEADER_KEY_AUTHORIZATION,
                            getAuthenticationToken(mDeviceUserAgent, SEED_NORVAVEL));
                    // header() replaces any existing value. The token is computed anew for each
                    // request because it embeds a timestamp.
                    builder.header(HEADER_KEY_APP_VERSION, String.valueOf(202103050));
                    // replace user-agent
                    builder.removeHeader(HEADER_KEY_UA);
                    builder.addHeader(HEADER_KEY_UA, mDeviceUserAgent);
                }
            } else {
                // encrypt user-agent and add to header
                builder.header(HEADER_KEY_AUTHORIZATION,
                        getAuthenticationToken(mDeviceUserAgent, SEED_KOKOFURE));
                builder.header(HEADER_KEY_APP_VERSION, String.valueOf(202103050));
                // replace user-agent
                builder.removeHeader(HEADER_KEY_UA);
                builder.addHeader(HEADER_KEY_UA, mDeviceUserAgent);
            }

            Request newRequest = builder.build();
            // Only the rebuilt request is passed on down the chain.
            return chain.proceed(newRequest);
        }
    }

    private static OkHttpClient getClientWithCustomUA(Context context) {
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        specBuilder.tlsVersions(TlsVersion.TLS_1_2);
        specBuilder.cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256);
        specBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The user agent string is computed once when the client is built and reused for all its
        // requests.
        clientBuilder.addNetworkInterceptor(new HeaderInterceptor(getDeviceUserAgent(context)));
        return clientBuilder.build();
    }

    /**
     * Encrypts "userAgent|timestamp" with the given seed through CryptUtils and URL-encodes the
     * result for use as a header value; if UTF-8 were reported unsupported, the token would stay
     * empty.
     */
    private static String getAuthenticationToken(String deviceUserAgent, String seed) {
        String token = "";
        try {
            token = URLEncoder.encode(
                    CryptUtils.encrypt(deviceUserAgent + "|" + TimestampUtils.timestamp(), seed)
                    , "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return token;
    }

    // SYNCHRONOUS ---

    public static String synchronousGet(Context context, String url) {
        // execute blocks the calling thread, so this has to run off the Android main thread. Any
        // IOException, including the one thrown for a non-2xx status, leaves the result as an
        // empty string.
        OkHttpClient client = getClientWithCustomUA(context);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        String body = "";
        try {
            Response response = client.newCall(request).execute();

            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

            // string() reads the whole body into memory and closes it.
            body = response.body().string();

            Headers headers = response.headers();
            for (int i = 0; i < headers.size(); i++) {
            }
        } catch (IOException ignored) {
        }

        return body;
    }

    /**
     * Same blocking pattern as synchronousGet, but the JSON string is posted with a UTF-8 JSON
     * media type, and a failure returns "NG" instead of an empty string.
     */
    public static String synchronousPost(Context context, String url, String bodyJson) {
        OkHttpClient client = getClientWithCustomUA(context);

        // parameter body
        RequestBody body = RequestBody.create(MEDIA_JSON, bodyJson);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(body);
        Request request = requestBuilder.build();

        String responseBody = "NG";

        try {
            Response response = client.newCall(request).execute();

            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

            responseBody = response.body().string();
        } catch (IOException ignored) {
        }

        return responseBody;
    }
}
