// Stand-in for the ad SDK, which is not rebuilt here (Amazon Publisher Services): the network the app names.
package com.amazon.device.ads;

public enum DTBAdNetwork {
  ADMOB
}
