/*
 * Callback receiving the OTP sheet's result: "1" verified, "0" cancelled.
 */
package app.history;

public interface OtpCallback {
    public void onResult(String result);
}
