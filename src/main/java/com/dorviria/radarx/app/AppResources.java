/*
 * Holds integer identifiers as public static int fields, grouped by kind into nested holder
 * classes, so that callers name one as group and field, for example AppResources.color.white.
 * Nothing here computes anything: each value is a fixed literal that other code reads through its
 * qualified name. The outer class and every nested class are final and have a private constructor,
 * so they act only as namespaces and are never instantiated. Because no field is final, none is a
 * compile-time constant. Callers read the field at run time rather than having the literal copied
 * into their own code.
 */
package com.dorviria.radarx.app;

/**
 * Has only static members. The lower-case nested class names make a reference read group first,
 * then name. That lets one field name appear in two groups without conflict, as
 * ic_launcher_background does in color and mipmap, and place_item does in layout and menu.
 */
public final class AppResources {
    private AppResources() {
        // This class is not publicly instantiable
    }

    /**
     * The unused warning is suppressed on each nested group because a field with no reference in
     * this source tree would otherwise be flagged. The annotation only silences that check and has
     * no effect at run time.
     */
    @SuppressWarnings("unused")
    public static final class color {
        private color() {
            // This class is not publicly instantiable
        }

        /**
         * Color values run from 2131034145 (black) to 2131034755 (windowSplashScreenBackground).
         * Each group's values form a block that overlaps no other group, and the blocks rise in
         * declaration order, so a color value can never equal a value from dimen or any later
         * group.
         */
        public static int black = 2131034145;
        public static int colorPrimary = 2131034163;
        public static int colorPrimaryDark = 2131034164;
        public static int colorAccent = 2131034162;
        public static int noticeColor = 2131034721;
        public static int errorColor = 2131034219;
        public static int halfTransparentBlack = 2131034225;
        public static int halfTransparentColorPrimaryDark = 2131034226;
        public static int gray = 2131034224;
        public static int splashBackground = 2131034739;
        public static int textColorPrimary = 2131034746;
        public static int textColorSecondary = 2131034747;
        public static int textColorTertiary = 2131034748;
        public static int white = 2131034753;
        public static int windowBackground = 2131034754;
        public static int windowSplashScreenBackground = 2131034755;
        public static int quarterTransparentDarkGray = 2131034732;
        public static int transparentBlack = 2131034752;
        public static int threeQuartersTransparentBlack = 2131034749;
        public static int dialogColorSurface = 2131034214;
        /**
         * Shares its name with mipmap.ic_launcher_background but holds a different value
         * (2131034229 against 2131623937), so the two are not interchangeable. Which value a
         * caller gets depends only on the group it names.
         */
        public static int ic_launcher_background = 2131034229;
    }

    @SuppressWarnings("unused")
    public static final class dimen {
        private dimen() {
            // This class is not publicly instantiable
        }

        /**
         * These fields are not final, so none of them can serve as a case label in a switch,
         * because case labels must be constant expressions. Code that branches on one of these
         * values has to compare with if and else instead.
         */
        public static int adViewContainerHeight = 2131099729;
        public static int bodyTextSize = 2131099731;
        public static int bodyTextSizeSmall = 2131099732;
        public static int matchParent = 2131100037;
        public static int navDrawerWidth = 2131100270;
        public static int titleTextSize = 2131100293;
        public static int toolbarMarginHorizontal = 2131100294;
        public static int wrapContent = 2131100303;
        public static int zoomButtonsMarginBottom = 2131100304;
    }

    @SuppressWarnings("unused")
    public static final class drawable {
        private drawable() {
            // This class is not publicly instantiable
        }

