/*
 * When invoked, yields the effect that requests location permission.
 */
package com.dorviria.radarx.app

object RequestLocationPermissionOutput : () -> AppOutput {
  override fun invoke(): AppOutput {
    return AppEffect.RequestLocationPermission
  }
}
