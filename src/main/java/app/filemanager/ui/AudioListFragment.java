/*
 * Builds the sent-audio screen in onCreateView: a binding, one loader dialog and a FileAdapter
 * over the static MediaRegistry.sentAudioList. The selectedItems map is shared with the adapter,
 * so both read and change the same selection. Tapping a row opens an action dialog, and the two
 * floating buttons delete either the selection or the whole list. Deleting the whole list ends by
 * constructing a MediaScanner over the sent-audio path. AudioScanCallback then refills
 * sentAudioList and calls updateStats. AudioScanCallback also reads binding, adapter and
 * progressDialog, which are all set in onCreateView before any button can start a scan.
 */
package app.filemanager.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.filelist.FileAdapter;
import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;

import com.haspdev.whatsappfilemanager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.media.models.CategoryInfo;
import app.media.models.MediaItem;
import binding.FileListBinding;

/**
 * Lists the files in MediaRegistry.sentAudioList in one column, using category 2 sent counts and
 * sizes. A per-item delete takes effect at once; bulk deletes go through processItems.
 */
public class AudioListFragment extends androidx.fragment.app.Fragment {

    /**
     * Inflated in onCreateView. AudioScanCallback also writes countText through it while a scan
     * reports progress.
     */
    public FileListBinding binding;
    public FileAdapter adapter;
    /**
     * One loader dialog is reused for every bulk delete and for the rescan after delete-all. For
     * the rescan, AudioScanCallback is what dismisses it.
     */
    public Dialog progressDialog;
    /**
     * The selection is keyed by list position and filled by FileAdapter.
     * MediaRegistry.keySelection rebuilds the keys after a single delete.
     */
    public Map<Integer, MediaItem> selectedItems = new HashMap<>();
    /**
     * Holds the category 2 entry read by the most recent updateStats call, and is overwritten on
     * each call.
     */
    public CategoryInfo stats;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FileListBinding.inflate(getLayoutInflater(), container, false);

