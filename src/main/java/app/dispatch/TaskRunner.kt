package app.dispatch

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Process
import android.widget.Button
import android.widget.ScrollView
import androidx.activity.E_2
import androidx.biometric.r_2
import androidx.fragment.app.L_2
import app.adapters.FingerprintSetupCallback
import app.adapters.InputWatcher
import app.adapters.PostSplashErrorHandler
import app.adapters.TaskCallback
import auth.FingerprintPrompt
import com.facebook.imagepipeline.nativecode.b_2
import com.mibeno.app.activity.GatewayPaymentActivity
import com.mibeno.app.activity.MPINLoginActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import concurrent.SequentialExecutor
import net.ApiRequest
import retry.RetryPolicy
import text.UrlHelper
import util.DialogHelper

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class TaskRunner(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * Each branch casts target and argument to fixed types, so a runner built with a kind whose
     * types do not match throws ClassCastException when run.
     */
    override fun run() {
        val argument = argument
        // Any kind outside 0 to 7 falls to the else branch and is treated as a finished job.
        when (kind) {
            0 -> {
                val callback = target as OtpCallback
                callback.onResult(argument as Typeface?)
            }
            1 -> {
                val target = argument as Runnable
                try {
                    // Lowering the priority is best effort: any Throwable is swallowed so the
                    // wrapped task still runs at whatever priority the thread had.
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
                    DialogHelper.showError(callback, "Save Failed", error).show()
                } else {
                    DialogHelper.showInfo(callback, "Saved to Gallery", "QR code has been saved. You can find it in your Pictures / Gallery app.").show()
                }
            }
            3 -> {
                val callback = target as MPINLoginActivity
                val executor = callback.executor
                val prompt = FingerprintPrompt(callback, executor, FingerprintSetupCallback(callback, argument as String?))
                val info = r_2()
                info.a = "Enable Fingerprint Login"
                info.b = "Confirm your fingerprint to save the key"
                info.c = "Skip"
                info.d = 255
                prompt.authenticate(info.a())
            }
            4 -> {
                val callback = target as InputWatcher
                val activity = callback.activity
                val referCode = argument as String
                // An empty code, or a missing dialog or status view, skips the request entirely.
                if (referCode.isNotEmpty() && activity.progressDialog != null && activity.statusText != null) {
                    val url = UrlHelper.buildUrl(activity.getString(2131886320), "CheckReferral&rfcode=", referCode)
                    if (activity.requestQueue == null) {
                        // The queue is created once and kept on the activity so later checks reuse
                        // it.
                        activity.requestQueue = b_2.t(activity)
                    }
                    val request = ApiRequest(url, TaskCallback(activity, referCode, 4), PostSplashErrorHandler(activity, 1))
                    request.retryPolicy = RetryPolicy(0)
                    activity.requestQueue.add(request)
                }
            }
            5 -> {
                val bottom = (argument as Button).getBottom()
                val scrollView = target as ScrollView
                scrollView.smoothScrollTo(0, bottom)
            }
            6 -> {
                val owner = target as L_2?
                val invoker = argument as E_2?
                androidx.activity.p_2.`_access$addObserverForBackInvoker`(owner, invoker)
            }
            7 -> {
                val callback = target as SequentialExecutor
                val target = argument as Runnable
                // The finally block makes the executor move on to its next task even when this one
                // throws; the exception still propagates afterwards.
                try {
                    target.run()
                } finally {
                    callback.scheduleNext()
                }
            }
            else -> {
                val callback = target as JobInfoSchedulerService
                val target = argument as JobParameters
                // Passing false tells the scheduler the job is done and should not be rescheduled.
                callback.jobFinished(target, false)
            }
        }
    }
}