        /**
         * Field lookups go by name, so moving or inserting declarations in a group changes
         * nothing, but each literal must stay exactly as written. Any caller that compares against
         * it relies on that exact number.
         */
        public static int abc_vector_test = 2131165303;
        public static int back_black = 2131165308;
        public static int bottom_toolbar_background = 2131165309;
        public static int cancel_circle = 2131165318;
        public static int close_black = 2131165320;
        public static int cog_circle = 2131165321;
        public static int information_black = 2131165361;
        public static int layers_circle = 2131165362;
        public static int legend_cloudcover = 2131165363;
        public static int legend_freezingrain = 2131165364;
        public static int legend_heavyrain = 2131165365;
        public static int legend_lightrain = 2131165366;
        public static int legend_moderaterain = 2131165367;
        public static int legend_sleet = 2131165368;
        public static int legend_snow = 2131165369;
        public static int legend_warning = 2131165370;
        public static int legend_watch = 2131165371;
        public static int map_marker_black = 2131165380;
        public static int map_marker_circle_black = 2131165381;
        public static int map_marker_white = 2131165382;
        public static int menu_white = 2131165412;
        public static int more_black = 2131165414;
        public static int more_vertical = 2131165415;
        public static int more_vertical_circle_white = 2131165416;
        /**
         * Declaration order does not follow numeric order here. minus_circle (2131165413) comes
         * after more_vertical_circle_white (2131165416), and play_black (2131165468) comes after
         * refresh_circle (2131165470). Nothing depends on the fields being sorted.
         */
        public static int minus_circle = 2131165413;
        public static int refresh_circle = 2131165470;
        public static int play_black = 2131165468;
        public static int plus_circle = 2131165469;
        public static int share_circle_black = 2131165471;
        public static int splash_background = 2131165472;
        public static int splash_icon_bitmap = 2131165473;
        public static int stop_black = 2131165474;
        public static int top_toolbar_background = 2131165478;
        public static int up_arrow_circle = 2131165479;
        public static int weather_cloudy = 2131165480;
        public static int weather_cloudy_alert = 2131165481;
        public static int weather_dewpoint = 2131165482;
        public static int weather_flag = 2131165483;
        public static int weather_fog = 2131165484;
        public static int weather_hail = 2131165485;
        public static int weather_humidity = 2131165486;
        public static int weather_lightning = 2131165487;
        public static int weather_lightning_rainy = 2131165488;
        public static int weather_moon = 2131165489;
        public static int weather_night = 2131165490;
        public static int weather_night_partly_cloudy = 2131165491;
        public static int weather_partly_cloudy = 2131165492;
        public static int weather_pouring = 2131165493;
        public static int weather_pressure = 2131165494;
        public static int weather_rainy = 2131165495;
        public static int weather_snowflake_alert = 2131165496;
        public static int weather_snowy = 2131165497;
        public static int weather_snowy_heavy = 2131165498;
        public static int weather_snowy_rainy = 2131165499;
        public static int weather_sunny = 2131165500;
        public static int weather_sunny_alert = 2131165501;
        public static int weather_thermometer = 2131165502;
        public static int weather_visibility = 2131165503;
        public static int weather_windy = 2131165504;
        /**
         * Same name as mipmap.ic_launcher_foreground but a different value (2131165352 against
         * 2131623938). Passing the drawable one where the mipmap one is expected hands over a
         * number from another block.
         */
        public static int ic_launcher_foreground = 2131165352;
    }

    @SuppressWarnings("unused")
    public static final class id {
        private id() {
            // This class is not publicly instantiable
        }

