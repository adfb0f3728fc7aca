// Stand-in for PdfViewPager (es.voghdev.pdfviewpager): RemotePDFViewPager. Downloads the PDF into the cache directory (named by FileUtil) and reports to the
// listener on the main thread; shows no pages (renderer).
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Extends FrameLayout, where the library's RemotePDFViewPager is a ViewPager; setAdapter and
 * getAdapter here only hold the adapter and show nothing.
 */
public class RemotePDFViewPager extends FrameLayout {
    private PDFPagerAdapter adapter;

    public RemotePDFViewPager(Context context) { super(context); }
    public RemotePDFViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        File dest = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(pdfUrl).openConnection();
                int total = c.getContentLength(), done = 0, n;
                byte[] buf = new byte[8192];
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        final int d = done += n;
                        main.post(() -> listener.onProgressUpdate(d, total));
                    }
                } finally { c.disconnect(); }
                main.post(() -> listener.onSuccess(pdfUrl, dest.getAbsolutePath()));
            } catch (Exception e) {
                main.post(() -> listener.onFailure(e));
            }
        }).start();
    }
    public void setAdapter(PDFPagerAdapter adapter) { this.adapter = adapter; }
    public PDFPagerAdapter getAdapter() { return adapter; }
}
