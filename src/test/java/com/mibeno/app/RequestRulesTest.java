/*
 * Checks how requests are built, without going through the app's screens.
 * `SignedRequest.withSessionId` adds a session parameter based on what the tests write to
 * `loginPrefs`, `FormEncodedRequest` builds a form body, and `BaseActivity.formatAmount`
 * normalises stored amounts. `SignedRequest.appKey` is static and shared, so every test relies on
 * the reset in `noKey`.
 */
package com.mibeno.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.mibeno.app.activity.BaseActivity;
import com.mibeno.app.network.PrefsBridge;

import net.FormEncodedRequest;
import net.SignedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The rules every request and the stored wallet balance rest on. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {
    private SharedPreferences login;

    @Before
    public void session() {
        // `PrefsBridge` is initialised with this test's application before each test; the `sid`
        // and `uid` written below must then reach `withSessionId`, as the assertions expect.
        PrefsBridge.init(RuntimeEnvironment.getApplication());
        login = RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
    }

    @After
    public void noKey() {
        // `appKey` is a static field, so it is put back after each test and a key set in one test
        // cannot sign URLs in the next.
        SignedRequest.appKey = "";
    }

    @Test
    public void theSessionIdIsAddedOnceWithTheRightSeparator() {
        login.edit().putString("sid", "s1").apply();
        // A URL that already has a query gets `&sid=` and one without gets `?sid=`. A URL already
        // holding `sid` comes back unchanged, old value included.
        assertEquals("http://h/rest/?r=apiLatest/login&sid=s1", SignedRequest.withSessionId("http://h/rest/?r=apiLatest/login"));
        assertEquals("http://h/rest/?sid=s1", SignedRequest.withSessionId("http://h/rest/"));
        assertEquals("http://h/?r=a/x&sid=old", SignedRequest.withSessionId("http://h/?r=a/x&sid=old"));
    }

    @Test
    public void withoutASessionTheUserIdIsSignedWithTheAppKeyOrNothingIsAdded() throws Exception {
        login.edit().putString("uid", "7").apply();
        // With a `uid` but no `sid`, and no key set yet, nothing is appended.
        assertEquals("http://h/?r=a/x", SignedRequest.withSessionId("http://h/?r=a/x"));
        SignedRequest.appKey = "k";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("k".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        // The expected `sid` is the lowercase two-digit hex of HMAC-SHA256 over the uid 7, keyed
        // with the app key k.
        for (byte b : mac.doFinal("7".getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        assertEquals("http://h/?r=a/x&sid=" + hex, SignedRequest.withSessionId("http://h/?r=a/x"));
    }

    @Test
    public void theFormBodyIsUrlEncodedAndSkipsEmptyKeys() {
        HashMap<String, String> params = new HashMap<>();
        params.put("a b", "x&y");
        params.put("", "z");
        // The space becomes +, the & becomes %26, and the entry with an empty key is dropped,
        // leaving one pair.
        assertEquals("a+b=x%26y", new String(new FormEncodedRequest("http://h/", params, null, null).getBody(), StandardCharsets.UTF_8));
        HashMap<String, String> empty = new HashMap<>();
        empty.put("k", null);
        // A null value is sent as an empty one.
        assertEquals("k=", new String(new FormEncodedRequest("http://h/", empty, null, null).getBody(), StandardCharsets.UTF_8));
    }

    @Test
    public void storedAmountsStayNumbersTheBetScreensCanParse() {
        // Whole amounts lose their .00, fractional ones are trimmed and padded to two places, and
        // an empty one becomes 0. No grouping separators are added, so 1234567 still parses as a
        // number.
        assertEquals("1250", BaseActivity.formatAmount("1250.00"));
        assertEquals("99.50", BaseActivity.formatAmount(" 99.5"));
        assertEquals("0", BaseActivity.formatAmount(""));
        assertEquals(1234567.0, Double.parseDouble(BaseActivity.formatAmount("1234567")), 0);
    }
}
