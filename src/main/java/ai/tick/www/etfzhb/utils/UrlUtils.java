/*
 * Splits a URL's query string into a key/value map. TruncateUrlPage first cuts off everything up
 * to the '?'.
 */
package ai.tick.www.etfzhb.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    public static Map<String, String> urlParams(String url) {
        String urlPage;
        Map<String, String> urlParams = new HashMap<String, String>();

        if ((urlPage = TruncateUrlPage(url)) == null)
            return urlParams;

        // For example, "a?x=1&y&&x=2" gives {x="2", y=""}: a later duplicate overwrites an earlier
        // one, a bare key maps to "", and empty segments are skipped.
        String[] params = urlPage.split("[&]");
        for (String string : params) {
            String[] param = string.split("[=]");
            if (param.length > 1) {
                String key = param[0];
                // Only the text between the first and second '=' is kept, so "k=v=w" stores "v".
                String value = param[1];
                urlParams.put(key, value);
            } else {
                if (!param[0].isEmpty()) {
                    urlParams.put(param[0], "");
                }
            }
        }
        return urlParams;
    }

    // Returns the part after '?', or the original url when there is no query part
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = strURL;
        String strTrimmed = strURL.trim();
        String[] arrSplit = strTrimmed.split("[?]");
        // Only the segment between the first and second '?' is used; without a '?' the untrimmed
        // input is returned.
        if (strTrimmed.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }
}
