/*
 * Binds voice-note items into FileRowBinding rows showing name, size in kilobytes, date and a
 * fixed icon. Row taps open an action dialog through VoiceNoteActionListener, and check-box taps
 * toggle selection through VoiceNoteCheckListener. Both listeners read this adapter's public
 * fields, so fab, selectedItems, callback and activity are state shared with them.
 */
package app.filelist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.haspdev.whatsappfilemanager.FileManager.VoiceNotesActivity;
import com.haspdev.whatsappfilemanager.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import app.callbacks.VoiceNotesListener;
import app.media.models.MediaItem;
import binding.FabMenuBinding;
import binding.FileRowBinding;

public class VoiceNotesAdapter extends RecyclerView.Adapter {

    public static class VoiceNoteViewHolder extends RecyclerView.ViewHolder {

        public FileRowBinding binding;

        public VoiceNoteViewHolder(FileRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public final VoiceNotesActivity activity;
    public ArrayList<MediaItem> notes;
    /**
     * Its delete button is recoloured by VoiceNoteCheckListener on every selection change.
     */
    public FabMenuBinding fab;
    /**
     * Supplied by the caller and changed by VoiceNoteCheckListener, with keys that are positions
     * at bind time.
     */
    public Map<Integer, MediaItem> selectedItems;
    public VoiceNotesListener callback;

    public VoiceNotesAdapter(VoiceNotesActivity activity, ArrayList<MediaItem> notes,
                             FabMenuBinding fab, Map<Integer, MediaItem> selectedItems,
                             VoiceNotesListener callback) {
        this.activity = activity;
        this.notes = notes;
        this.fab = fab;
        this.selectedItems = selectedItems;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FileRowBinding binding = FileRowBinding.inflate(activity.getLayoutInflater(), parent, false);
        return new VoiceNoteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VoiceNoteViewHolder vHolder = (VoiceNoteViewHolder) holder;
        MediaItem note = notes.get(position);

        // New listeners are attached on every bind so a recycled row reports its current position.
        vHolder.binding.root.setOnClickListener(new VoiceNoteActionListener(this, position));
        vHolder.binding.checkBox.setOnClickListener(new VoiceNoteCheckListener(this, note, position));
        vHolder.binding.checkBox.setChecked(note.selected);
        vHolder.binding.nameText.setText(note.file.getName());
        // Integer division truncates: 1536 bytes shows "1 KB", and any file under 1024 bytes shows
        // "0 KB".
        vHolder.binding.sizeText.setText(new StringBuilder("Size: "). append(note.file.length()/1024).append(" KB").toString());
        vHolder.binding.thumbnail.setImageResource(R.drawable.audionotes_row64);
        // Month-first and zero-padded, in the default locale and time zone. format(Object) throws
        // IllegalArgumentException unless lastModified() yields a Date or a Number.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
        vHolder.binding.dateText.setText(new StringBuilder("Last Modified: ").append(formatter.format((note.file.lastModified()))).toString());
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }
}
