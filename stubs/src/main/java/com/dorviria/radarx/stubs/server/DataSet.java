// Stand-in for the remote web services (weather, geocoding, map layers), for tests and the start
// command: loads the small data set (dataset.json beside this class) that LocalServer answers
// from, and works out from it and the current clock what a request asks for.
package com.dorviria.radarx.stubs.server;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class DataSet {
    /** Largest distance, in degrees, at which a coordinate still counts as a place of the set. */
    static final double RADIUS_DEGREES = 0.5;

    List<Place> places;
    List<Alert> alerts;
    List<Product> products;

    static final class Place {
        String city, state, stateName, countyName, postalCode, timeZone, office, officeName;
        String region, radar, zone, countyZone, fireZone;
        double lat, lon;
        int elevationFt, gridX, gridY, humidity;
        List<Station> stations;
        List<Daily> daily;

        ZoneId zoneId() {
            return ZoneId.of(timeZone);
        }
    }

    static final class Station {
        String id, name, textDescription, icon;
        double lat, lon, elevationM, temperatureC, dewpointC, windDirection, windSpeedKmh;
        double pressurePa, visibilityM;
        Double windGustKmh;
        int minutesAgo;
    }

    static final class Daily {
        String shortForecast, sky, wind, dir, icon;
        int temp, pop;
    }

    static final class Alert {
        String id, event, office, senderName, areaDesc, severity, urgency, certainty;
        String description, instruction;
        List<String> zones;
        List<double[]> polygon;
        int sentMinutesAgo, expiresInMinutes;
    }

    static final class Product {
        String id, productCode, productName, office, wmoCollectiveId, text;
        int issuedMinutesAgo;
    }

    /** One forecast period (day or night) placed on the clock. */
    static final class Period {
        String name;
        ZonedDateTime start, end;
        boolean isDaytime;
        Daily daily;
    }

    /** One hour of the hourly forecast, worked out from the period that covers it. */
    static final class Hour {
        ZonedDateTime start;
        Period period;
        long temperature, humidity, windSpeed;
        Long windGust;
        boolean isDaytime;
    }

    static DataSet load() {
        try (Reader reader = new InputStreamReader(
                DataSet.class.getResourceAsStream("dataset.json"), StandardCharsets.UTF_8)) {
            // Gson reads leniently here, so the file's leading // comment is allowed.
            return new Gson().fromJson(reader, DataSet.class);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the stand-in data set", e);
        }
    }

    // Lookups ---------------------------------------------------------------------------------

    Place nearestPlace(double lat, double lon) {
        // Only places within RADIUS_DEGREES count. A point farther from every place of the set
        // therefore gets the uncovered answer from every service that looks it up here: 404 from
        // /points, or an error object from reverseGeocode. This happens even where the real
        // services would answer that point.
        Place best = null;
        double bestDistance = RADIUS_DEGREES;
        for (Place place : places) {
            double d = Math.hypot(place.lat - lat, place.lon - lon);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    Place placeByGrid(String office, int x, int y) {
        for (Place place : places) {
            if (place.office.equalsIgnoreCase(office) && place.gridX == x && place.gridY == y) return place;
        }
        return null;
    }

    Place placeByZone(String zone) {
        for (Place place : places) {
            if (place.zone.equalsIgnoreCase(zone) || place.countyZone.equalsIgnoreCase(zone)) return place;
        }
        return null;
    }

    Place placeOfOffice(String office) {
        for (Place place : places) {
            if (place.office.equalsIgnoreCase(office)) return place;
        }
        return null;
    }

    Station station(String id) {
        for (Place place : places) {
            for (Station station : place.stations) {
                if (station.id.equalsIgnoreCase(id)) return station;
            }
        }
        return null;
    }

    Place placeOfStation(Station station) {
        for (Place place : places) {
            if (place.stations.contains(station)) return place;
        }
        return null;
    }

    Product product(String id) {
        for (Product product : products) {
            if (product.id.equals(id)) return product;
        }
        return null;
    }

    List<Alert> alertsAt(double lat, double lon) {
        List<Alert> result = new ArrayList<>();
        for (Alert alert : alerts) {
            if (contains(alert.polygon, lon, lat)) result.add(alert);
        }
        return result;
    }

    List<Alert> alertsInZones(String... zones) {
        List<Alert> result = new ArrayList<>();
        for (Alert alert : alerts) {
            for (String zone : zones) {
                if (zone != null && alert.zones.stream().anyMatch(zone::equalsIgnoreCase)) {
                    result.add(alert);
                    break;
                }
            }
        }
        return result;
    }

    /** Ray casting over one closed ring of [lon, lat] points. */
    static boolean contains(List<double[]> ring, double x, double y) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double xi = ring.get(i)[0], yi = ring.get(i)[1], xj = ring.get(j)[0], yj = ring.get(j)[1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }

    // Times -----------------------------------------------------------------------------------

    static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    ZoneId zoneOfOffice(String office) {
        Place place = placeOfOffice(office);
        return place == null ? ZoneId.of("UTC") : place.zoneId();
    }

    /**
     * The 14 forecast periods from the current hour: a first part-period up to 6 am or 6 pm,
     * then 12-hour day (6 am to 6 pm) and night periods named as forecast.weather.gov names them.
     */
    static List<Period> periods(Place place) {
        ZonedDateTime now = ZonedDateTime.now(place.zoneId()).truncatedTo(ChronoUnit.HOURS);
        int hour = now.getHour();
        boolean day = hour >= 6 && hour < 18;
        ZonedDateTime sixAm = now.withHour(6);
        ZonedDateTime end = day ? now.withHour(18) : hour >= 18 ? sixAm.plusDays(1) : sixAm;
        List<Period> periods = new ArrayList<>();
        Period first = new Period();
        first.start = now;
        first.end = end;
        first.isDaytime = day;
        first.name = day ? (hour < 12 ? "Today" : "This Afternoon") : (hour < 6 ? "Overnight" : "Tonight");
        first.daily = place.daily.get(day ? 0 : 1);
        periods.add(first);
        for (int i = 1; i < 14; i++) {
            Period previous = periods.get(i - 1);
            Period period = new Period();
            period.start = previous.end;
            // Day periods end at 6 pm, night periods at 6 am next day, whatever the DST shift.
            period.end = previous.isDaytime ? period.start.plusDays(1).withHour(6) : period.start.withHour(18);
            period.isDaytime = !previous.isDaytime;
            boolean today = period.start.toLocalDate().equals(now.toLocalDate());
            String weekday = period.start.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
            period.name = period.isDaytime ? (today ? "Today" : weekday) : (today ? "Tonight" : weekday + " Night");
            period.daily = place.daily.get((day ? 0 : 1) + i);
            periods.add(period);
        }
        return periods;
    }

    /**
     * Hours from the current hour to the end of the last period. Temperature runs linearly
     * between each day's high (3 pm) and each night's low (5 am); wind, rain chance and sky come
     * from the covering period.
     */
    static List<Hour> hours(Place place, List<Period> periods) {
        List<ZonedDateTime> anchorTimes = new ArrayList<>();
        List<Integer> anchorTemps = new ArrayList<>();
        for (Period period : periods) {
            ZonedDateTime base = period.isDaytime ? period.start : period.end;
            anchorTimes.add(base.withHour(period.isDaytime ? 15 : 5));
            anchorTemps.add(period.daily.temp);
        }
        List<Hour> hours = new ArrayList<>();
        ZonedDateTime last = periods.get(periods.size() - 1).end;
        for (ZonedDateTime t = periods.get(0).start; t.isBefore(last); t = t.plusHours(1)) {
            Hour hour = new Hour();
            hour.start = t;
            for (Period period : periods) {
                if (!t.isBefore(period.start) && t.isBefore(period.end)) hour.period = period;
            }
            hour.isDaytime = t.getHour() >= 6 && t.getHour() < 18;
            hour.temperature = Math.round(interpolate(anchorTimes, anchorTemps, t));
            hour.humidity = Math.max(10, Math.min(100, place.humidity + (hour.isDaytime ? -10 : 10)
                    + hour.period.daily.pop / 5));
            hour.windSpeed = Math.round(averageOf(hour.period.daily.wind));
            // Gusts here come only from the rain chance: at 40% or more the gust is windSpeed +
            // 10. So a "10 to 15" wind rounds to 13 mph with 23 mph gusts, while real forecasts
            // give gusts that do not depend on the rain chance.
            hour.windGust = hour.period.daily.pop >= 40 ? hour.windSpeed + 10 : null;
            hours.add(hour);
        }
        return hours;
    }

    private static double interpolate(List<ZonedDateTime> times, List<Integer> values, ZonedDateTime t) {
        if (!t.isAfter(times.get(0))) return values.get(0);
        for (int i = 1; i < times.size(); i++) {
            if (!t.isAfter(times.get(i))) {
                double span = ChronoUnit.MINUTES.between(times.get(i - 1), times.get(i));
                double part = ChronoUnit.MINUTES.between(times.get(i - 1), t);
                return values.get(i - 1) + (values.get(i) - values.get(i - 1)) * (span == 0 ? 1 : part / span);
            }
        }
        return values.get(values.size() - 1);
    }

    /** "10 to 15" gives 12.5, "5" gives 5. */
    static double averageOf(String range) {
        String[] parts = range.split(" to ");
        double sum = 0;
        for (String part : parts) sum += Double.parseDouble(part.trim());
        return sum / parts.length;
    }
}
