/*
 * Backs a list of forecast periods: the constructor snapshots the map's entries into a list,
 * getItem and getCount index that list, and getView fills a forecast_row with the entry's key and
 * value.
 */
package com.dorviria.radarexpress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorviria.radarx.app.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row per forecast period, in the map's order: the period name over its forecast text.
 */
public class ForecastListAdapter extends BaseAdapter {

    private final ArrayList<Map.Entry<String, String>> mPeriods;
    private final LayoutInflater mLayoutInflater;

    public ForecastListAdapter(Context context, LinkedHashMap<String, String> forecast) {
        // Copying the entries once keeps the map's insertion order and gives index access; later
        // puts or removes on the map don't reach the rows.
        mPeriods = new ArrayList<>(forecast.entrySet());
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mPeriods.size();
    }

    @Override
    public Map.Entry<String, String> getItem(int position) {
        return mPeriods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; attachToRoot is false because the
            // list adds the row itself.
            convertView = mLayoutInflater.inflate(R.layout.forecast_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.forecastPeriod)).setText(getItem(position).getKey());
        ((TextView) convertView.findViewById(R.id.forecastText)).setText(getItem(position).getValue());
        return convertView;
    }
}
