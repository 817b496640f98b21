/*
 * Opens a three-button dialog when a voice-note row is tapped. The row's position goes to the
 * delete and play handlers so they act on that note.
 */
package app.filelist;

import android.app.AlertDialog;
import android.view.View;

import com.haspdev.whatsappfilemanager.FileManager.CancelNoteDialogListener;
import com.haspdev.whatsappfilemanager.FileManager.DeleteNoteClickListener;
import com.haspdev.whatsappfilemanager.FileManager.PlayNoteClickListener;
import com.haspdev.whatsappfilemanager.FileManager.VoiceNotesActivity.NotesListener;

public class VoiceNoteActionListener implements View.OnClickListener {
    public final VoiceNotesAdapter adapter;
    public final int position;

    public VoiceNoteActionListener(VoiceNotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast requires adapter.callback to be a VoiceNotesActivity.NotesListener. Any other
        // VoiceNotesListener throws ClassCastException here.
        NotesListener callback = (NotesListener) adapter.callback;
        // callback.activity supplies the dialog's context. The positive, neutral and negative
        // slots hold Delete File, Play Audio and Cancel, and only Cancel's listener receives no
        // position.
        new AlertDialog.Builder(callback.activity).setTitle("Select Action!")
                .setPositiveButton("Delete File", new DeleteNoteClickListener(callback, position))
                .setNeutralButton("Play Audio", new PlayNoteClickListener(callback, position))
                .setNegativeButton("Cancel", new CancelNoteDialogListener(callback)).show();
    }
}
