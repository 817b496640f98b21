/*
 * Forwards a row tap to the adapter's listener as onItemClick with the row's bound position, and
 * changes no selection or file state itself.
 */
package app.filelist;

import android.view.View;

public class FileDeleteListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;

    public FileDeleteListener(FileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(position);
    }
}
