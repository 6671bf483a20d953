/*
 * Receives the progress, completion, cancellation or failure of one compression.
 */
package com.stark.gifcompressor.lib;

import androidx.annotation.NonNull;

/**
 * Stand-in for the GIF encoder's listener.
 */
public interface GIFListener {
    void onGIFCompressionProgress(double progress);

    void onGIFCompressionCompleted();

    void onGIFCompressionCanceled();

    void onGIFCompressionFailed(@NonNull Throwable error);
}
