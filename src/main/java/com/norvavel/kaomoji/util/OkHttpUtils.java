package com.norvavel.kaomoji.util;

import android.content.Context;
import android.os.Build;

import f.b0;
import f.d0;
import f.e0;
import f.f0;
import f.i0;
import f.i_2;
import f.l;
import f.p;
import f.w;
import f.y;
import f.z;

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

    public static final z MEDIA_JSON = z
            .f("application/json; charset=utf-8");

    /**
     * Format is "MANUFACTURER MODEL PRODUCT API-<SDK_INT>".
     */
    public static String getDeviceUserAgent(Context context) {
        return Build.MANUFACTURER
                + " " + Build.MODEL
                + " " + Build.PRODUCT
                + " API-" + android.os.Build.VERSION.SDK_INT;
    }

    private static class HeaderInterceptor implements y {
        private final String mDeviceUserAgent;

        private HeaderInterceptor(String deviceUserAgent) {
            mDeviceUserAgent = deviceUserAgent;
        }

        @Override
        public f0 intercept(y.a chain) throws IOException {
            d0 request = chain.request();
            d0.a builder = request.i();

            // indexOf > 0 is enough, because a URL starts with its scheme, so the host never
            // appears at index 0. In every branch the User-Agent header is replaced by the device
            // string.
            if (request.k().toString().indexOf("api.app.example") > 0) {
                if (request.g()) {
                    String authentication = p
                            .a("YOUR_API_USER", "YOUR_API_PASSWORD");
                    builder.h(HEADER_KEY_BASIC_AUTHORIZATION);
                    builder.a(HEADER_KEY_BASIC_AUTHORIZATION, authentication);

                    builder.h(HEADER_KEY_UA);
                    builder.a(HEADER_KEY_UA, mDeviceUserAgent);
                } else {
                    // encrypt user-agent and add to header
                    builder.d(HEADER_KEY_AUTHORIZATION,
                            getAuthenticationToken(mDeviceUserAgent, SEED_NORVAVEL));
                    // This hard-coded value appears in both token branches; keep them equal.
                    builder.d(HEADER_KEY_APP_VERSION, String.valueOf(202103050));
                    // replace user-agent
                    builder.h(HEADER_KEY_UA);
                    builder.a(HEADER_KEY_UA, mDeviceUserAgent);
                }
            } else {
                // encrypt user-agent and add to header
                builder.d(HEADER_KEY_AUTHORIZATION,
                        getAuthenticationToken(mDeviceUserAgent, SEED_KOKOFURE));
                builder.d(HEADER_KEY_APP_VERSION, String.valueOf(202103050));
                // replace user-agent
                builder.h(HEADER_KEY_UA);
                builder.a(HEADER_KEY_UA, mDeviceUserAgent);
            }

            d0 newRequest = builder.b();
            return chain.a(newRequest);
        }
    }

    /**
     * Builds a new client on every request call, with a HeaderInterceptor for this device's user
     * agent.
     */
    private static b0 getClientWithCustomUA(Context context) {
        l.a specBuilder = new l.a(l.g);
        specBuilder.f(i0.TLS_1_2);
        specBuilder.c(i_2.l, i_2.n, i_2.i);
        specBuilder.a();
        b0.a clientBuilder = new b0.a();
        clientBuilder.b(new HeaderInterceptor(getDeviceUserAgent(context)));
        return clientBuilder.d();
    }

    /**
     * Encrypts "userAgent|timestamp" with the given seed and URL-encodes the result. It returns an
     * empty string only if the encoding is unsupported, which UTF-8 never is.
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
        // Blocks the calling thread, so it cannot run on the Android main thread. It returns ""
        // both on any IOException or non-success status and for a genuinely empty body.
        b0 client = getClientWithCustomUA(context);

        d0.a requestBuilder = new d0.a();
        requestBuilder.j(url);
        d0 request = requestBuilder.b();

        String body = "";
        try {
            f0 response = client.a(request).execute();

            if (!response.a0()) throw new IOException("Unexpected code " + response);

            body = response.b().string();

            w headers = response.T();
            for (int i = 0; i < headers.size(); i++) {
            }
        } catch (IOException ignored) {
        }

        return body;
    }

    /**
     * Blocking like synchronousGet, and sends bodyJson as UTF-8 JSON.
     */
    public static String synchronousPost(Context context, String url, String bodyJson) {
        b0 client = getClientWithCustomUA(context);

        // parameter body
        e0 body = e0.create(MEDIA_JSON, bodyJson);

        d0.a requestBuilder = new d0.a();
        requestBuilder.j(url);
        requestBuilder.g(body);
        d0 request = requestBuilder.b();

        // "NG" is returned on any IOException or non-success status, so callers must check for it.
        String responseBody = "NG";

        try {
            f0 response = client.a(request).execute();

            if (!response.a0()) throw new IOException("Unexpected code " + response);

            responseBody = response.b().string();
        } catch (IOException ignored) {
        }

        return responseBody;
    }
}
