/*
 * Bridges an AdMob mediation banner request to an Amazon banner ad. requestBannerAd reads the
 * display metrics through the activity's application context and picks an Amazon size from the
 * screen width and height in dp, or reports failure when no size fits. getAmazonAdLayout then
 * builds, lays out and loads an AdLayout and forwards its callbacks to the mediation listener. The
 * activity, metrics and layout live in fields shared by these methods, so the metrics must be set
 * before the layout is built, and destroy releases the layout and clears that field.
 */
package com.dorviria.radarexpress;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public class CustomAmazonAd implements CustomEventBanner {
    
    private final String AMAZON_ID = "YOUR_AMAZON_APP_KEY";
    private Activity mActivity = null;
    private AdLayout mAmazonAdLayout = null;
    /**
     * Width and height are stored in raw pixels; dividing by density turns them into dp for
     * choosing a size.
     */
    private float mDisplayWidthPixels = 0;
    private float mDisplayHeightPixels = 0;
    private float mDisplayDensity = 0;
    
    @Override
    public void requestBannerAd(final CustomEventBannerListener customEventBannerListener,
            Activity activity,
            String label, String serverParameter, AdSize adSize,
            MediationAdRequest mediationAdRequest, Object customEventExtra) {
        // Without an activity or context the method returns without any listener callback.
        if (activity == null) {
            return;
        }
        mActivity = activity;
        Context applicationContext = mActivity.getApplicationContext();
        if (applicationContext == null) {
            return;
        }
        mDisplayWidthPixels = applicationContext.getResources().getDisplayMetrics().widthPixels;
        mDisplayHeightPixels = applicationContext.getResources().getDisplayMetrics().heightPixels;
        mDisplayDensity = applicationContext.getResources().getDisplayMetrics().density;

        // The requested AdMob size is ignored; the Amazon size is picked from the display size in dp
        float actualDisplayWidth = mDisplayWidthPixels / mDisplayDensity;
        // Example: a 1080x1920 px screen at density 3 gives 360x640 dp, which is under 600 wide,
        // at least 320 wide and portrait, so SIZE_320x50 is chosen; the same screen in landscape
        // gives 640x360 dp, fails every portrait check and is reported as a failure.
        float actualDisplayHeight = mDisplayHeightPixels / mDisplayDensity;
        com.amazon.device.ads.AdSize amazonAdSize;
        // Only this branch ignores orientation, so any display at least 1024 dp wide gets the wide
        // banner.
        if (actualDisplayWidth >= 1024) {
            amazonAdSize = com.amazon.device.ads.AdSize.SIZE_1024x50;
        } else if (actualDisplayWidth >= 728 && actualDisplayHeight > actualDisplayWidth) {
            amazonAdSize = com.amazon.device.ads.AdSize.SIZE_728x90; // portrait only
        } else if (actualDisplayWidth >= 600 && actualDisplayHeight > actualDisplayWidth) {
            amazonAdSize = com.amazon.device.ads.AdSize.SIZE_600x90; // portrait only
        } else if (actualDisplayWidth >= 320 && actualDisplayHeight > actualDisplayWidth) { // standard phone ads, portrait only
            amazonAdSize = com.amazon.device.ads.AdSize.SIZE_320x50;
        } else { // no ads for other display dimensions
            if (customEventBannerListener != null) {
                customEventBannerListener.onFailedToReceiveAd();
            }
            return;
        }
        final CustomEventBannerListener listener = customEventBannerListener;
        getAmazonAdLayout(listener, amazonAdSize);
    }

    @Override
    public void destroy() {
        // Clearing the field makes a second destroy call do nothing.
        if (mAmazonAdLayout != null) {
            mAmazonAdLayout.destroy();
            mAmazonAdLayout = null;
        }
    }

    private AdLayout getAmazonAdLayout(final CustomEventBannerListener listener, com.amazon.device.ads.AdSize amazonAdSize) {
        // These registration settings are applied again on every banner request.
        AdRegistration.setAppKey(AMAZON_ID);
        AdRegistration.enableTesting(false);
        AdRegistration.enableLogging(false);

        mAmazonAdLayout = new AdLayout(mActivity, amazonAdSize);
        if (Build.VERSION.SDK_INT >= 11) {
            // Render the ad view in software
            mAmazonAdLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The orientation check compares raw pixels, which gives the same result as comparing dp
        // because both sides share one density.
        if (mDisplayWidthPixels > mDisplayHeightPixels && (amazonAdSize == com.amazon.device.ads.AdSize.SIZE_320x50 || amazonAdSize == com.amazon.device.ads.AdSize.SIZE_300x50)) { 
            // Small ads in landscape: scale the ad width up when the screen height exceeds 455 dp
            float scaleX = mDisplayHeightPixels/mDisplayDensity > 455 ? 1.3f : 1.0f;
    
            // This has own size and not full screen
            mAmazonAdLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(amazonAdSize.getWidth()*mDisplayDensity*scaleX), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        } else { // full screen width ads, not scaled
            // MATCH_PARENT stretches the banner across its parent, pinned to the bottom centre.
            mAmazonAdLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        mAmazonAdLayout.setTimeout(5000);

        AdTargetingOptions adOptions = new AdTargetingOptions();
        adOptions.enableGeoLocation(true);
        adOptions.setAge(35);
        // Amazon expand and collapse map to the mediation present and dismiss events, and a loaded
        // ad hands the layout itself to AdMob as the banner view.
        mAmazonAdLayout.setListener(new AdListener() {
            @Override
            public void onAdCollapsed(AdLayout adLayout) {
                listener.onDismissScreen();
            }
            @Override
            public void onAdExpanded(AdLayout adLayout) {
                listener.onPresentScreen();
            }
            @Override
            public void onAdFailedToLoad(AdLayout adLayout, AdError error) {
                Log.i("RadarExpress", "Amazon ad failed to load");
                listener.onFailedToReceiveAd();
            }
            @Override
            public void onAdLoaded(AdLayout adLayout, AdProperties adProperties) {
                listener.onReceivedAd(adLayout);
            }
        });
        mAmazonAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onClick();
             }
            });
        // Loading starts only after both listeners are attached, so the load callbacks reach the
        // mediation listener.
        mAmazonAdLayout.loadAd(adOptions);
        return mAmazonAdLayout;
    }
}
