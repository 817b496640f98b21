package com.haspdev.whatsappfilemanager.FileManager;

import android.content.DialogInterface;
import android.widget.Toast;

import com.haspdev.whatsappfilemanager.R;

import app.media.files.MediaRegistry;
import app.media.models.MediaItem;

/**
 * "Delete File" in a voice note's dialog: removes that note from the list, the totals and the
 * disk.
 */
public class DeleteNoteClickListener implements DialogInterface.OnClickListener {
    public final VoiceNotesActivity.NotesListener callback;
    public final int position;

    public DeleteNoteClickListener(VoiceNotesActivity.NotesListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VoiceNotesActivity activity = callback.activity;
        MediaItem note = MediaRegistry.voiceNoteList.remove(position);
        MediaRegistry.subtractFileStats(note.file, 3, 1);
        Toast.makeText(activity, note.file.getName() + " Deleted!", Toast.LENGTH_SHORT).show();
        note.file.delete();
        // Positions shift after the removal, so the selection is keyed anew.
        MediaRegistry.keySelection(MediaRegistry.voiceNoteList, activity.selectedItems);
        activity.fab.fabDelete.setColorNormal(activity.getResources().getColor(activity.selectedItems.isEmpty() ? R.color.material_blue_grey_800 : R.color.fab_delete_selected));
        activity.adapter.notifyDataSetChanged();
        activity.updateSummary();
    }
}
