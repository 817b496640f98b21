package com.haspdev.whatsappfilemanager.FileManager;

import app.callbacks.VoiceNotesListener;

/**
 * The voice notes list's callback; the row dialog's buttons reach the screen through this$0.
 */
public class VoiceNotesActivity$NotesListener implements VoiceNotesListener {
    public final VoiceNotesActivity this$0;

    public VoiceNotesActivity$NotesListener(VoiceNotesActivity activity) {
        this.this$0 = activity;
    }
}
