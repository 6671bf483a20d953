package com.stark.gifcompressor.lib;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the maker's GIF to video encoder, a renderer that is not rebuilt: it writes the
 * source's bytes to the output path unchanged and reports completion, or failure when the source
 * can't be read.
 */
public class GIFCompressor {
    private final String path;
    private Context context;
    private Uri source;
    private GIFListener listener;

    private GIFCompressor(String path) {
        this.path = path;
    }

    public static GIFCompressor into(String path) {
        return new GIFCompressor(path);
    }

    public GIFCompressor addDataSource(Context context, Uri source) {
        this.context = context;
        this.source = source;
        return this;
    }

    public GIFCompressor setListener(GIFListener listener) {
        this.listener = listener;
        return this;
    }

    public void compress() {
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(new File(path))) {
            in.transferTo(out);
        } catch (Exception e) {
            listener.onGIFCompressionFailed(e);
            return;
        }
        listener.onGIFCompressionCompleted();
    }
}
