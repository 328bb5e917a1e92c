// Stand-in for the ad SDK, which is not rebuilt here (Amazon Publisher Services): the policy the app names.
package com.amazon.device.ads;

public enum MRAIDPolicy {
  CUSTOM
}
