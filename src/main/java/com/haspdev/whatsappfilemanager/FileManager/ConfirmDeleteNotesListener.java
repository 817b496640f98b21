/*
 * Runs when the user confirms deleting all voice notes: the plain files inside each entry of the
 * voice notes folder are deleted. The activity then rescans every category so the menu totals
 * reflect the deletion. Subfolders below each entry and the week folders themselves are kept.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import android.content.DialogInterface;

import java.io.File;

import app.media.files.WhatsAppPaths;

/**
 * OK on the delete-all voice notes dialog: empties every week folder, then scans again.
 */
public class ConfirmDeleteNotesListener implements DialogInterface.OnClickListener {
    public final MainActivity.MenuSetup.MenuCallback callback;

    public ConfirmDeleteNotesListener(MainActivity.MenuSetup.MenuCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File[] weekFolders = new File(WhatsAppPaths.voiceNotesPath).listFiles();
        // listFiles returns null when the folder is missing or cannot be listed. In that case
        // nothing is deleted, but the rescan still runs.
        if (weekFolders != null) {
            for (File weekFolder : weekFolders) {
                MainActivity.deleteFiles(weekFolder);
            }
        }
        callback.menuSetup.activity.scanCategories();
    }
}
