/*
 * Builds the received-video grid: a GalleryAdapter over the static MediaRegistry.videoList,
 * sharing the selectedItems map, plus a loader dialog and two bulk-delete buttons. Tapping a cell
 * starts VideoPlayerActivity with the cell's position rather than the item. Delete-selected
 * removes items from the list and the category 1 totals, hands them to processItems, and refreshes
 * the stats in onFinished. Delete-all hands the live list to processItems, then rescans the video
 * path. VideoScanCallback then refills videoList, records category 1 and notifies the adapter.
 * updateStats also notifies the adapter, so both resume and delete completion redraw the grid.
 */
package app.filemanager.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.filelist.GalleryAdapter;
import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;
import binding.SentImageBinding;

import com.haspdev.whatsappfilemanager.FileManager.VideoPlayerActivity;
import com.haspdev.whatsappfilemanager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.media.models.CategoryInfo;
import app.media.models.MediaItem;

/**
 * Lists the videos in MediaRegistry.videoList in a three-column grid, with bulk delete of selected
 * items or all items. The list and its stats are static in MediaRegistry, so every change made
 * here is also seen by other readers of MediaRegistry.
 */
public class VideoListFragment extends androidx.fragment.app.Fragment {
    /**
     * VideoScanCallback writes countText and sizeText through this binding during and after a
     * rescan.
     */
    public SentImageBinding binding;
    public GalleryAdapter adapter;
    /**
     * Shared by both delete buttons and the rescan. VideoScanCallback dismisses it once scan
     * results are applied.
     */
    public Dialog progressDialog;
    public CategoryInfo stats;

    /**
     * Shared with the adapter. This class never adds entries itself; it only reads the keys, as
     * positions into MediaRegistry.videoList.
     */
    public Map<Integer, MediaItem> selectedItems = new HashMap<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SentImageBinding.inflate(inflater, container, false);
        // Created before the adapter and listeners, so every handler below can show it.
        progressDialog = MediaRegistry.createLoaderDialog(getContext());
        // The adapter holds the static list itself, so VideoScanCallback's in-place refill shows
        // after notifyDataSetChanged.
        adapter = new GalleryAdapter(getActivity(), true, MediaRegistry.videoList,
                selectedItems, new GalleryAdapter.GallerySelectionCallback() {
            @Override
            public void onItemClick(int position) {
                // Only the tapped position is passed to the player, along with F set to 1. No
                // MediaItem is sent.
                startActivity(new Intent(getContext(), VideoPlayerActivity.class)
                        .putExtra("F", 1).putExtra("P", position));

            }

            @Override
            public void onSelectionChanged(boolean hasSelection) {
                if (hasSelection) {
                    binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.fab_delete_selected));
                } else {
                    binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.material_blue_grey_800));
                }
            }
        });
        binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recycler.setAdapter(adapter);

        binding.fabDeleteSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This dialog opens with no empty-selection check. setCancelable(false) keeps it
                // open until OK or Cancel is pressed.
                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete Selected Videos?")
                        .setMessage("Are you sure you want to delete the selected videos?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                progressDialog.show();
                                ArrayList<MediaItem> mediaItemArrayList = new ArrayList<>();
                                // Every key is read while videoList is still unchanged, because
                                // removals wait for the second loop. Only items whose selected
                                // flag is also set are kept.
                                for (int position : selectedItems.keySet()) {
                                    if (MediaRegistry.videoList.get(position).selected) {
                                        mediaItemArrayList.add(MediaRegistry.videoList.get(position));
                                    }
                                }
                                for (MediaItem item : mediaItemArrayList) {
                                    // Removed by object, and subtracted from category 1, the same
                                    // category that updateStats reads.
                                    MediaRegistry.videoList.remove(item);
                                    MediaRegistry.subtractFileStats(item.file, 1, 1);
                                }
                                // The grid redraws now, but the count and size texts wait for
                                // updateStats in onFinished.
                                adapter.notifyDataSetChanged();


                                // processItems gets the separate list built above, so later
                                // changes to videoList do not touch it.
                                MediaRegistry.processItems(mediaItemArrayList,
                                        new MediaRegistry.ProgressListener() {
                                            @Override
                                            public void onItemProcessed(int currentPosition, MediaItem item) {
                                            }

                                            @Override
                                            public void onFinished() {
                                                // The UI work is posted through runOnUiThread. It is
                                                // skipped when getActivity() returns null, or when the
                                                // fragment has left by the time it runs.
                                                if (getActivity() != null) {
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!isAdded()) {
                                                                return;
                                                            }
                                                            updateStats();
                                                            progressDialog.dismiss();
                                                            // The map is cleared only after processing, once the
                                                            // isAdded() check has passed.
                                                            selectedItems.clear();
                                                            Toast.makeText(getActivity(), "Video(s) deleted!", Toast.LENGTH_SHORT).show();
                                                            // The selection is empty, so the button returns to
                                                            // its idle colour.
                                                            binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.material_blue_grey_800));
                                                        }
                                                    });
                                                }
                                            }
                                        });
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });

        binding.fabDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no count check here, so the dialog appears even when videoList is
                // empty.
                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete All Videos")
                        .setMessage("Are you sure you want to delete all the videos?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                progressDialog.show();
                                // Gets the live videoList, which this class does not clear. The
                                // rescan below refills it.
                                MediaRegistry.processItems(MediaRegistry.videoList, new MediaRegistry.ProgressListener() {

                                    @Override
                                    public void onItemProcessed(int currentPosition, MediaItem item) {
                                    }

                                    @Override
                                    public void onFinished() {
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    Toast.makeText(getActivity(), "All videos deleted!", Toast.LENGTH_SHORT).show();
                                                    // The dialog is shown again straight after dismiss()
                                                    // to cover the rescan. VideoScanCallback.onScanned
                                                    // dismisses it.
                                                    progressDialog.show();
                                                    // Scanning the video path ends in
                                                    // VideoScanCallback.onScanned, which swaps the list
                                                    // contents, records category 1 and notifies the
                                                    // adapter.
                                                    new MediaScanner(WhatsAppPaths.videoPath, new VideoScanCallback(VideoListFragment.this));
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        return binding.root;
    }

    public void onResume() {
        super.onResume();
        // Refreshes the texts and the grid from the static category 1 entry on every resume.
        updateStats();
    }

    /**
     * Category 1 must be present in categoryStats, because stats is dereferenced without a check.
     * Received counts and sizes are shown. Unlike the other fragments, this version also calls
     * adapter.notifyDataSetChanged().
     */
    public void updateStats() {
        // Overwritten on each call. With no null check, a missing category 1 entry would fail on
        // the next line.
        stats = MediaRegistry.categoryStats.get(1);
        binding.countText.setText(new StringBuilder("Number of file: ").append(stats.receivedCount).toString());
        binding.sizeText.setText(new StringBuilder("Total files Size: ").append(MediaRegistry.formatSize(stats.receivedSize)).toString());
        // Because the redraw is here, callers such as onResume and delete completion refresh the
        // grid just by refreshing the stats.
        adapter.notifyDataSetChanged();
    }


}
