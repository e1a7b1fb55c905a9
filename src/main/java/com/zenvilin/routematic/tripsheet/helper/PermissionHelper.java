/*
 * Checks that every permission a subclass lists through getRequiredPermissions is granted. When
 * some are missing, it either requests them with request code 1212 or sends the user to app
 * settings. checkPermissions stores the activity that onRequestPermissionsResult later uses, so it
 * must run first, and results reach this class only when the activity forwards them. Plain denials
 * lead back through showPermissionDialog, permanent ones lead to showSettingsDialog, and Cancel in
 * either dialog finishes the activity.
 */
package com.zenvilin.routematic.tripsheet.helper;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenvilin.routematic.tripsheet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PermissionHelper {
    /**
     * Set by checkPermissions and null until then; onRequestPermissionsResult and its rationale
     * check depend on it.
     */
    private Activity activity;

    /**
     * Called on every check and every result; both loops compare against whatever list it returns
     * at that moment.
     */
    public abstract List<String> getRequiredPermissions();

    private void showDialog(Activity activity, String msg, DialogInterface.OnClickListener clickListener, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setTitle(title);
        // A non-null title marks the settings dialog and labels the positive button "Go To
        // Settings", while null gives an "OK" button; one listener handles both buttons.
        if (title != null) {
            builder.setPositiveButton("Go To Settings", clickListener);
        } else {
            builder.setPositiveButton("OK", clickListener);
        }

        builder.setNegativeButton("Cancel", clickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public boolean checkPermissions(Activity activity) {
        this.activity = activity;
        // Below API 23 (M) permissions are granted at install, so the method returns true without
        // checking.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            List<String> listPermissionsNeeded = new ArrayList<>();
            List<String> requiredPermissions = getRequiredPermissions();
            for (String requiredPermission : requiredPermissions) {
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as missing.
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), requiredPermission) != 0) {
                    listPermissionsNeeded.add(requiredPermission);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                // Above Q (API 30 and up) no system prompt is shown; the settings dialog lists
                // rationale lines for the missing permissions instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    this.showSettingsDialog(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]));
                } else {
                    // 1212 is the code onRequestPermissionsResult switches on, so the two must
                    // change together.
                    ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1212);
                }
                // false means the caller must wait for the user; the outcome arrives later through
                // a dialog or the permission callback.
                return false;
            }
        }
        return true;
    }

    public void onRequestPermissionsResult(final int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1212: {
                // Map of permissions and their respective Status
                Map<String, Integer> perms = new HashMap<>();
                List<String> requiredPermissions = getRequiredPermissions();
                for (String requiredPermission : requiredPermissions) {
                    // Pre-filling every required permission as granted makes any permission
                    // missing from the result arrays count as granted, and keeps perms.get from
                    // returning null for the unboxing below.
                    perms.put(requiredPermission, PackageManager.PERMISSION_GRANTED);
                }
                // Fill with actual status
                //If grantResults length = 0 means request permission request for first time
                if (grantResults.length > 0) {
                    // permissions and grantResults are parallel arrays, so index i of one matches
                    // index i of the other.
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    //Checking if all the requested permissions are granted or not
                    boolean allPermissionsGranted = true;
                    for (String requiredPermission : requiredPermissions) {
                        if (perms.get(requiredPermission) == PackageManager.PERMISSION_DENIED) {
                            allPermissionsGranted = false;
                            break;
                        }
                    }

                    if (allPermissionsGranted) {
                        return;
                    }

                    //checking permission denial is permanent or not
                    boolean somePermissionNeverAllowed = false;
                    for (String requiredPermission : requiredPermissions) {
                        // True when the user denied without choosing "don't ask again", so asking
                        // again is still possible.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, requiredPermission)) {
                            somePermissionNeverAllowed = true;
                            break;
                        }
                    }

                    //If a rationale can still be shown ask again, else show dialog to go to app settings
                    if (somePermissionNeverAllowed) {
                        showPermissionDialog(activity);
                    } else {
                        // A null array gives a message with no per-permission lines, only the
                        // appended newline.
                        this.showSettingsDialog(activity, null);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Maps a permission to an extra message line. CAMERA gives a new bulleted "Camera" line, while
     * READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION and any unlisted permission give an empty
     * string.
     */
    public String getPermissionRationale(String permissionId) {
        String rationale = "";

        if (permissionId.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            rationale = "";
        } else if (permissionId.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            rationale = "";
        } else {
            switch (permissionId) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    rationale = "\n \u25cf Storage";
                    break;
                case Manifest.permission.CAMERA:
                    rationale = "\n \u25cf Camera";
                    break;
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    rationale = "\n \u25cf Location Allow all the time / Always";
                    break;
            }
        }
        return rationale;
    }

    public void showPermissionDialog(Activity activity) {
        DialogInterface.OnClickListener actionNeededListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: //Grant Permission
                        // On API Q and below this requests again and returns through
                        // onRequestPermissionsResult; above Q it opens the settings dialog.
                        checkPermissions(activity);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE: //Quit Application
                        activity.finish();
                        break;
                }
            }
        };

        showDialog(activity, activity.getString(R.string.permission_needed_message), actionNeededListener, null);
    }

    public void showSettingsDialog(Activity activity, String[] permissions) {
        String rationale = "";
        if (permissions != null) {
            for (String permission : permissions) {
                // Example: [WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION] yields one Storage
                // bullet line because the second maps to an empty string, and a final newline is
                // then appended.
                rationale += getPermissionRationale(permission);
            }
        }
        rationale += "\n";

        DialogInterface.OnClickListener goSettingsListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: //Go To App Settings
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                        // The result returns to the activity's onActivityResult with request code
                        // 101, not to this class.
                        activity.startActivityForResult(intent, 101);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE: //Quit Application
                        activity.finish();
                        break;
                }
            }
        };

        String message = activity.getString(R.string.permission_needed_message) + rationale + activity.getString(R.string.goto_permission_settings);
        showDialog(activity, message, goSettingsListener, "App Permissions Required");
    }
}
