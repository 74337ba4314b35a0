/*
 * Adds a session id to request URLs and the app key to headers. withSessionId uses the stored sid
 * or, when there is none, an HMAC-SHA256 of the stored uid keyed with appKey. Both request classes
 * route their URLs through it.
 */
package net;

import com.android.volley.Response;
import org.json.JSONObject;

import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.mibeno.app.network.PrefsBridge;

import urls.UrlHelper;


import httptoolbox.ApiRequest;

public final class SignedRequest extends ApiRequest {
    /**
     * Shared by both request classes; headers carry it only while it is non-empty.
     */
    public static String appKey = "";

    public SignedRequest(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorlistener) {
        super(0, withSessionId(path), listener, errorlistener);
    }

    public static String withSessionId(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        // A URL that already has a sid parameter is returned as is, so repeat calls never add a
        // second one.
        if (url.contains("sid=")) {
            return url;
        }
        String sid = PrefsBridge.readSid();
        if (sid == null || sid.isEmpty()) {
            // Without a stored session id, derive one as the HMAC-SHA256 of the uid keyed with the app key
            try {
                String uid = PrefsBridge.readUid();
                if (uid == null || uid.isEmpty() || appKey == null || appKey.isEmpty()) {
                    sid = "";
                } else {
                    Mac mAC = Mac.getInstance("HmacSHA256");
                    mAC.init(new SecretKeySpec(appKey.getBytes("UTF-8"), "HmacSHA256"));
                    byte[] doFinal = mAC.doFinal(uid.getBytes("UTF-8"));
                    StringBuilder stringBuilder = new StringBuilder(doFinal.length * 2);
                    for (byte b : doFinal) {
                        // Each byte becomes two lowercase hex digits, so the 32-byte digest gives
                        // 64 characters.
                        stringBuilder.append(String.format("%02x", new Object[]{Integer.valueOf(b & 255)}));
                    }
                    sid = stringBuilder.toString();
                }
            } catch (Throwable th) {
                sid = "";
            }
        }
        if (sid == null || sid.isEmpty()) {
            return url;
        }
        StringBuilder b = UrlHelper.builder(url);
        // The separator depends on whether a query already exists: "path?x=1" becomes
        // "path?x=1&sid=…", and "path" becomes "path?sid=…".
        b.append(url.contains("?") ? "&" : "?");
        b.append("sid=");
        b.append(sid);
        return b.toString();
    }

    @Override
    public final HashMap getHeaders() {
        HashMap map = new HashMap();
        if (!appKey.isEmpty()) {
            map.put("X-App-Key", appKey);
        }
        return map;
    }
}
