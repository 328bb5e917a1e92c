/*
 * Lists the forecast periods carried by the "currentObservations" intent extra, handing its
 * forecasts map, period name to detailed text in insertion order, to a ForecastListAdapter on the
 * forecast ListView.
 */
package com.dorviria.radarexpress;

import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;

import com.dorviria.radarx.app.R;

import java.util.LinkedHashMap;

/**
 * Activity that shows the forecast.
 */
public class ForecastActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forecast);

        // Get current observations from the intent
        CurrentObservations currentObservations = (CurrentObservations) getIntent().
                getSerializableExtra("currentObservations");

        // The extra is required: when it is absent, currentObservations is null and this line
        // throws.
        LinkedHashMap<String, String> forecast = currentObservations.forecasts;

        // Put list in listview
        ListView listView = (ListView) findViewById(R.id.forecast);
        ListAdapter listAdapter = new ForecastListAdapter(this, forecast);
        listView.setAdapter(listAdapter);
    }
}
