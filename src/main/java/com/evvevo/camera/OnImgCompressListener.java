package com.evvevo.camera;

import java.io.File;

/**
 * Callbacks from ImageCompression arrive on the main thread, and onStart is never called by it.
 */
public interface OnImgCompressListener {
    /**
     * Fired when the compression is started.
     */
    void onStart();

    /**
     * Fired when the compression is successfully compressed.
     *
     * @param file the compressed image File.
     */
    void onSuccess(String source, File file);

    /**
     * Fired when an error occurs.
     */
    void onError();
}
