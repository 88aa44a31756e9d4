/*
 * Collects the SDK's shared constants: JSON, style and analytics key names, map source and layer
 * ids, timing, zoom and padding values, sentinels for unset numbers, and a few lookup tables. Most
 * entries are compile-time const vals. The lists, maps, regexes and empty defaults are ordinary
 * top-level vals, created once when this file's class is first used, in the order they appear.
 * Several of those collections repeat earlier values as plain literals instead of referring to the
 * named constants, so a renamed value has to be changed in both places.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLSegment

// Universal
//
const val VALUE_PRODUCT_NAME = "LocusMaps Android SDK"

//
// Venue Data Provider
//
const val DEBOUNCE_SEARCH_TIME_MILLIS = 1000L
/**
 * Polling interval for dynamic POI synchronization: 15000 ms means at most one refresh every 15
 * seconds.
 */
const val DYNAMIC_POIS_SYNCHRONIZER_POLLING_FREQUENCY_MILLIS = 15000L

// Sentinel values marking numbers that were not set
const val INT_NOT_SET:Int = -123456789
/**
 * Each numeric type has its own sentinel, so compare a value only against the constant of the same
 * type; any real reading that happens to equal a sentinel is treated as unset.
 */
const val DOUBLE_NOT_SET:Double = -22.123456789
/**
 * The literal is rounded to the nearest Float, so widening this constant to Double does not give
 * back the decimal as written, and it will not equal a Double built from that text.
 */
const val FLOAT_NOT_SET:Float = -11.123456789f
const val STRUCTURE_ID_SUFFIX_DEFAULT:String = "-default"
const val STRUCTURE_ID_SUFFIX_GLOBAL:String = "-global"


//
// Assets
//
const val DEBOUNCE_MAP_IMPRESSION_ANALYTICS_EVENT_TIME_MILLIS = 2000L
const val DEBOUNCE_SEARCH_ANALYTICS_EVENT_TIME_MILLIS = 1000L
const val PROPERTY_ACCESSOR = "."
const val ASSET_PROTOCOL = "asset://"
const val FILE_PROTOCOL = "file://"
const val ABOUT_COLON = "about:"
const val SPRITE_SHEET_FILES_BASE_NAME = "spritesheet"
const val SPRITE_SHEET_FILE_SUFFIX = "@2x"
/**
 * Mapbox glyph URL template; the renderer replaces {fontstack} with the font names and {range}
 * with a 256-codepoint block such as 0-255.
 */
const val GLYPHS_FILES_BASE_NAME = "{fontstack}/{range}.pbf"
const val LL_MAPVIEW = "llMapView"

//
// DorvoMex
//
const val SUBID_SUFFIX = "a"

/**
 * LL_VENUES_LIST_FILE_NAME is built from this value, so changing it also renames that file.
 */
const val LL_ASSET_FORMAT_VERSION = "v5"
const val JSON_EXT = ".json"
const val LL_ANDROID = "Android"

const val DORVOMEX = "dorvomex"
const val llt = "dorvomex"

const val BEARER_PREFIX = "bearer"

// Ordinal
const val CATEGORY_SMARTCAMPUS = "smartcampus"
const val KEY_TYPE_SEARCH_SUGGESTION = "SearchSuggestion"
const val KEY_TYPE_SEARCH_RESULT_POI = "SearchResultPOI"

const val KEY_DYNAMIC_LABEL_BUILDING = "building"

const val KEY_QUEUETIME = "queueTime"

const val KEY_ISOPEN = "isOpen"

const val KEY_OPENCLOSED = "openClosed"

const val KEY_ISQUEUETIMEDEFAULT = "isQueueTimeDefault"

const val JSON_COMMA = ","
const val JSON_COLON = ":"

//
// Nav Constants
//
const val CATEGORY_AIRPORT = "airport"
const val CATEGORY_DYNAMIC_LABEL = "dynamicLabel"

/**
 * Percent-encoded space, so substituting it for spaces turns "Gate A" into "Gate%20A".
 */
const val URL_SPACE_CHAR = "%20"

// Nav Functional handling
const val NAV_CATEGORY_ALTERNATIVE = "nav.alternative"
/**
 * Every nav category starts with "nav.", so a single startsWith check on that prefix matches all
 * five.
 */
const val NAV_CATEGORY_PRIMARY = "nav.primary"
const val NAV_CATEGORY_TRANSIT = "nav.transit"
const val NAV_CATEGORY_TRAIN = "nav.train"
const val NAV_CATEGORY_SECURE = "nav.secure"
const val KEY_ISTEMPORARILYCLOSED = "isTemporarilyClosed"
// Nav miscellaneous
const val HASH_CHAR = "#"
const val KEY_VENUE_BOUNDS = "bounds"
const val KEY_URL_REFERRER = "urlReferrer"
const val NAV_EDGE_TYPE_SHUTTLE = "shuttle"
const val SHARED_PREFERENCES_VERSION = "2"
const val UTC_CODE = "UTC"

const val KEY_DEVICE_OS_VERSION = "deviceOSVersion"

const val KEY_DEVICE_OS_NAME = "deviceOSName"

const val KEY_DEVICE_TIME_ZONE = "deviceTimezone"

