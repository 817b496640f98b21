/*
 * Builds the sent-documents screen: a FileAdapter over the static MediaRegistry.sentDocumentList,
 * a loader dialog, and listeners for a per-row action dialog and two bulk-delete buttons. The
 * selectedItems map is shared with the adapter and is read by the delete-selected button. Removing
 * rows reduces the category 4 totals at once, and updateStats then redraws the count and size
 * texts. Delete-all hands the live list to processItems and then constructs a MediaScanner on the
 * sent-documents path. DocumentScanCallback then refills the list and calls back into updateStats.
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
 * Shows MediaRegistry.sentDocumentList, using category 4 sent counts and sizes. Both bulk deletes act
 * on that list.
 */
public class DocumentListFragment extends androidx.fragment.app.Fragment {
    /**
     * DocumentScanCallback writes sizeText and countText through this binding after a rescan.
     */
    public FileListBinding binding;
    public FileAdapter adapter;
    /**
     * Reused for both bulk deletes and the rescan after delete-all. For the rescan,
     * DocumentScanCallback dismisses it.
     */
    public Dialog progressDialog;
    /**
     * Keys are positions in sentDocumentList. The adapter fills the map, and
     * MediaRegistry.keySelection rebuilds it after a single-row delete.
     */
    public Map<Integer, MediaItem> selectedItems = new HashMap<>();
    /**
     * Cache of the category 4 entry from the most recent updateStats call.
     */
    public CategoryInfo stats;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FileListBinding.inflate(getLayoutInflater(), container, false);

        // The trailing 4 matches the category this class reads and subtracts. The adapter gets the
        // static list itself, so refills only need notifyDataSetChanged.
        adapter = new FileAdapter(getActivity(), MediaRegistry.sentDocumentList, selectedItems,
                new FileAdapter.FileSelectionCallback() {
                    @Override
                    public void onItemClick(int position) {

                        // Captured at tap time, so the buttons below keep this item even if the
                        // list changes while the dialog is open.
                        MediaItem item = MediaRegistry.sentDocumentList.get(position);

                        new AlertDialog.Builder(getActivity())
                                .setTitle("Select Action!")
                                .setPositiveButton("Delete File", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Removed by index here, using the position from the tap,
                                        // unlike the bulk paths, which remove by object.
                                        MediaRegistry.sentDocumentList.remove(position);
                                        Toast.makeText(getActivity(), item.file.getName() + " Deleted!", Toast.LENGTH_SHORT).show();
                                        // The category 4 totals are reduced before
                                        // item.file.delete() runs, so the file is still present
                                        // when it is passed in.
                                        MediaRegistry.subtractFileStats(item.file, 4, 2);
                                        item.file.delete();
                                        // Positions shift after the removal, so the selection is keyed anew.
                                        MediaRegistry.keySelection(MediaRegistry.sentDocumentList, selectedItems);
                                        // Recolours the delete button from the selection left
                                        // after re-keying.
                                        onSelectionChanged(!selectedItems.isEmpty());
                                        updateStats();
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                                .setNeutralButton("Open Document", new DialogInterface.OnClickListener() {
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
                            // Only the colour reacts to the selection. The click listener below
                            // does its own empty check.
                            binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.fab_delete_selected));
                        } else {
                            binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.material_blue_grey_800));
                        }
                    }
                }, 4);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);

        // Set before any button can be tapped, although it is created after the adapter.
        progressDialog = MediaRegistry.createLoaderDialog(getActivity());


        binding.fabDeleteSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A size of zero is the only case reaching this branch. The user gets a toast and
                // no dialog.
                if (selectedItems.size() <= 0) {
                    Toast.makeText(getActivity(), "First select some files to delete!", Toast.LENGTH_LONG).show();
                } else {
                    // Kept as text so the toast in onFinished reports the confirmed number after
                    // selectedItems has been cleared.
                    String count = String.valueOf(selectedItems.size());
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Delete " + count + " file(s)?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    progressDialog.show();
                                    ArrayList<MediaItem> mediaItems = new ArrayList<>();
                                    // Items are collected by their selected flag into a new list,
                                    // then removed in a second loop, so index-based walking never
                                    // skips an element.
                                    for (int i = 0; i < MediaRegistry.sentDocumentList.size(); i++) {
                                        if (MediaRegistry.sentDocumentList.get(i).selected) {
                                            mediaItems.add(MediaRegistry.sentDocumentList.get(i));
                                        }
                                    }
                                    for (MediaItem item : mediaItems) {
                                        // The list and the category 4 totals shrink right away,
                                        // before processItems starts, so the next updateStats
                                        // already shows the reduced numbers.
                                        MediaRegistry.sentDocumentList.remove(item);
                                        MediaRegistry.subtractFileStats(item.file, 4, 2);
                                    }

                                    adapter.notifyDataSetChanged();

                                    updateStats();

                                    // Cleared because its position keys no longer line up with the
                                    // shortened list.
                                    selectedItems.clear();

                                    // Given only the removed items, as a separate list.
                                    MediaRegistry.processItems(mediaItems,
                                            new MediaRegistry.ProgressListener() {
                                                @Override
                                                public void onItemProcessed(int currentPosition, MediaItem item) {
                                                }

                                                @Override
                                                public void onFinished() {
                                                    // No UI work is posted when getActivity() returns
                                                    // null.
                                                    if (getActivity() != null) {
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                progressDialog.dismiss();

                                                                // The selection is now empty, so the button is reset
                                                                // straight to its idle colour. The list was already
                                                                // redrawn before processItems, so no notify follows
                                                                // here.
                                                                binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.material_blue_grey_800));
                                                                Toast.makeText(getActivity(), count + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            dialog.dismiss();
                                        }
                                    }
                            ).show();
                }
            }
        });
        binding.fabDeleteAll.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Read on tap. A zero count skips the dialog silently, and any other count appears
                // in both the title and the final toast.
                final int count = MediaRegistry.sentDocumentList.size();
                if (count > 0)
                {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Delete all " + count + " file(s)?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    progressDialog.show();
                                    // Passes the live list. This class never empties it; the
                                    // rescan in onFinished replaces its contents.
                                    MediaRegistry.processItems(MediaRegistry.sentDocumentList, new MediaRegistry.ProgressListener() {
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
                                                        // rescan. DocumentScanCallback.onScanned dismisses
                                                        // it.
                                                        progressDialog.show();
                                                        // Results reach DocumentScanCallback, which swaps
                                                        // the list contents, records category 4 and calls
                                                        // updateStats.
                                                        new MediaScanner(WhatsAppPaths.sentDocumentsPath, new DocumentScanCallback(DocumentListFragment.this));
                                                        Toast.makeText(getActivity(), count + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                    });

                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
        return this.binding.root;
    }

    public void onResume() {
        super.onResume();
        // Refreshes from the static category 4 entry each time the fragment comes back, so changes
        // made elsewhere show up.
        updateStats();
    }


    public final void updateStats() {
        // Unchecked lookup: category 4 must already be in categoryStats before the view resumes.
        stats = MediaRegistry.categoryStats.get(4);
        binding.countText.setText(new StringBuilder("Number of file: ").append(stats.sentCount).toString());
        // Shows sentCount and formatSize(sentSize), so this text replaces whatever
        // DocumentScanCallback wrote just before calling here.
        binding.sizeText.setText(new StringBuilder("Total files Size: ").append(MediaRegistry.formatSize(stats.sentSize)).toString());
    }
}
