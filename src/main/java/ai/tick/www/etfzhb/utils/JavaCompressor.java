/*
 * Runs the Kotlin Compressor from Java. Each compress call starts its own thread, blocks it on a
 * coroutine until the library returns the compressed file, then reports the outcome through
 * Callback on the main thread.
 */
package ai.tick.www.etfzhb.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import id.zelory.compressor.Compressor;
import id.zelory.compressor.constraint.Compression;
import id.zelory.compressor.constraint.Constraint;
import id.zelory.compressor.constraint.DefaultConstraint;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Java entry to id.zelory Compressor (a Kotlin suspend function): compresses on a worker thread
 * with the given constraints (none = the library's default) and reports on the main thread.
 */
public class JavaCompressor {

    public static void compress(final Context context, final File file, final Callback callback,
                                final Constraint... constraints) {
        // The Handler is bound to the main looper, so the callback runs on the UI thread whichever
        // thread called compress.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                try {
                    // runBlocking parks this worker thread until the suspend compress returns,
                    // with the compression itself dispatched to Dispatchers.getIO().
                    result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (scope, continuation) -> Compressor.INSTANCE.compress(context, file, Dispatchers.getIO(),
                                    (Compression compression) -> {
                                        // With no constraints passed, DefaultConstraint is
                                        // applied. Otherwise only the given ones are applied, in
                                        // order.
                                        if (constraints.length == 0) {
                                            compression.constraint(new DefaultConstraint());
                                        }
                                        for (Constraint c : constraints) {
                                            compression.constraint(c);
                                        }
                                        return Unit.INSTANCE;
                                    }, continuation));
                } catch (Exception e) {
                    // Any exception from the library ends as a null result, which is reported as a
                    // failure.
                    result = null;
                }
                final File compressed = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is simply "a file came back": true with the compressed file, or
                        // false with null.
                        callback.onComplete(compressed != null, compressed);
                    }
                });
            }
        }).start();
    }
}
