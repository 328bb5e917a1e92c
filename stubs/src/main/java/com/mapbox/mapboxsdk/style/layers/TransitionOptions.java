// Stand-in for the Mapbox GL renderer's TransitionOptions (Mapbox Maps SDK 9.x); the native renderer
// can't run here.
package com.mapbox.mapboxsdk.style.layers;

public class TransitionOptions {
  private final long duration;
  private final long delay;
  /**
   * Kept but never read in this stub, which has no getter for it; the library's TransitionOptions
   * exposes it through isEnablePlacementTransitions.
   */
  private final boolean enablePlacementTransitions;

  public TransitionOptions(long duration, long delay, boolean enablePlacementTransitions) {
    this.duration = duration;
    this.delay = delay;
    this.enablePlacementTransitions = enablePlacementTransitions;
  }

  public long getDuration() {
    return duration;
  }

  public long getDelay() {
    return delay;
  }
}
