package com.mibeno.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.mibeno.app.activity.AddfundActivity;
import com.mibeno.app.activity.DepositHistoryActivity;
import com.mibeno.app.activity.GatewayPaymentActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.SubmitProofActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Adding money from the home screen: a UPI app, the payment gateway's page, or a payment proof. */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyTest extends WalletTest {

    /** The add-money screen opened from home (its controller, so that the user can come back to it). */
    private ActivityController<AddfundActivity> addMoneyScreen() {
        MainActivity home = home(USER);
        home.addFundItem.performClick();
        return Robolectric.buildActivity(AddfundActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private AddfundActivity addMoney() {
        return addMoneyScreen().get();
    }

    /** Opens the UPI app chosen and answers as it would; returns the UPI intent the app sent. */
    private static Uri payWithGpay(AddfundActivity add, String reply) {
        add.gpayIcon.performClick();
        Intent upi = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(upi, Activity.RESULT_OK, new Intent().putExtra("response", reply));
        return upi.getData();
    }

    @Test
    public void aPaymentTheUpiAppConfirmsIsCreditedAtOnce() {
        AddfundActivity add = addMoney();
        add.findViewById(R.id.chip_quick_500).performClick();
        add.findViewById(R.id.chip_quick_100).performClick();
        assertEquals("600", add.amountInput.getText().toString());
        Uri upi = payWithGpay(add, "txnId=AX1&Status=SUCCESS&ApprovalRefNo=512345678901&am=600");
        assertEquals("mibeno@okaxis", upi.getQueryParameter("pa"));
        assertEquals("600", upi.getQueryParameter("am"));
        await(() -> dialogTexts().contains("Fund Request Successful"));
        assertEquals("1850", server.user(USER).get("balance"));
        ok();
        assertEquals(DepositHistoryActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGatewayPaymentIsCreditedWhenTheUserComesBack() throws Exception {
        ActivityController<AddfundActivity> screen = addMoneyScreen();
        GatewayPaymentActivity gateway = gateway(screen.get());
        String page = page(gateway);
        assertTrue(page, page.contains("Pay Rs.500"));
        String paid = new String(get(link(page, "pay")), StandardCharsets.UTF_8);
        // the paid page's link back to the app closes the gateway screen
        assertTrue(shadowOf(gateway.webView).getWebViewClient().shouldOverrideUrlLoading(gateway.webView, link(paid, "done")));
        assertTrue(gateway.isFinishing());
        screen.pause().resume();
        await(() -> dialogTexts().contains("₹500 has been added to your wallet."));
        assertEquals("1750", server.user(USER).get("balance"));
    }

    @Test
    public void theGatewayPagesUpiLinkOpensTheUpiAppWithTheOrdersAmount() throws Exception {
        GatewayPaymentActivity gateway = gateway(addMoney());
        String upi = link(page(gateway), "upi");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "in.upi.app";
        app.activityInfo.name = "in.upi.app.Pay";
        shadowOf(gateway.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(upi)), app);
        assertTrue(shadowOf(gateway.webView).getWebViewClient().shouldOverrideUrlLoading(gateway.webView, upi));
        Uri paid = shadowOf(gateway).getNextStartedActivity().getData();
        assertEquals("upi", paid.getScheme());
        assertEquals("500", paid.getQueryParameter("am"));
    }

    /** The payment gateway's screen, opened for Rs.500. */
    private static GatewayPaymentActivity gateway(AddfundActivity add) {
        add.amountInput.setText("500");
        add.qrButton.performClick();
        return (GatewayPaymentActivity) next(add);
    }

    /** The page the gateway's screen loaded. */
    private static String page(GatewayPaymentActivity gateway) throws IOException {
        return new String(get(shadowOf(gateway.webView).getLastLoadedUrl()), StandardCharsets.UTF_8);
    }

    private static String link(String page, String id) {
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    @Test
    public void aPaymentProofGoesWithItsScreenshotAndWaitsForTheAdmin() throws Exception {
        AddfundActivity add = addMoney();
        add.amountInput.setText("700");
        add.requestButton.performClick();
        SubmitProofActivity proof = (SubmitProofActivity) next(add);
        assertEquals("700", proof.amountInput.getText().toString());
        proof.referenceInput.setText("612345678901");
        Uri screenshot = pickScreenshot(proof);
        proof.submitButton.performClick();
        await(() -> dialogTexts().contains("জমা সফল  /  Request Submitted"));
        assertEquals("1250", server.user(USER).get("balance"));
        JSONObject deposit = new JSONObject(new String(get(RuntimeEnvironment.getApplication().getString(R.string.rest_url)
                + "getdepositlist&uid=1"), StandardCharsets.UTF_8)).getJSONArray("response").getJSONObject(0);
        assertEquals("612345678901 700 0", deposit.getString("txn_id") + " " + deposit.getString("amount") + " " + deposit.getString("is_processed"));
        assertArrayEquals(Files.readAllBytes(Paths.get(screenshot.getPath())), get(deposit.getString("screenshot")));
        ok();
        assertEquals(DepositHistoryActivity.class.getName(), shadowOf(proof).getNextStartedActivity().getComponent().getClassName());
    }

    private static Uri pickScreenshot(SubmitProofActivity proof) throws Exception {
        proof.screenshotPicker.performClick();
        Intent picker = shadowOf(proof).getNextStartedActivityForResult().intent;
        Uri screenshot = picture("paid.png");
        shadowOf(proof).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(screenshot));
        return screenshot;
    }

    @Test
    public void amountsBelowTheMinimumDepositAreRefusedBeforeAnyPayment() {
        AddfundActivity add = addMoney();
        add.amountInput.setText("99");
        add.qrButton.performClick();
        assertTrue(dialogTexts().contains("Minimum deposit amount is Rs. 100"));
        add.gpayIcon.performClick();
        assertNull(shadowOf(add).getNextStartedActivity());
        add.amountInput.setText("150.50"); // not Rs. 15050
        add.gpayIcon.performClick();
        assertTrue(dialogTexts().contains("Enter Amount"));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void aProofWithoutAScreenshotIsRefused() {
        AddfundActivity add = addMoney();
        add.amountInput.setText("700");
        add.requestButton.performClick();
        SubmitProofActivity proof = (SubmitProofActivity) next(add);
        proof.referenceInput.setText("612345678901");
        proof.submitButton.performClick();
        assertTrue(dialogTexts().contains("স্ক্রিনশট দিন  /  Screenshot Required"));
    }

    @Test
    public void upiRepliesThatAreNotAPaidMatchingAmountRecordNothing() {
        AddfundActivity add = addMoney();
        add.amountInput.setText("600");
        payWithGpay(add, "txnId=AX1&Status=SUCCESS&ApprovalRefNo=512345678901&am=6");
        assertTrue(dialogTexts().contains("Amount Mismatch"));
        payWithGpay(add, "txnId=AX2&Status=FAILURE");
        assertTrue(dialogTexts().contains("Transaction Failed"));
    }

    @Test
    public void theServersRefusalOfAReusedReferenceIsShown() {
        AddfundActivity add = addMoney();
        add.amountInput.setText("600");
        payWithGpay(add, "Status=SUCCESS&ApprovalRefNo=412345678901&am=600");
        await(() -> dialogTexts().contains("This reference number was already submitted"));
        assertTrue(dialogTexts().contains("Something Happened!"));
        assertEquals("1250", server.user(USER).get("balance"));
    }

    @Test
    public void aCancelledGatewayPaymentIsReportedAndNotCredited() throws Exception {
        ActivityController<AddfundActivity> screen = addMoneyScreen();
        get(link(page(gateway(screen.get())), "cancel"));
        screen.pause().resume();
        await(() -> dialogTexts().contains("Payment Failed"));
        assertEquals("1250", server.user(USER).get("balance"));
    }
}
