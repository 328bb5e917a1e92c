/*
 * Binds the saved locations list to rows that each show a name and a radio button marking one row
 * as the home location. One selected position is shared by all rows: the constructor, radio clicks
 * and setCheckedLocation set it, and each getView call redraws that row's check from it, so
 * recycled rows stay consistent.
 */
package com.dorviria.radarexpress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorviria.radarx.app.R;

public class LocationsListAdapter extends ArrayAdapter<SimpleLocation> {

	private int mResourceId = 0;
    /**
     * Index of the checked row within the adapter's items, not a row view.
     */
    private int mSelectedPosition = -1;
    private RadioButton mSelectedRB;
    private LayoutInflater mLayoutInflater;
	
    public LocationsListAdapter(Context context, int resource, int textViewResourceId, SavedLocationsFile savedLocationsFile) {
        // The adapter reads the saved file's own list, so adding to or removing from that list
        // shows after notifyDataSetChanged.
        super(context, resource, textViewResourceId, savedLocationsFile.getLocationsList());
        mResourceId = resource;
  	  	mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelectedPosition = savedLocationsFile.indexOfHomeLocation();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;

    	if (convertView == null) {
            convertView = mLayoutInflater.inflate(mResourceId, parent, false);
            holder = new ViewHolder();
            
            holder.nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
            holder.homeRadioButton = (RadioButton) convertView.findViewById(R.id.homeRadioButton);
            
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

    	// The listener is rebound on every call so that it captures this row's current position
    	// even when the view is reused.
    	holder.homeRadioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 if ((position != mSelectedPosition && mSelectedRB != null)){
                	 mSelectedRB.setChecked(false);
                 }
                 mSelectedPosition = position;
                 mSelectedRB = (RadioButton) v;
                 // Redraws every row so that only the row at mSelectedPosition stays checked.
                 notifyDataSetChanged();
            }
    	});

    	// Recycled views keep their old check state, so it is set explicitly for both cases.
    	if (mSelectedPosition != position) {
    		holder.homeRadioButton.setChecked(false);
    	}
    	else {
    		holder.homeRadioButton.setChecked(true);
    		if (mSelectedRB != null && holder.homeRadioButton != mSelectedRB) {
    					mSelectedRB = holder.homeRadioButton;
    		}
    	}
        
    	// Any exception while reading the name is swallowed, leaving the text as it was.
    	try {
    		holder.nameTextView.setText(getItem(position).getName());
    	} catch (Exception e) {}

        return convertView;
    }
    
    public SimpleLocation getCheckedLocation() {
        // Out-of-range positions give null; for example, with three items a position of 3 or -1
        // returns null.
        if (getCount() > 0 && mSelectedPosition >=0 && mSelectedPosition < getCount())
            return getItem(mSelectedPosition);
        else
            return null;
    }
    
    public void setCheckedLocation(int position) {
        // No range check is done here; getCheckedLocation filters invalid positions.
        mSelectedPosition = position;
        notifyDataSetChanged();
    }
	
	public static class ViewHolder {
        TextView nameTextView;
        RadioButton homeRadioButton;
    }
	
}
