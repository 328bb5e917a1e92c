/*
 * Extension helpers that send the user to store-side flows: in-app review, the store listing,
 * security-provider updates and purchases. The review and purchase helpers suspend and switch to
 * the main thread before calling the Play APIs. The review helper falls back to a dialog that
 * calls openAppStore. Review errors are logged and absorbed, provider failures become a Play
 * services notification, and a non-OK billing response is logged and thrown.
 */
package com.dorviria.radarx.app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.dorviria.radarx.app.R
import com.dorviria.radarx.data.local.SuspendBillingClient
import com.dorviria.radarx.domain.log
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.android.gms.security.ProviderInstaller.ProviderInstallListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun Activity.launchReview() {
    // The whole body runs on the main thread, and that includes the fallback dialog.
    withContext(Dispatchers.Main) {
        val manager: ReviewManager = ReviewManagerFactory.create(this@launchReview)
        try {
            // Resumes only once the chained tasks settle: a failure in either the request or the
            // launch resumes with that exception, which lands in the catch below.
            suspendCancellableCoroutine<Unit> { continuation ->
                val request: Task<ReviewInfo> = manager.requestReviewFlow()
                request.addOnFailureListener {
                    continuation.resumeWithException(it)
                }
                request.addOnSuccessListener { reviewInfo ->
                    val flow = manager.launchReviewFlow(this@launchReview, reviewInfo)
                    flow.addOnFailureListener {
                        continuation.resumeWithException(it)
                    }
                    flow.addOnSuccessListener {
                        continuation.resume(Unit)
                    }
                }
            }
        } catch (e: Exception) {
            // After logging, the user is offered a dialog whose positive button opens the store
            // listing instead.
            log.w(e, "Error launching review")
            try {
                val text = getText(R.string.app_review_message)
                MaterialAlertDialogBuilder(this@launchReview)
                    .setMessage(text)
                    .setPositiveButton(getText(R.string.app_review_positive)) { _, _ ->
                        openAppStore()
                    }
                    .setNegativeButton(getText(R.string.app_review_negative), null)
                    .create()
                    .show()

            } catch (e2: Exception) {
                // The fallback dialog could not be shown
            }
        }
    }
}

fun Context.openAppStore() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (notFound: ActivityNotFoundException) {
        // Reached when no app handles the market scheme, so the same package id is opened as a web
        // page.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

fun Context.updateAndroidSecurityProvider() {
    // Runs in the background; success needs nothing, and failure posts a notification for that
    // error code.
    ProviderInstaller.installIfNeededAsync(
        applicationContext,
        object : ProviderInstallListener {
            override fun onProviderInstallFailed(errorCode: Int, intent: Intent?) {
                val availability = GoogleApiAvailability.getInstance()
                availability.showErrorNotification(applicationContext, errorCode)
            }

            override fun onProviderInstalled() {}
        }
    )
}

suspend fun SuspendBillingClient.launchPurchase(
    activity: Activity,
    productJsonString: String,
) {
    withContext(Dispatchers.Main) {
        // Setup skuDetails
        val skuDetails = SkuDetails(productJsonString)

        // Setup BillingFlowParams
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        val result = launchBillingFlow(activity, params)
        // Any non-OK code is logged and then thrown as an IllegalStateException through error, so
        // callers see the failure.
        if (result.responseCode != BillingResponseCode.OK) {
            val response = "launchBillingFlow response code: ${result.responseCode}"
            log.e(response)
            error(response)
        }

        log.d("launchBillingFlow: OK")
    }
}
