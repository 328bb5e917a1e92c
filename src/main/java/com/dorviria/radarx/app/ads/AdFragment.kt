/*
 * Shows one AdMob banner sized from the screen's dp dimensions, inside a container padded for the
 * system bars. onCreateView inflates the binding and hands it to setup. setup builds the AdView,
 * sets the container height and starts loading once MobileAds has initialised. The request comes
 * from buildRequest, which sets up Audience Network and registers Amazon slots before attaching
 * the Amazon banner extras. The pause, resume and destroy callbacks are forwarded to the AdView,
 * and a configuration change detaches and re-attaches the fragment so setup runs again.
 */
package com.dorviria.radarx.app.ads

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.amazon.admob_adapter.APSAdMobCustomBannerEvent
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.amazon.device.ads.MRAIDPolicy
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.AdFragmentBinding
import com.dorviria.radarx.app.util.isRunningOnTestDevice
import com.dorviria.radarx.app.util.toPx
import com.dorviria.radarx.domain.log
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint
class AdFragment : Hilt_AdFragment() {

	/**
	 * Both references live only from onCreateView to onDestroyView, where they are cleared so the
	 * fragment keeps no view afterwards.
	 */
	private var binding: AdFragmentBinding? = null
	private var adView: AdView? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = AdFragmentBinding.inflate(inflater, container, false)
		setup(binding!!)
		return binding!!.root
	}

	override fun onDestroyView() {
		// The ad is destroyed before its reference is dropped, so it releases its resources while
		// still reachable.
		adView?.destroy()
		adView = null
		binding = null
		super.onDestroyView()
	}

	override fun onPause() {
		adView?.pause()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		adView?.resume()
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		// Detach and re-attach so the view (and ad size) is rebuilt for the new configuration
		parentFragmentManager.beginTransaction()
			.detach(this)
			.commitAllowingStateLoss()

		super.onConfigurationChanged(newConfig)

		parentFragmentManager.beginTransaction()
			.attach(this)
			.commitAllowingStateLoss()
	}

	private fun setup(binding: AdFragmentBinding) {
		// Side and bottom padding follow the system bar insets, while the top padding is kept as
		// is.
		ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			view.setPaddingRelative(
				systemBars.left,
				view.paddingTop,
				systemBars.right,
				systemBars.bottom
			)
			// The insets are returned unconsumed, so child views still receive them.
			insets
		}

		// On a test device adView stays null, so no ad loads and the pause, resume and destroy
		// calls do nothing.
		if (binding.root.context.isRunningOnTestDevice()) return

		adView = AdView(binding.root.context).apply {
			adUnitId = binding.root.context.getString(R.string.admob_ad_unit_id)
			val width = resources.configuration.screenWidthDp
			val height = resources.configuration.screenHeightDp
			// In landscape 800x400 dp, 400*0.122=48.8 rounds to 49 and is raised to 50. In
			// portrait 360 dp wide, 360*0.15625=56.25 gives 56. At 1280x800, 97.6 gives 98 and is
			// cut to 90.
			val adHeight = when {
				width > height -> (height * 0.122).roundToInt()
				else -> (width * 0.15625).roundToInt()
			}.coerceAtLeast(50).coerceAtMost(90)

			adSize = AdSize(width, adHeight)
			log.d("AdSize: $adSize")
		}

		binding.adViewContainer.updateLayoutParams {
			// The dp banner height is converted to pixels, so the container matches the ad
			// exactly.
			height = adView?.adSize?.height?.toPx ?: height
		}

		// This clears any earlier banner before the new one is added.
		binding.adViewContainer.removeAllViews()
		binding.adViewContainer.addView(adView)

		try {
			val adRequest = buildRequest(binding.root.context)
			// loadAd runs only in the initialisation callback. adView is read there, when the
			// callback runs, so it may already have been cleared.
			MobileAds.initialize(binding.root.context) {
				adView?.loadAd(adRequest)
			}
		} catch (ex: Exception) {
			log.e(ex)
		}
	}

	/**
	 * If Audience Network setup fails, the error is logged and the method continues. If Amazon
	 * setup fails, it falls back to a plain AdRequest without extras.
	 */
	private fun buildRequest(context: Context): AdRequest {
		try {
			AdSettings.setTestMode(false)
			AudienceNetworkAds
				.buildInitSettings(context)
				.initialize()
		} catch (ex: Exception) {
			log.e(ex)
		}

		return try {
			AdRegistration.getInstance(
				getString(R.string.amazon_ads_app_id),
				context
			)
			AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.ADMOB))
			AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
			AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
			AdRegistration.useGeoLocation(true)
			AdRegistration.enableLogging(false)
			AdRegistration.enableTesting(false)

			// The same group name must be passed to createAdMobBannerRequestBundle below, so the
			// request refers to the registered slots.
			val adSlotGroupName = "group1"
			val slotGroup = AdRegistration.SlotGroup(adSlotGroupName).apply {
				addSlot(DTBAdSize(320, 50, getString(R.string.amazon_ad_slot_id_320x50)))
				addSlot(DTBAdSize(728, 90, getString(R.string.amazon_ad_slot_id_728x90)))
			}

			AdRegistration.addSlotGroup(slotGroup)

			// AdMob request carrying the Amazon banner extras.
			AdRequest.Builder()
				.addCustomEventExtrasBundle(
					APSAdMobCustomBannerEvent::class.java,
					DTBAdUtil.createAdMobBannerRequestBundle(adSlotGroupName)
				)
				.build()
		} catch (ex: Exception) {
			log.e(ex)
			AdRequest.Builder().build()
		}
	}
}
