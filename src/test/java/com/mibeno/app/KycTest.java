/*
 * Runs the identity verification screen through picking, cropping and uploading three document
 * photos against the stub server. pick() answers the photo picker with a test picture, then
 * launches UCropActivity on the crop request the screen sends and hands the crop's result back to
 * the screen. The main test then reads the stored files and the status from the server and reopens
 * the screen to see it waiting for review.
 */
package com.mibeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mibeno.app.activity.KycVerificationActivity;
import com.mibeno.app.activity.MainActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** Identity verification: three document photos, each picked and cropped, uploaded together. */
@RunWith(RobolectricTestRunner.class)
public class KycTest extends WalletTest {

    private KycVerificationActivity kyc() {
        // Home is loaded for USER first, so the verification screen opens with that user logged
        // in.
        MainActivity home = home(USER);
        return launch(KycVerificationActivity.class, new Intent(home, KycVerificationActivity.class));
    }

    /** Taps the box, picks a photo in the picker and lets the crop step run on it. */
    private static void pick(KycVerificationActivity kyc, View box, String photo) throws Exception {
        box.performClick();
        ShadowActivity screen = shadowOf(kyc);
        // The first intent started for a result is the picker; answering it with a picture makes
        // the screen send the crop request, which is read next.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture(photo)));
        Intent cropRequest = screen.getNextStartedActivityForResult().intent;
        // Launching UCropActivity on that request runs the crop step for real, giving its own
        // result code and output to pass back.
        UCropActivity crop = (UCropActivity) launch(UCropActivity.class, cropRequest);
        screen.receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void theThreeCroppedDocumentsAreUploadedAndAwaitReview() throws Exception {
        KycVerificationActivity kyc = kyc();
        pick(kyc, kyc.aadhaarFrontBox, "front.png");
        pick(kyc, kyc.aadhaarBackBox, "back.png");
        pick(kyc, kyc.panCardBox, "pan.png");
        assertEquals(View.VISIBLE, kyc.panCardImage.getVisibility());
        kyc.submitButton.performClick();
        await(() -> dialogTexts().contains("Submitted Successfully"));
        Map<String, String> user = server.user(USER);
        assertEquals("pending", user.get("kyc_status"));
        // The user record holds where each upload went, and get() reads the front image back as
        // bytes.
        byte[] front = get(user.get("kyc_aadhaar_front"));
        assertEquals(0xFFD8, (front[0] & 0xFF) << 8 | front[1] & 0xFF); // the crop step's JPEG
        // The app must keep the same PAN card location in its settings as the one the server
        // stored.
        assertEquals(user.get("kyc_pan_card"), kyc.settingsPrefs.getString("kyc_pan_card", ""));
        ok();
        KycVerificationActivity again = kyc(); // opened again, the documents await review
        assertEquals("Verification Pending", again.statusTitle.getText().toString());
        assertEquals(View.GONE, again.submitButton.getVisibility());
    }

    @Test
    public void eachDocumentIsRequiredBeforeUploading() throws Exception {
        KycVerificationActivity kyc = kyc();
        // Only the front is picked, so Submit refuses with the dialog for the missing back image.
        pick(kyc, kyc.aadhaarFrontBox, "front.png");
        kyc.submitButton.performClick();
        assertTrue(dialogTexts().contains("Aadhaar Back Required"));
    }
}
