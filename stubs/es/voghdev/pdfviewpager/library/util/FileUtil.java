// Stand-in for PdfViewPager (es.voghdev.pdfviewpager): util.FileUtil.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {
    /** The part after the last '/', without query. */
    public static String extractFileNameFromURL(String url) {
        if (url == null) return null;
        String s = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        return s.substring(s.lastIndexOf('/') + 1);
    }
}
