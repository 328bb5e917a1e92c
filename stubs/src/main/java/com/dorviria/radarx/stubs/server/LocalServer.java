// Stand-in for the remote web services the app calls (api.weather.gov, forecast.weather.gov,
// secure.geonames.org and the older screens' GeoNames client, geocode.arcgis.com and the map-layer
// host), for tests and the start command. A plain JDK HTTP server on 127.0.0.1; the app's OkHttp
// client sends every request here with its path and query kept, so requests are told apart by path.
// Every answer is worked out from the request and the small data set in dataset.json; what the set
// does not hold gets 404 or the empty answer the real service would give.
package com.dorviria.radarx.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer implements AutoCloseable {
    private static final String GEO_JSON = "application/geo+json";
    private static final String LD_JSON = "application/ld+json";
    private static final String JSON = "application/json";
    private static final String XML = "text/xml; charset=UTF-8";
    private static final String NWS = "https://api.weather.gov";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final DateTimeFormatter OLD_DATE = DateTimeFormatter.ofPattern("d MMM h:mm a z", Locale.US);
    private static final DateTimeFormatter ISSUED = DateTimeFormatter.ofPattern("hmm a z EEE MMM d yyyy", Locale.US);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hmm a z", Locale.US);
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("hh a", Locale.US);
    private static final Pattern POINT = Pattern.compile("/points/(-?[\\d.]+),(-?[\\d.]+)");
    private static final Pattern GRIDPOINT = Pattern.compile("/gridpoints/(\\w+)/(\\d+),(\\d+)/(forecast|forecast/hourly|stations)");
    private static final Pattern OBSERVATION = Pattern.compile("/stations/(\\w+)/observations/latest");
    private static final Pattern PRODUCT_LIST = Pattern.compile("/products/types/([^/]+)/locations/(\\w+)");
    private static final Pattern PRODUCT = Pattern.compile("/products/([^/]+)");
    private static final String ARCGIS = "/arcgis/rest/services/World/GeocodeServer/";
    private static final Map<String, String> WIND_WORDS = Map.ofEntries(
            Map.entry("N", "North"), Map.entry("NE", "Northeast"), Map.entry("E", "East"),
            Map.entry("SE", "Southeast"), Map.entry("S", "South"), Map.entry("SW", "Southwest"),
            Map.entry("W", "West"), Map.entry("NW", "Northwest"));
    private static final Map<String, Integer> WIND_DEGREES = Map.of(
            "N", 0, "NE", 45, "E", 90, "SE", 135, "S", 180, "SW", 225, "W", 270, "NW", 315);

    private final HttpServer server;
    private final ExecutorService executor;
    private final DataSet data = DataSet.load();
    private final boolean log;

    private LocalServer(int port, boolean log) throws IOException {
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 at the given port (0 picks a free one). */
    public static LocalServer start(int port) {
        try {
            return new LocalServer(port, false);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in server on port " + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    /** Starts the server on the port given as the first argument (default 8080) and blocks. */
    public static void main(String[] args) throws Exception {
        LocalServer server = new LocalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, true);
        System.out.println("Stand-in server at " + server.url());
        Thread.currentThread().join();
    }

    // HTTP ------------------------------------------------------------------------------------

    private record Reply(int status, String type, String body) {}

    /**
     * No request method or header is ever read. A request without the User-Agent header that
     * api.weather.gov asks clients to send is answered all the same, and any method on a known
     * path gets the GET answer.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Reply reply;
        try {
            reply = route(path, query);
        } catch (NumberFormatException | NullPointerException e) {
            reply = problem(400, "Bad Request", "Invalid parameter: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = problem(500, "Internal Server Error", String.valueOf(e));
        }
        if (log) System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private Reply route(String path, Map<String, String> q) {
        Matcher m;
        if ((m = POINT.matcher(path)).matches()) return weatherPoint(d(m.group(1)), d(m.group(2)));
        if ((m = GRIDPOINT.matcher(path)).matches()) {
            DataSet.Place place = data.placeByGrid(m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            if (place == null) return notFound("Grid point " + path + " is not in the data set");
            switch (m.group(4)) {
                case "forecast": return forecast(place);
                case "forecast/hourly": return forecastHourly(place);
                default: return stations(place);
            }
        }
        if ((m = OBSERVATION.matcher(path)).matches()) return observation(m.group(1));
        // Only the point parameter is read. api.weather.gov's other filters, such as area, zone or
        // event, are ignored, so a request filtered by state gets every alert of the set.
        if (path.equals("/alerts/active")) return alerts(q.get("point"));
        if ((m = PRODUCT_LIST.matcher(path)).matches()) return productList(m.group(1), m.group(2));
        if ((m = PRODUCT.matcher(path)).matches()) return product(m.group(1));
        if (path.equals("/MapClick.php")) return mapClick(q);
        if (path.equals("/showsigwx.php")) return hazards(q);
        if (path.equals("/postalCodeSearchJSON")) return postalCodeSearch(q);
        if (path.equals("/postalCodeSearch")) return postalCodeSearchXml(q);
        if (path.equals("/search")) return searchXml(q);
        if (path.equals("/findNearbyPostalCodesJSON")) return nearbyPostalCodes(q);
        if (path.equals(ARCGIS + "findAddressCandidates")) return addressCandidates(q);
        if (path.equals(ARCGIS + "suggest")) return suggest(q);
        if (path.equals(ARCGIS + "reverseGeocode")) return reverseGeocode(q);
        if (path.equals("/alert/alert.json")) return alertLayer();
        if (path.equals("/metar/metar.json")) return metarLayer();
        if (path.equals("/radar/times.json")) return layerTimes(5, 25);
        if (path.equals("/cloud/times.json")) return layerTimes(10, 13);
        return notFound("No stand-in answer for " + path);
    }

    private static Reply ok(String type, JsonElement body) {
        return new Reply(200, type, GSON.toJson(body));
    }

    private static Reply problem(int status, String title, String detail) {
        return new Reply(status, "application/problem+json", GSON.toJson(obj(
                "type", NWS + "/problems/" + title.replace(" ", ""), "title", title,
                "status", status, "detail", detail)));
    }

    private static Reply notFound(String detail) {
        return problem(404, "Not Found", detail);
    }

    // api.weather.gov -------------------------------------------------------------------------

    private Reply weatherPoint(double lat, double lon) {
        DataSet.Place p = data.nearestPlace(lat, lon);
        if (p == null) return notFound("Unable to provide data for requested point " + lat + "," + lon);
        // The forecastGridData link points at the bare grid path, which GRIDPOINT does not match.
        // Following it gets 404 here, while api.weather.gov serves the raw grid data at that path.
        String grid = NWS + "/gridpoints/" + p.office + "/" + p.gridX + "," + p.gridY;
        return ok(GEO_JSON, obj(
                "id", NWS + "/points/" + lat + "," + lon,
                "type", "Feature",
                "geometry", point(lon, lat),
                "properties", obj(
                        "@id", NWS + "/points/" + lat + "," + lon, "@type", "wx:Point",
                        "cwa", p.office, "forecastOffice", NWS + "/offices/" + p.office,
                        "gridId", p.office, "gridX", p.gridX, "gridY", p.gridY,
                        "forecast", grid + "/forecast", "forecastHourly", grid + "/forecast/hourly",
                        "forecastGridData", grid, "observationStations", grid + "/stations",
                        "relativeLocation", obj(
                                "type", "Feature",
                                "geometry", point(p.lon, p.lat),
                                "properties", obj(
                                        "city", p.city, "state", p.state,
                                        "distance", measure("wmoUnit:m", round(metres(p.lat, p.lon, lat, lon), 2)),
                                        "bearing", measure("wmoUnit:degree_(angle)", Math.round(bearing(p.lat, p.lon, lat, lon))))),
                        "forecastZone", NWS + "/zones/forecast/" + p.zone,
                        "county", NWS + "/zones/county/" + p.countyZone,
                        "fireWeatherZone", NWS + "/zones/fire/" + p.fireZone,
                        "timeZone", p.timeZone, "radarStation", p.radar)));
    }

    private Reply forecast(DataSet.Place p) {
        List<JsonElement> periods = new ArrayList<>();
        int number = 1;
        for (DataSet.Period period : DataSet.periods(p)) {
            DataSet.Daily d = period.daily;
            periods.add(obj(
                    "number", number++, "name", period.name,
                    "startTime", iso(period.start), "endTime", iso(period.end),
                    "isDaytime", period.isDaytime, "temperature", d.temp, "temperatureUnit", "F",
                    "temperatureTrend", "",
                    "probabilityOfPrecipitation", measure("wmoUnit:percent", d.pop == 0 ? null : d.pop),
                    "windSpeed", d.wind + " mph", "windDirection", d.dir,
                    "icon", newIcon(period.isDaytime, d.icon, d.pop),
                    "shortForecast", d.shortForecast, "detailedForecast", detailedText(period)));
        }
        return ok(GEO_JSON, gridFeature(p, periods));
    }

    private Reply forecastHourly(DataSet.Place p) {
        List<JsonElement> periods = new ArrayList<>();
        int number = 1;
        for (DataSet.Hour h : DataSet.hours(p, DataSet.periods(p))) {
            DataSet.Daily d = h.period.daily;
            periods.add(obj(
                    "number", number++, "name", "",
                    "startTime", iso(h.start), "endTime", iso(h.start.plusHours(1)),
                    "isDaytime", h.isDaytime, "temperature", h.temperature, "temperatureUnit", "F",
                    "temperatureTrend", "",
                    "probabilityOfPrecipitation", measure("wmoUnit:percent", d.pop),
                    "dewpoint", measure("wmoUnit:degC", round(dewpointC(fToC(h.temperature), h.humidity), 2)),
                    "relativeHumidity", measure("wmoUnit:percent", h.humidity),
                    "windSpeed", h.windSpeed + " mph", "windDirection", d.dir,
                    "icon", newIcon(h.isDaytime, d.icon, d.pop),
                    "shortForecast", d.shortForecast, "detailedForecast", ""));
        }
        return ok(GEO_JSON, gridFeature(p, periods));
    }

    private JsonObject gridFeature(DataSet.Place p, List<JsonElement> periods) {
        double w = round(p.lon - 0.0125, 4), e = round(p.lon + 0.0125, 4);
        double s = round(p.lat - 0.0125, 4), n = round(p.lat + 0.0125, 4);
        List<Object> ring = List.of(new double[] {w, s}, new double[] {e, s}, new double[] {e, n},
                new double[] {w, n}, new double[] {w, s});
        String now = iso(DataSet.now().atZone(ZoneOffset.UTC));
        return obj(
                "type", "Feature",
                "geometry", obj("type", "Polygon", "coordinates", List.of(ring)),
                "properties", obj(
                        "units", "us", "forecastGenerator", "BaselineForecastGenerator",
                        "generatedAt", now, "updateTime", now,
                        "elevation", measure("wmoUnit:m", round(p.elevationFt * 0.3048, 4)),
                        "periods", periods));
    }

    private Reply stations(DataSet.Place p) {
        List<DataSet.Station> stations = new ArrayList<>(p.stations);
        stations.sort(Comparator.comparingDouble(st -> metres(p.lat, p.lon, st.lat, st.lon)));
        List<JsonElement> features = new ArrayList<>();
        List<Object> urls = new ArrayList<>();
        for (DataSet.Station st : stations) {
            String url = NWS + "/stations/" + st.id;
            urls.add(url);
            features.add(obj(
                    "id", url, "type", "Feature",
                    "geometry", point(st.lon, st.lat),
                    "properties", obj(
                            "@id", url, "@type", "wx:ObservationStation",
                            "elevation", measure("wmoUnit:m", st.elevationM),
                            "stationIdentifier", st.id, "name", st.name, "timeZone", p.timeZone,
                            "forecast", NWS + "/zones/forecast/" + p.zone,
                            "county", NWS + "/zones/county/" + p.countyZone,
                            "fireWeatherZone", NWS + "/zones/fire/" + p.fireZone)));
        }
        return ok(GEO_JSON, obj("type", "FeatureCollection", "features", features, "observationStations", urls));
    }

    private Reply observation(String id) {
        DataSet.Station st = data.station(id);
        if (st == null) return notFound("Station " + id + " is not in the data set");
        DataSet.Place p = data.placeOfStation(st);
        ZonedDateTime observed = observedAt(st, ZoneOffset.UTC);
        boolean day = isDay(observed.withZoneSameInstant(p.zoneId()));
        String url = NWS + "/stations/" + st.id;
        return ok(GEO_JSON, obj(
                "id", url + "/observations/" + iso(observed), "type", "Feature",
                "geometry", point(st.lon, st.lat),
                "properties", obj(
                        "@id", url + "/observations/" + iso(observed),
                        "elevation", measure("wmoUnit:m", st.elevationM),
                        "station", url, "timestamp", iso(observed), "rawMessage", "",
                        "textDescription", st.textDescription,
                        "icon", newIcon(day, st.icon, 0), "presentWeather", List.of(),
                        "temperature", measure("wmoUnit:degC", st.temperatureC),
                        "dewpoint", measure("wmoUnit:degC", st.dewpointC),
                        "windDirection", measure("wmoUnit:degree_(angle)", st.windDirection),
                        "windSpeed", measure("wmoUnit:km_h-1", st.windSpeedKmh),
                        "windGust", measure("wmoUnit:km_h-1", st.windGustKmh),
                        "barometricPressure", measure("wmoUnit:Pa", st.pressurePa),
                        "seaLevelPressure", measure("wmoUnit:Pa", st.pressurePa),
                        "visibility", measure("wmoUnit:m", st.visibilityM),
                        "maxTemperatureLast24Hours", measure("wmoUnit:degC", null),
                        "minTemperatureLast24Hours", measure("wmoUnit:degC", null),
                        "precipitationLastHour", measure("wmoUnit:mm", null),
                        "precipitationLast3Hours", measure("wmoUnit:mm", null),
                        "precipitationLast6Hours", measure("wmoUnit:mm", null),
                        "relativeHumidity", measure("wmoUnit:percent", round(humidity(st), 2)),
                        "windChill", measure("wmoUnit:degC", null),
                        "heatIndex", measure("wmoUnit:degC", null),
                        "cloudLayers", List.of())));
    }

    private Reply alerts(String point) {
        List<DataSet.Alert> alerts = data.alerts;
        String title = "Current watches, warnings, and advisories";
        if (point != null) {
            String[] latLon = point.split(",");
            alerts = data.alertsAt(d(latLon[0]), d(latLon[1]));
            title += " for " + point;
        }
        List<JsonElement> features = new ArrayList<>();
        for (DataSet.Alert a : alerts) {
            ZoneId zone = data.zoneOfOffice(a.office);
            ZonedDateTime sent = sentAt(a, zone), ends = endsAt(a, zone);
            List<Object> zoneUrls = new ArrayList<>();
            for (String z : a.zones) zoneUrls.add(NWS + "/zones/" + (z.charAt(2) == 'C' ? "county/" : "forecast/") + z);
            features.add(obj(
                    "id", NWS + "/alerts/" + a.id, "type", "Feature",
                    "geometry", obj("type", "Polygon", "coordinates", List.of(a.polygon)),
                    "properties", obj(
                            "@id", NWS + "/alerts/" + a.id, "@type", "wx:Alert", "id", a.id,
                            "areaDesc", a.areaDesc,
                            "geocode", obj("SAME", List.of(), "UGC", a.zones),
                            "affectedZones", zoneUrls, "references", List.of(),
                            "sent", iso(sent), "effective", iso(sent), "onset", iso(sent),
                            "expires", iso(ends), "ends", iso(ends),
                            "status", "Actual", "messageType", "Alert", "category", "Met",
                            "severity", a.severity, "certainty", a.certainty, "urgency", a.urgency,
                            "event", a.event, "sender", "w-nws.webmaster@noaa.gov", "senderName", a.senderName,
                            "headline", a.event + " issued " + sent.format(CLOCK) + " until " + ends.format(CLOCK)
                                    + " by " + a.senderName,
                            "description", fill(a.description, sent, ends),
                            "instruction", a.instruction, "response", "Shelter")));
        }
        return ok(GEO_JSON, obj("type", "FeatureCollection", "features", features, "title", title,
                "updated", iso(DataSet.now().atZone(ZoneOffset.UTC))));
    }

    private Reply productList(String codes, String office) {
        List<String> wanted = Arrays.asList(codes.toUpperCase(Locale.US).split(","));
        List<JsonElement> graph = new ArrayList<>();
        for (DataSet.Product pr : data.products) {
            if (pr.office.equalsIgnoreCase(office) && wanted.contains(pr.productCode)) graph.add(productHead(pr));
        }
        return ok(LD_JSON, obj("@context", context(), "@graph", graph));
    }

    private Reply product(String id) {
        DataSet.Product pr = data.product(id);
        if (pr == null) return notFound("Product " + id + " is not in the data set");
        JsonObject body = productHead(pr);
        body.add("@context", context());
        ZonedDateTime issued = issuedAt(pr).withZoneSameInstant(data.zoneOfOffice(pr.office));
        body.addProperty("productText", fill(pr.text, issued, issued));
        return ok(LD_JSON, body);
    }

    private JsonObject productHead(DataSet.Product pr) {
        return obj("@id", NWS + "/products/" + pr.id, "id", pr.id, "wmoCollectiveId", pr.wmoCollectiveId,
                "issuingOffice", "K" + pr.office, "issuanceTime", iso(issuedAt(pr)),
                "productCode", pr.productCode, "productName", pr.productName);
    }

    private static JsonObject context() {
        return obj("@version", "1.1", "@vocab", NWS + "/ontology#");
    }

    // forecast.weather.gov --------------------------------------------------------------------

    private Reply mapClick(Map<String, String> q) {
        // The app appends random digits to both coordinates, so only the nearest place counts.
        DataSet.Place p = data.nearestPlace(d(q.get("lat")), d(q.get("lon")));
        if (p == null) return notFound("No forecast for this point");
        String type = q.getOrDefault("FcstType", "");
        if (type.equals("json")) return mapClickJson(p);
        if (type.equals("digitalJSON")) return new Reply(200, JSON, mapClickDigital(p));
        // Without FcstType, forecast.weather.gov answers with its HTML forecast page. Here only
        // the json and digitalJSON forms exist, and any other type, including none, gets 404.
        return notFound("Unknown FcstType " + type);
    }

    private Reply mapClickJson(DataSet.Place p) {
        ZonedDateTime now = DataSet.now().atZone(p.zoneId());
        List<DataSet.Period> periods = DataSet.periods(p);
        List<Object> names = new ArrayList<>(), starts = new ArrayList<>(), labels = new ArrayList<>();
        List<Object> temps = new ArrayList<>(), pops = new ArrayList<>(), weather = new ArrayList<>();
        List<Object> icons = new ArrayList<>(), texts = new ArrayList<>();
        for (DataSet.Period period : periods) {
            DataSet.Daily d = period.daily;
            names.add(period.name);
            starts.add(iso(period.start));
            labels.add(period.isDaytime ? "High" : "Low");
            temps.add(String.valueOf(d.temp));
            pops.add(String.valueOf(d.pop));
            weather.add(d.shortForecast);
            icons.add(oldIcon(period.isDaytime, d.icon, d.pop));
            texts.add(detailedText(period));
        }
        List<Object> hazardNames = new ArrayList<>(), hazardUrls = new ArrayList<>();
        for (DataSet.Alert a : data.alertsAt(p.lat, p.lon)) {
            hazardNames.add(a.event);
            hazardUrls.add("https://forecast.weather.gov/showsigwx.php?warnzone=" + p.zone + "&warncounty="
                    + p.countyZone + "&firewxzone=" + p.fireZone);
        }
        DataSet.Station st = p.stations.get(0);
        ZonedDateTime observed = observedAt(st, p.zoneId());
        return ok(JSON, obj(
                "operationalMode", "Production", "srsName", "WGS 1984",
                "creationDate", iso(now), "creationDateLocal", now.format(OLD_DATE),
                "productionCenter", p.officeName, "credit", "https://www.weather.gov/" + p.office.toLowerCase(Locale.US),
                "moreInformation", "https://weather.gov",
                "location", obj(
                        "region", p.region, "latitude", String.valueOf(p.lat), "longitude", String.valueOf(p.lon),
                        "elevation", String.valueOf(p.elevationFt), "wfo", p.office,
                        "timezone", p.timeZone, "areaDescription", p.city + " " + p.state,
                        "radar", p.radar, "zone", p.zone, "county", p.countyZone, "firezone", p.fireZone,
                        "metar", st.id),
                "time", obj("layoutKey", "k-p12h-n14-1", "startPeriodName", names, "startValidTime", starts,
                        "tempLabel", labels),
                "data", obj("temperature", temps, "pop", pops, "weather", weather, "iconLink", icons,
                        "hazard", hazardNames, "hazardUrl", hazardUrls, "text", texts),
                "currentobservation", obj(
                        "id", st.id, "name", st.name, "elev", String.valueOf(Math.round(st.elevationM / 0.3048)),
                        "latitude", String.valueOf(st.lat), "longitude", String.valueOf(st.lon),
                        "Date", observed.format(OLD_DATE),
                        "Temp", String.valueOf(Math.round(cToF(st.temperatureC))),
                        "Dewp", String.valueOf(Math.round(cToF(st.dewpointC))),
                        "Relh", String.valueOf(Math.round(humidity(st))),
                        "Winds", String.valueOf(Math.round(st.windSpeedKmh / 1.609344)),
                        "Windd", String.valueOf(Math.round(st.windDirection)),
                        "Gust", st.windGustKmh == null ? "NA" : String.valueOf(Math.round(st.windGustKmh / 1.609344)),
                        "Weather", st.textDescription,
                        "Weatherimage", (isDay(observed) ? "" : "n") + st.icon + ".png",
                        "Visibility", String.format(Locale.US, "%.2f", st.visibilityM / 1609.344),
                        "Altimeter", String.format(Locale.US, "%.1f", st.pressurePa / 100),
                        "SLP", String.format(Locale.US, "%.2f", st.pressurePa / 3386.389),
                        "timezone", observed.format(DateTimeFormatter.ofPattern("z", Locale.US)),
                        "state", p.state, "WindChill", "NA")));
    }

    /**
     * The hourly forecast as forecast.weather.gov writes it: one key or opening brace per line,
     * no space after a colon, a PeriodNumberList and a PeriodNameList object, then one object per
     * period keyed by its capitalised name. NwsOldDataSource reshapes exactly this layout with
     * regexes before decoding it.
     */
    private String mapClickDigital(DataSet.Place p) {
        List<DataSet.Period> periods = DataSet.periods(p);
        Map<DataSet.Period, List<DataSet.Hour>> byPeriod = new LinkedHashMap<>();
        for (DataSet.Hour h : DataSet.hours(p, periods)) byPeriod.computeIfAbsent(h.period, k -> new ArrayList<>()).add(h);
        StringBuilder out = new StringBuilder("{\n");
        out.append("\"creationDate\":").append(str(iso(DataSet.now().atZone(p.zoneId())))).append(",\n");
        out.append("\"location\":{\n");
        out.append("\"latitude\":").append(str(String.valueOf(p.lat))).append(",\n");
        out.append("\"longitude\":").append(str(String.valueOf(p.lon))).append(",\n");
        out.append("\"elevation\":").append(str(String.valueOf(p.elevationFt))).append(",\n");
        out.append("\"areaDescription\":").append(str(p.city + " " + p.state)).append(",\n");
        out.append("\"locationType\":\"point\"\n},\n");
        StringBuilder numbers = new StringBuilder(), names = new StringBuilder();
        int n = 0;
        for (DataSet.Period period : byPeriod.keySet()) {
            n++;
            numbers.append(n == 1 ? "" : ",\n").append(str(String.valueOf(n))).append(":").append(str(String.valueOf(n)));
            names.append(n == 1 ? "" : ",\n").append(str(String.valueOf(n))).append(":").append(str(period.name));
        }
        out.append("\"PeriodNumberList\":{\n").append(numbers).append("\n},\n");
        out.append("\"PeriodNameList\":{\n").append(names).append("\n},\n");
        n = 0;
        for (Map.Entry<DataSet.Period, List<DataSet.Hour>> entry : byPeriod.entrySet()) {
            DataSet.Daily d = entry.getKey().daily;
            Map<String, List<Object>> fields = new LinkedHashMap<>();
            for (String key : List.of("time", "unixtime", "windChill", "windSpeed", "cloudAmount", "pop",
                    "relativeHumidity", "windGust", "temperature", "windDirection", "iconLink",
                    "windDirectionCardinal", "weather")) fields.put(key, new ArrayList<>());
            for (DataSet.Hour h : entry.getValue()) {
                fields.get("time").add(h.start.format(HOUR));
                fields.get("unixtime").add(String.valueOf(h.start.toEpochSecond()));
                fields.get("windChill").add("null");
                fields.get("windSpeed").add(String.valueOf(h.windSpeed));
                fields.get("cloudAmount").add(String.valueOf(cloudAmount(d.icon)));
                fields.get("pop").add(String.valueOf(d.pop));
                fields.get("relativeHumidity").add(String.valueOf(h.humidity));
                fields.get("windGust").add(h.windGust == null ? "null" : String.valueOf(h.windGust));
                fields.get("temperature").add(String.valueOf(h.temperature));
                fields.get("windDirection").add(String.valueOf(WIND_DEGREES.getOrDefault(d.dir, 0)));
                fields.get("iconLink").add(oldIcon(h.isDaytime, d.icon, d.pop));
                fields.get("windDirectionCardinal").add(d.dir);
                fields.get("weather").add(d.shortForecast);
            }
            out.append(n++ == 0 ? "" : ",\n").append(str(entry.getKey().name)).append(":{\n");
            out.append("\"periodName\":").append(str(entry.getKey().name));
            fields.forEach((key, values) -> out.append(",\n").append(str(key)).append(":").append(GSON.toJson(json(values))));
            out.append("\n}");
        }
        return out.append("\n}\n").toString();
    }

    private Reply hazards(Map<String, String> q) {
        List<DataSet.Alert> alerts;
        DataSet.Place place;
        try {
            double lat = d(q.get("lat")), lon = d(q.get("lon"));
            alerts = data.alertsAt(lat, lon);
            place = data.nearestPlace(lat, lon);
        } catch (NumberFormatException | NullPointerException e) {
            // Without a usable point the zones decide, as the page's other parameters do.
            alerts = data.alertsInZones(q.get("warnzone"), q.get("warncounty"), q.get("firewxzone"));
            place = q.get("warnzone") == null ? null : data.placeByZone(q.get("warnzone"));
        }
        StringBuilder body = new StringBuilder();
        for (DataSet.Alert a : alerts) {
            ZoneId zone = data.zoneOfOffice(a.office);
            ZonedDateTime sent = sentAt(a, zone), ends = endsAt(a, zone);
            String text = "BULLETIN - EAS ACTIVATION REQUESTED\n" + a.event + "\nNational Weather Service "
                    + a.senderName.replaceFirst("^NWS ", "") + "\n" + sent.format(ISSUED) + "\n\n"
                    + fill(a.description, sent, ends) + "\n\n" + a.instruction + "\n\n$$";
            body.append("<h3>").append(a.event).append("</h3>\n<pre>").append(html(text)).append("</pre>\n<hr>\n");
        }
        if (place != null) {
            for (DataSet.Product pr : data.products) {
                if (!pr.office.equals(place.office)) continue;
                ZonedDateTime issued = issuedAt(pr).withZoneSameInstant(place.zoneId());
                body.append("<h3>").append(pr.productName).append("</h3>\n<pre>")
                        .append(html(fill(pr.text, issued, issued))).append("</pre>\n<hr>\n");
            }
        }
        if (body.length() == 0) body.append("<h3>No Active Hazardous Weather Conditions Found</h3>\n");
        String page = "<!DOCTYPE html>\n<html>\n<head><title>National Weather Service - Hazards</title></head>\n"
                + "<body>\n<div id=\"content\">\n" + body + "</div>\n</body>\n</html>\n";
        return new Reply(200, "text/html; charset=UTF-8", page);
    }

    // secure.geonames.org ---------------------------------------------------------------------

    private Reply postalCodeSearch(Map<String, String> q) {
        List<JsonElement> rows = new ArrayList<>();
        for (DataSet.Place p : postalCodeMatches(q)) rows.add(postalCode(p, null));
        return ok(JSON, obj("postalCodes", limit(rows, q.get("maxRows"), 10)));
    }

    private List<DataSet.Place> postalCodeMatches(Map<String, String> q) {
        // GeoNames requires a username parameter and answers a call without one with an error, but
        // here it is never read. Any country but us finds no rows here, though GeoNames covers
        // many countries.
        String code = q.get("postalcode"), name = q.get("placename"), prefix = q.get("placename_startsWith");
        boolean us = q.getOrDefault("country", "us").equalsIgnoreCase("us");
        List<DataSet.Place> places = new ArrayList<>();
        for (DataSet.Place p : data.places) {
            if (!us || (code == null && name == null && prefix == null)) break;
            if (code != null && !p.postalCode.equals(code.trim())) continue;
            if (name != null && !nameMatches(p, name)) continue;
            if (prefix != null && !p.city.toLowerCase(Locale.US).startsWith(prefix.trim().toLowerCase(Locale.US))) continue;
            places.add(p);
        }
        return places;
    }

    /** The XML form the GeoNames client library reads: a code element a place. */
    private Reply postalCodeSearchXml(Map<String, String> q) {
        List<DataSet.Place> places = postalCodeMatches(q);
        StringBuilder xml = new StringBuilder("<geonames><totalResultsCount>" + places.size() + "</totalResultsCount>");
        for (DataSet.Place p : limit(places, q.get("maxRows"), 10)) {
            xml.append("<code>").append(xmlPlace(p)).append("<postalcode>").append(p.postalCode).append("</postalcode></code>");
        }
        return new Reply(200, XML, xml.append("</geonames>").toString());
    }

    /** Place names by the free-text query q, in the client library's XML (a geoname element a place). */
    private Reply searchXml(Map<String, String> q) {
        String text = q.getOrDefault("q", "");
        boolean us = q.getOrDefault("country", "us").equalsIgnoreCase("us");
        List<DataSet.Place> places = new ArrayList<>();
        for (DataSet.Place p : data.places) {
            if (us && !text.isBlank() && nameMatches(p, text)) places.add(p);
        }
        StringBuilder xml = new StringBuilder("<geonames style=\"" + q.getOrDefault("style", "MEDIUM") + "\"><totalResultsCount>"
                + places.size() + "</totalResultsCount>");
        for (DataSet.Place p : limit(places, q.get("maxRows"), 100)) {
            xml.append("<geoname>").append(xmlPlace(p)).append("<fcl>P</fcl><fcode>PPL</fcode></geoname>");
        }
        return new Reply(200, XML, xml.append("</geonames>").toString());
    }

    private static String xmlPlace(DataSet.Place p) {
        return "<name>" + html(p.city) + "</name><lat>" + p.lat + "</lat><lng>" + p.lon + "</lng><countryCode>US</countryCode>"
                + "<adminCode1>" + p.state + "</adminCode1><adminName1>" + html(p.stateName) + "</adminName1>"
                + "<adminName2>" + html(p.countyName) + "</adminName2>";
    }

    private Reply nearbyPostalCodes(Map<String, String> q) {
        double lat = d(q.get("lat")), lon = d(q.get("lng"));
        List<DataSet.Place> near = new ArrayList<>();
        for (DataSet.Place p : data.places) {
            if (Math.hypot(p.lat - lat, p.lon - lon) <= DataSet.RADIUS_DEGREES) near.add(p);
        }
        near.sort(Comparator.comparingDouble(p -> metres(p.lat, p.lon, lat, lon)));
        List<JsonElement> rows = new ArrayList<>();
        for (DataSet.Place p : near) {
            rows.add(postalCode(p, String.format(Locale.US, "%.5f", metres(p.lat, p.lon, lat, lon) / 1000)));
        }
        return ok(JSON, obj("postalCodes", limit(rows, q.get("maxRows"), 5)));
    }

    private static JsonObject postalCode(DataSet.Place p, String distanceKm) {
        JsonObject row = obj("postalCode", p.postalCode, "placeName", p.city, "countryCode", "US",
                "lat", p.lat, "lng", p.lon, "adminCode1", p.state, "adminName1", p.stateName,
                "adminName2", p.countyName, "ISO3166-2", p.state);
        if (distanceKm != null) row.addProperty("distance", distanceKm);
        return row;
    }

    /** "Kansas City", "kansas city, mo", "Kansas City, Missouri" or a leading part of the city. */
    private static boolean nameMatches(DataSet.Place p, String name) {
        String n = name.trim().toLowerCase(Locale.US).replaceAll("\\s*,\\s*", ", ");
        String city = p.city.toLowerCase(Locale.US);
        return city.startsWith(n) || n.equals(city + ", " + p.state.toLowerCase(Locale.US))
                || n.equals(city + ", " + p.stateName.toLowerCase(Locale.US));
    }

    // geocode.arcgis.com ----------------------------------------------------------------------

    private Reply addressCandidates(Map<String, String> q) {
        // Only city and region are matched, and exactly. ArcGIS also takes SingleLine and a
        // suggestion's magicKey, both ignored here, so a request that carries only those finds no
        // candidate.
        String city = q.getOrDefault("city", "").trim(), region = q.getOrDefault("region", "").trim();
        List<JsonElement> candidates = new ArrayList<>();
        for (DataSet.Place p : data.places) {
            if (city.isEmpty() || !p.city.equalsIgnoreCase(city)) continue;
            if (!region.isEmpty() && !p.state.equalsIgnoreCase(region) && !p.stateName.equalsIgnoreCase(region)) continue;
            candidates.add(obj("address", p.city + ", " + p.stateName,
                    "location", obj("x", p.lon, "y", p.lat), "score", 100,
                    "attributes", obj(),
                    "extent", obj("xmin", round(p.lon - 0.05, 6), "ymin", round(p.lat - 0.05, 6),
                            "xmax", round(p.lon + 0.05, 6), "ymax", round(p.lat + 0.05, 6))));
        }
        return ok(JSON, obj("spatialReference", obj("wkid", 4326, "latestWkid", 4326), "candidates", candidates));
    }

    private Reply suggest(Map<String, String> q) {
        String text = q.getOrDefault("text", "").trim().toLowerCase(Locale.US);
        boolean postal = "Postal".equalsIgnoreCase(q.get("category"));
        List<JsonElement> suggestions = new ArrayList<>();
        for (DataSet.Place p : data.places) {
            if (text.isEmpty()) break;
            String label = p.city + ", " + p.state + ", USA";
            boolean match = postal ? p.postalCode.startsWith(text) : label.toLowerCase(Locale.US).startsWith(text);
            if (!match) continue;
            suggestions.add(obj("text", postal ? p.postalCode + ", " + label : p.city + ", " + p.countyName + ", " + p.state + ", USA",
                    "magicKey", "stand-in-" + p.postalCode, "isCollection", false));
        }
        return ok(JSON, obj("suggestions", limit(suggestions, q.get("maxSuggestions"), 5)));
    }

    private Reply reverseGeocode(Map<String, String> q) {
        // Only the x,y form of location is read. ArcGIS also accepts a JSON point, which fails to
        // parse here and gets the 400 from handle().
        String[] xy = q.getOrDefault("location", "").split(",");
        double lon = d(xy[0]), lat = d(xy[1]);
        DataSet.Place p = data.nearestPlace(lat, lon);
        if (p == null) {
            // ArcGIS answers a point it cannot name with status 200 and an error object.
            return ok(JSON, obj("error", obj("code", 400, "message", "Cannot perform query. Invalid query parameters.",
                    "details", List.of("Unable to find address for the specified location."))));
        }
        return ok(JSON, obj(
                "address", obj(
                        "Match_addr", p.city + ", " + p.stateName, "LongLabel", p.city + ", " + p.state + ", USA",
                        "ShortLabel", p.city, "Addr_type", "Locality", "Type", "City", "PlaceName", p.city,
                        "AddNum", "", "Address", "", "Block", "", "Sector", "", "Neighborhood", "", "District", "",
                        "City", p.city, "MetroArea", "", "Subregion", p.countyName, "Region", p.stateName,
                        "Territory", "", "Postal", p.postalCode, "PostalExt", "", "CountryCode", "USA"),
                "location", obj("x", lon, "y", lat, "spatialReference", obj("wkid", 4326, "latestWkid", 4326))));
    }

    // Map-layer host --------------------------------------------------------------------------

    private Reply alertLayer() {
        List<JsonElement> features = new ArrayList<>();
        for (DataSet.Alert a : data.alerts) {
            features.add(obj("type", "Feature",
                    "geometry", obj("type", "Polygon", "coordinates", List.of(a.polygon)),
                    "properties", obj("PROD_TYPE", a.event, "WFO", a.office,
                            "EXPIRATION", iso(endsAt(a, ZoneOffset.UTC)))));
        }
        return ok(JSON, obj("type", "FeatureCollection", "features", features));
    }

    private Reply metarLayer() {
        List<JsonElement> features = new ArrayList<>();
        for (DataSet.Place p : data.places) {
            for (DataSet.Station st : p.stations) {
                features.add(obj("type", "Feature", "geometry", point(st.lon, st.lat),
                        "properties", obj("id", st.id, "temp", st.temperatureC)));
            }
        }
        return ok(JSON, obj("type", "FeatureCollection", "features", features));
    }

    /** Frame times in epoch seconds, newest first, every stepMinutes back from the last whole step. */
    private static Reply layerTimes(int stepMinutes, int count) {
        long step = stepMinutes * 60L;
        long newest = DataSet.now().getEpochSecond() / step * step;
        List<Object> times = new ArrayList<>();
        for (int i = 0; i < count; i++) times.add(newest - i * step);
        return ok(JSON, json(times));
    }

    // Shared pieces ---------------------------------------------------------------------------

    private static ZonedDateTime observedAt(DataSet.Station st, ZoneId zone) {
        return DataSet.now().truncatedTo(ChronoUnit.MINUTES).minus(st.minutesAgo, ChronoUnit.MINUTES).atZone(zone);
    }

    private static ZonedDateTime sentAt(DataSet.Alert a, ZoneId zone) {
        return DataSet.now().truncatedTo(ChronoUnit.MINUTES).minus(a.sentMinutesAgo, ChronoUnit.MINUTES).atZone(zone);
    }

    private static ZonedDateTime endsAt(DataSet.Alert a, ZoneId zone) {
        return DataSet.now().truncatedTo(ChronoUnit.MINUTES).plus(a.expiresInMinutes, ChronoUnit.MINUTES).atZone(zone);
    }

    private static ZonedDateTime issuedAt(DataSet.Product pr) {
        return DataSet.now().truncatedTo(ChronoUnit.MINUTES).minus(pr.issuedMinutesAgo, ChronoUnit.MINUTES).atZone(ZoneOffset.UTC);
    }

    /** Puts the times into a text: {issued} as "1021 AM CDT Wed May 1 2024", {sent} and {until} as "545 PM CDT". */
    private static String fill(String text, ZonedDateTime start, ZonedDateTime end) {
        return text.replace("{issued}", start.format(ISSUED)).replace("{sent}", start.format(CLOCK))
                .replace("{until}", end.format(CLOCK));
    }

    private static String detailedText(DataSet.Period period) {
        DataSet.Daily d = period.daily;
        return d.sky + ", with a " + (period.isDaytime ? "high near " : "low around ") + d.temp + ". "
                + WIND_WORDS.getOrDefault(d.dir, d.dir) + " wind " + d.wind + " mph."
                + (d.pop > 0 ? " Chance of precipitation is " + d.pop + "%." : "");
    }

    private static String newIcon(boolean day, String icon, int pop) {
        return NWS + "/icons/land/" + (day ? "day/" : "night/") + icon + (pop > 0 ? "," + pop : "") + "?size=medium";
    }

    private static String oldIcon(boolean day, String icon, int pop) {
        return "https://forecast.weather.gov/newimages/medium/" + (day ? "" : "n") + icon + (pop > 0 ? pop : "") + ".png";
    }

    private static int cloudAmount(String icon) {
        switch (icon) {
            case "skc": return 5;
            case "few": return 20;
            case "sct": return 45;
            case "bkn": return 75;
            default: return 90;
        }
    }

    private static boolean isDay(ZonedDateTime t) {
        return t.getHour() >= 6 && t.getHour() < 18;
    }

    private static String iso(ZonedDateTime t) {
        return t.format(ISO);
    }

    private static double cToF(double c) {
        return c * 9 / 5 + 32;
    }

    private static double fToC(double f) {
        return (f - 32) * 5 / 9;
    }

    /** Relative humidity from temperature and dew point (Magnus formula). */
    private static double humidity(DataSet.Station st) {
        return 100 * Math.exp(17.625 * st.dewpointC / (243.04 + st.dewpointC))
                / Math.exp(17.625 * st.temperatureC / (243.04 + st.temperatureC));
    }

    private static double dewpointC(double tempC, double humidity) {
        double g = Math.log(humidity / 100) + 17.625 * tempC / (243.04 + tempC);
        return 243.04 * g / (17.625 - g);
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    private static double d(String value) {
        return Double.parseDouble(value.trim());
    }

    private static <T> List<T> limit(List<T> rows, String max, int fallback) {
        int n = max == null || max.isBlank() ? fallback : Integer.parseInt(max.trim());
        return rows.subList(0, Math.min(Math.max(n, 0), rows.size()));
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String str(String value) {
        return GSON.toJson(value);
    }

    private static JsonObject point(double lon, double lat) {
        return obj("type", "Point", "coordinates", new double[] {lon, lat});
    }

    private static JsonObject measure(String unit, Object value) {
        return obj("unitCode", unit, "value", value, "qualityControl", "V");
    }

    /** A JSON object from key, value pairs (values as for json()). */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        return o;
    }

    /** Whole numbers are written without a fraction, so they decode as Int as well as Double. */
    private static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement e) return e;
        if (value instanceof String s) return new JsonPrimitive(s);
        if (value instanceof Boolean b) return new JsonPrimitive(b);
        if (value instanceof Double || value instanceof Float) {
            double v = ((Number) value).doubleValue();
            return v == Math.rint(v) && Math.abs(v) < 1e15 ? new JsonPrimitive((long) v) : new JsonPrimitive(v);
        }
        if (value instanceof Number n) return new JsonPrimitive(n);
        JsonArray array = new JsonArray();
        if (value instanceof double[] values) {
            for (double v : values) array.add(json(v));
        } else {
            for (Object item : (Collection<?>) value) array.add(json(item));
        }
        return array;
    }
}