const val KEY_BASEMAP_VENUE = "basemap.venue"
const val VALUE_BASEMAP_VENUE = "basemap.venue"
const val VALUE_PIN_GRAB_ORDERING = "pin.grabordering"

const val KEY_LAT_LNG = "latLng"

/**
 * At 60 m per minute, a 300 m route takes 300 / 60 = 5 minutes.
 */
const val DEFAULT_WALKING_SPEED_M_PER_MIN = 60

// meters per degree of latitude separation
const val CONVERSION_FACTOR_DEGREES_SEPARATION_TO_METERS = 111139


const val KEY_IS_AFTER_SECURITY = "isAfterSecurity"
const val KEY_LAT = "lat"
const val KEY_LATITUDE = "latitude"
const val KEY_LNG = "lng"
const val KEY_LONGITUDE = "longitude"
const val KEY_PHONE = "phone"



const val KEY_USER_POSITION_SOURCE = "userPositionSource"
const val KEY_USER_POSITION = "userPosition"
const val KEY_IS_USER_POSITION = "isUserPosition"

const val VALUE_ANALYTICS_USER_POSITION_SOURCE_UNKNOWN = "Unknown"


// maximum distance in meters from a nav node to the navigation point
const val MAXIMUM_ALLOWED_DISTANCE_FROM_NAV_NODE_TO_NAVIGATION_POINT_IN_METERS =
    Double.POSITIVE_INFINITY

const val KEY_ASSET_VERSION = "assetVersion"

const val KEY_BACKGROUND_COLOR = "background-color"

const val KEY_VENUEDATA = "venueData"
const val KEY_EDGES = "edges"
const val KEY_IS_NAVIGABLE = "isNavigable"
const val KEY_FLOOR_ID = "floorId"
const val KEY_LEVEL_ID = "levelID"
const val KEY_GLYPHS = "glyphs"
const val KEY_HEADING = "heading"
const val KEY_LAYERS = "layers"
const val KEY_LEVELS = "levels"
const val KEY_LOCALE = "locale"
const val KEY_UI_LOCALE = "uiLocale"
const val KEY_NODES = "nodes"
const val KEY_H = "h"
const val KEY_PAINT = "paint"
const val KEY_PITCH = "pitch"
const val KEY_I = "i"
const val KEY_HOST_APP_PROPERTIES="hostAppProperties"

const val KEY_NORMAL_COLOR = "normalColor"


const val KEY_DEFAULT = "default"
const val KEY_QUEUE_TYPE = "queueType"
const val KEY_IS_QUEUE_TIME_DYNAMIC = "isQueueTimeDynamic"


const val KEY_SUBTYPES = "subtypes"
const val VALUE_MISSING_POIS = "MISSING_POIS_FILE"

const val KEY_QUEUE_TYPES = "queueTypes"
const val KEY_SELECTED = "selected"

const val HIGH_TRANSIT_TIME_FOR_CLOSED_NAV_EDGES: Double = 999.0
const val UNITS_SP = "sp"

// Analytics user properties
//
const val KEY_HOST_APP_ID = "hostAppId"
const val KEY_HOST_APP_VERSION = "hostAppVersion"

const val KEY_SHORT_ACCOUNT_ID = "shortAccountId"
const val KEY_PRODUCT_VERSION = "productVersion"

const val KEY_INSTALL_ID = "installId"
const val KEY_REFERRER_INSTALL_ID = "referrerInstallId"
const val KEY_UUID = "uuid"

const val LL_ACCOUNTS = "accounts"

const val VENUE_CATEGORY_CASINO = "casino"
const val QUEUE_TYPE_ID_IMMIGRATION_LANE = "ImmigrationLane"
const val QUEUE_TYPE_ID_SECURITY_LANE = "SecurityLane"

const val ID_QUEUE_SUBTYPE_TSAPRE = "tsapre"
const val ID_QUEUE_SUBTYPE_CLEAR = "clear"
const val ID_QUEUE_SUBTYPE_GENERAL = "general"

const val KEY_FONT_WEIGHT = "fontWeight"

const val LL_FONT_WEIGHT_BOLD = "bold"
const val LL_FONT_WEIGHT_NORMAL = "normal"

const val KEY_CAPACITY = "capacity"

/**
 * 1 is an Int and 3f is a Float, so the division is done in Float and gives about 0.33333334.
 * Without the f suffix, 1 / 3 is integer division and gives 0.
 */
const val ONE_THIRD: Float = 1 / 3f
/**
 * 5f / 4f evaluates to exactly 1.25.
 */
const val FIVE_FOURTHS: Float = 5f / 4f

