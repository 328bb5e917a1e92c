// Stand-in for the ad SDK, which is not rebuilt here (Amazon Publisher Services DTBAdNetworkInfo).
package com.amazon.device.ads;

public final class DTBAdNetworkInfo {
  public DTBAdNetworkInfo(DTBAdNetwork adNetwork) {
  }
}
