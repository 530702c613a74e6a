/*
 * Requests in one call, with request code 1, only those storage permissions not yet granted.
 * Nothing is requested when both are granted. For example, with READ already granted the request
 * carries just WRITE_EXTERNAL_STORAGE.
 */
package com.jaltenor.videomaker.humvideo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class HumPermissionUtils {

    /**
     * The order here is kept in the request, so a fresh install asks for READ then WRITE.
     */
    static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void checkPermissionsGranted(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }
}
