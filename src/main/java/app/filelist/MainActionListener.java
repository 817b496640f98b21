/*
 * Handles the delete action on a main-menu row: the row position picks a category, and the click
 * hands that category's label and folder paths to MainActivity.confirmDeleteAll. Voice notes at
 * position 3 take their own route, a confirmation dialog built here whose buttons get listeners
 * holding the menu callback. Positions follow the same order as MainMenuClickListener: 0 images, 1
 * videos, 2 audio, 3 voice notes, 4 documents, 5 stickers, 6 animated GIFs, 7 backups.
 */
package app.filelist;

import android.app.AlertDialog;
import android.view.View;

import com.haspdev.whatsappfilemanager.FileManager.CancelDeleteNotesListener;
import com.haspdev.whatsappfilemanager.FileManager.ConfirmDeleteNotesListener;
import com.haspdev.whatsappfilemanager.FileManager.MainActivity;
import com.haspdev.whatsappfilemanager.FileManager.MainActivity.MenuSetup.MenuCallback;

import app.media.files.WhatsAppPaths;

public class MainActionListener implements View.OnClickListener {
    public final MainMenuAdapter adapter;
    public final int position;

    public MainActionListener(MainMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The activity is always reached through callback.menuSetup.activity, so that chain must
        // be set before any row is tapped.
        MenuCallback callback = adapter.callback;
        switch (position) {
            case 0: {
                // Each category clears both its received and sent folder. Stickers, animated
                // GIFs and backups pass a single path.
                String[] paths = {WhatsAppPaths.imagesPath, WhatsAppPaths.sentImagesPath};
                MainActivity activity = callback.menuSetup.activity;
                // The same activity is both receiver and first argument. Only the label and the
                // paths array tell the categories apart in this call.
                activity.confirmDeleteAll(activity, "images", paths);
                break;
            }
            case 1: {
                String[] paths = {WhatsAppPaths.videoPath, WhatsAppPaths.sentVideoPath};
                MainActivity activity = callback.menuSetup.activity;
                activity.confirmDeleteAll(activity, "videos", paths);
                break;
            }
            case 2: {
                String[] paths = {WhatsAppPaths.audioPath, WhatsAppPaths.sentAudioPath};
                MainActivity activity = callback.menuSetup.activity;
                activity.confirmDeleteAll(activity, "audio", paths);
                break;
            }
            case 3: {
                // Voice notes skip confirmDeleteAll. OK goes to ConfirmDeleteNotesListener and
                // Cancel to CancelDeleteNotesListener, and both receive the menu callback rather
                // than a path list.
                new AlertDialog.Builder(callback.menuSetup.activity).setTitle("Caution!")
                        .setMessage("Are you sure you want to delete all voice notes?")
                        .setPositiveButton("OK", new ConfirmDeleteNotesListener(callback))
                        .setNegativeButton("Cancel", new CancelDeleteNotesListener(callback)).show();
                break;
            }
            case 4: {
                String[] paths = {WhatsAppPaths.documentsPath, WhatsAppPaths.sentDocumentsPath};
                MainActivity activity = callback.menuSetup.activity;
                activity.confirmDeleteAll(activity, "documents", paths);
                break;
            }
            case 5: {
                String[] paths = {WhatsAppPaths.stickersPath};
                MainActivity activity = callback.menuSetup.activity;
                activity.confirmDeleteAll(activity, "stickers", paths);
                break;
            }
            case 6: {
                String[] paths = {WhatsAppPaths.gifsPath};
                MainActivity activity = callback.menuSetup.activity;
                activity.confirmDeleteAll(activity, "animated gifts", paths);
                break;
            }
            case 7: {
                String[] paths = {WhatsAppPaths.databasesPath};
                MainActivity activity = callback.menuSetup.activity;
                activity.confirmDeleteAll(activity, "backups", paths);
                break;
            }
            // Positions past 7 do nothing, so a new menu row needs its own case here to get a
            // delete action.
            default:
                break;
        }
    }
}
