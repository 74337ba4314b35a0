/*
 * Builds Volley JSON requests that carry an X-App-Key header and a sid query parameter. init fills
 * the shared static key by reflection on the package's BuildConfig, then from a string resource.
 * Each constructor rewrites the URL through appendSid, so init and PrefsBridge.init should run
 * before any request is built.
 */
package com.mibeno.app.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class AppJsonRequest extends JsonObjectRequest {

    /**
     * Stays empty until init finds a value; while it is empty, no header is sent and no fallback
     * sid can be derived.
     */
    private static String sApiKey = "";

    public static void init(Context ctx) {
        try {
            String bcName = ctx.getPackageName() + ".BuildConfig";
            Class<?> bc = Class.forName(bcName);
            Object v = bc.getField("API_APP_KEY").get(null);
            if (v != null) sApiKey = String.valueOf(v);
        } catch (Throwable ignore) {
        }
        // Reflection failures above are ignored; the string resource is used only when that step
        // left the key empty or set to the placeholder literal.
        if (sApiKey.isEmpty() || "REPLACE_WITH_SHARED_SECRET".equals(sApiKey)) {
            int id = ctx.getResources().getIdentifier("rest_auth_key", "string", ctx.getPackageName());
            if (id != 0) sApiKey = ctx.getString(id);
        }
    }

    public AppJsonRequest(int method, String url, JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, appendSid(url), jsonRequest, listener, errorListener);
    }

    public AppJsonRequest(String url, JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(appendSid(url), jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        if (!sApiKey.isEmpty()) headers.put("X-App-Key", sApiKey);
        return headers;
    }

    private static String appendSid(String url) {
        if (url == null || url.isEmpty()) return url;
        // A URL that already contains "sid=" is returned unchanged, so the id is never appended
        // twice.
        if (url.contains("sid=")) return url;

        String sid = PrefsBridge.readSid();
        if (sid == null || sid.isEmpty()) sid = computeSidFallback();
        if (sid == null || sid.isEmpty()) return url;

        // Example: "/api?a=1" with sid "abc" becomes "/api?a=1&sid=abc", and "/api" becomes
        // "/api?sid=abc".
        String sep = url.contains("?") ? "&" : "?";
        return url + sep + "sid=" + sid;
    }

    /**
     * Produces the lowercase hex HMAC-SHA256 of the stored uid, keyed with sApiKey, so the 32-byte
     * digest gives 64 characters. Returns an empty string when uid or key is empty or any step
     * throws, and appendSid then leaves the URL alone.
     */
    private static String computeSidFallback() {
        try {
            String uid = PrefsBridge.readUid();
            if (uid == null || uid.isEmpty()) return "";
            String key = sApiKey;
            if (key == null || key.isEmpty()) return "";
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            javax.crypto.spec.SecretKeySpec spec =
                    new javax.crypto.spec.SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
            mac.init(spec);
            byte[] raw = mac.doFinal(uid.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(raw.length * 2);
            for (byte b : raw) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    /** Getter do api_key para callers do pacote. */
    static String getApiKey() {
        return sApiKey;
    }

    /** Helper para callers que constroem URL fora do construtor do Request. */
    static String appendSidExternal(String url) {
        return appendSid(url);
    }
}
