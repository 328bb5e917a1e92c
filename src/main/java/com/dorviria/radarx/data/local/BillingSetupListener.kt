/*
 * Turns the Play Billing connection callback into a resume of a suspended caller. connected() in
 * SuspendBillingClient starts a connection with this listener. The held continuation is then
 * resumed with the ready client, or with an exception on failure or disconnect.
 */
package com.dorviria.radarx.data.local

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.dorviria.radarx.domain.log
import com.dorviria.radarx.domain.safeResume
import com.dorviria.radarx.domain.safeResumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class BillingSetupListener(
    private val cont: CancellableContinuation<BillingClient>,
    private val client: SuspendBillingClient
) : BillingClientStateListener {

    /**
     * A disconnect is passed to the waiting caller as an exception, not as a client.
     */
    override fun onBillingServiceDisconnected() {
        log.e("Billing service disconnected")
        cont.safeResumeWithException(Exception("Billing service disconnected"))
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when {
            // Only OK yields the client; any other code, for example 3, resumes with an exception
            // whose message carries that code.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK -> cont.safeResume(client.internalBillingClient)
            else ->
                "Billing service setup failed with response code: ${billingResult.responseCode}".let {
                    log.e(it)
                    cont.safeResumeWithException(Exception(it))
                }
        }
    }


}
