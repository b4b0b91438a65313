/*
 * Gathers the app's shared string keys, type tags, numeric codes and a few mutable screen-size
 * fields in a companion object, so each is read as Constant.NAME without an instance. Several
 * names share the same text or number, so comparing by value cannot tell those constants apart.
 */
package com.evvotia.android.constant

class Constant {
    companion object {
        /**
         * Lowercase type tags; SERIES_TYPE and MOVIE_TYPE hold the same text as SERIES and MOVIE
         * further down.
         */
        const val SERIES_TYPE = "series"
        const val MOVIE_TYPE = "movie"
        const val PLANS_TYPE = "plans"
        const val PLAN_TYPE = "plan"
        const val TICKET_TYPE = "ticket"
        const val NEW_TICKET_TYPE = "new_ticket"
        const val LINK_TYPE = "link"
        const val TYPE = "type"
        const val IS_FOREIGN = "isForeign"
        /**
         * Declared as Long, unlike the other numeric constants, which are Int.
         */
        const val ResendCodeCount: Long = 120000
        /**
         * ERROR_200 is an Int while ERROR_401 and ERROR_400 are Strings, so each must be compared
         * against a value of matching type.
         */
        const val ERROR_200 = 200
        const val ERROR_401 = "401"
        const val ERROR_400 = "400"
        /**
         * Values repeat across these groups; 1 is used by ADAPTER_SERIES_TYPE,
         * THE_BEST_ONE_PART_TYPE and FILM_LIST_ITEM_TYPE, so a value alone does not identify its
         * constant.
         */
        const val ADAPTER_SERIES_TYPE = 1
        const val ADAPTER_MOVIE_TYPE = 0
        const val GENRES_TYPE = 2
        const val TRENDING_MOVIES_TYPE = 3
        const val THE_BEST_ONE_PART_TYPE = 1
        const val THE_BEST_SERIALS_TYPE = 0
        const val MAIN_BANNER_TYPE = 4
        const val GENERAL_TYPE = "general"
        const val FILM_ITEM_TYPE = 0
        const val FILM_LIST_ITEM_TYPE = 1
        const val INSTA_PAGE = "instaPage"
        const val SERIES_ID = "series_id"
        const val PLAN_ID = "plan_id"
        const val MOST_MOVIE = "mostMovies"
        const val MOST_SERIES = "mostSeries"
        const val SERIES = "series"
        const val MOVIE = "movie"
        const val GENRES = "genres"
        const val STREAM_QUALITY = "streamQuality"
        /**
         * Quality names are plain strings compared by exact text, including the case.
         */
        const val STREAM_QUALITY_360P = "360p"
        const val STREAM_QUALITY_480P = "480p"
        const val STREAM_QUALITY_PREVIEW = "preview"
        const val STREAM_QUALITY_ADVERTISE = "advertise"
        const val STREAM_QUALITY_DEMO = "demo"
        const val STREAM_QUALITY_720P = "720p"

        const val ACCESS_TOKEN = "accessToken"
        const val PHONE_NUMBER = "phoneNumber"
        const val PHONE_NUMBER_DIALOG_FRAGMENT = "phoneNumberDialogFragment"
        const val VERIFY_CODE_DIALOG_FRAGMENT = "verifyCodeDialogFragment"
        const val REGISTER_DIALOG_FRAGMENT = "registerDialogFragment"


        const val IS_NEW_USER = "isNewUser"
        const val IS_REGISTERED = "isRegistered"
        const val IS_OPENED = "isOpened"
        const val IS_PREMIUM = "isPremium"
        const val TIMEOUT = "timeout"
        const val USER_ID = "userId"
        /**
         * GOOGLE_PLAY_LINK and DIRECT_LINK both hold "directLink", so they read and write the same
         * key.
         */
        const val GOOGLE_PLAY_LINK = "directLink"
        const val MYKET_RSA = "YOUR_MYKET_RSA_PUBLIC_KEY"
        const val SUGGESTION_EPISODES = "suggestionEpisodes"
        const val HOME_TRENDING_EPISODES = "homeTrendingEpisodes"

        const val SEASON_TYPE = "season"
        const val EPISODE_TYPE = "episode"
        const val PLAYER_TYPE = "direct_video"


        const val INITIAL_TOKEN = "initial_token"
        const val SEARCH_Q = "searchQ"
        const val GENRE_ITEM = "genreItem"
        const val GENERAL_SHARE_PREF = "generalSharePref"
        const val INSTAGRAM_PACKAGE = "com.instagram.android"
        const val SHOW_MORE_SERVICE = "show_more_service"
        const val VERTICAL_EPISODE = "vertical"
        const val HORIZONTAL_SERIES = "horizontal_series"
        const val HORIZONTAL_MOVIES = "horizontal_movies"
        const val MIDDLE = "middle"
        const val TOP = "top"
        const val BOTTOM = "bottom"
        /**
         * EPISODE_ITEMS_JSON equals EPISODE_TYPE, SEASON equals SEASON_TYPE and MOVIE_JSON equals
         * MOVIE, so these pairs cannot be told apart by value.
         */
        const val EPISODE_ITEMS_JSON = "episode"
        const val EPISODE_ID = "episode_id"
        const val SEASON = "season"
        const val MAIN_BANNER = "banner"
        const val MOVIE_ID = "movie_id"
        const val SERIAL_ITEM = "serial_item"
        const val SERIAL_ID = "serial_id"
        const val GENRE_ID = "genre_id"
        const val MOVIE_JSON = "movie"
        const val UNREAD_TICKET_COUNT = "unread_ticket_count"
        const val FAQ_CATEGORY_JSON = "faq_category"
        const val FAQ_JSON = "faq"
        const val USER_DATA = "user_data"
        const val DECLINE_TITLE = "decline_title"
        const val DECLINE_DESCRIPTION = "decline_description"
        const val DECLINE_EMAIL = "email"
        const val THUMBNAIL = "thumbnail"
        const val FULL_NAME = "fullName"
        const val PREMIUM_DAYS_LEFT = "premiumDaysLeft"
        const val COUPON_CODE = "couponCode"
        const val COUPON_CODE_TYPE = "coupon_cod"
        /**
         * Both request codes are 99 and share that value.
         */
        const val PERMISSION_REQUEST_CODE = 99
        const val PERMISSION_REQUEST_CODE_FRAGMENT = 99
        const val MEDIA_LIST = "mediaList"
        const val MEDIA_POSITION = "mediaPosition"
        const val USER_SURVEY = "userSurvey"
        const val SURVEY_DIALOG = "surveyDialog"
        const val CUSTOM_DIALOG = "customDialog"

        const val DIRECT_LINK = "directLink"

        //from firebase
        const val FIREBASE_SERIES_ID = "series_id"
        /**
         * Like FIREBASE_SERIES_ID above, these match SERIES_ID, MOVIE_ID and EPISODE_ID character
         * for character.
         */
        const val FIREBASE_MOVIE_ID = "movie_id"
        const val FIREBASE_EPISODE_ID = "episode_id"
        const val FIREBASE_PLAN_TYPE = "plan"
        const val FIREBASE_COUPON_CODE = "coupon_code"
        const val FIREBASE_IS_IN_APP_MESSAGING = "isInAppMessaging"
        const val FIREBASE_TICKET_CODE = "ticket_code"
        const val FIREBASE_TITLE = "firebase_title"
        const val FIREBASE_DESC = "firebase_desc"
        const val CLOUD_MASSAGING_DATA = "cloudMassagingData"

        /**
         * These are mutable vars, not constants; they start at 0, so a read before any assignment
         * gives 0.
         */
        var SCREEN_WIDTH = 0
        var SCREEN_HEIGHT = 0
        var SCREEN_WIDTH_IN_LANDSCAPE_MODE = 0
        var SCREEN_HEIGHT_IN_LANDSCAPE_MODE = 0
        /**
         * Holds "phone_number", which differs from PHONE_NUMBER ("phoneNumber"), so the two keys
         * are separate.
         */
        const val USER_PHONE_NUMBER = "phone_number"
    }


}