        // Created before the adapter and the button listeners, so every handler below finds it
        // already set.
        progressDialog = MediaRegistry.createLoaderDialog(getActivity());
        // The adapter gets the static list itself, so later removals here or refills by
        // AudioScanCallback only need notifyDataSetChanged. The trailing 2 is the same number this
        // class uses for the category 2 stats.
        adapter = new FileAdapter(getActivity(), MediaRegistry.sentAudioList, selectedItems,
                new FileAdapter.FileSelectionCallback() {
                    @Override
                    public void onItemClick(int position) {

                        // The item is taken once, at tap time, so the dialog buttons act on that
                        // item even if positions shift before one is pressed.
                        MediaItem item = MediaRegistry.sentAudioList.get(position);

                        new AlertDialog.Builder(getActivity())
                                .setTitle("Select Action!")
                                .setPositiveButton("Delete File", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The totals are reduced while the file is still on disk,
                                        // because item.file.delete() runs only afterwards.
                                        MediaRegistry.subtractFileStats(item.file, 2, 2);
                                        Toast.makeText(getActivity(), item.file.getName() + " Deleted!", Toast.LENGTH_SHORT).show();
                                        // Removed by object, using the item captured at tap time
                                        // rather than the position.
                                        MediaRegistry.sentAudioList.remove(item);
                                        item.file.delete();
                                        // Positions shift after the removal, so the selection is keyed anew.
                                        MediaRegistry.keySelection(MediaRegistry.sentAudioList, selectedItems);
                                        // Called directly so the delete button's colour matches
                                        // whatever selection is left after re-keying.
                                        onSelectionChanged(!selectedItems.isEmpty());
                                        updateStats();
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                                .setNeutralButton("Play Audio", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        MediaRegistry.openFile(getActivity(), item.file);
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

                    @Override
                    public void onSelectionChanged(boolean hasSelection) {
                        if (hasSelection) {
                            // Only the colour changes. The button stays clickable either way, and
                            // its listener checks for an empty selection itself.
                            binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.fab_delete_selected));
                        } else {
                            binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.material_blue_grey_800));
                        }
                    }
                }, 2);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);

        binding.fabDeleteSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size is never negative, so this branch means nothing is selected.
                if (selectedItems.size() <= 0) {
                    Toast.makeText(getActivity(), "First select some files to delete!", Toast.LENGTH_LONG).show();
                } else {
                    // Taken as text before selectedItems is cleared below, so the final toast
                    // still shows the number the user confirmed, for example "3 file(s) deleted!".
                    String count = String.valueOf(selectedItems.size());
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Delete " + count + " file(s)?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    progressDialog.show();
                                    ArrayList<MediaItem> mediaItems = new ArrayList<>();
                                    // Items are gathered first and removed in a second loop,
                                    // because removing while walking by index would skip the item
                                    // after each one removed. The choice here comes from each
                                    // item's selected flag, not from the map.
                                    for (int i = 0; i < MediaRegistry.sentAudioList.size(); i++) {
                                        if (MediaRegistry.sentAudioList.get(i).selected) {
                                            mediaItems.add(MediaRegistry.sentAudioList.get(i));
                                        }
                                    }
                                    // Each item leaves the list and the category 2 totals before
                                    // processItems is called, so the shown counts drop without
                                    // waiting for it to finish.
                                    for (MediaItem item : mediaItems) {
                                        MediaRegistry.sentAudioList.remove(item);
                                        MediaRegistry.subtractFileStats(item.file, 2, 2);
                                    }
                                    adapter.notifyDataSetChanged();
                                    updateStats();
                                    // Cleared because the stored positions no longer match the
                                    // shortened list.
                                    selectedItems.clear();

                                    // Gets the separate mediaItems list, so it sees only the
                                    // removed items and not the remaining sentAudioList.
                                    MediaRegistry.processItems(mediaItems,
                                            new MediaRegistry.ProgressListener() {
                                                @Override
                                                public void onItemProcessed(int currentPosition, MediaItem item) {
                                                }

                                                @Override
                                                public void onFinished() {
                                                    // When getActivity() returns null, nothing is posted
                                                    // and the dialog is not dismissed here.
                                                    if (getActivity() != null) {
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                progressDialog.dismiss();
                                                                // The selection is empty now, so the button goes
                                                                // back to its idle colour without a call to
                                                                // onSelectionChanged.
                                                                binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.material_blue_grey_800));
                                                                Toast.makeText(getActivity(), count + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                                                                adapter.notifyDataSetChanged();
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
            }
        });
        binding.fabDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read when the button is tapped. With an empty list nothing happens at all, not
                // even a toast. With 7 files the title reads "Delete all 7 file(s)?" and the toast
                // later reads "7 file(s) deleted!".
                final int count = MediaRegistry.sentAudioList.size();

                if (count > 0) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Delete all " + count + " file(s)?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    progressDialog.show();
                                    // The live sentAudioList is passed here and this class does
                                    // not empty it. The rescan below is what replaces its
                                    // contents.
                                    MediaRegistry.processItems(MediaRegistry.sentAudioList, new MediaRegistry.ProgressListener() {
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
                                                        // The same dialog is shown again to cover the
                                                        // rescan. AudioScanCallback.onScanned dismisses it.
                                                        progressDialog.show();
                                                        // Only the constructor is called. Results come back
                                                        // through AudioScanCallback, which replaces
                                                        // sentAudioList, updates category 2 and calls
                                                        // updateStats.
                                                        new MediaScanner(WhatsAppPaths.sentAudioPath, new AudioScanCallback(AudioListFragment.this));
                                                        Toast.makeText(getActivity(), count + " file(s) deleted!", Toast.LENGTH_SHORT).show();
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
            }
        });

        return binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the static category 2 entry on every resume, so totals changed elsewhere while
        // the fragment was hidden are shown.
        updateStats();
    }

    public final void updateStats() {
        // There is no null check, so category 2 must already be in categoryStats whenever this
        // runs, including from onResume.
        stats = MediaRegistry.categoryStats.get(2);
        binding.countText.setText(new StringBuilder("Number of file: ").append(stats.sentCount).toString());
        // The size line goes through formatSize, while the count line shows sentCount as a raw
        // number.
        binding.sizeText.setText(new StringBuilder("Total files Size: ").append(MediaRegistry.formatSize(stats.sentSize)).toString());
    }
}
