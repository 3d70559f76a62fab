/*
 * Callback interface that receives progress as a single integer through onProgress.
 */
package com.gallebex.baselibrary.imgutils;

public interface ProgressListener {
    void onProgress(int number);
}
