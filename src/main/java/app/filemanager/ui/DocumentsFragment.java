/*
 * Shows the scanned documents as a list and lets the user open or delete them, either one at a
 * time from an action dialog or in bulk through two floating buttons. The single and selected
 * deletes first edit the static MediaRegistry.documentList and the category 4 stats, then refresh
 * the adapter and the labels that updateSummary reads from MediaRegistry.categoryStats. Bulk
 * deletes show the progress dialog and pass items to MediaRegistry.processItems, whose onFinished
 * callback resets the UI on the UI thread. Delete-all ends with a new MediaScanner whose
 * DocumentScanListener rebuilds the list.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.filelist.FileAdapter;
import binding.FileListBinding;
import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;
import app.media.models.CategoryInfo;
import app.media.models.MediaItem;

/**
 * Lists the items in MediaRegistry.documentList, which uses stats category 4. The list is static
 * shared state, so every removal here is seen by anything else reading the registry.
 */
public class DocumentsFragment extends Fragment {

    /**
     * Built in onCreateView over documentList itself, so any change to that shared list only
     * appears after notifyDataSetChanged is called here.
     */
    public FileAdapter adapter;
    public FileListBinding binding;
    /**
     * Selected items keyed by their position in documentList; the map is passed to the adapter,
     * and MediaRegistry.keySelection rekeys it after a single delete.
     */
    public Map<Integer, MediaItem> selectedItems = new HashMap<>();
    /**
     * Loader dialog shown during bulk deletes and rescans; DocumentScanListener dismisses it when
     * a scan completes.
     */
    public Dialog progressDialog;
    /**
     * Holds the last category 4 entry read by updateSummary.
     */
    public CategoryInfo summary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FileListBinding.inflate(getLayoutInflater(), container, false);

