/*
 * Sends a form-encoded body built from a map of string pairs, with the session id added to the
 * path and the shared app key sent as a header.
 */
package net;

import com.android.volley.Response;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;


import httptoolbox.ApiRequest;

public final class FormEncodedRequest extends ApiRequest {
    public final Map params;

    @Override
    public final HashMap getHeaders() {
        HashMap map = new HashMap();
        String appKey = SignedRequest.appKey;
        if (appKey != null && !appKey.isEmpty()) {
            map.put("X-App-Key", appKey);
        }
        return map;
    }

    public FormEncodedRequest(String path, HashMap data, Response.Listener<JSONObject> listener, Response.ErrorListener errorlistener) {
        // Passes method code 1, where SignedRequest passes 0, and routes the path through
        // SignedRequest.withSessionId first.
        super(1, SignedRequest.withSessionId(path), listener, errorlistener);
        this.params = data;
    }

    @Override
    public final byte[] getBody() {
        Map param = this.params;
        // An empty map sends a zero-length body.
        if (param.isEmpty()) {
            return new byte[0];
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) param.entrySet()) {
            boolean hasKey;
            String key = (String) entry.getKey();
            String value = entry.getValue() == null ? "" : (String) entry.getValue();
            // Pairs with a null or empty key are dropped, and a null value is sent as an empty
            // one. The ampersand goes only between kept pairs, so {"a b": "x&y", "n": null} gives
            // "a+b=x%26y&n=" in the map's iteration order.
            if (key == null || key.isEmpty()) {
                hasKey = false;
            } else {
                hasKey = true;
            }
            if (hasKey) {
                if (body.length() > 0) {
                    body.append('&');
                }
                try {
                    body.append(URLEncoder.encode(key, "UTF-8"));
                    body.append('=');
                    body.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                }
            }
        }
        try {
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return body.toString().getBytes();
        }
    }

    @Override
    public final String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
