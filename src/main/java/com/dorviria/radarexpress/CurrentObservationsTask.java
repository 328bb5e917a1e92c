/*
 * Fetches current conditions, forecast periods and hazard texts for one location from the National
 * Weather Service and merges them into one CurrentObservations. doInBackground calls
 * getCurrentObservations, which starts three independent chains of asynchronous Retrofit calls
 * (point → alerts and hazardous weather outlook; stations → latest observation; forecast) that all
 * write into the shared currentObservations field. A CountDownLatch of seven is counted down for
 * each planned request whether it succeeds, fails or is skipped, so the background thread can
 * block on await and return once every chain has settled. getCurrentObservationsLegacy does
 * similar work with one blocking request to forecast.weather.gov.
 */
package com.dorviria.radarexpress;

import android.os.AsyncTask;
import android.text.Html;

import com.dorviria.radarexpress.model.NwsAlerts;
import com.dorviria.radarexpress.model.NwsForecast;
import com.dorviria.radarexpress.model.NwsObservations;
import com.dorviria.radarexpress.model.NwsObservationsLegacy;
import com.dorviria.radarexpress.model.NwsPoint;
import com.dorviria.radarexpress.model.NwsProduct;
import com.dorviria.radarexpress.model.NwsProductList;
import com.dorviria.radarexpress.model.NwsStations;
import com.dorviria.radarexpress.network.NwsAlertsService;
import com.dorviria.radarexpress.network.NwsForecastService;
import com.dorviria.radarexpress.network.NwsObservationLegacyService;
import com.dorviria.radarexpress.network.NwsObservationsService;
import com.dorviria.radarexpress.network.NwsPointService;
import com.dorviria.radarexpress.network.NwsProductListService;
import com.dorviria.radarexpress.network.NwsProductService;
import com.dorviria.radarexpress.network.NwsStationsService;
import com.dorviria.radarexpress.network.UnsafeOkHttpClient;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Async task that gets the observations for the location given an instance of
 * SimpleLocation as arguments from the NOAA/NWS weather api.
 */
public class CurrentObservationsTask extends AsyncTask<SimpleLocation, Void, CurrentObservations> {

    private final String TAG = "RadarExpress";
    /**
     * The single result shared by every callback below; both fetch methods fill and return this
     * object rather than a copy.
     */
    private CurrentObservations currentObservations = new CurrentObservations();
    // One count per network callback (seven in total)
    private CountDownLatch latch = new CountDownLatch(7);

    @Override
    protected CurrentObservations doInBackground(SimpleLocation... locations) {
        // Only the first location is read; any further arguments are ignored.
        SimpleLocation location = locations[0];
        // This local object is returned only when the location is null, giving all "NA" readings
        // and empty maps without any network call; otherwise the shared field is returned.
        CurrentObservations currentObservations = new CurrentObservations();

        // return empty currentObservations if no location
        return (location == null) ? currentObservations : getCurrentObservations(locations[0]);
    }

    protected void onPostExecute(List<CurrentObservations> result) {
    }

