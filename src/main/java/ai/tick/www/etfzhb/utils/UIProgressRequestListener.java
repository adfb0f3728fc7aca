package ai.tick.www.etfzhb.utils;

/** Upload progress, delivered on the main thread. */
public abstract class UIProgressRequestListener {
    public abstract void onUIRequestProgress(long bytesWrite, long contentLength, boolean done);
}
