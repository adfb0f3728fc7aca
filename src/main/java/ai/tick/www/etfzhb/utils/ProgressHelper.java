/*
 * Wraps an OkHttp RequestBody in a counting sink, so each chunk written during upload is reported
 * to the UI listener on the main thread.
 */
package ai.tick.www.etfzhb.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/** Wraps an OkHttp request body so the upload progress reaches the listener on the main thread. */
public class ProgressHelper {

    /**
     * Content type and length are delegated unchanged, so the wrapper sends exactly the same
     * bytes.
     */
    public static RequestBody addProgressRequestListener(final RequestBody body, final UIProgressRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Read once per write pass and shared by every progress callback of that pass.
                final long total = contentLength();
                Sink counting = new ForwardingSink(sink) {
                    // A new ForwardingSink is created on each writeTo, so a repeated write pass
                    // counts from zero again.
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        // Counts only after the bytes have been passed on downstream.
                        super.write(source, byteCount);
                        written += byteCount;
                        // Copies the running total, so each posted runnable reports the value at
                        // that moment rather than a later one.
                        final long now = written;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // Done is true once the bytes written equal the declared length.
                                listener.onUIRequestProgress(now, total, now == total);
                            }
                        });
                    }
                };
                BufferedSink buffered = Okio.buffer(counting);
                body.writeTo(buffered);
                // The flush pushes the last buffered bytes through the counting sink, so the final
                // progress reaches total before writeTo returns.
                buffered.flush();
            }
        };
    }
}
