package app.filelist;

import android.view.View;

import app.media.models.MediaItem;

/**
 * Unlike VoiceNoteCheckListener, it leaves the checkbox alone and relies on the CheckBox toggling
 * itself on click.
 */
public class FileCheckListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final MediaItem note;
    public final int position;

    public FileCheckListener(FileAdapter adapter, MediaItem note, int position) {
        this.adapter = adapter;
        this.note = note;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (note.selected) {
            note.selected = false;
            adapter.selectedItems.remove(position);
        } else {
            note.selected = true;
            adapter.selectedItems.put(position, note);
        }
        // The listener receives true while at least one file stays selected, and false once the
        // map is empty.
        adapter.listener.onSelectionChanged(!adapter.selectedItems.isEmpty());
        adapter.files.set(position, note);
    }
}
