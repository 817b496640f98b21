/*
 * Runs a list screen for one file category. setUpList, which subclasses override, chooses the
 * registry list, the folder and the category index and builds the adapter. onCreate binds the
 * views and delete buttons, wires swipe-to-refresh and scans the folder. Each scan replaces the
 * list contents, clears the selection, writes the category's received totals and redraws the
 * screen. Deleting selected files subtracts each file from the totals, while deleting all files
 * relies on the rescan that follows for the new totals.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.haspdev.whatsappfilemanager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.filelist.GalleryAdapter;
import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;
import app.media.models.CategoryInfo;
import app.media.models.MediaItem;
import binding.FabMenuBinding;
import binding.SwipeListBinding;
import common.EmptyStateBinding;
import common.ToolbarBinding;

/**
 * Stickers ("F" 1, category 5) or animated gifs ("F" 2, category 6) in a grid; a gif plays in the
 * video player, a sticker opens with another app.
 */
public class StickersActivity extends AppCompatActivity {
    public SwipeListBinding binding;
    public FabMenuBinding fab;
    public RecyclerView.Adapter adapter;
    /**
     * Selected items keyed by list position; the map is cleared whenever the list is reloaded or a
     * bulk delete finishes.
     */
    public Map<Integer, MediaItem> selectedItems = new HashMap<>();
    /**
     * The registry's shared list object; scans clear and refill it in place rather than replacing
     * it.
     */
    public ArrayList<MediaItem> files;
    public String folder;
    /**
     * Index into MediaRegistry.categoryStats: 5 for stickers, 6 for gifs and 7 for backups.
     */
    public int category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeRefreshLayout root = (SwipeRefreshLayout) getLayoutInflater().inflate(R.layout.activity_swipe_list, null, false);
        binding = new SwipeListBinding(root, ToolbarBinding.bind(root.findViewById(R.id.toolbar)), root.findViewById(R.id.fileDetails_ll),
                EmptyStateBinding.bind(root.findViewById(R.id.empty)), root.findViewById(R.id.recyclerview), root,
                root.findViewById(R.id.rec_NumFile_tv), root.findViewById(R.id.rec_TotalSize_tv));
        // The fabMenu view must contain both delete buttons, or bind throws here during onCreate.
        fab = FabMenuBinding.bind(root.findViewById(R.id.fabMenu));
        setContentView(root);
        // Must run before the adapter is attached and before the first scan, because it sets
        // files, folder, category and adapter.
        setUpList();
        binding.recycler.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scanFiles();
            }
        });
        fab.fabDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItems.isEmpty()) {
                    Toast.makeText(StickersActivity.this, "First select some files to delete!", Toast.LENGTH_LONG).show();
                    return;
                }
                new AlertDialog.Builder(StickersActivity.this)
                        .setTitle("Delete " + selectedItems.size() + " file(s)?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The selected items are collected first, because removing from
                                // files while iterating over it would throw
                                // ConcurrentModificationException.
                                ArrayList<MediaItem> selected = new ArrayList<>();
                                for (MediaItem item : files) {
                                    if (item.selected) {
                                        selected.add(item);
                                    }
                                }
                                for (MediaItem item : selected) {
                                    files.remove(item);
                                    MediaRegistry.subtractFileStats(item.file, category, 1);
                                    item.file.delete();
                                }
                                // The remaining positions no longer match the old keys, so the
                                // whole selection is dropped and the button goes grey.
                                selectedItems.clear();
                                fab.fabDelete.setColorNormal(getResources().getColor(R.color.material_blue_grey_800));
                                showFiles();
                            }
                        })
                        .setNegativeButton("Cancel", null).show();
            }
        });
        fab.fabDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the button does nothing and no dialog appears.
                if (!files.isEmpty()) {
                    new AlertDialog.Builder(StickersActivity.this)
                            .setTitle("Delete all " + files.size() + " file(s)?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Files are only deleted from disk here; the rescan that
                                    // follows refills the list and writes the new totals.
                                    for (MediaItem item : files) {
                                        item.file.delete();
                                    }
                                    scanFiles();
                                }
                            })
                            .setNegativeButton("Cancel", null).show();
                }
            }
        });
        scanFiles();
    }

    /**
     * Shows the figures again after the player has deleted a file.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showFiles();
    }

    /**
     * Picks the list, folder and category, and builds the adapter.
     */
    public void setUpList() {
        // Only an "F" of exactly 2 selects gifs; any other value, or a missing extra, selects
        // stickers.
        final boolean gifs = getIntent().getIntExtra("F", 1) == 2;
        files = gifs ? MediaRegistry.gifList : MediaRegistry.stickerList;
        folder = gifs ? WhatsAppPaths.gifsPath : WhatsAppPaths.stickersPath;
        category = gifs ? 6 : 5;
        binding.toolbar.titleText.setText(gifs ? "Animated Gifs" : "Stickers");
        binding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GalleryAdapter(this, gifs, files, selectedItems, new GalleryAdapter.GallerySelectionCallback() {
            @Override
            public void onSelectionChanged(boolean isSelected) {
                fab.fabDelete.setColorNormal(getResources().getColor(isSelected ? R.color.fab_delete_selected : R.color.material_blue_grey_800));
            }

            @Override
            public void onItemClick(int position) {
                if (gifs) {
                    // Gifs are handed to the video player with "F" 3 and the tapped position.
                    startActivity(new Intent(StickersActivity.this, VideoPlayerActivity.class).putExtra("F", 3).putExtra("P", position));
                } else {
                    MediaRegistry.openFile(StickersActivity.this, files.get(position).file);
                }
            }
        });
    }

    public void scanFiles() {
        // The refresh spinner shows until the scan result has been applied on the UI thread.
        binding.swipeRefresh.setRefreshing(true);
        new MediaScanner(folder, new MediaScanner.ScanListener() {
            @Override
            public void onScanned(final long totalSize, final List<MediaItem> messages) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared and refilled in place, so the adapter and the registry keep the
                        // same list object.
                        files.clear();
                        files.addAll(messages);
                        selectedItems.clear();
                        // Written into this category's totals as received files, with media type
                        // 1.
                        MediaRegistry.updateCategoryStats(totalSize, messages.size(), category, 1);
                        binding.swipeRefresh.setRefreshing(false);
                        showFiles();
                    }
                });
            }

            @Override
            public void onProgress(long totalSize, int filesTotal, int filesProcessed) {
            }
        });
    }

    public void showFiles() {
        // The count and size come from the category's received totals, not from files.size(). For
        // example, after a scan that found 12 files, the screen shows "Number of file: 12".
        CategoryInfo stats = MediaRegistry.categoryStats.get(category);
        binding.countText.setText("Number of file: " + stats.receivedCount);
        binding.sizeText.setText("Total files Size: " + MediaRegistry.formatSize(stats.receivedSize));
        // The empty-state view is shown exactly when the list has no items.
        binding.emptyState.root.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
