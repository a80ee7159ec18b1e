/*
 * Shared string, int and boolean constants: fragment page names, analytics categories, preference
 * file names and keys, push payload keys and command values, match statistic labels, theme and
 * version keys, and server URL parts. RoozsportApplication reads APP_CONFIG and LAYOUT_CONFIG to
 * load the layout choice. It also matches the command values and parameter keys here against each
 * opened push's payload. Because the values are compared or looked up exactly, changing the text
 * of a value changes what stored data and payloads must contain.
 */
package com.melravan.roozsport.constant;

public class Constant {
    //// Live fragment
    public final static String LIVE_VITRIN_FRAGMENT_PAGE = "Live Vitrin Fragment";
    /**
     * Page-name values are used for their text, which can differ from the constant name, as
     * ONLINE_NEWS_DETAIL_PAGE holds Online News Fragment.
     */
    public final static String TAG_FRAGMENT_PAGE = "Tag Fragment Page";
    public final static String SELECTED_TEAMS_FRAGMENT_PAGE = "Selected Teams Fragment";
    public final static String MATCH_FRAGMENT_PAGE = "Match Fragment";
    public final static String COMPETITION_FRAGMENT_PAGE = "Competition Fragment";
    public final static String TEAM_FRAGMENT_PAGE = "Team Fragment";
    public static final String VIDEO_FRAGMENT_PAGE = "Video Fragment";
    //// OTT fragment
    public static final String OTT_FRAGMENT_PAGE = "Ott Fragment";
    //// Schedule fragment
    public final static String SCHEDULE_FRAGMENT_PAGE = "Schedule Fragment";
    public final static String STANDING_FRAGMENT_PAGE = "Standing Fragment";
    //// Newspaper fragment
    public static final String NEWSPAPER_FRAGMENT_PAGE = "Newspaper Fragment";
    //// News fragment
    public final static String NEWS_FRAGMENT_PAGE = "News Fragment";
    public final static String REGISTER_FRAGMENT_PAGE = "Register Fragment";
    public final static String LOGIN_FRAGMENT_PAGE = "Login Fragment";
    /**
     * Sits among the page names, but its text has no Fragment suffix.
     */
    public final static String USER_INVALID = "User Invalid";
    public final static String ONLINE_NEWS_DETAIL_PAGE = "Online News Fragment";
    public static final String ABOUT_US_FRAGMENT_PAGE = "About Us Fragment";
    public final static String LEAGUE_FILTER_FRAGMENT_PAGE = "League Filter Fragment";
    public final static String TUTORIAL_FRAGMENT_PAGE = "Tutorial Fragment";
    //// action categories
    // Live
    public static final String TRACKER_CATEGORY_ACTION = "Action";
    /**
     * Analytics category labels; their text is what appears as the category in reports.
     */
    public static final String TRACKER_ERROR                                    = "Error";
    // Filter
    public static final String TRACKER_CATEGORY_FILTER = "Filter";
    // News
    public static final String TRACKER_CATEGORY_NEWS = "News";
    public static final String TRACKER_CATEGORY_SETTING = "Setting";
    //// SHARED Preferences

    public final static String TUTORIAL_SHARED_PREF = "Tutorial Shared Preferences";
    public final static String APP_SETTING_VERSIONING = "App Versioning";
    public final static String TUTORIAL_SELECTED_TEAMS = "USER_SELECTED_TEAMS";
    public final static String APP_SETTINGS = "App_Settings";
    public static final String LIKED_NEWS_SHARED_PREF = "liked_news_pref";
    public static final String USER_HAS_SELECTED_TEAMS_AND_FIELDS = "UserHasSelectedTeamsAndFields";