        /**
         * This group is the largest, with values from 2131230734 to 2131231357. The fields are
         * mutable statics with no copy taken, so an assignment anywhere at run time would change
         * what every later reader sees, across all threads that observe the write.
         */
        public static int action_settings = 2131230802;
        public static int alertChipRecyclerView = 2131230812;
        public static int infoChip = 2131231013;
        public static int timeChip = 2131231307;
        public static int contactButton = 2131230888;
        public static int action_refresh = 2131230800;
        public static int action_locate = 2131230790;
        public static int action_share = 2131230803;
        public static int action_legend = 2131230789;
        public static int action_layers = 2131230783;
        public static int action_layers_radar = 2131230785;
        public static int action_layers_warnings = 2131230787;
        public static int action_layers_watches = 2131230788;
        public static int action_layers_clouds = 2131230784;
        public static int action_layers_temperatures = 2131230786;
        public static int action_removeads = 2131230801;
        public static int action_place_delete = 2131230796;
        public static int action_place_up = 2131230799;
        public static int action_place_down = 2131230797;
        public static int action_place_top = 2131230798;
        public static int rateButton = 2131231183;
        public static int privacyButton = 2131231178;
        public static int noticesButton = 2131231145;
        public static int versionTextView = 2131231330;
        public static int copyrightTextView = 2131230895;
        public static int appbar = 2131230826;
        public static int toolbar = 2131231312;
        public static int bottomToolbar = 2131230846;
        public static int alertToolbar = 2131230815;
        public static int snackbarContainer = 2131231236;
        /**
         * Two similarly named container ids sit close together, 2131231062 and 2131231066. They
         * are separate values, and code must pick the one it means by name.
         */
        public static int mapFragmentContainerView = 2131231062;
        public static int mapboxMapFragmentContainerView = 2131231066;
        public static int mapOverlayContainer = 2131231063;
        public static int mapStyleHeader = 2131231065;
        public static int zoomButtonsHeader = 2131231357;
        public static int basicMapRadioButton = 2131230837;
        public static int classicMapRadioButton = 2131230876;
        public static int satelliteMapRadioButton = 2131231200;
        public static int classicLightMapRadioButton = 2131230875;
        public static int overlayFragmentContainerView = 2131231156;
        public static int adFragmentContainerView = 2131230807;
        public static int adViewContainer = 2131230808;
        public static int progressIndicator = 2131231179;
        public static int nameTextView = 2131231125;
        public static int resultsRecyclerView = 2131231186;
        public static int bottomSpaceLeft = 2131230845;
        public static int leftZoomButtonsContainer = 2131231029;
        public static int leftZoomInButton = 2131231031;
        public static int leftZoomOutButton = 2131231032;
        public static int rightZoomButtonsContainer = 2131231190;
        public static int rightZoomInButton = 2131231192;
        public static int rightZoomOutButton = 2131231193;
        public static int drawerFragmentContainerView = 2131230938;
        public static int drawerLayout = 2131230939;
        public static int navigationView = 2131231126;
        public static int defaultLocationCardView = 2131230910;
        public static int currentLocationRadioButton = 2131230899;
        public static int topLocationRadioButton = 2131231314;
        public static int locationHeader = 2131231061;
        public static int noZoomButtonsRadioButton = 2131231140;
        public static int leftZoomButtonsRadioButton = 2131231030;
        public static int rightZoomButtonsRadioButton = 2131231191;
        public static int zoomButtonsGroup = 2131231356;
        public static int locationGroup = 2131231060;
        public static int mapStyleGroup = 2131231064;
        public static int placesRecyclerView = 2131231172;
        public static int infoContainer = 2131231014;
        public static int infoRecyclerView = 2131231015;
        public static int alertText = 2131230813;
        public static int searchEditText = 2131231211;
        public static int searchTextInputLayout = 2131231212;
        public static int noSavedPlacesTextView = 2131231137;
        public static int container = 2131230889;
        public static int dewpointLabelTextView = 2131230920;
        public static int dewpointTextView = 2131230921;
        public static int feelsLabelTextView = 2131230958;
        public static int feelsTextView = 2131230959;
        public static int humidityLabelTextView = 2131230999;
        public static int humidityTextView = 2131231000;
        public static int pressureLabelTextView = 2131231176;
        public static int pressureTextView = 2131231177;
        public static int sunriseLabelTextView = 2131231270;
        public static int sunriseTextView = 2131231271;
        public static int sunsetLabelTextView = 2131231272;
        public static int sunsetTextView = 2131231273;
        public static int visibilityLabelTextView = 2131231338;
        public static int visibilityTextView = 2131231339;
        public static int windLabelTextView = 2131231345;
        public static int windTextView = 2131231346;
        public static int hazardTextView = 2131230990;
        public static int descriptionTextView = 2131230914;
        public static int temperatureTextView = 2131231289;
        public static int hourlyForecastRecyclerView = 2131230998;
        public static int alertsRecyclerView = 2131230816;
        public static int periodDateTextView = 2131231169;
        public static int periodNameTextView = 2131231170;
        public static int forecastTextView = 2131230974;
        public static int weatherTextView = 2131231342;
        public static int bottomProgressIndicator = 2131230843;
        public static int hourlyButton = 2131230997;
        public static int bottomSpace = 2131230844;
        public static int buttonContainer = 2131230856;
        public static int overflowMenu = 2131231155;
        public static int legendContainer = 2131231035;
        public static int legendCloudTextView = 2131231034;
        public static int legendFlashFloodWarningTextView = 2131231036;
        public static int legendFlashFloodWatchTextView = 2131231037;
        public static int legendFreezingRainTextView = 2131231038;
        public static int legendHeavyRainTextView = 2131231039;
        public static int legendHurricaneWarningTextView = 2131231040;
        public static int legendHurricaneWatchTextView = 2131231041;
        public static int legendLightRainTextView = 2131231042;
        public static int legendModerateRainTextView = 2131231043;
        public static int legendSevereThunderstormWarningTextView = 2131231044;
        public static int legendSevereThunderstormWatchTextView = 2131231045;
        public static int legendSleetTextView = 2131231046;
        public static int legendSnowTextView = 2131231047;
        public static int legendTornadoWarningTextView = 2131231048;
        public static int legendTornadoWatchTextView = 2131231049;
        public static int legendTropicalStormWarningTextView = 2131231050;
        public static int legendTropicalStormWatchTextView = 2131231051;
        public static int legendWinterStormWarningTextView = 2131231052;
        public static int legendWinterStormWatchTextView = 2131231053;
        public static int splashOverlay = 2131231248;
        public static int splashImageView = 2131231247;
        public static int a = 2131230734;
        public static int b = 2131230834;
        public static int c = 2131230858;
        public static int d = 2131230904;
        public static int e = 2131230941;
        public static int f = 2131230956;
        public static int g = 2131230979;
        public static int h = 2131230989;
    }

    @SuppressWarnings("unused")
    public static final class layout {
        private layout() {
            // This class is not publicly instantiable
        }

