/*
 * Checks for broad storage access and requests it, choosing the mechanism by API level. Above
 * Android Q (API 29) it relies on all-files access granted on a settings screen. On Q and below it
 * relies on the runtime READ and WRITE_EXTERNAL_STORAGE permissions. The constructor starts the
 * flow at once and, on newer versions without access, first shows a non-cancelable explanation
 * dialog. The host activity must forward onActivityResult and onRequestPermissionsResult here;
 * both only react to request code 454 and report the outcome through PermissionCallback.
 */
package app.storage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.haspdev.whatsappfilemanager.R;

//REQUEST CODES
//454 for activity results for storage permission
public class StoragePermissionHelper {
    public Activity activity;
    /**
     * Set only when the explanation dialog is built, that is, on API 30 and above without access;
     * otherwise it stays null.
     */
    public Dialog dialog;

    /**
     * Must not be null: every granted or denied outcome is reported through it, including a
     * synchronous call from the constructor.
     */
    public PermissionCallback callback;

    public StoragePermissionHelper(Activity activity, PermissionCallback callback) {
        activity.getSharedPreferences("wtf", Activity.MODE_PRIVATE);
        this.activity = activity;
        // The callback is stored before any request, because requestStoragePermission may call it
        // immediately.
        this.callback = callback;
        if (!hasStoragePermission()) {
            // Greater than Q means API 30 (R) or newer, the same condition that onActivityResult
            // writes as >= R.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                this.dialog = new Dialog(activity);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_permission, null, false);
                // id of the first required child view that is missing from the layout
                int missingId = R.id.btn1;
                TextView allowButton = ViewBindings.findChildViewById(dialogView, R.id.btn1);
                if (allowButton != null) {
                    // missingId moves to the next view just before each lookup, so a failed lookup
                    // leaves it naming that view; for example, if btn1 and cancel exist but
                    // textView does not, the exception names textView.
                    missingId = R.id.cancel;
                    TextView cancelButton = ViewBindings.findChildViewById(dialogView, R.id.cancel);
                    if (cancelButton != null) {
                        missingId = R.id.textView;
                        if (ViewBindings.findChildViewById(dialogView, R.id.textView) != null) {
                            missingId = R.id.textView4;
                            if (ViewBindings.findChildViewById(dialogView, R.id.textView4) != null) {
                                // The inflated root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                ConstraintLayout layout = (ConstraintLayout) dialogView;
                                dialog.setContentView(layout);
                                // Back presses and outside touches cannot close the dialog, so the
                                // user must choose one of the two buttons.
                                dialog.setCancelable(false);
                                View.OnClickListener clickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // One listener serves both buttons, so it branches on the
                                        // clicked view's id.
                                        switch (view.getId()) {
                                            case R.id.btn1:
                                                // On this API level this opens the all-files access
                                                // settings screen, whose result comes back through
                                                // onActivityResult with code 454.
                                                requestStoragePermission();
                                                dialog.dismiss();
                                                break;
                                            case R.id.cancel:
                                                dialog.cancel();
                                                // Declining finishes the activity, and the callback
                                                // is never called.
                                                activity.finish();
                                                break;
                                        }
                                    }
                                };
                                allowButton.setOnClickListener(clickListener);
                                cancelButton.setOnClickListener(clickListener);
                                dialog.show();
                                // Returning here skips the exception below, which is reached only
                                // when one of the four views is absent.
                                return;
                            }
                        }
                    }
                }
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                requestStoragePermission();
            }
        } else {
            // Access is already held, so this leads to callback.onResult(true) before the
            // constructor returns.
            requestStoragePermission();
        }
    }

    /**
     * Returns the all-files access state on API 30 and above, and otherwise requires both read and
     * write permissions to be granted.
     */
    public boolean hasStoragePermission() {
        final int version = Build.VERSION.SDK_INT;
        if (version > Build.VERSION_CODES.Q) {
            return Environment.isExternalStorageManager();
        } else {
            int readStoragePerm = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePerm = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return readStoragePerm == PackageManager.PERMISSION_GRANTED && writeStoragePerm == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Re-reads Environment.isExternalStorageManager() instead of using a result code, and only for
     * request 454 on API 30 and above; on older versions it never calls the callback.
     */
    public void onActivityResult(int requestCode) {
        if (requestCode == 454) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 454) {
            // An empty result array, as delivered when the permission request is interrupted, is
            // only logged and the callback is not called.
            if (grantResults.length > 0) {
                boolean readStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // The results follow the order requested in requestStoragePermission (write, then
                // read); both must be granted, so a true result needs both.
                boolean writeStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (readStoragePermission && writeStoragePermission) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            } else {
                Log.v("SSSSSSSSS", grantResults.toString());
                Log.v("SSSSSSSSS", permissions.toString());
            }
        }
    }

    //REQUEST CODES
    //454 for activity results for storage permission
    public void requestStoragePermission() {
        // Checks again, so a call made after access was already granted reports true without
        // showing any UI.
        if (!hasStoragePermission()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // A "package:" URI naming this app opens the settings page for this app alone.
                    intent.setData(Uri.parse(String.format("package:%s", activity.getApplicationContext().getPackageName())));
                    activity.startActivityForResult(intent, 454);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    activity.startActivityForResult(intent, 454);
                }
            } else {
                // The order here decides which index of grantResults holds each permission in
                // onRequestPermissionsResult.
                String[] strings = new String[2];
                strings[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                strings[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
                ActivityCompat.requestPermissions(activity,
                        strings,
                        454);
            }
        } else {
            callback.onResult(true);
        }
    }

    public interface PermissionCallback {
        /**
         * Receives true when access is held after the request and false when it was denied.
         */
        void onResult(boolean hasPermissionNow);
    }
}
