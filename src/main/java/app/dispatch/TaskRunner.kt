/*
 * Packs five unrelated deferred jobs into one Runnable, so each can be posted and run later. The
 * kind number chosen at construction picks the job and fixes how target and argument are cast. A
 * target or argument of the wrong class for its kind throws ClassCastException only when run()
 * executes, not at construction.
 */
package app.dispatch

import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.Volley

import android.os.Process
import android.widget.Button
import android.widget.ScrollView
import androidx.biometric.BiometricPrompt
import app.adapters.FingerprintSetupCallback
import app.adapters.InputWatcher
import app.adapters.PostSplashErrorHandler
import app.adapters.TaskCallback
import com.mibeno.app.R
import com.mibeno.app.activity.GatewayPaymentActivity
import com.mibeno.app.activity.MPINLoginActivity
import net.SignedRequest

import urls.UrlHelper
import dialogs.DialogHelper

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class TaskRunner(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val argument = argument
        // A kind outside 1 to 5 does nothing.
        when (kind) {
            1 -> {
                val target = argument as Runnable
                // Lowers the current thread to background priority before running the wrapped
                // task. If changing the priority fails, the error is swallowed so the task still
                // runs. Kind 1 uses only the argument and ignores the target field.
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                } catch (t: Throwable) {
                }
                target.run()
            }
            2 -> {
                val callback = target as GatewayPaymentActivity
                callback.dismissLoadingDialog()
                val error = argument as String?
                if (error != null) {
                    DialogHelper.error(callback, "Save Failed", error).show()
                } else {
                    DialogHelper.info(callback, "Saved to Gallery", "QR code has been saved. You can find it in your Pictures / Gallery app.").show()
                }
            }
            3 -> {
                val callback = target as MPINLoginActivity
                val executor = callback.mainExecutor
                // Prompt callbacks arrive on the activity's main executor, and
                // FingerprintSetupCallback receives the argument string.
                val prompt = BiometricPrompt(callback, executor, FingerprintSetupCallback(callback, argument as String?))
                val info = BiometricPrompt.PromptInfo.Builder()
                info.setTitle("Enable Fingerprint Login")
                info.setSubtitle("Confirm your fingerprint to save the key")
                info.setNegativeButtonText("Skip")
                info.setAllowedAuthenticators(255)
                prompt.authenticate(info.build())
            }
            4 -> {
                val callback = target as InputWatcher
                val activity = callback.activity
                val referCode = argument as String
                // The check is skipped for an empty code or while either view is missing. The
                // Volley queue is created once and reused on later runs.
                if (referCode.isNotEmpty() && activity.progressDialog != null && activity.statusText != null) {
                    val url = UrlHelper.concat(activity.getString(R.string.rest_url), "CheckReferral&rfcode=", referCode)
                    if (activity.requestQueue == null) {
                        activity.requestQueue = Volley.newRequestQueue(activity)
                    }
                    val request = SignedRequest(url, TaskCallback(activity, referCode, 4), PostSplashErrorHandler(activity, 1))
                    // The retry policy allows one retry with a backoff multiplier of 1.
                    request.retryPolicy = DefaultRetryPolicy(0, 1, 1f)
                    activity.requestQueue.add(request)
                }
            }
            5 -> {
                val bottom = (argument as Button).getBottom()
                val scrollView = target as ScrollView
                // Scrolls vertically to the button's bottom edge, which getBottom measures
                // relative to the button's parent.
                scrollView.smoothScrollTo(0, bottom)
            }
        }
    }
}
