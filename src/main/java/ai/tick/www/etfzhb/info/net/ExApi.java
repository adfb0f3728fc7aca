/*
 * Builds a full minute-quote URL from a format template and a security code, then fetches the raw
 * response text through ExApiService. It picks a market prefix by matching the code against one
 * pattern and chooses the argument order by the template's leading prefix. One instance is shared
 * via getInstance.
 */
package ai.tick.www.etfzhb.info.net;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;

/**
 * 输出原始字符串
 */
public class ExApi {
    public static ExApi sInstance;
    private ExApiService mService;

    public ExApi(ExApiService service) {
        mService = service;
    }

    public static ExApi getInstance(ExApiService service) {
        if (sInstance == null) {
            sInstance = new ExApi(service);
        }
        return sInstance;
    }

    public Observable<String> getQuoteOfMiniData(String urlFormat, String code) {
        if (StringUtils.isEmpty(code)) {
            // A null or empty code returns null instead of an Observable, so callers must check
            // before subscribing.
            return null;
        }
        String url;
        if (urlFormat.startsWith("https://pdfm.eastmoney.com/EM_UBG_PDTI_Fast/api/j")) {
            String prefix = "2";
            // The same pattern picks the prefix in all three branches. For example, 510300 (5 then
            // five digits) matches and gives 1 here, while 159919 does not match and keeps 2.
            if (code.matches("^(5|6|9|009|126|110|201|202|203|204)\\d{3,5}$")) {
                prefix = "1";
            }
           url = String.format(urlFormat, code, prefix);
        } else if (urlFormat.startsWith("http://data.gtimg.cn/flashdata/hushen/minute/")) {
            String prefix = "sz";
            if (code.matches("^(5|6|9|009|126|110|201|202|203|204)\\d{3,5}$")) {
                prefix = "sh";
            }
            // This template takes the prefix before the code; the other two branches pass the code
            // first.
            url = String.format(urlFormat, prefix, code);
        } else {
            String prefix = "0";
            if (code.matches("^(5|6|9|009|126|110|201|202|203|204)\\d{3,5}$")) {
                prefix = "1";
            }
            url = String.format(urlFormat, code, prefix);
        }

        return mService.getQuoteOfMiniData(url);
    }

}
