// Stand-in for the OtpTextView library's listener, written for this project: OtpTextView calls it
// once the field holds all four digits.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onOTPComplete(String otp);
}
