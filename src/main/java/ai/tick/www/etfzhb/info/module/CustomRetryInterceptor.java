/*
 * OkHttp interceptor that retries a request with doubling delays when the server answers above 500
 * or the call throws. Each pass of the loop sends the request down the chain. A status above 500
 * closes the response and tags the next request with an X-Retry-Count header, while an exception
 * goes to the catch, which consults isRetryableException.
 */
package ai.tick.www.etfzhb.info.module;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomRetryInterceptor implements Interceptor {
    /**
     * With 3 retries and 2000 ms, a failing request is tried three times, waiting 2000 ms and then
     * 4000 ms, and the third failure ends it.
     */
    private int maxRetries = 3; // 最大重试次数
    private long retryInterval = 2000; // 初始重试间隔（毫秒）

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryCount = 0;
        long interval = retryInterval;

        // 读取原始请求的重试头（结果未使用）
        request.header("X-Retry-Count");

        while (true) {
            try {
                // 发起请求
                Response response = chain.proceed(request);
                // 请求成功或状态码不超过500时直接返回
                if (response.isSuccessful() || response.code() <= 500) {
                    return response;
                }

                // 服务器错误（大于500），判断是否需要重试
                response.close(); // 关闭当前响应，释放连接
                retryCount++;

                if (retryCount >= maxRetries) {
                    // This IOException is thrown inside the try, so the catch below also receives
                    // it and rethrows it wrapped as the cause of "请求失败".
                    throw new IOException("重试次数已达上限");
                }

                // 等待一段时间后重试
                Thread.sleep(interval);
                interval *= 2; // 指数退避（间隔加倍）

                // 在重试时添加自定义头标记重试次数
                request = request.newBuilder()
                        .header("X-Retry-Count", String.valueOf(retryCount))
                        .build();

            } catch (IOException | InterruptedException e) {
                retryCount++;
                if (retryCount >= maxRetries || !isRetryableException(e)) {
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    throw new IOException("请求失败", e);
                }

                try {
                    Thread.sleep(interval);
                    interval *= 2;
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw new IOException("重试被中断", ie);
                }
            }
        }
    }

    // 判断异常是否可重试
    private boolean isRetryableException(Exception e) {
        // SocketTimeoutException, ConnectException and UnknownHostException are all IOException
        // subclasses, so any IOException counts as retryable and only InterruptedException stops
        // the retries early.
        return e instanceof SocketTimeoutException
                || e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof IOException;
    }
}
