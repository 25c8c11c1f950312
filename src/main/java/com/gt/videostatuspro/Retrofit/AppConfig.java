/*
 * Holds the server base URL and the endpoint paths that ApiInterface's annotations use, which
 * requires them to be compile-time constants.
 */
package com.gt.videostatuspro.Retrofit;

class AppConfig {
    static final String BASE_URL = "https://api.example/api/";

    static final String CATEGORY = "category-api.php";

    static final String VIDEO = "video-api.php";

    static final String UTIL = "util-api.php";

    static final String VERSION = "version-api.php";

    static final String REPORT = "report-api.php";

    static final String TOKEN_COLLECT = "notification-api.php";


}
