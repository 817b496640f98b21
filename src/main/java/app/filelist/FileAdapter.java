/*
 * Binds a list of MediaItem rows into FileRowBinding views for a RecyclerView, showing each item's
 * name, size in megabytes, last-modified date and a thumbnail chosen by mode. Selection is kept in
 * two places that the listeners update together: each item's selected flag, and the caller's
 * selectedItems map keyed by adapter position. Every bind attaches a FileCheckListener to the
 * check box and a FileDeleteListener to the row. Both report back through the shared
 * FileSelectionCallback.
 */
package app.filelist;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.haspdev.whatsappfilemanager.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import app.images.ImageLoader;
import app.media.models.MediaItem;
import binding.FileRowBinding;

/**
 * Uses the raw Adapter type, so RecyclerView passes a plain ViewHolder and onBindViewHolder casts
 * it. Every holder comes from onCreateViewHolder as a FileViewHolder, so that cast holds.
 */
public class FileAdapter extends RecyclerView.Adapter {

    /**
     * onSelectionChanged receives true while at least one item is selected and false once none is.
     * onItemClick receives the adapter position of a tapped row.
     */
    public interface FileSelectionCallback {
        void onSelectionChanged(boolean isSelected);
        void onItemClick(int position);
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public FileRowBinding binding;

        public FileViewHolder(FileRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }


    public Activity activity;
    public ArrayList<MediaItem> files;
    /**
     * Supplied by the caller and changed by FileCheckListener. Its keys are positions at bind
     * time, so they only match rows while files keeps its order.
     */
    public Map<Integer, MediaItem> selectedItems;
    public FileSelectionCallback listener;
    /**
     * Chooses the thumbnail in onBindViewHolder. Only 1, 2, 4 and 7 set one, and any other value
     * sets no thumbnail during bind.
     */
    public int mode;

    public FileAdapter(Activity activity, ArrayList<MediaItem> files,
                       Map<Integer, MediaItem> selectedItems, FileSelectionCallback listener,
                       int mode) {
        this.activity = activity;
        this.files = files;
        this.selectedItems = selectedItems;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FileRowBinding binding = FileRowBinding.inflate(activity.getLayoutInflater(), parent, false);
        return new FileAdapter.FileViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder vHolder = (FileViewHolder) holder;
        MediaItem item = files.get(position);

        // Listeners are rebuilt on every bind because recycled holders move between positions.
        // Each one captures this bind's position and item.
        vHolder.binding.checkBox.setOnClickListener(new FileCheckListener(this, item, position));
        vHolder.binding.checkBox.setChecked(item.selected);
        vHolder.binding.nameText.setText(item.file.getName());
        // Bytes are divided by 1024 twice and shown with two decimals in the default locale:
        // 1572864 bytes gives "Size: 1.50 MB", and 5000 bytes gives "Size: 0.00 MB".
        vHolder.binding.sizeText.setText(new StringBuilder("Size: ")
                .append(String.format("%.2f", (double)(item.file.length())/1024.0/1024.0)).append(" MB").toString());

        // Mode 4 previews image files and shows a type icon for everything else
        if (mode == 4) {
            String name = item.file.getName();
            // contains matches anywhere in the name and is case-sensitive. "a.png" and "a.png.bak"
            // take this branch. "a.PNG" does not, so it reaches the extension switch and gets the
            // default icon.
            if (name.contains(".png") || name.contains(".jpg") || name.contains(".jpeg")
                    || name.contains(".JPG") || name.contains(".JPEG")) {
                vHolder.binding.thumbnail.setImageURI(item.file.getUri());
            }
            else {
                // Takes the text after the last dot. With no dot, lastIndexOf returns -1, so the
                // whole name is switched on, and "README" falls to the default icon. The switch is
                // case-sensitive, so "PDF" also gets the default.
                String extension = name.substring(name.lastIndexOf(".") + 1);
                switch (extension) {
                    case "gif": {
                        ImageLoader.loadDrawable(activity, R.drawable.gif, vHolder.binding.thumbnail);
                    } break;
                    case "apk": {
                        ImageLoader.loadDrawable(activity, R.drawable.apk, vHolder.binding.thumbnail);
                    } break;
                    case "pdf": {
                        ImageLoader.loadDrawable(activity, R.drawable.pdf, vHolder.binding.thumbnail);
                    } break;
                    case "docx": {
                        ImageLoader.loadDrawable(activity, R.drawable.doc, vHolder.binding.thumbnail);
                    } break;
                    case "xlsx": {
                        ImageLoader.loadDrawable(activity, R.drawable.excel, vHolder.binding.thumbnail);
                    } break;
                    case "html": {
                        ImageLoader.loadDrawable(activity, R.drawable.html, vHolder.binding.thumbnail);
                    } break;
                    case "zip": {
                        ImageLoader.loadDrawable(activity, R.drawable.zip, vHolder.binding.thumbnail);
                    } break;
                    case "txt": {
                        ImageLoader.loadDrawable(activity, R.drawable.txt_file, vHolder.binding.thumbnail);
                    } break;
                    default: {
                        ImageLoader.loadDrawable(activity, R.drawable.file, vHolder.binding.thumbnail);
                    }
                }
            }
        } else if (mode == 2) {
            vHolder.binding.thumbnail.setImageResource(R.drawable.audio_row64);
        } else if (mode == 7) {
            vHolder.binding.thumbnail.setImageResource(R.drawable.backups_row64);
        } else if (mode == 1) {
            vHolder.binding.thumbnail.setImageResource(R.drawable.ic_voice);
        }
        // Month-first and zero-padded, in the default locale and time zone. lastModified() must yield a Date
        // or a Number, or format throws.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
        vHolder.binding.dateText.setText(new StringBuilder("Last Modified: ").append(formatter.format((item.file.lastModified()))).toString());

        // A row tap only forwards the bound position to listener.onItemClick; FileDeleteListener
        // does nothing else.
        vHolder.binding.root.setOnClickListener(new FileDeleteListener(this, position));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