// Themes
const val KEY_globalPrimaryText = "globalPrimaryText"
const val KEY_H3_Bold = "H3_Bold"
const val KEY_H3_Medium = "H3_Medium"
const val KEY_H3_Regular = "H3_Regular"
const val KEY_H4_Medium = "H4_Medium"
const val KEY_H4_Regular = "H4_Regular"
const val KEY_H5_Medium = "H5_Medium"
const val KEY_H5_Regular = "H5_Regular"
const val KEY_globalSecondaryText = "globalSecondaryText"
const val KEY_H6_Medium = "H6_Medium"
const val KEY_H6_Regular = "H6_Regular"
const val KEY_H2_Bold = "H2_Bold"
const val KEY_H2_Medium = "H2_Medium"
const val KEY_H2_Regular = "H2_Regular"
const val KEY_H2_Light = "H2_Light"
const val KEY_statusWaitTimeText = "statusWaitTimeText"
const val KEY_statusWaitTimeBackground = "statusWaitTimeBackground"
const val KEY_statusOnTimeAndOpenText = "statusOnTimeAndOpenText"
const val KEY_statusOnTimeAndOpenBackground = "statusOnTimeAndOpenBackground"
const val KEY_statusClosedDepartedArrivedOccupiedText = "statusClosedDepartedArrivedOccupiedText"
const val KEY_statusClosedDepartedArrivedOccupiedBackground = "statusClosedDepartedArrivedOccupiedBackground"
const val KEY_widgetText = "widgetText"
const val KEY_widgetBackground = "widgetBackground"
const val KEY_H1_Medium = "H1_Medium"
const val KEY_H1_Regular = "H1_Regular"
const val KEY_myLocationPrimaryButton = "myLocationPrimaryButton"
const val KEY_myLocationPrimaryButtonHover = "myLocationPrimaryButtonHover"
const val KEY_globalPrimaryButton = "globalPrimaryButton"
const val KEY_globalPrimaryButtonHover = "globalPrimaryButtonHover"
const val KEY_globalPrimaryButtonText = "globalPrimaryButtonText"
const val KEY_globalSecondaryButton = "globalSecondaryButton"
const val KEY_globalSecondaryButtonHover = "globalSecondaryButtonHover"
const val KEY_globalSecondaryButtonText = "globalSecondaryButtonText"
const val KEY_widgetIcons = "widgetIcons"
const val KEY_globalBackground = "globalBackground"
const val KEY_globalOverlay = "globalOverlay"
const val KEY_mapNavText = "mapNavText"
const val KEY_mapNavBackground = "mapNavBackground"
const val KEY_mapNavSearchResults = "mapNavSearchResults"
const val KEY_mapNavSearchResultsText = "mapNavSearchResultsText"
const val KEY_statusSuccessBackground = "statusSuccessBackground"
const val KEY_globalSecondary = "globalSecondary"
const val KEY_globalPrimary = "globalPrimary"

/**
 * Each dark-mode key is this prefix followed by the light key with its first letter capitalized:
 * "fillColor" becomes "darkFillColor". THEME_DARK_ATTRIBUTES follows the same pattern.
 */
const val KEY_PREFIX_DARK = "dark"

const val LNG_MAX = 180.0

const val LAT_MAX = 90.0

const val LAT_MIN = -90.0

/**
 * Returns -180.0, which mirrors LAT_MIN. Valid coordinates therefore span latitude -90..90 and
 * longitude -180..180.
 */
fun lngMin(): Double = -LNG_MAX

const val LL_MAXIMUM_ZOOM = 20.0

/**
 * 0.95 of LL_MAXIMUM_ZOOM (20.0) is 19.0.
 */
const val MAX_ZOOM_THRESHOLD_RATIO = .95

const val KEYBOARD_DISPLAY_RATIO = 0.45

const val NAVIGATION_DIJKSTRAS_ALGORITHM_LOG_PREFIX =
    "Navigation path calculation: Dijkstra's Algorithm for finding shortest path"

// Progress fractions for venue initialization and level changes
const val INITIALIZATION_FRACTION_START = 0.0
/**
 * The initialization fractions must rise from START to RENDER_DONE (0.0, 0.1912, 0.5798, 1.0). If
 * they are reordered, reported progress would move backwards.
 */
const val INITIALIZATION_FRACTION_VENUE_COMPONENTS_EXTRACTED = 0.1912
const val INITIALIZATION_FRACTION_MAPBOX_BASEMAP_AND_STYLING_LOADED = 0.5798
const val INITIALIZATION_FRACTION_RENDER_DONE = 1.0
const val LEVEL_CHANGE_FRACTION_START = 0.0
/**
 * A level change reports only one intermediate step, halfway between START (0.0) and RENDER_DONE
 * (1.0).
 */
const val LEVEL_CHANGE_FRACTION_LOAD_FEATURE_COLLECTIONS = 0.5
const val LEVEL_CHANGE_FRACTION_RENDER_DONE = 1.0

//
// Segments
//
const val KEY_TYPE = "type"
const val VALUE_POINT = "point"
const val KEY_VALUE = "value"
const val POI_CATEGORY_SECTION_PREFIX = "section."
const val KEY_SELECTION = "selection"
const val KEY_LABEL = "label"

const val AMENITY_STRING_PREFIX = "ll_poi_amenity_"
/**
 * Unlike AMENITY_STRING_PREFIX, this prefix has no trailing underscore, so any separator must come
 * from the text appended to it.
 */
const val AMENITY_DRAWABLE_PREFIX = "ll_poi_icon_amenity"
const val KEY_SELECTOR_ORDER = "selectorOrder"

const val CUSTOM_BADGE_PREFIX = "llcustom:"
const val KEY_METADATA = "metadata"
const val KEY_DESCRIPTION = "description"
const val KEY_GEO_JSON = "geoJson"

