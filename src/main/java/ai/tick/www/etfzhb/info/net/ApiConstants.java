/*
 * Holds the base URLs for the API clients plus an app id string; payApi and tradeApi share one
 * value, and each URL ends in "/", as Retrofit requires of a base URL.
 */
package ai.tick.www.etfzhb.info.net;

/**
 * Api地址
 */
public class ApiConstants {

    // baseurl
    public static final String payApi = "https://s.api.example/";
    public static final String tradeApi = "https://s.api.example/";
    public static final String sNewsApi = "http://i.api.example/";
    public static final String styApi = "https://s.api.example/etf/";
    public static final String sSysApi = "https://www.api.example/etf/";
    public static final String wxAppid = "YOUR_WX_APPID";


}
