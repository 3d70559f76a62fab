/*
 * Wraps a file path in a content URI from the FileProvider and sends it through the system chooser
 * with read access granted.
 */
package com.gallebex.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares an image file through the app's FileProvider (authority "com.evvevo.fileprovider",
 * paths in res/xml/filepaths.xml) and the system share sheet.
 */
public class ShareUtil {

    public static final String AUTHORITY = "com.evvevo.fileprovider";

    public static void shareFile(Context context, String path) {
        // getUriForFile throws IllegalArgumentException when the file is outside the roots
        // configured for this authority.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "Share");
        // A context that is not an Activity needs NEW_TASK to start the chooser.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