const val KEY_ENTITIES = "entities"
const val KEY_X = "x"
const val KEY_Y = "y"
const val KEY_KIOSK_LOCATION = "kioskLocation"
const val OFFSET_FOR_CENTERING_ABOVE_POI_WINDOW_IN_METERS = -0.00002

/**
 * Both groups are greedy, so "a:b:c" splits at the last colon into "a:b" and "c". Text with
 * nothing before or after the colon, such as ":x", does not match.
 */
const val CATEGORY_SEARCH_TERM_REGEX_PATTERN = "(.+):(.+)"
const val KEYWORD_LAST_FLIGHT = "lastflight"

const val FUZZY_SEARCH_CUTOFF = 89

const val FUZZY_SEARCH_EXACT_MATCH_EXPANSION_CUTOFF = 90

const val FUZZY_SEARCH_MAX = 100
const val FUZZY_SEARCH_EXACT_SIMILARITY = 1.0
const val FUZZY_SEARCH_STANDARD_SIMILARITY = .86

// AI Layer
const val AI_LAYER_POI = "poi"

const val VALUE_ANALYTICS_REFERRER_DIRECTIONS_BUTTON = "directionsButton"
const val VALUE_ANALYTICS_REFERRER_MAP = "map"

/**
 * Concatenates to "v5.json".
 */
const val LL_VENUES_LIST_FILE_NAME = "$LL_ASSET_FORMAT_VERSION$JSON_EXT"



const val LAYER_ID_POLYGONS = "polygons"
/**
 * The first id is LAYER_ID_POLYGONS itself; the second is a literal with no named constant.
 */
val POLYGON_LAYER_IDS = listOf(LAYER_ID_POLYGONS, "polygons - counters")

const val LAYER_ID_BACKGROUND = "background"

const val LAYER_ID_P2_POI = "p2 - poi"

// Intro/outro animation opacity
const val ALPHA_ALMOST_TRANSPARENT = 0.05f
const val ALPHA_ALMOST_BUT_NOT_QUITE_TRANSPARENT = 0.1f
const val EXIT_FADE_DURATION = 400
const val FINITE_ANIMATIONS_REPEAT_COUNT = 3

const val KEY_ZOOM_LEVEL = "zoomLevel"

const val DEFAULT_LL_LOCATION_FOR_POSITION_RADIUS = 0

const val KEY_LIST_KEY_POIS_PREFIX = "pois-3.0-"
const val KEY_LIST_KEY_STYLE = "style"
/**
 * Built from KEY_VENUEDATA, giving "venueData-". KEY_LIST_ABBREVIATED_KEY_VENUEDATA is a separate
 * literal and does not follow a rename of that key.
 */
const val KEY_LIST_KEY_VENUEDATA_PREFIX = "${KEY_VENUEDATA}-"
const val KEY_LIST_KEY_NAV_PREFIX = "nav-"
const val KEY_LIST_KEY_ANDROID_VENUE_FILES = "android-venue-files"
const val KEY_LIST_KEY_THEME = "theme"
const val KEY_LIST_ABBREVIATED_KEY_VENUEDATA = "venueData"
const val KEY_LIST_ABBREVIATED_KEY_NAV = "nav"
const val KEY_LIST_ABBREVIATED_KEY_POIS = "pois"

const val KEY_HOURS = "hours"
/**
 * These literals equal QUEUE_TYPE_ID_SECURITY_LANE and QUEUE_TYPE_ID_IMMIGRATION_LANE, and must be
 * kept in step with them by hand.
 */
val SUPPORTED_QUEUE_TYPES = listOf("SecurityLane", "ImmigrationLane")

const val URL_HTTPS_PREFIX = "https://"
const val URL_HTTP_PREFIX = "http://"

/**
 * Splitting "a,b" on this delimiter gives ["a", "b"], so a single value that itself contains a
 * comma would come apart into two.
 */
const val CUSTOM_ACTION_VALUE_DELIMITER = ","
/**
 * Together with JSON_COLON and JSON_COMMA, these fragments can spell JSON by hand, for example
 * {"type":"point"} from JSON_OBJ_OPEN, JSON_DQ, JSON_KEY_TYPE, JSON_DQ, JSON_COLON, the quoted
 * VALUE_POINT and JSON_OBJ_CLOSE.
 */
const val JSON_ARR_OPEN = "["
const val JSON_ARR_CLOSE = "]"
const val JSON_OBJ_OPEN = "{"
const val JSON_OBJ_CLOSE = "}"
const val JSON_DQ = "\""
const val JSON_KEY_TYPE = "type"
const val JSON_KEY_VALUE = "value"

// Category tags and properties and values
const val KEY_BADGE = "badge"
const val BADGE_WAYFINDING_START = "wayfinding.start"
const val BADGE_WAYFINDING_END = "wayfinding.end"
/**
 * Both BADGE_WAYFINDING_START and BADGE_WAYFINDING_END begin with this prefix, so one startsWith
 * test covers both badges.
 */
