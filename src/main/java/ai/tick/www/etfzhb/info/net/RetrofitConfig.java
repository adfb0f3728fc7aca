/*
 * Holds one shared OkHttp interceptor that times each call and logs the request and the response
 * through Timber under the http tag.
 */
package ai.tick.www.etfzhb.info.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class RetrofitConfig {

    /**
     * Logs each request's method and URL and the response code with the time it took.
     */
    public static final Interceptor sLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Uses nanoTime rather than wall-clock time, so a change to the device clock cannot
            // skew the measured time.
            long start = System.nanoTime();
            Timber.tag("http").d("--> %s %s", request.method(), request.url());
            // If proceed throws, the exception passes on unchanged and no response line is logged.
            Response response = chain.proceed(request);
            Timber.tag("http").d("<-- %d %s (%dms)", response.code(), request.url(),
                    (System.nanoTime() - start) / 1000000);
            return response;
        }
    };
}
