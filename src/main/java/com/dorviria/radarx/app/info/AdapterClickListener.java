/*
 * Routes a view click to one of three static click handlers, chosen by the listenerType fixed at
 * construction, and casts the stored adapter and item to the types that handler expects.
 */
package com.dorviria.radarx.app.info;

import android.view.View;

import androidx.recyclerview.widget.K_2;

import com.dorviria.radarx.app.places.PlacesAdapter;
import com.dorviria.radarx.app.places.ResultsAdapter;
import com.dorviria.radarx.domain.entity.Hazard;
import com.dorviria.radarx.domain.entity.Place;

public final class AdapterClickListener implements View.OnClickListener {
    public final int listenerType;
    public final K_2 adapter;
    public final Object item;

    public AdapterClickListener(K_2 adapter, Object item, int listenerType) {
        this.listenerType = listenerType;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the hazard handler and 1 to the place handler; any other value, for
        // example 2 or -1, goes to the results handler. A mismatched adapter or item type throws
        // ClassCastException at the cast.
        switch (this.listenerType) {
            case 0:
                HazardChipAdapter.ViewHolder.onHazardClicked((HazardChipAdapter) this.adapter, (Hazard) this.item, view);
                return;
            case 1:
                PlacesAdapter.ViewHolder.onPlaceClicked((PlacesAdapter) this.adapter, (Place) this.item, view);
                return;
            default:
                ResultsAdapter.ViewHolder.onResultClicked((ResultsAdapter) this.adapter, (Place.Name) this.item, view);
                return;
        }
    }
}