        // The final argument 4 is the same category number used for the stats calls on this
        // screen.
        adapter = new FileAdapter(getActivity(), MediaRegistry.documentList, selectedItems, new FileAdapter.FileSelectionCallback() {
            @Override
            public void onItemClick(final int position) {
                // The item is fetched before any dialog button runs, so the toast and the file
                // deletion below still hold it after its list entry is removed.
                final MediaItem item = MediaRegistry.documentList.get(position);
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Action!")
                        .setPositiveButton("Delete File", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Removal by position assumes documentList has not changed since
                                // the dialog opened. The stats are reduced before
                                // item.file.delete(), so the file is still on disk when
                                // subtractFileStats receives it.
                                MediaRegistry.documentList.remove(position);
                                Toast.makeText(getActivity(), item.file.getName() + " Deleted!", Toast.LENGTH_SHORT).show();
                                MediaRegistry.subtractFileStats(item.file, 4, 1);
                                item.file.delete();
                                // Positions shift after the removal, so the selection is keyed anew.
                                MediaRegistry.keySelection(MediaRegistry.documentList, selectedItems);
                                // Recolours the delete-selected button according to whether any
                                // selection survives the rekeying.
                                onSelectionChanged(!selectedItems.isEmpty());
                                updateSummary();
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNeutralButton("Open Document", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                MediaRegistry.openFile(getActivity(), item.file);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
            }

            @Override
            public void onSelectionChanged(boolean isSelected) {
                if (isSelected) {
                    binding.fabDeleteSelected.setColorNormal(getResources().getColor(com.haspdev.whatsappfilemanager.R.color.fab_delete_selected));
                } else {
                    binding.fabDeleteSelected.setColorNormal(getResources().getColor(com.haspdev.whatsappfilemanager.R.color.material_blue_grey_800));
                }
            }
        }, 4);
        // One dialog per view: each bulk path shows it, and either onFinished or the scan listener
        // dismisses it.
        progressDialog = MediaRegistry.createLoaderDialog(getContext());
        this.binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.recycler.setAdapter(adapter);

        this.binding.fabDeleteSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, only a toast appears and no dialog opens.
                if (selectedItems.size() <= 0) {
                    Toast.makeText(getActivity(), "First select some files to delete!", Toast.LENGTH_LONG).show();
                } else {
                    // The count is kept as text now because selectedItems is cleared before the
                    // final toast uses it.
                    final String count = String.valueOf(selectedItems.size());
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Delete " + count + " file(s)?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    progressDialog.show();
                                    ArrayList<MediaItem> itemsToDelete = new ArrayList<>();
                                    // Items are chosen by each MediaItem's own selected flag, not
                                    // by the keys in selectedItems.
                                    for (int i = 0; i < MediaRegistry.documentList.size(); i++) {
                                        if (MediaRegistry.documentList.get(i).selected) {
                                            itemsToDelete.add(MediaRegistry.documentList.get(i));
                                        }
                                    }

                                    // Collecting first and removing afterwards stops the loop
                                    // above from skipping entries as indexes shift; remove(item)
                                    // drops each entry by object and lowers the category 4 stats
                                    // for its file.
                                    for (MediaItem item : itemsToDelete) {
                                        MediaRegistry.documentList.remove(item);
                                        MediaRegistry.subtractFileStats(item.file, 4, 1);
                                    }
                                    // The list and labels change at once, before processItems
                                    // reports anything.
                                    adapter.notifyDataSetChanged();
                                    updateSummary();

                                    // Receives the separate itemsToDelete list, so later changes
                                    // to documentList do not alter what it processes.
                                    MediaRegistry.processItems(itemsToDelete, new MediaRegistry.ProgressListener() {
                                        @Override
                                        public void onItemProcessed(int current, MediaItem item) {

                                        }

                                        @Override
                                        public void onFinished() {
                                            // When getActivity() is null at the end of processing, the UI
                                            // reset is skipped, including clearing selectedItems.
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The selection is cleared only here, after
                                                        // processing has finished.
                                                        selectedItems.clear();
                                                        progressDialog.dismiss();
                                                        binding.fabDeleteSelected.setColorNormal(getResources().getColor(com.haspdev.whatsappfilemanager.R.color.material_blue_grey_800));
                                                        Toast.makeText(getActivity(), count + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });

        this.binding.fabDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before processing so the title and toast report the size at the moment
                // of the tap.
                final int count = MediaRegistry.documentList.size();
                // An empty list makes the button do nothing.
                if (count > 0) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Delete all " + count + " file(s)?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    progressDialog.show();
                                    // Passes documentList itself without clearing it or reducing
                                    // stats first; the rescan below replaces the list and sets the
                                    // category 4 stats again.
                                    MediaRegistry.processItems(MediaRegistry.documentList, new MediaRegistry.ProgressListener() {
                                        @Override
                                        public void onItemProcessed(int current, MediaItem item) {

                                        }

                                        @Override
                                        public void onFinished() {
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressDialog.dismiss();
                                                        Toast.makeText(getActivity(), count + " file(s) deleted!", Toast.LENGTH_SHORT).show();

                                                        // rescan the documents folder to refresh the list
                                                        progressDialog.show();
                                                        // The dialog shown just above stays open until
                                                        // DocumentScanListener.onScanned dismisses it. That
                                                        // listener refills documentList and writes the
                                                        // category 4 stats, size and count labels from the
                                                        // new scan.
                                                        new MediaScanner(WhatsAppPaths.documentsPath, new DocumentScanListener(DocumentsFragment.this));
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });

        return this.binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the labels every time onResume() runs, so changes made through the registry while the
        // screen was away are shown.
        updateSummary();
    }

    /**
     * Reads category 4 from MediaRegistry.categoryStats, so it shows whatever the last scan or
     * subtraction left there, with the size passed through MediaRegistry.formatSize. It needs
     * binding from onCreateView and a non-null entry for key 4.
     */
    public final void updateSummary() {
        summary = MediaRegistry.categoryStats.get(4);
        this.binding.countText.setText(new StringBuilder("Number of file: ").append(summary.receivedCount).toString());
        this.binding.sizeText.setText(new StringBuilder("Total files Size: ").append(MediaRegistry.formatSize(summary.receivedSize)).toString());
    }

}