    // Legacy endpoint on forecast.weather.gov.
    private CurrentObservations getCurrentObservationsLegacy(SimpleLocation location) {

        // Round to four digits past the decimal
        Double latitude = BigDecimal.valueOf(location.getLatitude()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Both coordinates are rounded half up to four decimals, e.g. 39.123456 → 39.1235; this
        // method then makes one blocking request that returns observations, forecast text and
        // hazards together.
        Double longitude = BigDecimal.valueOf(location.getLongitude()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();

        final OkHttpClient okClient = UnsafeOkHttpClient.get();

        // Create a retrofit2 object used to communicate with the national weather service api.
        Response<NwsObservationsLegacy> observationLegacyResponse = null;
        Retrofit retrofit = null;

        // Try and get a legacy response
        try {
            // One catch covers the whole block and discards the exception, so a failure part way
            // (no body, a non-numeric wind value, mismatched lists) leaves earlier fields set,
            // later ones at their previous values, and the shared object is still returned.
            retrofit = new Retrofit.Builder()
                    .client(okClient)
                    .baseUrl("http://forecast.weather.gov")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            observationLegacyResponse =
                    retrofit.create(NwsObservationLegacyService.class)
                    .getObservationLegacy(latitude, longitude).execute();

            NwsObservationsLegacy.Currentobservation currentobservation =
                    observationLegacyResponse.body().currentobservation;

            currentObservations.temperature = currentobservation.temp;
            currentObservations.weather = currentobservation.weather;
            currentObservations.humidity = currentobservation.relh;
            currentObservations.dewpoint = currentobservation.dewp;
            // winds and gust arrive as whole-number knot strings: "10" becomes 11.5078, rounds to
            // 12 and is stored as "12.0" because String.valueOf receives a double.
            currentObservations.windspeed = String.valueOf(
                    ConversionUtil.knotsToMilesPerHour(Integer.parseInt(currentobservation.winds)));
            currentObservations.gusts = String.valueOf(
                    ConversionUtil.knotsToMilesPerHour(Integer.parseInt(currentobservation.gust)));
            // windd is parsed as whole degrees and mapped to one of 16 compass points.
            currentObservations.winddirection = ConversionUtil.degreesToCardinalDirection(
                    Integer.parseInt(currentobservation.windd));
            currentObservations.pressure = currentobservation.sLP;
            currentObservations.visibility = currentobservation.visibility;
            currentObservations.windchill = currentobservation.windChill;

            List<String> forecastTitles = observationLegacyResponse.body().time.startPeriodName;
            List<String> forecastValues = observationLegacyResponse.body().data.text;

            LinkedHashMap<String, String> forecastHashMap = new LinkedHashMap<>();

            // Titles and texts are paired by index, so the text list must be at least as long as
            // the title list; a shorter one throws and skips the forecasts and hazards
            // assignments.
            for (int i = 0; i <= forecastTitles.size() - 1; i++) {
                forecastHashMap.put(forecastTitles.get(i), forecastValues.get(i));
            }

            currentObservations.forecasts = forecastHashMap;

            List<String> hazardList = observationLegacyResponse.body().data.hazard;
            List<String> hazardURLList = observationLegacyResponse.body().data.hazardUrl;
            LinkedHashMap<String, String> hazardHashMap = new LinkedHashMap<>();

            // Each hazard name maps to its URL after Html.fromHtml turns entity-escaped text into
            // plain characters (for example &amp; to &); a repeated name keeps the last URL, and
            // hazardUrl must be at least as long as hazard.
            for (int i = 0; i <= hazardList.size() - 1; i++) {
                String strHTML = hazardURLList.get(i);
                String strHTMLURL = Html.fromHtml(strHTML).toString();
                hazardHashMap.put(hazardList.get(i), strHTMLURL);
            }

            // Hazards are merged into the existing map, whereas the forecasts map above was
            // replaced outright.
            currentObservations.hazards.putAll(hazardHashMap);

        } catch (Exception e) {
        }

        return currentObservations;
    }

    // New API
    private CurrentObservations getCurrentObservations(SimpleLocation location) {

        // Round to four digits past the decimal
        Double latitude = BigDecimal.valueOf(location.getLatitude()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Same four-decimal rounding as the legacy path; the rounded values feed the point,
        // stations and forecast requests.
        Double longitude = BigDecimal.valueOf(location.getLongitude()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();

        // One client and one Retrofit instance serve all seven requests; the anonymous callbacks
        // can capture retrofit because it is never reassigned, and they create every nested
        // service from it.
        final OkHttpClient okClient = UnsafeOkHttpClient.get();

        // Create a retrofit2 object used to communicate with the national weather service api.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okClient)
                .baseUrl("https://api.weather.gov")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Chain one: the point lookup yields the office code (cwa) and forecast zone that the
        // alerts and outlook requests need, so both start only inside its onResponse. It owns four
        // latch counts (point, alerts, product list, product), and each path below counts down for
        // itself plus every request it will not start.
        retrofit.create(NwsPointService.class).
                getNwsPoint(latitude, longitude)
                .enqueue(new Callback<NwsPoint>() {
                    @Override
                    public void onResponse(Call<NwsPoint> call, Response<NwsPoint> response) {
                        try {
                            String officeCode = response.body().cwa;
                            // Only the trailing six characters of forecastZone are kept and passed
                            // to getNwsAlerts; a shorter string throws here and lands in the catch
                            // at the end of this callback.
                            String forecastZone = response.body().forecastZone.substring(response.body().forecastZone.length() - 6);

                            retrofit.create(NwsAlertsService.class)
                                    .getNwsAlerts(forecastZone)
                                    .enqueue(new Callback<NwsAlerts>() {
                                        @Override
                                        public void onResponse(Call<NwsAlerts> call, Response<NwsAlerts> response) {
                                            try {
                                                LinkedHashMap<String, String> hazardHashMap = new LinkedHashMap<String, String>();

                                                // One entry per alert in graph, keyed by its event
                                                // name; a later alert with the same event replaces
                                                // the earlier one.
                                                for (int i = 0; i <= response.body().graph.size() - 1; i++) {

                                                    String broadcastInstructions = response.body().graph.get(i).description.replaceAll("\\n", "<br/>");
                                                    // Newlines become <br/>, then a <br/> preceded by a
                                                    // word character or period and followed by
                                                    // whitespace or a word character becomes a space.
                                                    // That joins wrapped lines ("heavy\nsnow" → "heavy
                                                    // snow") but keeps paragraph breaks ("end.\n\nNext"
                                                    // → "end.<br/><br/>Next"), because each tag there
                                                    // touches another tag; AlertActivity renders the
                                                    // remaining tags as HTML.
                                                    String broadcastInstructionsWithNoBRTags = Pattern.compile("(?<=\\w|\\.)<br/>(?=\\s|\\w)", Pattern.CASE_INSENSITIVE).matcher(broadcastInstructions).replaceAll(" ");

                                                    String strHTMLURL = broadcastInstructionsWithNoBRTags;
                                                    hazardHashMap.put(response.body().graph.get(i).event, strHTMLURL);
                                                }

                                                // Merged into the shared hazards map, so alerts and
                                                // the outlook entry coexist whichever callback
                                                // finishes first.
                                                currentObservations.hazards.putAll(hazardHashMap);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            // Counts down outside the try, so this request is
                                            // settled even when parsing fails.
                                            latch.countDown();
                                        }

                                        @Override
                                        public void onFailure(Call<NwsAlerts> call, Throwable t) {
                                            latch.countDown();
                                        }
                                    });

                            // Requests the office's "hwo" product list and then fetches only the
                            // first entry's product, under two latch counts: one for the list and
                            // one for that product.
                            retrofit.create(NwsProductListService.class)
                                    .getNwsProductList(officeCode, "hwo")
                                    .enqueue(new Callback<NwsProductList>() {
                                        @Override
                                        public void onResponse(Call<NwsProductList> call,
                                                               Response<NwsProductList> response) {
                                            try {
                                                // An empty list or missing body throws here; the
                                                // catch then counts down for the product request
                                                // that never starts, and the count after the try
                                                // covers the list itself.
                                                String productId = response.body().graph.get(0).id;
                                                if (productId != null) {
                                                    retrofit.create(NwsProductService.class)
                                                            .getNwsProduct(productId)
                                                            .enqueue(new Callback<NwsProduct>() {
                                                                @Override
                                                                public void onResponse(Call<NwsProduct> call, Response<NwsProduct> response) {
                                                                    try {
                                                                        String textHwo = response.body().productText.replaceAll("\\n", "<br/>");
                                                                        String textHwoNoBRTags = Pattern.compile("(?<=\\w|\\.)<br/>(?=\\s|\\w)", Pattern.CASE_INSENSITIVE).matcher(textHwo).replaceAll(" ");

                                                                        // Stored under the product's name alongside the
                                                                        // alerts, with the same line-break handling as alert
                                                                        // descriptions.
                                                                        currentObservations.hazards.put( response.body().productName, textHwoNoBRTags);
                                                                    } catch (Exception ex) {
                                                                        ex.printStackTrace();
                                                                    }
                                                                    // Counted whether or not the text was stored.
                                                                    latch.countDown();
                                                                }

                                                                @Override
                                                                public void onFailure(Call<NwsProduct> call, Throwable t) {
                                                                    latch.countDown();
                                                                }
                                                            });
                                                } else {
                                                    // Count down for the product request that is skipped
                                                    latch.countDown();
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                latch.countDown();
                                            }
                                            latch.countDown();
                                        }

                                        @Override
                                        public void onFailure(Call<NwsProductList> call, Throwable t) {
                                            // A failed list request also settles the product
                                            // request it never started.
                                            latch.countDown();
                                            latch.countDown();
                                        }
                                    });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Counts down for the alerts, product-list and product requests, which
                            // matches a failure before any of them is enqueued, such as a missing
                            // body or a short forecastZone; the point's own count follows the
                            // catch.
                            latch.countDown();
                            latch.countDown();
                            latch.countDown();
                        }

                        latch.countDown();
                    }

                    @Override
                    public void onFailure(Call<NwsPoint> call, Throwable t) {
                        // With no point there are no alerts or outlook either, so all four counts
                        // of this chain are settled here.
                        latch.countDown();
                        latch.countDown();
                        latch.countDown();
                        latch.countDown();
                    }
                });

        // Make a network call to the national weather service api.
        retrofit.create(NwsStationsService.class).
                getStations(latitude, longitude)
                .enqueue(new Callback<NwsStations>() {
                    // Chain two owns two counts: the stations lookup and the observation request
                    // it starts. Only the first listed station is used, identified by the last
                    // four characters of its string; an empty list throws into the catch below.
                    @Override
                    public void onResponse(Call<NwsStations> call, Response<NwsStations> response) {

                        try {
                            String station = response.body().observationStations.get(0);
                            String stationIden = station.substring(station.length() - 4);

                            retrofit.create(NwsObservationsService.class)
                                    .getObservations(stationIden)
                                    .enqueue(new Callback<NwsObservations>() {
                                        @Override
                                        public void onResponse(Call<NwsObservations> call, Response<NwsObservations> response) {
                                            try {
                                                // Each reading is null-checked (and NaN-checked
                                                // where shown) and defaults to "NA"; a missing
                                                // sub-object such as temperature itself throws, the
                                                // catch logs it, and readings set before that point
                                                // keep their new values while later ones stay
                                                // unchanged.
                                                NwsObservations nwsObservations = response.body();

                                                if (nwsObservations.temperature.value == null
                                                        || nwsObservations.temperature.value.isNaN()) {
                                                    currentObservations.temperature = "NA";
                                                } else {
                                                    // celsiusToFahrenheit already rounds, and the outer
                                                    // Math.round yields a long so the string has no
                                                    // ".0": 22.2 °C → 71.96 → 72.0 → "72".
                                                    currentObservations.temperature =
                                                            String.valueOf(Math.round(ConversionUtil.celsiusToFahrenheit(
                                                                    nwsObservations.temperature.value.floatValue())));
                                                }

                                                if (nwsObservations.textDescription == null) {
                                                    currentObservations.weather = "NA";
                                                } else {
                                                    currentObservations.weather = nwsObservations.textDescription;
                                                }

                                                if (nwsObservations.relativeHumidity.value == null
                                                        || nwsObservations.relativeHumidity.value.isNaN()) {
                                                    currentObservations.humidity = "NA";
                                                } else {
                                                    // Rounded to a whole number with no unit conversion.
                                                    currentObservations.humidity =
                                                            String.valueOf(Math.round(nwsObservations.relativeHumidity.value.floatValue()));
                                                }

                                                if (nwsObservations.dewpoint.value == null
                                                        || nwsObservations.dewpoint.value.isNaN()) {
                                                    currentObservations.dewpoint = "NA";
                                                } else {
                                                    currentObservations.dewpoint =
                                                            String.valueOf(Math.round(ConversionUtil.celsiusToFahrenheit(nwsObservations.dewpoint.value.floatValue())));
                                                }

                                                if (nwsObservations.windSpeed.value == null
                                                        || nwsObservations.windSpeed.value.isNaN()) {
                                                    currentObservations.windspeed = "NA";
                                                } else {
                                                    // 5.0 m/s → 5 × 3600 / 1610.3 = 11.178 (three
                                                    // decimals) → "11"; the long from Math.round again
                                                    // drops the decimals.
                                                    currentObservations.windspeed =
                                                            String.valueOf(Math.round(ConversionUtil.metersPerSecondToMilesPerHour(nwsObservations.windSpeed.value.floatValue())));
                                                }

                                                if (nwsObservations.windGust.value == null
                                                        || nwsObservations.windGust.value.isNaN()) {
                                                    // Missing gusts read "0" rather than "NA", unlike
                                                    // every other field.
                                                    currentObservations.gusts = "0";
                                                } else {
                                                    currentObservations.gusts =
                                                            String.valueOf(Math.round(ConversionUtil.metersPerSecondToMilesPerHour(nwsObservations.windGust.value.floatValue())));
                                                }

                                                if (nwsObservations.windDirection.value == null) {
                                                    currentObservations.winddirection = "NA";
                                                } else {
                                                    // Passed to an int parameter with no NaN check;
                                                    // degreesToCardinalDirection returns "NA" for values
                                                    // it cannot index.
                                                    currentObservations.winddirection =
                                                            ConversionUtil.degreesToCardinalDirection(nwsObservations.windDirection.value);
                                                }

                                                if (nwsObservations.barometricPressure.value == null) {
                                                    currentObservations.pressure = "NA";
                                                } else {
                                                    // intValue drops the fraction of the pascal value
                                                    // first: 101325 → 29.9212725 → rounded to 29.92 and
                                                    // stored as "29.92".
                                                    currentObservations.pressure =
                                                            String.valueOf(ConversionUtil.pascalsToInchesOfMercury(nwsObservations.barometricPressure.value.intValue()));
                                                }

                                                if (nwsObservations.visibility.value == null) {
                                                    currentObservations.visibility = "NA";
                                                } else {
                                                    // Metres are truncated to an int, then converted to
                                                    // miles with two decimals: 16090 → 9.99786 → "10.0".
                                                    currentObservations.visibility =
                                                            String.valueOf(ConversionUtil.metersToMiles(nwsObservations.visibility.value.intValue()));
                                                }

                                                if (nwsObservations.windChill.value == null) {
                                                    currentObservations.windchill = "NA";
                                                } else {
                                                    currentObservations.windchill =
                                                            String.valueOf(Math.round(ConversionUtil.celsiusToFahrenheit(nwsObservations.windChill.value.floatValue())));
                                                }


                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            // Counted whether or not parsing succeeded.
                                            latch.countDown();
                                        }

                                        @Override
                                        public void onFailure(Call<NwsObservations> call, Throwable t) {
                                            latch.countDown();
                                        }
                                    });


                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Settles the observation request that was never started; the count
                            // after the catch covers the stations lookup.
                            latch.countDown();
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(Call<NwsStations> call, Throwable t) {
                        // Settles both counts of this chain when the stations request itself
                        // fails.
                        latch.countDown();
                        latch.countDown();
                    }
                });

        // Make a network call to the national weather api
        retrofit.create(NwsForecastService.class).
                getForecast(latitude, longitude)
                .enqueue(new Callback<NwsForecast>() {
                    // Chain three owns one count. Periods are stored in response order, name to
                    // detailed forecast, and the map replaces currentObservations.forecasts only
                    // after the loop completes, so a failure leaves the previous map in place.
                    @Override
                    public void onResponse(Call<NwsForecast> call, Response<NwsForecast> response) {

                        try {
                            LinkedHashMap<String, String> forecastHashMap = new LinkedHashMap<String, String>();

                            for (int i = 0; i <= response.body().periods.size() - 1; i++) {
                                forecastHashMap.put(response.body().periods.get(i).name, response.body().periods.get(i).detailedForecast);
                            }
                            currentObservations.forecasts = forecastHashMap;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        latch.countDown();
                    }

                    @Override
                    public void onFailure(Call<NwsForecast> call, Throwable t) {
                        latch.countDown();
                    }
                });

        // Blocks this background thread until all seven counts are settled; if interrupted, the
        // method returns whatever the callbacks have written so far while they may still be
        // writing to it.
        try {
            // wait for every callback before returning
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return currentObservations;
    }
}
