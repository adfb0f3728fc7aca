// Stand-in for PdfViewPager (es.voghdev.pdfviewpager): adapter.PDFPagerAdapter — a PDF page renderer; keeps the file path, renders nothing.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import java.io.File;

public class PDFPagerAdapter {
    private final String pdfPath;
    /** fileName is looked up in the cache directory, where RemotePDFViewPager downloads to. */
    public PDFPagerAdapter(Context context, String fileName) { pdfPath = new File(context.getCacheDir(), fileName).getAbsolutePath(); }
    public String getPdfPath() { return pdfPath; }
    /** Releases the renderer; this stand-in opens no file, so there is nothing to release. */
    public void close() { }
}
