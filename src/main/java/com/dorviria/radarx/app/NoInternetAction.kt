/*
 * Single shared output that opens a fixed no-connection error message when invoked.
 */
package com.dorviria.radarx.app

object NoInternetAction : () -> AppOutput {

    override fun invoke(): AppOutput {
        return AppEffect.OpenError("No internet connection")
    }

}
