/*
 * Forwards a view's layout-change callback to one of six static fragment handlers, selected by the
 * listenerType fixed at construction. The stored fragment and binding are cast to the pair that
 * handler expects, and the eight layout coordinates are passed on unchanged. This lets one
 * listener class serve the hazard, hourly forecast, info, alerts, map and settings fragments.
 */
package com.dorviria.radarx.app.info;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorviria.radarx.app.databinding.AlertsFragmentBinding;
import com.dorviria.radarx.app.databinding.HazardFragmentBinding;
import com.dorviria.radarx.app.databinding.HourlyForecastFragmentBinding;
import com.dorviria.radarx.app.databinding.InfoFragmentBinding;
import com.dorviria.radarx.app.databinding.MapFragmentBinding;
import com.dorviria.radarx.app.databinding.SettingsFragmentBinding;
import com.dorviria.radarx.app.map.AlertsFragment;
import com.dorviria.radarx.app.map.MapFragment;
import com.dorviria.radarx.app.settings.SettingsFragment;

public final class FragmentLayoutListener implements View.OnLayoutChangeListener {
    public final int listenerType;
    public final Fragment fragment;
    public final r0.a_2 binding;

    public FragmentLayoutListener(Fragment fragment, r0.a_2 binding, int listenerType) {
        this.listenerType = listenerType;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // 0 is hazard, 1 hourly forecast, 2 info, 3 alerts and 4 map; any other value, for example
        // 5 or -1, goes to SettingsFragment. The fragment and binding given at construction must
        // match the chosen case, or the casts throw ClassCastException. For example, type 3 needs
        // an AlertsFragment together with an AlertsFragmentBinding.
        switch (this.listenerType) {
            case 0:
                HazardFragment.onAdLayoutChange((HazardFragment) this.fragment, (HazardFragmentBinding) this.binding, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            case 1:
                HourlyForecastFragment.onLayoutChange((HourlyForecastFragment) this.fragment, (HourlyForecastFragmentBinding) this.binding, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            case 2:
                InfoFragment.onAdLayoutChange((InfoFragment) this.fragment, (InfoFragmentBinding) this.binding, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            case 3:
                AlertsFragment.onRootLayoutChange((AlertsFragment) this.fragment, (AlertsFragmentBinding) this.binding, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            case 4:
                MapFragment.onMapLayoutChange((MapFragment) this.fragment, (MapFragmentBinding) this.binding, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            default:
                SettingsFragment.onRootLayoutChange((SettingsFragment) this.fragment, (SettingsFragmentBinding) this.binding, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
        }
    }
}
