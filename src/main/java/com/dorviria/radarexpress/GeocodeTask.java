/*
 * Resolves a place name or five-digit ZIP code, on a background thread, into a SimpleLocation
 * whose label reads "City, ST", keeping only US results. It first asks the platform Geocoder for a
 * single match. If that throws, or the match lacks coordinates, it falls back to the GeoNames web
 * service: a postal-code search for exactly five digits, a toponym search otherwise. A non-US
 * match from either source returns null at once, as does any exception in the fallback. The pre-
 * and post-execute hooks do nothing.
 */
package com.dorviria.radarexpress;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Locale;

import com.dorviria.radarx.data.remote.ServerRedirectKt;

import org.geonames.PostalCode;
import org.geonames.PostalCodeSearchCriteria;
import org.geonames.Style;
import org.geonames.Toponym;
import org.geonames.ToponymSearchCriteria;
import org.geonames.ToponymSearchResult;
import org.geonames.WebService;

public class GeocodeTask extends AsyncTask<String, Void, SimpleLocation> {

    private final String TAG = "RadarExpress";
    private final String GEONAME_USERNAME = "YOUR_GEONAMES_USERNAME";
    private Context mContext;

    GeocodeTask(Context context) {
        this.mContext = context;
    }

    /**
     * Geocode location using Android's Geocoder object. If location isn't found,
     * try the GeoNames database.
     */
    @Override
    protected SimpleLocation doInBackground(String... params) {
        // Try to use Android's Geocoder object
        SimpleLocation loc = null;
        try {
            // Strip out a few things from the locality name (Town of, Township, etc.)
            Geocoder geo = new Geocoder(mContext, Locale.US);
            // An empty result list makes get(0) throw, which is caught below and sends the lookup
            // on to GeoNames.
            Address addr = geo.getFromLocationName(params[0], 1).get(0);
            String country = addr.getCountryCode();
            // Check if Geocoder result is in US
            if (!country.equals("US"))
                return null;	// only use US locations
            // A null locality throws here and also falls through to GeoNames. Example: "Town of
            // Brighton" becomes "Brighton".
            String city = addr.getLocality().replaceAll("Town of |City of |Village of | Township", "");
            String st = "";
            // The state suffix is appended only when States knows an abbreviation for the admin
            // area name.
            if ((addr.getAdminArea() != null) && (States.getAbbrev(addr.getAdminArea()) != null))
                st = ", " + States.getAbbrev(addr.getAdminArea());
            loc = new SimpleLocation(addr.getLatitude(), addr.getLongitude(), city + st);
            // When either coordinate is missing, execution continues to GeoNames, which either
            // replaces loc or returns null.
            if (addr.hasLongitude() && addr.hasLatitude() && (addr.getLocality() != null))
                return loc;
        } catch (Exception e) {
            Log.i(TAG, "Couldn't get location from Geocoder. Trying GeoName...");
        }
        // Android's geocoding failed for some reason, fallback to GeoName database
        try {
            WebService.setUserName(GEONAME_USERNAME);
            // The radarx.server setting sends the GeoNames requests (failover included) there too.
            String server = System.getProperty(ServerRedirectKt.SERVER_PROPERTY);
            if (server != null) {
                WebService.setGeoNamesServer(server);
                WebService.setGeoNamesServerFailover(server);
            }
            // matches() tests the whole string, so "12345" takes the postal branch while
            // "12345-6789" or "Boston" take the toponym branch.
            if (params[0].matches("(\\d{5})")) {
                PostalCodeSearchCriteria searchCriteria = new PostalCodeSearchCriteria();
                searchCriteria.setStyle(Style.FULL);
                searchCriteria.setMaxRows(1);
                searchCriteria.setPostalCode(params[0]);
                searchCriteria.setCountryCode("US");
                PostalCode result = WebService.postalCodeSearch(searchCriteria).get(0);
                if (!result.getCountryCode().equals("US"))
                    return null;	// only use US locations
                // Besides the prefixes, this strips every digit and every ", " from the place
                // name.
                String city = result.getPlaceName().replaceAll("Town of |City of |Village of  | Township|District |[0-9]|, |City of|Village of", "");
                String st = "";
                if ((result.getAdminCode1() != null) && (result.getAdminCode1().length() > 0))
                    st = ", " + result.getAdminCode1();
                loc = new SimpleLocation(result.getLatitude(), result.getLongitude(), city + st);
            } else {
                ToponymSearchCriteria toponymSearchCriteria = new ToponymSearchCriteria();
                toponymSearchCriteria.setStyle(Style.FULL);
                toponymSearchCriteria.setMaxRows(1);
                toponymSearchCriteria.setCountryCode("US");
                toponymSearchCriteria.setQ(params[0]);
                ToponymSearchResult searchResult = WebService.search(toponymSearchCriteria);
                Toponym toponym = searchResult.getToponyms().get(0);
                if (!toponym.getCountryCode().equals("US"))
                    return null;	// only use US locations
                String city = toponym.getName().replaceAll("Town of |City of |Village of  | Township|District |[0-9]|, |City of|Village of", "");
                String st = "";
                if ((toponym.getAdminCode1() != null) && (toponym.getAdminCode1().length() > 0))
                    st = ", " + toponym.getAdminCode1();
                loc = new SimpleLocation(toponym.getLatitude(), toponym.getLongitude(), city + st);
            }
        } catch (Exception e) {
            // This covers network errors and empty result lists (get(0) on an empty list), so
            // every fallback failure yields null.
            return null;
        }

        return loc;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    protected void onPostExecute(SimpleLocation l) {

    }
}
