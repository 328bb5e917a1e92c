package com.dorviria.radarexpress;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;
import java.util.Locale;

import org.geonames.PostalCode;
import org.geonames.PostalCodeSearchCriteria;
import org.geonames.WebService;

public class ReverseGeocodeTask extends AsyncTask<SimpleLocation, Void, SimpleLocation>{

	private final String TAG = "RadarExpress";
	private final String GEONAME_USERNAME = "YOUR_GEONAMES_USERNAME";
	private Context mContext;

	ReverseGeocodeTask (Context context) {
		mContext = context;
	}

	@Override
	protected SimpleLocation doInBackground(SimpleLocation... location) {		
		
		/** Use the android Geocoder getFromLocation method **/
		try {
			// Locale.US and a limit of one result mean only the first address is examined.
			Geocoder geocoder = new Geocoder(mContext, Locale.US);
			List<Address> addresses =	geocoder.getFromLocation(location[0].getLatitude(), location[0].getLongitude(), 1); 
			
			// A non-US first address returns null at once, without trying the second lookup.
			if (!addresses.get(0).getCountryCode().equals("US")) {
				return null;
			}
			// Get the city name (without the words "Town of " , "City of " , or "Village of ")
			final String LOCALITY_REGEX = "Town of |City of |Village of ";
			// An empty result list or a null locality throws here, and the catch below falls
			// through to the second lookup. Example: "City of Springfield" becomes "Springfield".
			String locality = addresses.get(0).getLocality().replaceAll(LOCALITY_REGEX, ""); //Get city name
			
			String state = "";
			// Get the corresponding two-letter state abbreviation
			if(addresses.get(0).getAdminArea() != null && States.getAbbrev(addresses.get(0).getAdminArea()) != null) 
				 state = ", " + States.getAbbrev(addresses.get(0).getAdminArea()); // Get the state full name and then convert it to the abbreviation
			
			String name = locality + state;
			// The returned location keeps the caller's coordinates, not the address's.
			SimpleLocation simpleLocation = new SimpleLocation(location[0].getLatitude(), location[0].getLongitude(), name);
				
			//Return the nearest city name
			if (addresses.get(0).hasLongitude() && addresses.get(0).hasLatitude() &&
					addresses.get(0).getLocality() != null) {

				return simpleLocation;
			}
		    
		} catch (Exception e) {
			e.printStackTrace();
			// Do nothing. We will use GeoName to get the nearest city name  
		}
		
		Log.i(TAG, "Couldn't get location from Geocoder. Trying GeoName...");
		
		/** Use the GeoNames web service as a backup **/
		try {
			WebService.setUserName(GEONAME_USERNAME);
			PostalCodeSearchCriteria params = new PostalCodeSearchCriteria();
			params.setCountryCode("US");
			params.setLatitude(location[0].getLatitude());
			params.setLongitude(location[0].getLongitude());
			List<PostalCode> cities = WebService.findNearbyPostalCodes(params); 
			if (cities != null && cities.size() != 0 && cities.get(0).getPlaceName().length() != 0) {
				// This pattern also strips digits and ", ". Example: "Lower Merion Township"
				// becomes "Lower Merion".
				final String LOCALITY_REGEX = "Town of |City of |Village of  | Township|District |[0-9]|, |City of|Village of";
				String locality = cities.get(0).getPlaceName().replaceAll(LOCALITY_REGEX, ""); //Get city name
				
				PostalCode city = cities.get(0);
				// Only results whose country code equals "US" are returned.
				if (!city.getCountryCode().equals("US")) {
					return null;
				}
				
				String state = "";
				// A null or empty first-level admin code leaves the name without a state part.
				if(city.getAdminCode1() != null && city.getAdminCode1().length() >0) 
					state = ", " + city.getAdminCode1();
				
				String name = locality + state;
				SimpleLocation simpleLocation = new SimpleLocation(location[0].getLatitude(), location[0].getLongitude(), name);
				
				return simpleLocation;

			} 
				
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
		//If all else fails, return null
		return null;
	}

	
	@Override
	public void onPostExecute (SimpleLocation location) {
	}
	
}