const val BADGE_WAYFINDING_PREFIX = "wayfinding."
const val BADGE_SECURITY = "security"
const val KEY_CENTER = "center"
const val KEY_HAS_DYNAMIC_SECURITY_WAIT_TIME_POIS = "hasDynamicSecurityWaitTimePOIs"

const val KEY_DISPLAY_TAGS = "displayTags"
const val KEY_AMENITIES = "amenities"

const val KEY_HIDDEN_TAGS = "hiddenTags"
const val KEY_DETAILS = "details"
const val KEY_IMAGE_URLS = "imageURLs"
const val KEY_PRIMARY_QUEUE_ID = "primaryQueueId"

const val KEY_DYNAMIC_LABEL = "dynamicLabel"

//
// Mapbox style keys
//
const val KEY_HALO_COLOR = "haloColor"
const val KEY_TEXT_FONT = "text-font"


const val KEY_CUSTOM_BADGE = "customBadge"

const val KEY_ROUTED_THROUGH_SECURITIES = "routedThroughQueues"

const val KEY_FROM_POSITION = "fromPosition"
const val KEY_TO_POSITION = "toPosition"
const val KEY_TIMESTAMP = "timestamp"
const val KEY_SIM_POSITION = "simPosition"


const val KEY_SELECTED_TEXT_COLOR = "selectedTextColor"
const val KEY_STROKE_COLOR = "strokeColor"
const val KEY_DARK_FILL_COLOR_OPACITY = "darkFillColorOpacity"
const val KEY_DARK_SELECTED_TEXT_COLOR = "darkSelectedTextColor"
const val KEY_DARK_HALO_COLOR = "darkHaloColor"
const val KEY_DARK_STROKE_COLOR = "darkStrokeColor"
const val KEY_DARK_TEXT_COLOR = "darkTextColor"
const val KEY_DARK_FILL_COLOR = "darkFillColor"
const val KEY_TEXT_COLOR = "textColor"
const val KEY_FILL_COLOR = "fillColor"
const val KEY_FILL_COLOR_OPACITY = "fillColorOpacity"
const val KEY_TEXT = "text"
const val KEY_BOUNDS_POLYGON = "boundsPolygon"
const val KEY_ID = "id"
const val KEY_KIOSK_NAME = "kioskName"
const val KEY_STRUCTURE_ID = "structureId"

const val KEY_CUSTOM_MARKER_ID = "custom-marker-id"
const val KEY_CUSTOM_MARKER_IMAGE = "custom-marker-image"

const val KEY_DEFAULT_LEVEL_ID = "defaultLevelId"
const val KEY_ACCESSIBLE_ROUTE ="accessibleRoute"
const val KEY_DEFAULT_STRUCTURE_ID = "defaultStructureId"
const val KEY_SUBID = "subid"

const val KEY_ORDINAL = "ordinal"

const val KEY_ORDINAL_ID = "ordinalId"
const val KEY_KEYWORDS = "keywords"
const val KEY_IS_USER_SEARCHABLE = "isUserSearchable"

                                                 const val KEY_EXPIRATION = "expiration"

                                                 const val KEY_BUILDING_ID = "buildingID"

                                                      const val KEY_QUEUE_SUBTYPE = "queueSubtype"


const val KEY_CATEGORY = "category"
const val KEY_NEARBY_LANDMARK = "nearbyLandmark"

const val VALUE_GEO_JSON_ID = "geoJsonId"
                                            const val KEY_FONT_SIZE = "fontSize"
const val KEY_EXTERNAL_IDS = "externalIds"

                                                                 const val KEY_BEHAVIOR = "behavior"

                                                                 const val KEY_INITIATION = "initiation"

                                                                   const val KEY_BUILDING_ID_TO_SHOW =
    "buildingIdToShow"

const val KEY_MAP_LABEL = "mapLabel"
const val KEY_POI_ID = "poiId"
const val KEY_POSITION = "position"

const val KEY_RADIUS = "radius"

const val KEY_WIDTH = "width"
const val KEY_HEIGHT = "height"
const val KEY_VENUE_FORMAT = "venueFormat"
const val KEY_VENUE_VERSION = "venueVersion"
const val KEY_VENUE_CENTER = "venueCenter"
const val KEY_VENUE_RADIUS = "venueRadius"
const val KEY_BEACON_REGIONS = "beaconRegions"

const val KEY_POSITIONING_SUPPORTED = "positioningSupported"

const val KEY_FEATURES = "features"

const val KEY_SHOW_WINDOW = "showWindow"

const val KEY_ZOOM_RADIUS = "zoomRadius"

const val KEY_VENUE_ID = "venueId"

const val KEY__EVENT_ID = "_eventId"
const val KEY__EVENT_TYPE = "_eventType"

const val KEY__EVENT_VERSION = "_eventVersion"

// Analytics
const val VALUE_ANALYTICS_EVENT_VERSION_1 = "1"
const val VALUE_ANALYTICS_EVENT_TYPE_EXTERNAL_ACTION = "externalAction"
const val VALUE_ANALYTICS_EVENT_TYPE_MAP_IMPRESSION = "mapImpression"

