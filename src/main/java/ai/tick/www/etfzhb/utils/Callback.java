package ai.tick.www.etfzhb.utils;

import java.io.File;

/** Result of a JavaCompressor run. */
public interface Callback {
    void onComplete(boolean success, File file);
}
