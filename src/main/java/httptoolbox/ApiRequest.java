package httptoolbox;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The app's request base: a Volley request whose reply is a JSON object. Subclasses add the body
 * and headers. Callers may set {@link #retryPolicy} directly; it is the policy Volley then uses.
 */
public class ApiRequest extends JsonObjectRequest {
    public RetryPolicy retryPolicy;

    public ApiRequest(int method, String url, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy != null ? retryPolicy : super.getRetryPolicy();
    }
}