        /**
         * place_item exists in layout (2131427446) and in menu (2131558401). If both groups'
         * members were statically imported on demand, an unqualified use of place_item would be
         * ambiguous and fail to compile, so qualifying with the group is required.
         */
        public static int ad_fragment = 2131427356;
        public static int alert_item = 2131427357;
        public static int alerts_fragment = 2131427358;
        public static int conditions_layout = 2131427361;
        public static int forecast_item = 2131427378;
        public static int hazard_chip = 2131427379;
        public static int hazard_fragment = 2131427380;
        public static int hazards_layout = 2131427381;
        public static int hourly_forecast_fragment = 2131427382;
        public static int hourly_forecast_item = 2131427383;
        public static int info_fragment = 2131427384;
        public static int legend_layout = 2131427385;
        public static int main_activity = 2131427390;
        public static int map_fragment = 2131427391;
        public static int place_item = 2131427446;
        public static int places_fragment = 2131427447;
        public static int result_item = 2131427448;
        public static int settings_fragment = 2131427452;
    }

    @SuppressWarnings("unused")
    public static final class menu {
        private menu() {
            // This class is not publicly instantiable
        }

        /**
         * The two menu values are consecutive, 2131558400 and 2131558401. Like every group, they
         * sit above the layout block and below mipmap.
         */
        public static int map_toolbar = 2131558400;
        public static int place_item = 2131558401;
    }

    @SuppressWarnings("unused")
    public static final class mipmap {
        private mipmap() {
            // This class is not publicly instantiable
        }

        /**
         * The four mipmap values are consecutive, 2131623936 to 2131623939, but are not declared
         * in numeric order. ic_launcher_round, the largest at 2131623939, is declared second.
         */
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623939;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
    }

    @SuppressWarnings("unused")
    public static final class raw {
        private raw() {
            // This class is not publicly instantiable
        }

        /**
         * The six raw values are consecutive, 2131755008 through 2131755013. keep is declared
         * first but sits numerically between isrg_root_x2 (2131755009) and lets_encrypt_e1
         * (2131755011).
         */
        public static int keep = 2131755010;
        public static int isrg_root_x1 = 2131755008;
        public static int isrg_root_x2 = 2131755009;
        public static int lets_encrypt_e1 = 2131755011;
        public static int lets_encrypt_r3 = 2131755012;
        public static int lets_encrypt_x3 = 2131755013;
    }

    @SuppressWarnings("unused")
    public static final class string {
        private string() {
            // This class is not publicly instantiable
        }

        /**
         * This class holds only identifiers and no text of its own. A caller receives a number and
         * must resolve it elsewhere to obtain anything readable.
         */
        public static int app_name = 2131820578;
        public static int app_name_tm = 2131820579;
        public static int app_review_message = 2131820580;
        public static int app_review_negative = 2131820581;
        public static int app_review_positive = 2131820582;
        public static int map_fragment_tag = 2131820635;
        public static int mapbox_map_fragment_tag = 2131820646;
        /**
         * Unlike the other groups, several names in this one end in a size-like suffix such as
         * 320x50. That suffix is part of the field name only, and the value is still a single int.
         */
        public static int ad_fragment_tag = 2131820571;
        public static int amazon_ads_app_id = 2131820576;
        public static int admob_ad_unit_id = 2131820573;
        public static int amazon_ad_slot_id_320x50 = 2131820574;
        public static int amazon_ad_slot_id_728x90 = 2131820575;
        public static int admob_ad_size = 2131820572;
        public static int no_internet_title = 2131820738;
        public static int no_internet_message = 2131820736;
        public static int no_internet_positive = 2131820737;
    }

    @SuppressWarnings("unused")
    public static final class style {
        private style() {
            // This class is not publicly instantiable
        }

        /**
         * Style values range from 2131886082 (AlertDialogTheme) to 2131886796 (ToolbarTitleText).
         * The names use capitalised words rather than the lower-case style of other groups, so
         * references must match that casing exactly.
         */
        public static int AppTheme = 2131886088;
        public static int ChipTextAppearance = 2131886364;
        public static int ToolbarTheme = 2131886795;
        public static int ToolbarTitleText = 2131886796;
        public static int AlertDialogTheme = 2131886082;
        public static int OverflowMenu = 2131886388;
        public static int TextButtonTheme = 2131886583;
        public static int LegendItemTheme = 2131886367;
        public static int EditTextTheme = 2131886366;
        public static int StartingAppTheme = 2131886465;
        public static int BaseAppTheme = 2131886359;
        public static int ButtonOverlay = 2131886360;
        public static int DialogButtonOverlay = 2131886365;
        public static int OverflowButton = 2131886387;
    }

    @SuppressWarnings("unused")
    public static final class xml {
        private xml() {
            // This class is not publicly instantiable
        }

        /**
         * provider_paths, at 2132017154, is the largest value in the file. It is 15466493 below
         * Integer.MAX_VALUE (2147483647), so every literal here fits a signed int with no L suffix
         * and no overflow.
         */
        public static int network_security_config = 2132017153;
        public static int provider_paths = 2132017154;
    }
}