const val VALUE_ANALYTICS_INITIATION_USER = "user"
const val VALUE_ANALYTICS_INITIATION_PROG = "prog"
const val KEY_ENTITY_ID = "entityId"
const val VALUE_ANALYTICS_REFERRER_ENTITY_VIEW = "entityView"
const val VALUE_ANALYTICS_REFERRER_SEARCH_INPUT = "searchInput"
const val VALUE_ANALYTICS_REFERRER_SEARCH_RESULT_LIST = "searchResultList"
const val VALUE_ANALYTICS_REFERRER_CUSTOM_ACTIONS = "customActions"
const val KEY_SEARCH_METHOD = "searchMethod"
const val VALUE_ANALYTICS_SEARCH_METHOD_TYPING = "typing"
const val VALUE_ANALYTICS_SEARCH_METHOD_TAG = "tag"
const val VALUE_ANALYTICS_SEARCH_METHOD_CUSTOM_ACTION = "customAction"
const val KEY_QUERY = "query"
const val KEY_ACTION_TYPE = "actionType"
const val KEY_ACTION_TYPES = "actionTypes"
const val KEY_ACTION_VALUE = "actionValue"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_WEBSITE = "website"
const val VALUE_ANALYTICS_EXTERNAL_ACTION_PHONE = "phone"

const val VALUE_ANALYTICS_EVENT_TYPE_SEARCH = "search"
const val VALUE_ANALYTICS_EVENT_TYPE_ENTITY_VIEW = "entityView"
const val KEY_REFERRER = "referrer"
const val VALUE_ANALYTICS_EVENT_TYPE_DIRECTIONS = "directions"
const val VALUE_ANALYTICS_EXTERNAL_ACTION_SHOP = "shop"
const val VALUE_ANALYTICS_EXTERNAL_ACTION_GRAB = "grab"
/**
 * Analytics user-property limits: a value longer than 128 characters, or an eleventh property, is
 * outside them.
 */
const val ANALYTICS_USER_PROPERTY_MAX_LENGTH = 128
const val ANALYTICS_USER_PROPERTIES_MAX_COUNT = 10

const val VALUE_ANALYTICS_EVENT_TYPE_USER_POSITION = "userPosition"
const val KEY_PRODUCT_NAME = "productName"

const val KEY_DYNAMIC_DATA = "dynamicData"

const val VALUE_ANALYTICS_EVENT_TYPE_VENUE_LOAD = "venueLoad"
const val VALUE_ANALYTICS_SEARCH_METHOD_KEYWORD = "keyword"
/**
 * A position change shorter than 2.0 m falls under this threshold.
 */
const val MINIMUM_DISTANCE_FOR_LOGGING_ANALYTICS_EVENT_FOR_USER_POSITION_CHANGE_IN_METERS = 2.0

const val VALUE_ANALYTICS_EVENT_TYPE_APP_AND_USER_PROPERTIES = "appAndUserProperties"
const val VALUE_ANALYTICS_EXTERNAL_ACTION_MENU = "menu"

const val KEY_COLORS = "colors"
const val KEY_SPRITE = "sprite"

// Asset Resource Constants
const val RESOURCE_STRING = "string"

const val KEY_SHOULD_DISPLAY = "shouldDisplay"
const val KEY_AIRPORT_CODE = "airportCode"

const val KEY_PROPERTIES = "properties"

const val KEY_PLACES = "places"

const val KEY_POIS = "pois"

const val KEY_BROWSER_NAME = "browserName"
const val KEY_BROWSER_VERSION = "browserVersion"

const val GRAB_ORDERING_PNG = "ll_places_icon_grabordering.png"
const val VAL_BACKGROUND = "background"
const val KEY_URL = "url"
const val KEY_ENABLEGRAB = "enableGrab"
const val KEY_IS_GRAB_ENABLED = "isGrabEnabled"
const val KEY_VISIBLE_ENTITIES = "visibleEntities"
const val KEY_IS_DISPLAYED = "isDisplayed"
const val KEY_SOURCE = "source"
/**
 * "drawable" and RESOURCE_STRING's "string" are the resource type names Android's
 * Resources.getIdentifier takes as its defType argument.
 */
const val RESOURCE_DRAWABLE = "drawable"
const val KEY_SOURCES = "sources"
const val KEY_SPRITESHEET = "spritesheet"
const val KEY_SOURCE_LAYER = "source-layer"
const val KEY_STYLE = "style"
const val KEY_THEME = "theme"
const val KEY_NAV = "nav"
const val KEY_FILES = "files"
const val KEY_REMOTE = "remote"

const val SOURCE_LL_NAV_SOURCE = "llNavSource"
const val SOURCE_LL_BUILDING_LABELS_SOURCE = "llBuildingLabelsSource"
const val SOURCE_LL_ANIMATED_NAV_SOURCE = "llAnimatedNavSource"
const val SOURCE_LL_ORDINAL_SOURCE = "llOrdinalSource"
const val SOURCE_LL_BACKGROUND_SOURCE = "llBackgroundSource"

/**
 * These literals equal the five SOURCE_LL_* constants above and must be kept in step with them by
 * hand.
 */
val SOURCES_LL = listOf(
    "llNavSource",
    "llBuildingLabelsSource",
    "llAnimatedNavSource",
    "llOrdinalSource",
    "llBackgroundSource"
)

