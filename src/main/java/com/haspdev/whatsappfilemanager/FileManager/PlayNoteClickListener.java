/*
 * Opens the voice note at the stored position of the shared voice note list through
 * MediaRegistry.openFile, using the notes activity as the context. The position was fixed when the
 * dialog was built and is looked up in the list only when the button is clicked.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import android.content.DialogInterface;

import app.media.files.MediaRegistry;

/**
 * "Play Audio" in a voice note's dialog: opens the note with another app.
 */
public class PlayNoteClickListener implements DialogInterface.OnClickListener {
    public final VoiceNotesActivity.NotesListener callback;
    public final int position;

    public PlayNoteClickListener(VoiceNotesActivity.NotesListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MediaRegistry.openFile(callback.activity, MediaRegistry.voiceNoteList.get(position).file);
    }
}
