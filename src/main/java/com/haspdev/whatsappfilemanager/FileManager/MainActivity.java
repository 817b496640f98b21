/*
 * Runs the main menu of the file manager. onCreate resets the shared category totals to eight
 * empty entries, builds the menu list, loads the folder paths and only after that asks for storage
 * access. Once access is granted, scanCategories starts one scan per folder. Each result is
 * written into its category's totals on the UI thread, and that menu row is redrawn. Activity and
 * permission results from the system are passed on to the storage helper once it exists.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.haspdev.whatsappfilemanager.R;

import java.io.File;
import java.util.List;

import app.filelist.MainMenuAdapter;
import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;
import app.media.models.CategoryInfo;
import app.media.models.MediaItem;
import app.storage.StoragePermissionHelper;

/**
 * The file manager's menu: one row per category with its received and sent totals.
 */
public class MainActivity extends AppCompatActivity {
    public MainMenuAdapter adapter;
    public StoragePermissionHelper storagePermissionHelper;

    /**
     * Builds the menu list; its adapter's callback leads back to the activity.
     */
    public static class MenuSetup {
        public final MainActivity activity;

        /**
         * The menu adapter's callback: the row listeners reach the activity through
         * menuSetup.activity.
         */
        public static class MenuCallback {
            public final MenuSetup menuSetup;

            public MenuCallback(MenuSetup menuSetup) {
                this.menuSetup = menuSetup;
            }
        }

        public MenuSetup(MainActivity activity) {
            this.activity = activity;
            RecyclerView recyclerView = activity.findViewById(R.id.menuList);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Stored on the activity so that onResume and the scan listeners can redraw the rows.
            activity.adapter = new MainMenuAdapter(activity, new MenuCallback(this));
            recyclerView.setAdapter(activity.adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        // The list is static, so it is cleared first to drop totals left from an earlier instance.
        // The eight entries match the indices 0 to 7 that scanCategories and the category screens
        // use.
        MediaRegistry.categoryStats.clear();
        for (int i = 0; i < 8; i++) {
            MediaRegistry.categoryStats.add(new CategoryInfo());
        }
        new MenuSetup(this);
        // Scans need the loaded paths, so permission is requested only when the load task
        // succeeds. If the load fails, no scan starts.
        new WhatsAppPaths().loadFolders(this).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean loaded) {
                requestAccess(MainActivity.this);
            }
        });
    }

    /**
     * Asks for storage access; once it is there every category may open and is scanned.
     */
    public static void requestAccess(final MainActivity activity) {
        activity.storagePermissionHelper = new StoragePermissionHelper(activity, new StoragePermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean hasPermissionNow) {
                for (CategoryInfo category : MediaRegistry.categoryStats) {
                    // A refusal marks every category as closed, while a grant opens all of them
                    // and starts the scans.
                    category.accessGranted = hasPermissionNow;
                }
                if (hasPermissionNow) {
                    activity.scanCategories();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The category screens change the totals in place
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is null until the folder load succeeds and requestAccess runs, so results
        // that arrive before then are dropped.
        if (storagePermissionHelper != null) {
            storagePermissionHelper.onActivityResult(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (storagePermissionHelper != null) {
            storagePermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Each call pairs a folder with a category index and a media type: received folders use type 1
     * and sent folders use type 2. For example, sent videos go to index 1 with type 2. Index 3
     * holds voice notes, which are counted as received only.
     */
    public void scanCategories() {
        scan(WhatsAppPaths.imagesPath, 0, 1);
        scan(WhatsAppPaths.sentImagesPath, 0, 2);
        scan(WhatsAppPaths.videoPath, 1, 1);
        scan(WhatsAppPaths.sentVideoPath, 1, 2);
        scan(WhatsAppPaths.audioPath, 2, 1);
        scan(WhatsAppPaths.sentAudioPath, 2, 2);
        // Voice notes use the MediaScanner constructor that also takes this activity and false.
        new MediaScanner(this, false, WhatsAppPaths.voiceNotesPath, statsListener(3, 1));
        scan(WhatsAppPaths.documentsPath, 4, 1);
        scan(WhatsAppPaths.sentDocumentsPath, 4, 2);
        scan(WhatsAppPaths.stickersPath, 5, 1);
        scan(WhatsAppPaths.gifsPath, 6, 1);
        scan(WhatsAppPaths.databasesPath, 7, 1);
    }

    private void scan(String folder, int categoryIndex, int mediaType) {
        new MediaScanner(folder, statsListener(categoryIndex, mediaType));
    }

    /**
     * Builds a listener bound to one category index and one media type; progress reports are
     * ignored.
     */
    private MediaScanner.ScanListener statsListener(final int categoryIndex, final int mediaType) {
        return new MediaScanner.ScanListener() {
            @Override
            public void onScanned(final long totalSize, final List<MediaItem> messages) {
                // The totals and the adapter are touched only on the UI thread, so the result is
                // posted there from whatever thread the scanner reports on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MediaRegistry.updateCategoryStats(totalSize, messages.size(), categoryIndex, mediaType);
                        // Only the row at this category's index is redrawn.
                        adapter.notifyItemChanged(categoryIndex);
                    }
                });
            }

            @Override
            public void onProgress(long totalSize, int filesTotal, int filesProcessed) {
            }
        };
    }

    /**
     * Asks first, then deletes every file directly inside the given folders and scans again.
     */
    public void confirmDeleteAll(final MainActivity activity, String label, final String[] paths) {
        new AlertDialog.Builder(activity).setTitle("Caution!")
                .setMessage("Are you sure you want to delete all " + label + "?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (String path : paths) {
                            // A null path is passed on as a null folder, which deleteFiles skips.
                            deleteFiles(path == null ? null : new File(path));
                        }
                        // The rescan starts only after every folder has been emptied, so the new
                        // totals include all the deletions.
                        activity.scanCategories();
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    /**
     * Deletes only the plain files directly inside the folder; subfolders and their contents are
     * kept. A null folder, or one that cannot be listed, does nothing, and the result of each
     * delete is ignored.
     */
    public static void deleteFiles(File folder) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