/**
 * Any name that matches the nav pattern also matches the two looser patterns below, because it
 * contains at least two hyphens. The patterns only tell names apart if the nav pattern is tried
 * first, then the ordinal pattern, then the background pattern.
 */
val SOURCE_LEGACY_LAYER_NAV_REGEX = Regex(".*-nav-.*")

/**
 * Matches any name with two or more hyphens, such as "a-b-c".
 */
val SOURCE_LEGACY_LAYER_ORDINAL_REGEX=Regex(".*-.*-.*")

/**
 * Matches any name with at least one hyphen, so a name such as "a-b" that fails the ordinal
 * pattern still lands here.
 */
val SOURCE_LEGACY_LAYER_BACKGROUND_REGEX = Regex(".*-.*")

const val KEY_LINKS = "links"

const val KEY_HAS_DYNAMIC_POIS = "hasDynamicPOIs"

const val KEY_DISPLAY_TEXT = "displayText"
/**
 * Unlike COLOR_NOT_SET, this string has no leading '#', and Android's Color.parseColor needs one
 * for the six-digit form, so the caller has to add it.
 */
const val GRAB_ORDERING_CUSTOM_ACTION_NORMAL_COLOR_STRING = "71983E"

const val KEY_ICON = "icon"

const val KEY_NAME = "name"
const val KEY_ADDITIONAL_ATTRIBUTES="additionalAttributes"

const val KEY_IMAGES = "images"

const val KEY_STRUCTURES = "structures"

const val FONT_GLYPH_NOTO_SANS_REGULAR = "Noto Sans Regular"
const val FONT_GLYPH_NOTO_SANS_BOLD = "Noto Sans Bold"


const val CURRENT_LOCATION_RADIUS = 5
const val SHOW_HIDE_TOOLTIP_ANIMATION_DURATION_MILLISECONDS = 5000L

/**
 * A 50 ms pause per loop pass means a waiting loop checks its condition about 20 times a second.
 */
const val STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS = 50L
/**
 * Bottom padding is 380 and top is 180, so the padded area's centre sits (380 - 180) / 2 = 100
 * units above the view's centre.
 */
const val MAPBOX_BOUNDING_BOX_PADDING_BOTTOM = 380

const val MAPBOX_BOUNDING_BOX_PADDING_LEFT = 100
const val MAPBOX_BOUNDING_BOX_PADDING_TOP = 180
const val MAPBOX_BOUNDING_BOX_PADDING_RIGHT = 100
/**
 * This is an ordinary, parseable color string, so "not set" can only be recognised by comparing
 * against this exact text.
 */
const val COLOR_NOT_SET = "#ff00ff"

const val KEY_NOT_SELECTED = "notSelected"

const val PNG_EXT = ".png"
const val PNG_SUFFIX = ".png"

/**
 * In an Android StateListDrawable an empty state set matches every state, so the pressed entry
 * must be added before this one or it is never chosen.
 */
val STATE_LIST_DRAWABLE_NORMAL: IntArray = intArrayOf()
val STATE_LIST_DRAWABLE_PRESSED: IntArray = intArrayOf(android.R.attr.state_pressed)

/**
 * Maps accented letters to their unaccented base and keeps case, so replacing each character with
 * its mapping when one exists turns "Café" into "Cafe". The ordinal signs ª and º map to uppercase
 * A and O, and superscript digits map to plain digits. Characters with no entry, such as 'ß', have
 * no mapping.
 */
val MAP_OF_CHARACTERS_WITH_DIACRITICAL_MARKS_TO_BASE_CHARACTERS = mapOf(
    'À' to 'A',
    'Á' to 'A',
    'Â' to 'A',
    'Ã' to 'A',
    'Ä' to 'A',
    'Ą' to 'A',
    'È' to 'E',
    'É' to 'E',
    'Ê' to 'E',
    'Ë' to 'E',
    'Ę' to 'E',
    'Í' to 'I',
    'Ì' to 'I',
    'Î' to 'I',
    'Ï' to 'I',
    'Ù' to 'U',
    'Ú' to 'U',
    'Û' to 'U',
    'Ü' to 'U',
    'Ò' to 'O',
    'Ó' to 'O',
    'Ô' to 'O',
    'Õ' to 'O',
    'Ö' to 'O',
    'Ñ' to 'N',
    'Ç' to 'C',
    'Ć' to 'C',
    'Ł' to 'L',
    'Ń' to 'N',
    'Ś' to 'S',
    'Ź' to 'Z',
    'Ż' to 'Z',
    'ª' to 'A',
    'º' to 'O',
    '§' to 'S',
    '³' to '3',
    '²' to '2',
    '¹' to '1',
    'à' to 'a',
    'á' to 'a',
    'â' to 'a',
    'ã' to 'a',
    'ä' to 'a',
    'ą' to 'a',
    'è' to 'e',
    'é' to 'e',
    'ê' to 'e',
    'ë' to 'e',
    'ę' to 'e',
    'í' to 'i',
    'ì' to 'i',
    'î' to 'i',
    'ï' to 'i',
    'ù' to 'u',
    'ú' to 'u',
    'û' to 'u',
    'ü' to 'u',
    'ò' to 'o',
    'ó' to 'o',
    'ô' to 'o',
    'õ' to 'o',
    'ö' to 'o',
    'ñ' to 'n',
    'ç' to 'c',
    'ć' to 'c',
    'ł' to 'l',
    'ń' to 'n',
    'ś' to 's',
    'ź' to 'z',
    'ż' to 'z'
)