    public final static String AGENCY_NAME = "NEWS_AGENCY_NAME";
    public final static String AGENCY_IMAGE = "NEWS_AGENCY_IMAGE";
    /**
     * LAYOUT_CONFIG is the key within the APP_CONFIG file that onCreate reads to restore the
     * layout type.
     */
    public static final String LAYOUT_CONFIG = "layout_view_type";
    public static final String APP_CONFIG = "APP_CONFIG_FILE";
    public static final String UUID_SHARED_PREF = "UUID";
    public static final String USER_ACCOUNT_PREF = "USER_ACCOUNT_PREFERENCES";
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String USER_LAST_NAME = "USER_LAST_NAME";
    public static final String USER_ID = "USER_ID";
    public static final String USER_NAME = "USER_NAME";
    /**
     * Ends with a space, so a token joined straight after it gives the scheme word, one space,
     * then the token.
     */
    public static String JWT_PREFACE = "JWT ";
    public static String VIDEO_URL ="VIDEO_URL";
    //// One signal
    public final static String NOTIFICATION_OPEN_BROWSER = "OPEN_BROWSER";
    public final static String NOTIFICATION_OPEN_BROWSER_URL = "url";
    public static final String NOTIFICATION_OPEN_STORE_APP_IDENTIFIER = "app_identifier";
    public final static String NOTIFICATION_COMMAND = "command";
    public final static String OPEN_STORE_NOTIFICATION = "OPEN_STORE";
    public final static String REDIRECT_NOTIFICATION = "REDIRECT";
    public final static String NOTIFICATION_PARAMETERS = "parameters";
    /**
     * A push with this command opens the live match page built by fetchIncidentData.
     */
    public final static String NOTIFICATION_INCIDENT = "SPORT_MATCH_EVENT";
    public final static String SHOW_NEWS_DETAIL_NOTIF_NEWS_AGENCY_NAME = "news_agency_name";
    public final static String SHOW_NEWS_DETAIL_NOTIF_NEWS_ID = "news_id";
    public final static String SHOW_NEWS_DETAIL_NOTIF_NEWS_NEWS_TITLE = "news_title";
    /**
     * SHOW_NEWS_DETAIL matches the command in the payload example shown in the application class,
     * with parameters under news_id, news_title and news_agency_name.
     */
    public static final String SHOW_NEWS_DETAIL_NOTIFICATION = "SHOW_NEWS_DETAIL";
    public static final String DISABLE_SHOW_NEWS_DETAIL_NOTIFICATION = "DISABLE_SHOW_NEWS_DETAILS";
    public static final String SPECIFIC_CATEGORIES_NOTIFICATION = "SPECIFIC_CATEGORIES";
    /**
     * Each prefix ends in its separator, so a value can be appended directly.
     */
    public static final String NOTIFICATION_CATEGORY_PREFIX = "category_";
    public static final String ONE_SIGNAL_MATCH = "MATCH_";
    /**
     * Match statistic labels come in singular and plural pairs, one for a single event and one for
     * a count; the exact text and case matter wherever they are compared.
     */
    public static final String YELLOW_CARD = "Yellow card";
    public static final String YELLOW_CARDS = "Yellow cards";
    public static final String RED_CARD = "Red card";
    public static final String RED_CARDS = "Red cards";
    public static final String SUBSTITUTION_IN = "Substitution in";
    public static final String SUBSTITUTION_OUT = "Substitution out";
    public static final String SUBSTITUTION = "Substitution";
    public static final String SUBSTITUTIONS = "Substitutions";
    public static final String CORNER = "Corner";
    public static final String CORNERS = "Corners";
    public static final String ATTACK = "Attack";
    public static final String ATTACKS = "Attacks";
    public static final String DANGEROUS_ATTACK = "Dangerous attack";
    public static final String DANGEROUS_ATTACKS = "Dangerous attacks";
    public static final String TOTAL_SHOT = "Total shot";
    public static final String TOTAL_SHOTS = "Total shots";
    public static final String SHOT_ON_TARGET = "Shot on target";
    public static final String SHOTS_ON_TARGET = "Shots on target";
    public static final String SHOT_BLOCKED = "Shot blocked";
    public static final String SHOTS_BLOCKED = "Shots blocked";
    public static final String SHOT_WOODWORK = "Shot woodwork";
    public static final String SHOTS_WOODWORK = "Shots woodwork";
    public static final String SHOT_OFF_TARGET = "Shot off target";
    public static final String SHOTS_OFF_TARGET = "Shots off target";
    public static final String DANGEROUS_FREE_KICK = "Dangerous free kick";
    public static final String DANGEROUS_FREE_KICKS = "Dangerous free kicks";
    public static final String GOAL_KICK = "Goal kick";
    public static final String GOAL_KICKS = "Goal kicks";
    public static final String OFFSIDE = "Offside";
    public static final String OFFSIDES = "Offsides";
    public static final String FOUL = "Foul";
    public static final String FOULS = "Fouls";
    public static final String THROW_IN = "Throw in";
    /**
     * The plural here uses a hyphen while the singular uses a space, so the two do not differ by
     * just a final s.
     */
    public static final String THROW_INS = "Throw-ins";
    public static final String AERIAL_DUEL_WON = "Aerial duel won";
    public static final String AERIAL_DUELS_WON = "Aerial duels won";
    public static final String FREE_KICK = "Free kick";
    public static final String FREE_KICKS = "Free kicks";
    /**
     * Match states are lowercase, and the live page tag set in fetchIncidentData is the same text
     * as MATCH_LIVE.
     */
    public final static String MATCH_LIVE = "live";
    public final static String MATCH_SCHEDULED = "scheduled";
    public final static String MATCH_FINISHED = "finished";
    public static final String GOAL = "Goal";
    public static final String PENALTY = "Penalty";
    public static final String PENALTY_MISSED = "Penalty missed";
    public static final String PENALTY_SCORED = "Penalty goal";
    public static final String PENALTIES_GIVEN = "Penalties given";
    public static final String PENALTIES_MISSED = "Penalties missed";
    public static final String PENALTIES_SCORED = "Penalties scored";
    public static final String OWN_GOAL = "Own goal";
    public static final String OWN_GOALS = "Own goals";
    public static final String FREE_KICK_GOAL = "Free kick goal";
    public static final String FREE_KICK_GOALS = "Free kick goals";
    public static final String GOALKEEPER_SAVE = "Goalkeeper save";
    public static final String GOALKEEPER_SAVES = "Goalkeeper saves";
    //// APP theme
    public static final String APP_THEME = "APP Theme";
    /**
     * Values for the theme preference kept under APP_THEME.
     */
    public static final String DAY_MODE = "Day";
    public static final String NIGHT_MODE = "Night";
    //// Version changes
    public static final String VERSION_CHANGE_LIST = "Version Change List";
    public static final String CRITICAL_VERSION = "Critical Version";
    public static final String VERSION_NAME = "Version Name";
    public static final String NEWS_ID = "NEWS_ID";
    public static final String NEWS_TITLE = "NEWS_TITLE";
    public static final String NEWS_LINK = "NEWS_LINK";
    public static final String PRODUCT_NAME = "roozsport";
    /**
     * Holds the question mark and the equals sign, so only the referrer value needs to follow it.
     */
    public static final String REFERRER_QUERY = "?r=";
    public static final String SHARE_URL = "http://sportsite.example/news/";
    /**
     * Boolean and int visibility flags are separate constants: VIEW_VISIBLE and VIEW_GONE are true
     * and false, while VISIBLE and HIDDEN are 1 and 0.
     */
    public static final boolean VIEW_VISIBLE = true;
    public static final boolean VIEW_GONE = false;
    public static final String VIDEO_API_URL =
            "sport/news?has_video=true&limit=20&";
    // URLs
    public static final String BASE_URL = "https://newsapi.example/api/";
    public static final String IMAGE_BASE_URL = "http://newsapi.example";
    /**
     * Three lengths in steps of 300, from 300 for short to 900 for long.
     */
    public static final int LENGTH_LONG = 900;
    public static final int LENGTH_MEDIUM = 600;
    public static final int LENGTH_SHORT = 300;
    public static final int VISIBLE = 1;
    public static final int HIDDEN = 0;
    public static final String COMPETITIONS_API_URL = "sport/competitions";
    public static final String MATCH_API_URL = "sport/matches";
    public static final String TV_SCHEDULES_API_URL = "sport/tv-schedules";
    /**
     * Some paths already carry a query string: any added parameter must start with an ampersand,
     * while VIDEO_API_URL already ends with one.
     */
    public static final String NEWS_API_URL = "sport/news?limit=20&categories=soccer";
    public static final String NEWS_DETAIL_URL = "news";
    // News
    public static final String READ_NEWS_JSON = "read_news_json";
    public static final String NEWS_PAPER_CATEGORY_API_URL = "newspaper-categories";
    public static final String NEWS_PAPER_PUBLISHERS_API_URL = "newspaper-publishers";
    public static final String NEWS_PAPER_API_URL = "newspapers";
    public static final String REGISTER_API_URL = "sport/users";
    public static final String PLATFORM_NAME = "android";
    public static final String TEAM_NAME_PREFIX = "name:";
    public static final String NEWS_SUGGESTED_API_URL = "sport/news/breaking";
    public static final String SEASON_API_URL = "sport/seasons";
    public static final String STAGE_API_URL = "sport/stages";
    public static final String STANDING_API_URL = "sport/standings";
    /**
     * This path already includes the platform query, which matches the android value of
     * PLATFORM_NAME.
     */
    public static final String UPDATE_VERSION_API_URL = "verver/versions?platform=android";
    public static final String TEAMS_API_URL = "sport/teams";
    public static final String DETAIL_ADS_API_URL = "ads/advertisements";
    public static final String LIKE_API_URL = "likes";
    /**
     * A bare name and value pair with no question mark or ampersand, so the caller adds whichever
     * separator the URL needs.
     */
    public static final String PAGING_MODEL = "paging_model=cursor";
    public static final String COMMENT_API_URL = "comments";
    public static final String TAGS_API_URL = "sport/news?categories=soccer";
    public static final String TOKEN_API_URL = "sport/tokens";
    public static final String OTT_API_URL = "sport/ott";
    /**
     * DEVICE_ID is the key name itself, not a device identifier.
     */
    public static final String DEVICE_ID = "X-DEVICE-ID";

}
