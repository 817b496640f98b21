/*
 * Reuses the screen, delete buttons, scanning and totals display of StickersActivity, but points
 * them at the databases list, shown as a linear list through FileAdapter. Tapping a row asks for
 * confirmation. It then takes the file out of the category totals, the list and the disk, rebuilds
 * the selection map and redraws the screen.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.haspdev.whatsappfilemanager.R;

import app.filelist.FileAdapter;
import app.media.files.MediaRegistry;
import app.media.files.WhatsAppPaths;
import app.media.models.MediaItem;

/**
 * The databases folder (category 7) in a list: select, delete one, delete selected, delete all.
 */
public class BackupsActivity extends StickersActivity {

    @Override
    public void setUpList() {
        // This is the registry's shared list object, so the removals here change it for every user
        // of MediaRegistry.databaseList.
        files = MediaRegistry.databaseList;
        folder = WhatsAppPaths.databasesPath;
        // Index into MediaRegistry.categoryStats; showFiles and the delete handlers read and
        // change the totals stored at this index.
        category = 7;
        binding.toolbar.titleText.setText("Backups");
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileAdapter(this, files, selectedItems, new FileAdapter.FileSelectionCallback() {
            @Override
            public void onSelectionChanged(boolean isSelected) {
                // Any selection turns the delete button to its highlight colour, and an empty
                // selection returns it to grey.
                fab.fabDelete.setColorNormal(getResources().getColor(isSelected ? R.color.fab_delete_selected : R.color.material_blue_grey_800));
            }

            @Override
            public void onItemClick(int position) {
                // Captured when the row is tapped, so the dialog acts on that item, which
                // files.remove then finds by identity.
                final MediaItem item = files.get(position);
                new AlertDialog.Builder(BackupsActivity.this)
                        .setTitle("Select Action!")
                        .setPositiveButton("Delete File", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MediaRegistry.subtractFileStats(item.file, 7, 1);
                                Toast.makeText(BackupsActivity.this, item.file.getName() + " Deleted!", Toast.LENGTH_SHORT).show();
                                files.remove(item);
                                item.file.delete();
                                // Positions shift after the removal, so the selection is keyed anew.
                                MediaRegistry.keySelection(files, selectedItems);
                                // Calls the callback's own onSelectionChanged to recolour the
                                // delete button from the rebuilt selection.
                                onSelectionChanged(!selectedItems.isEmpty());
                                showFiles();
                            }
                        })
                        .setNegativeButton("Cancel", null).show();
            }
        }, 7);
    }
}
