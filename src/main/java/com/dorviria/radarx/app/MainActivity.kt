/*
 * MainActivity hosts the app's single screen and connects Android callbacks to an AppMachine view
 * model, which turns inputs into states and effects. onCreate installs the splash screen and
 * inflates the binding, then setup prepares the back handler, a backup-on-change preference
 * listener and one shared snackbar before the machine is connected. inputs merges start events,
 * completed purchases, permission results and accepted location-settings results into one
 * MainInput stream. render keeps the ad fragment in step with the purchase flag. react turns each
 * effect into a snackbar, a launcher call, a drawer action, or an overlay fragment that is pushed
 * on the back stack and later popped.
 */
package com.dorviria.radarx.app

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity.RESULT_OK
import android.app.PendingIntent
import android.app.backup.BackupManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.postDelayed
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import com.dorviria.radarx.app.ads.AdFragment
import com.dorviria.radarx.app.databinding.MainActivityBinding
import com.dorviria.radarx.app.info.HazardFragment
import com.dorviria.radarx.app.info.HourlyForecastFragment
import com.dorviria.radarx.app.info.InfoFragment
import com.dorviria.radarx.app.map.AlertsFragment
import com.dorviria.radarx.app.settings.SettingsFragment
import com.dorviria.radarx.app.util.launchPurchase
import com.dorviria.radarx.app.util.launchReview
import com.dorviria.radarx.data.local.PurchaseUpdate
import com.dorviria.radarx.data.local.SuspendBillingClient
import com.dorviria.radarx.domain.entity.LocationAvailability
import com.dorviria.radarx.domain.log
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    companion object {
        /**
         * Each constant's name is the fragment tag string, so addFragmentIfNotAdded and
         * removeFragmentIfAdded can find an existing instance by that name.
         */
        enum class FragmentTag {
            AD_FRAGMENT_TAG,
            INFO_FRAGMENT_TAG,
            ALERTS_FRAGMENT_TAG,
            SETTINGS_FRAGMENT_TAG,
            HAZARD_FRAGMENT_TAG,
            HOURLY_FORECAST_FRAGMENT_TAG
        }
    }

    /**
     * Read by inputs for purchase updates and by react to start a purchase; both run only after
     * super.onCreate, by which point Hilt has injected it.
     */
    @Inject
    lateinit var billingClient: SuspendBillingClient

    /**
     * Set in onCreate and cleared in onDestroy; the state and effect collectors dereference it
     * with !!.
     */
    var binding: MainActivityBinding? = null

    // SharedPreferences keeps its change listeners only weakly, so hold a strong reference here
    private var preferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * A replay of one keeps the latest permission map until the merged input flow collects it, and
     * tryEmit lets the non-suspending result callback push into it.
     */
    private val permissionsResults = MutableSharedFlow<Map<String, Boolean>>(1)
    /**
     * Registered as a field initializer so registration happens before the activity is created, as
     * the Activity Result API requires; the launch happens in react on RequestLocationPermission.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        permissionsResults::tryEmit
    )
    /**
     * Holds the latest location-settings dialog result with a replay of one; inputs passes on only
     * the results that came back with RESULT_OK.
     */
    private val locationSettingsResults = MutableSharedFlow<ActivityResult>(1)
    /**
     * Launched from react with the resolution PendingIntent of a ResolvableApiException, and
     * returns the dialog's ActivityResult.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        locationSettingsResults::tryEmit
    )
    /**
     * Gets one Unit each time onStart runs; with a replay of one, a collector that subscribes late
     * still sees the last start.
     */
    private val onStartEvents = MutableSharedFlow<Unit>(1)

    /**
     * Enabled from construction and checked in a fixed order: an open drawer closes first, then
     * the top back stack entry is popped, and only with an empty back stack does the task finish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Requires the inflated layout to contain drawerLayout; otherwise !! throws.
            val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)!!
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawers()
            } else {
                // Only overlay fragments are on the back stack, because the ad fragment is
                // committed without addToBackStack, so a back press never removes the ad.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    tryPopBackStack(supportFragmentManager)
                } else {
                    // finishAffinity also finishes the activities below this one in the same task.
                    finishAffinity()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        val splashScreen = installSplashScreen()
        // Removes the system splash view at once with no exit animation; the layout's own
        // splashOverlay view is hidden later by render.
        splashScreen.setOnExitAnimationListener(SplashScreenViewProvider::remove)
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The lambda runs at the end of setup, so the snackbar it receives is already configured
        // when effects start arriving.
        binding!!.setup { snackbar ->
            val appMachine: AppMachine by viewModels()
            // The machine is connected with lifecycleScope, so its processing of inputs is tied to
            // this activity's lifecycle.
            appMachine.connect(
                inputs(),
                lifecycleScope
            )
            appMachine.states.onEach { state ->
                binding!!.render(state)
            }.launchIn(lifecycleScope)
            appMachine.effects.onEach { effect ->
                binding!!.react(snackbar, effect)
            }.launchIn(lifecycleScope)
        }
    }

    override fun onDestroy() {
        // Only the permissions launcher is unregistered here.
        permissionsLauncher.unregister()
        binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Each start, including the return from the background, becomes a MainInput.Start.
        onStartEvents.tryEmit(Unit)
    }

    /**
     * Merged inputs are interleaved in arrival order; no source waits for another.
     */
    private fun inputs(): Flow<MainInput> = merge(
        onStartEvents.map { MainInput.Start },
        billingClient.purchaseUpdates.filterIsInstance<PurchaseUpdate.Updated>()
            .map { MainInput.RemoveAdsPurchase },
        permissionsResults.map { permissions: Map<String, Boolean> ->
            val enabled = when {
                // The multiple-permissions contract yields an empty map when the request is
                // cancelled or interrupted, which is reported separately from a denial.
                permissions.isEmpty() -> LocationAvailability.Enabled.PermissionCancelled
                // Either permission is enough. For example, {FINE=false, COARSE=true} skips this
                // branch and matches the next one, so approximate location still counts as
                // PermissionGranted.
                permissions.getOrDefault(
                    ACCESS_FINE_LOCATION,
                    false
                ) -> LocationAvailability.Enabled.PermissionGranted
                permissions.getOrDefault(
                    ACCESS_COARSE_LOCATION,
                    false
                ) -> LocationAvailability.Enabled.PermissionGranted
                // Reached only when neither permission was granted. If the system still wants a
                // rationale shown for any requested permission the result is NeedsRationale; when
                // it is false for both, the result is PermissionDenied.
                permissions.keys.any { permission: String ->
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this@MainActivity,
                        permission
                    )
                } -> LocationAvailability.Enabled.PermissionDeniedNeedsRationale
                else -> LocationAvailability.Enabled.PermissionDenied
            }
            MainInput.LocationPermissionResult(enabled)
        },
        // The settings dialog opens only with permission granted, so location turned on there
        // loads everything again as a granted permission does.
        locationSettingsResults.filter { it.resultCode == RESULT_OK }
            .map { MainInput.LocationPermissionResult(LocationAvailability.Enabled.PermissionGranted) }
    )

    private fun MainActivityBinding.react(
        snackbar: Snackbar,
        effect: AppEffect
    ) {
        // Effects with no branch here fall through to else and are ignored.
        when (effect) {
            is AppEffect.OpenError -> {
                // The tint is set again on every show because the same snackbar instance is reused
                // for errors and notices.
                snackbar.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.errorColor,
                            null
                        )
                    )
                )
                // The message is written straight into the content layout's text view; the
                // snackbar's first child is that layout.
                val content = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
                content.messageView.text = effect.message
                snackbar.show()
            }
            is AppEffect.OpenNotice -> {
                snackbar.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.noticeColor,
                            null
                        )
                    )
                )
                val content = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
                content.messageView.text = effect.message
                snackbar.show()
            }
            is AppEffect.RequestLocationPermission -> permissionsLauncher.launch(
                arrayOf(
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION
                )
            )
            is AppEffect.OpenLocationSettings -> try {
                // A non-resolvable exception fails this cast, and the catch below logs it instead
                // of crashing.
                val locationSettingsException = effect.exception as ResolvableApiException
                // A new exception is built from the status only to read its resolution
                // PendingIntent.
                val resolvableApiException = ResolvableApiException(locationSettingsException.status)
                val pendingIntent: PendingIntent = resolvableApiException.resolution
                val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent).build()
                // The outcome arrives in locationSettingsResults and becomes a granted-permission
                // input only on RESULT_OK.
                locationSettingsLauncher.launch(intentSenderRequest)
            } catch (e: Exception) {
                log.e(e)
            }
            is AppEffect.OpenReview -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    this@MainActivity.launchReview()
                }
            }
            is AppEffect.OpenPurchase -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        // Any failure to start the purchase flow is caught and shown to the user
                        // with the same shared snackbar.
                        billingClient.launchPurchase(this@MainActivity, effect.productJsonString)
                    } catch (e: Exception) {
                        log.e(e, "Unable to connect to the app store")
                        val content = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
                        content.messageView.text = "Unable to connect to the app store"
                        snackbar.show()
                    }
                }
            }
            is AppEffect.OpenDrawer -> drawerLayout.open()
            is AppEffect.CloseDrawer -> drawerLayout.closeDrawers()
            is AppEffect.OpenInfo -> {
                // Adds the overlay only if no fragment with this tag exists; with allowStateLoss
                // true it is committed onto the back stack so back or CloseInfo can remove it.
                addFragmentIfNotAdded(
                    fragmentFactory = { InfoFragment() },
                    containerId = R.id.overlayFragmentContainerView,
                    tag = FragmentTag.INFO_FRAGMENT_TAG,
                    allowStateLoss = true,
                )
            }
            is AppEffect.CloseInfo -> {
                // The pop removes whichever entry is on top, which is this overlay when it was the
                // last one added.
                tryPopBackStack(supportFragmentManager)
            }
            is AppEffect.OpenHazard -> {
                addFragmentIfNotAdded(
                    fragmentFactory = { HazardFragment() },
                    containerId = R.id.overlayFragmentContainerView,
                    tag = FragmentTag.HAZARD_FRAGMENT_TAG,
                    allowStateLoss = true,
                )
            }
            is AppEffect.CloseHazard -> {
                tryPopBackStack(supportFragmentManager)
            }
            is AppEffect.OpenAlerts -> {
                addFragmentIfNotAdded(
                    fragmentFactory = { AlertsFragment() },
                    containerId = R.id.overlayFragmentContainerView,
                    tag = FragmentTag.ALERTS_FRAGMENT_TAG,
                    allowStateLoss = true,
                )
            }
            is AppEffect.CloseAlerts -> {
                tryPopBackStack(supportFragmentManager)
            }
            is AppEffect.OpenSettings -> {
                addFragmentIfNotAdded(
                    fragmentFactory = { SettingsFragment() },
                    containerId = R.id.overlayFragmentContainerView,
                    tag = FragmentTag.SETTINGS_FRAGMENT_TAG,
                    allowStateLoss = true,
                )
            }
            is AppEffect.CloseSettings -> {
                tryPopBackStack(supportFragmentManager)
            }
            is AppEffect.OpenHourlyForecast -> {
                // The factory runs only when no hourly forecast overlay exists, so an open one
                // keeps its original forecastEpochSecond.
                addFragmentIfNotAdded(
                    fragmentFactory = {
                        HourlyForecastFragment.newInstance(
                            effect.forecastEpochSecond
                        )
                    },
                    containerId = R.id.overlayFragmentContainerView,
                    tag = FragmentTag.HOURLY_FORECAST_FRAGMENT_TAG,
                    allowStateLoss = true,
                )
            }
            is AppEffect.CloseHourlyForecast -> {
                tryPopBackStack(supportFragmentManager)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Does nothing when no fragment has the tag; otherwise the fragment is removed with a fade,
     * outside the back stack.
     */
    private fun removeFragmentIfAdded(
        tag: FragmentTag,
    ) {
        val fragment = supportFragmentManager.findFragmentByTag(tag.name)
        if (fragment != null) {
            supportFragmentManager.commit(allowStateLoss = true) {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                remove(fragment)
            }
        }
    }

    private fun MainActivityBinding.render(
        state: AppState,
    ) {
        // Every state that arrives while the overlay is visible posts another hide after 1000 ms;
        // repeated hides only set GONE again.
        if (splashOverlay.visibility == View.VISIBLE) {
            val hide = {
                splashOverlay.visibility = View.GONE
            }
            root.postDelayed(1000, hide)
        }
        val settings = state.settings
        // A null settings object means nothing is known yet about the purchase, so the ad fragment
        // is left as it is.
        when (settings?.isRemoveAdsPurchased) {
            true -> {
                removeFragmentIfAdded(FragmentTag.AD_FRAGMENT_TAG)
            }
            false -> {
                // allowStateLoss false selects the commitNow path, which adds the ad immediately
                // and keeps it off the back stack.
                addFragmentIfNotAdded(
                    fragmentFactory = { AdFragment() },
                    containerId = R.id.adFragmentContainerView,
                    tag = FragmentTag.AD_FRAGMENT_TAG,
                    allowStateLoss = false,
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun MainActivityBinding.setup(block: (Snackbar) -> Unit) {
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Registering with the activity as lifecycle owner makes the callback active only while
        // this activity is started.
        onBackPressedDispatcher.addCallback(this@MainActivity, onBackPressedCallback)
        // The preferences lookup runs on the IO dispatcher because opening the file may read from
        // disk.
        lifecycleScope.launch(Dispatchers.IO) {
            val sharedPreferences =
                getSharedPreferences(
                    AppBackupAgent.getSharedPreferencesName(
                        applicationContext
                    ), Context.MODE_PRIVATE
                )
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                try {
                    // Any preference change schedules a backup; failures are logged so the
                    // listener never throws.
                    BackupManager(applicationContext).dataChanged()
                } catch (e: Exception) {
                    log.e(e)
                }
            }
            preferenceChangeListener = listener
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        }
        // A single long snackbar with empty text is created once and reused by react for every
        // message.
        val snackbar = Snackbar.make(snackbarContainer, "", Snackbar.LENGTH_LONG)
        // Swipe-to-dismiss is turned off, so the snackbar hides only when its duration ends.
        snackbar.setBehavior(object : BaseTransientBottomBar.Behavior() {
            override fun canSwipeDismissView(child: View): Boolean {
                return false
            }
        })
        val snackbarView = snackbar.view as ViewGroup
        val snackbarContentLayout = snackbarView.getChildAt(0) as SnackbarContentLayout
        // The white text colour is set once here and is not changed by react.
        snackbarContentLayout.messageView.setTextColor(
            ContextCompat.getColor(
                root.context,
                R.color.white
            )
        )
        block(snackbar)
    }

    /**
     * The allowStateLoss flag picks between two paths: an asynchronous commit pushed on the back
     * stack, or an immediate commitNow without it, since commitNow does not allow addToBackStack.
     * Both paths commit with state loss allowed.
     */
    private fun addFragmentIfNotAdded(
        fragmentFactory: () -> Fragment,
        @IdRes containerId: Int,
        tag: FragmentTag,
        allowStateLoss: Boolean,
    ) {
        // Fragments are matched by tag name only, whatever container they are in.
        val existingFragment = supportFragmentManager.findFragmentByTag(tag.name)
        if (existingFragment == null) {
            if (allowStateLoss) {
                supportFragmentManager.commit(allowStateLoss = true) {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    add(
                        containerId,
                        fragmentFactory(),
                        tag.name
                    )
                    addToBackStack(null)
                }
            } else {
                supportFragmentManager.commitNow(allowStateLoss = true) {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    add(
                        containerId,
                        fragmentFactory(),
                        tag.name
                    )
                }
            }
        }
    }

    private fun tryPopBackStack(
        fragmentManager: FragmentManager
    ) {
        try {
            // popBackStack only queues the pop; it runs when the manager next executes pending
            // transactions.
            fragmentManager.popBackStack()
        } catch (e: IllegalStateException) {
            // trying to pop state after onSaveInstanceState will result in this exception
        }
    }
}
