/*
 * Toggles a voice note's selection when its check box is tapped, then recolours the adapter's
 * delete button to show whether anything is selected.
 */
package app.filelist;

import android.view.View;
import android.widget.CheckBox;

import com.haspdev.whatsappfilemanager.R;

import app.media.models.MediaItem;

public class VoiceNoteCheckListener implements View.OnClickListener {
    public final VoiceNotesAdapter adapter;
    public final MediaItem note;
    public final int position;

    public VoiceNoteCheckListener(VoiceNotesAdapter adapter, MediaItem note, int position) {
        this.adapter = adapter;
        this.note = note;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast requires this listener to be attached to a CheckBox, as VoiceNotesAdapter does.
        CheckBox checkBox = (CheckBox) view;
        if (note.selected) {
            checkBox.setChecked(false);
            note.selected = false;
            adapter.selectedItems.remove(position);
        } else {
            checkBox.setChecked(true);
            note.selected = true;
            adapter.selectedItems.put(position, note);
        }
        // The button colour is the only selection signal sent out. No callback is notified here,
        // unlike FileCheckListener.
        if (!adapter.selectedItems.isEmpty())
            adapter.fab.fabDelete.setColorNormal(adapter.activity.getResources().getColor(R.color.fab_delete_selected));
        else
            adapter.fab.fabDelete.setColorNormal(adapter.activity.getResources().getColor(R.color.material_blue_grey_800));
    }
}
