package com.haspdev.whatsappfilemanager.FileManager;

import android.content.DialogInterface;

/**
 * Cancel on the delete-all voice notes dialog: closes it and keeps the notes.
 */
public class CancelDeleteNotesListener implements DialogInterface.OnClickListener {
    public final MainActivity.MenuSetup.MenuCallback callback;

    public CancelDeleteNotesListener(MainActivity.MenuSetup.MenuCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
