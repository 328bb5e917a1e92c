package com.dorviria.radarexpress;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.dorviria.radarx.app.R;

public class LocationsActivity extends AppCompatActivity {

	private String TAG = "RadarExpress";
	private String mLocationName;
	private SavedLocationsFile mSavedLocationsFile;
	private LocationsListAdapter mLocationsListAdapter;
	private ListView mListView;
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or Android throws.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locations);
		
		// Get application's context
		mContext = getApplicationContext();

		// Set list view
		mListView = (ListView) findViewById(R.id.locationList);
		// Single choice mode lets at most one row be marked as chosen at a time.
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
		
		// Set views
		final ImageButton searchButton = (ImageButton) findViewById(R.id.searchButton);
		final EditText locationInput = (EditText) findViewById(R.id.locationInput);
		
		// Add a non-clickable header to the list
		FrameLayout header = (FrameLayout) getLayoutInflater().inflate(R.layout.location_list_header, null);
		if (header != null) {
			header.setClickable(false);
			mListView.addHeaderView(header);
		}


		/** Load saved locations file **/
		Utils.execute(new AsyncTask<Void, Void, Void>(){
			@Override               
			protected Void doInBackground(Void... params) {
				mSavedLocationsFile = SavedLocationsFile.Utils.getFile(mContext);
				return null;
			}
			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Void result) {
				// Create and populate the list view adapter 
				mLocationsListAdapter = new LocationsListAdapter(mContext,
						R.layout.location_list_item, R.id.nameTextView, mSavedLocationsFile);
				mListView.setAdapter(mLocationsListAdapter);


				/*********** For the search EditText view ****************/
				// Start geocoding when the user presses the Enter key
				locationInput.setOnKeyListener(new View.OnKeyListener() {
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// Only ACTION_DOWN is handled, so one Enter press starts one search, not a
						// second one on key up.
						if (event.getAction() == KeyEvent.ACTION_DOWN &&
								keyCode == KeyEvent.KEYCODE_ENTER) {
							// Key events arrive on the UI thread, where runOnUiThread runs the
							// action at once, so mLocationName is set before the length check
							// below.
							runOnUiThread(new Runnable() {
								public void run() {
									mLocationName = ((EditText) locationInput).getText().toString();
								}
							});

							if (mLocationName.length() > 0) {
								hideKeyboard(locationInput);
								runOnUiThread(new Runnable() {
									public void run() {
										((EditText) locationInput).setText("");
									}
								});
								executeGeocodeTask(mLocationName);
								// Returning true consumes Enter so it does not also reach the
								// EditText.
								return true;
							}
						}
						return false; //system will take care of the key event.
					}
				});
				
				// Start geocoding when the user clicks the search button
				searchButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						runOnUiThread(new Runnable() {
							public void run() {
								mLocationName = ((EditText) locationInput).getText().toString();
							}
						});

						if (mLocationName.length() > 0) {
							hideKeyboard(locationInput);
							runOnUiThread(new Runnable() {
								public void run() {
									((EditText) locationInput).setText("");
								}
							});
							executeGeocodeTask(mLocationName);
						}

					}
				});

				
				/** When the user clicks on a location in the list **/
				//set the selected item as the current location
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						SimpleLocation location = (SimpleLocation) parent.getItemAtPosition(position);
						// The header row yields null here, so tapping it does nothing.
						if (location != null) {
							Intent intent = new Intent();
							intent.putExtra("longitude", location.getLongitude());
							intent.putExtra("latitude", location.getLatitude());
							intent.putExtra("name", location.getName());
							// Result code 1 carries longitude, latitude and name back to the
							// caller.
							setResult(1, intent);
							finish();
						}
					}
				});
				
				
				//Give an option to delete the entry by long pressing the item
				mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
						new AlertDialog.Builder(LocationsActivity.this)
						.setMessage("Do you want to delete this location?")
						.setCancelable(true)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// ArrayAdapter works on this same list object, so removing from it
								// is what removes the row once notifyDataSetChanged runs.
								mSavedLocationsFile.getLocationsList().remove(parent.getItemAtPosition(position));
								int homeLocationIndex = mSavedLocationsFile.indexOfHomeLocation();
								// Indexes shift after a removal, so the home check mark is put
								// back by index; with one row left, that row is checked, and an
								// empty list gets no mark.
								if (homeLocationIndex >= 0 && mSavedLocationsFile.getLocationsList().size() > 1) { // Set the check mark right next to the home location
									mLocationsListAdapter.setCheckedLocation(homeLocationIndex);
								} else if (mSavedLocationsFile.getLocationsList().size() == 1 ) { // Set the only item as the home location
									mLocationsListAdapter.setCheckedLocation(0);
								}
								mLocationsListAdapter.notifyDataSetChanged();   
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// cancel() fires the cancel listener, and the isShowing test there
								// keeps that from calling cancel again.
								if (dialog != null && ((AlertDialog) dialog).isShowing())
									dialog.cancel();
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener() { //Just in case the user taps anywhere outside the dialog.
							@Override
							public void onCancel(DialogInterface dialog) {
								if (dialog != null && ((AlertDialog) dialog).isShowing())
									dialog.cancel();
								
							}
						})
						.show();
						return true;
					}
				});
				
				
			}

		});
		
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	
	/** Method to estimate coordinates based on region name **/
	private void executeGeocodeTask(String str) {
		 Utils.execute(new GeocodeTask(mContext) {

			 ProgressDialog pd;

			 @Override
			 public void onPreExecute() {
				 pd = new ProgressDialog(LocationsActivity.this);
				 pd.setMessage("Searching for location...");
				 pd.show();
			 }
			
			 @Override
			 public void onPostExecute(SimpleLocation simpleLocation) {
				 if (simpleLocation == null) {
					 Log.i(TAG, "No match found.");
					 // Duration 1 is Toast.LENGTH_LONG, and gravity 1 | 16 centers the toast both
					 // ways.
					 Toast toast = Toast.makeText(mContext, "No match found. Make sure you spelled the city and state correctly.", 1);
					 toast.setGravity(1 | 16, 0, 0);
					 toast.show();
				 } else {
					 // Add location to the list 
					 if (!mSavedLocationsFile.getLocationsList().toString().contains(simpleLocation.getName())) { //not a duplicate
						 mSavedLocationsFile.getLocationsList().add(0, simpleLocation); //the first item in the list
					 } else {
						 Toast.makeText(mContext, "This location is already in the list.", Toast.LENGTH_LONG).show();
					 }
					 // The home index is read after the insert at 0, which pushes every earlier
					 // row down by one.
					 int homeLocationIndex = mSavedLocationsFile.indexOfHomeLocation();
					 // Set the first item in the list as the home location when the list is made of only one item
					 if (mSavedLocationsFile.getLocationsList().size() == 1) { 
						 mSavedLocationsFile.setHomeLocation(mSavedLocationsFile.getLocationsList().get(0));
						 homeLocationIndex = 0;
					 }
					 mLocationsListAdapter.setCheckedLocation(homeLocationIndex);
					 mLocationsListAdapter.notifyDataSetChanged();
					 // Scroll to the top of the list 				 
					 mListView.smoothScrollToPosition(0);
				 } 
				 // The progress dialog is closed whether or not a match was found.
				 if (pd != null && pd.isShowing()) {
					 pd.dismiss();
				 }
			 }
		 }, new String[] {str});	
	 }


	@Override
	public void onPause() {
		super.onPause();
		
		// Saving on every pause keeps deletions, additions and the chosen home after finish() or
		// any other exit.
		saveLocationsFile();
	}

	
	private void saveLocationsFile() {
		if (mLocationsListAdapter == null) return;
		SimpleLocation selectedLocation = mLocationsListAdapter.getCheckedLocation();
		// With nothing checked, or with exactly one entry, the first entry is taken instead.
		if ((selectedLocation == null && !mSavedLocationsFile.getLocationsList().isEmpty()) || mSavedLocationsFile.getLocationsList().size() == 1) {
			if (mSavedLocationsFile.getLocationsList().get(0).getName().length() > 0) {
				selectedLocation = mSavedLocationsFile.getLocationsList().get(0); // Set the first location in the list
			}
		}
		
		// An entry with an empty name is never made the home location.
		if (selectedLocation != null && selectedLocation.getName().length() > 0) {
			mSavedLocationsFile.setHomeLocation(selectedLocation);	
		} 
		
		SavedLocationsFile.Utils.saveFile(mContext, mSavedLocationsFile);
	}
	

	/** Method used to hide the software keyboard **/
	private void hideKeyboard(EditText locationInput) {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(locationInput.getWindowToken(), 0);
	}
	

}
