/*
 * Toggles one item's selection when its check box is tapped, keeping item.selected and the
 * adapter's selectedItems map in step. It then tells the adapter's listener whether anything is
 * still selected.
 */
package app.filelist;

import android.view.View;

import app.media.models.MediaItem;

public class FileCheckListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final MediaItem item;
    public final int position;

    public FileCheckListener(FileAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (item.selected) {
            item.selected = false;
            adapter.selectedItems.remove(position);
        } else {
            item.selected = true;
            adapter.selectedItems.put(position, item);
        }
        adapter.listener.onSelectionChanged(!adapter.selectedItems.isEmpty());
        // Writes the same item back at its position. position must still be in range, or set
        // throws IndexOutOfBoundsException.
        adapter.files.set(position, item);
    }
}
