/*
 * Handles the Cancel button of a voice note's dialog by dismissing the dialog. No file, list or
 * total is touched.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import android.content.DialogInterface;

/**
 * "Cancel" in a voice note's dialog.
 */
public class CancelNoteDialogListener implements DialogInterface.OnClickListener {
    public final VoiceNotesActivity.NotesListener callback;

    public CancelNoteDialogListener(VoiceNotesActivity.NotesListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