const val KEY_AI_LAYER = "aiLayer"

// Matches a bracketed numeric POI id, e.g. "[123]"
val HIDDEN_POI_ID_QUERY_REGEX = Regex("\\[(\\d+)]")

const val UPDATE_SEARCH_BOTTOM_SPACER_DELAY_MILLISECONDS: Long = 500

const val INITIALIZE_PEEK_HEIGHT_AFTER_CHILD_HEIGHT_KNOWN_DELAY_MILLISECONDS: Long = 50

const val MAPBOX_CUSTOM_MARKER_IMAGE_ID_PREFIX = "llMapboxCustomMarkersImageID-"

const val LAYER_LL_CUSTOM_MARKERS = "llCustomMarkersLayer"


const val SOURCE_LL_CUSTOM_MARKERS = "llCustomMarkersSource"

const val KEY_D = "d"


const val KEY_T = "t"

const val KEY_P = "p"

const val KEY_S = "s"

const val KEY_E = "e"

const val KEY_L = "l"

const val KEY_O = "o"

const val KEY_QUEUE = "queue"

const val KEY_DATA = "data"

const val KEY_FONTS = "fonts"

const val KEY_OPERATION_HOURS = "operationHours"

/**
 * These empty defaults are created once at file load and are shared by every user, so the same
 * instance is returned each time.
 */
val EMPTY_NAV_PATH = NavPath(emptyList())

val EMPTY_LLLOCATION_TO_NAV_PATH = emptyMap<LLLocation, NavPath>()

val EMPTY_SEGMENT_LIST = emptyList<LLSegment>()

const val SOURCE_COMPOSITE = "composite"
const val KEY_LAYOUT = "layout"
const val SOURCE_ID_BACKGROUND = "background"
const val SOURCE_ID_BUILDING_LABELS = "building labels"
const val SOURCE_ID_NAV_LINE_ANIMATION = "nav - line animation"
val SOURCE_IDS_TO_IGNORE: List<String> = SOURCE_ID_NAV_LINE_ANIMATION.run { listOf(
    LAYER_ID_BACKGROUND) }
/**
 * THEME_ATTRIBUTES and THEME_DARK_ATTRIBUTES are parallel lists: index i of one is the light or
 * dark form of index i in the other, for example fillColor and darkFillColor at index 0.
 * Reordering either list breaks that pairing.
 */
val THEME_ATTRIBUTES = listOf<String>(
    KEY_FILL_COLOR, KEY_FILL_COLOR_OPACITY, KEY_HALO_COLOR, KEY_STROKE_COLOR, KEY_TEXT_COLOR, KEY_SELECTED_TEXT_COLOR)

val THEME_DARK_ATTRIBUTES = listOf<String>(
    KEY_DARK_FILL_COLOR, KEY_DARK_FILL_COLOR_OPACITY, KEY_DARK_HALO_COLOR, KEY_DARK_STROKE_COLOR, KEY_DARK_TEXT_COLOR, KEY_DARK_SELECTED_TEXT_COLOR)


// Security Queue
val SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP = mapOf(
    ID_QUEUE_SUBTYPE_CLEAR to R.drawable.ll_poi_icon_security_lane_clear,
    ID_QUEUE_SUBTYPE_TSAPRE to R.drawable.ll_poi_icon_security_lane_tsapre)

/**
 * Only the "clear" and "tsapre" subtypes have icons in this map and the light-mode map. A lookup
 * with ID_QUEUE_SUBTYPE_GENERAL returns null from both.
 */
val SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP_DARK_MODE = mapOf(
    ID_QUEUE_SUBTYPE_CLEAR to R.drawable.ll_poi_icon_security_lane_clear_dark_mode,
    ID_QUEUE_SUBTYPE_TSAPRE to R.drawable.ll_poi_icon_security_lane_tsapre_dark_mode)


/**
 * Sunday-first order, so index 0 is "su" and index 6 is "sa".
 */
val WEEKDAY_2_LETTER_ABBREVIATIONS = listOf(
    "su",
    "mo",
    "tu",
    "we",
    "th",
    "fr",
    "sa"
)
/**
 * Each first call returns the matching entry of WEEKDAY_2_LETTER_ABBREVIATIONS, so the keys are
 * exactly the list's seven entries, and "we" maps to "Wed". The list is declared above this map,
 * so it is already filled when the map is built. If a key were removed from the list, first would
 * throw NoSuchElementException while this file's values are being set up.
 */
val WEEKDAY_2_LETTER_ABBREVIATION_TO_3_LETTER

    = mapOf(
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it -> it == "su" } to "Sun",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it -> it == "mo" } to "Mon",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it -> it == "tu" } to "Tue",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it -> it == "we" } to "Wed",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it -> it == "th" } to "Thu",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it -> it == "fr" } to "Fri",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it -> it == "sa" } to "Sat"
)
