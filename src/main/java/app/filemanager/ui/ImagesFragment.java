/*
 * Shows the scanned images in a three-column grid, opens the slider activity at the tapped
 * position, and deletes images either by selection or all at once. Delete-selected collects the
 * chosen items, removes them from the static MediaRegistry.imageList, lowers the category 0 stats
 * and refreshes the grid, then passes them to MediaRegistry.processItems, whose onFinished resets
 * the UI on the UI thread. Delete-all passes imageList itself to processItems and ends with a new
 * MediaScanner whose ImageScanListener rebuilds the list and stats. updateSummary reads category 0
 * from MediaRegistry.categoryStats, and onResume calls it on each return.
 */
package app.filemanager.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.haspdev.whatsappfilemanager.FileManager.PhotographerImagesSliderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import binding.ReceivedImageBinding;
import app.filelist.GalleryAdapter;
import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;
import app.media.models.CategoryInfo;
import app.media.models.MediaItem;

/**
 * Grid of images from MediaRegistry.imageList, which uses stats category 0. The list is static
 * shared state.
 */
public class ImagesFragment extends Fragment {

    /**
     * Wraps imageList itself; both updateSummary and ImageScanListener call notifyDataSetChanged
     * on it.
     */
    public GalleryAdapter adapter;
    public ReceivedImageBinding binding;
    /**
     * When deleting the selection, its keys are read as positions in imageList.
     */
    public Map<Integer, MediaItem> selectedItems = new HashMap<>();
    /**
     * Loader dialog shown during bulk deletes and the rescan that follows delete-all.
     */
    public Dialog progressDialog;
    public CategoryInfo summary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Made in onCreate rather than onCreateView, so a recreated view keeps using the same
        // dialog.
        progressDialog = MediaRegistry.createLoaderDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ReceivedImageBinding.inflate(getLayoutInflater());

        // The grid adapter reads imageList directly and shares selectedItems with the delete
        // button's handler.
        adapter = new GalleryAdapter(getActivity(), false, MediaRegistry.imageList, selectedItems, new GalleryAdapter.GallerySelectionCallback() {
            @Override
            public void onItemClick(int position) {
                // The tapped position goes to the slider activity under extra "P", next to extra
                // "F" set to 1; it indexes imageList as it stands at the time of the tap.
                startActivity(new Intent(getActivity(), PhotographerImagesSliderActivity.class).putExtra("F", 1).putExtra("P", position));
            }

            @Override
            public void onSelectionChanged(boolean isSelected) {
                if (isSelected) {
                    binding.fabDeleteSelected.setColorNormal(getResources().getColor(com.haspdev.whatsappfilemanager.R.color.fab_delete_selected));
                } else {
                    binding.fabDeleteSelected.setColorNormal(getResources().getColor(com.haspdev.whatsappfilemanager.R.color.material_blue_grey_800));
                }
            }
        });
        // Three images per row.
        binding.recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recycler.setAdapter(adapter);

        binding.fabDeleteSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, only a toast appears.
                if (selectedItems.size() <= 0) {
                    Toast.makeText(getActivity(), "First select some files to delete!", Toast.LENGTH_LONG).show();
                } else {
                    // The count is taken as text from the map size before onFinished clears the
                    // map.
                    final String count = String.valueOf(selectedItems.size());
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Delete " + count + " image(s)?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The confirm dialog closes before the loader appears.
                                    dialog.dismiss();
                                    progressDialog.show();
                                    ArrayList<MediaItem> list = new ArrayList<>();
                                    // Keys of selectedItems are used as imageList indexes. An
                                    // item is taken only if its selected flag is still set, and
                                    // all indexes are read before any removal.
                                    for (Integer key : selectedItems.keySet()) {
                                        // Example: with keys 1 and 4 in selectedItems and six
                                        // images, the items at 1 and 4 are collected while both
                                        // indexes are still valid, and are then removed by object
                                        // below.
                                        if (MediaRegistry.imageList.get(key).selected) {
                                            list.add(MediaRegistry.imageList.get(key));
                                        }
                                    }

                                    for (MediaItem item : list) {
                                        // Each removal goes by object, so it does not depend on
                                        // the indexes used above; the category 0 stats drop once
                                        // per file.
                                        MediaRegistry.imageList.remove(item);
                                        MediaRegistry.subtractFileStats(item.file, 0, 1);
                                    }
                                    // The grid and labels update now, before processing finishes.
                                    adapter.notifyDataSetChanged();
                                    updateSummary();

                                    // Receives the separate list collected above, so imageList
                                    // can change while processing runs.
                                    MediaRegistry.processItems(list, new MediaRegistry.ProgressListener() {
                                        @Override
                                        public void onItemProcessed(int current, MediaItem item) {

                                        }

                                        @Override
                                        public void onFinished() {
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Selection, button colour and dialog are reset only
                                                        // once processing reports it has finished, and only
                                                        // if getActivity() is non-null.
                                                        progressDialog.dismiss();
                                                        selectedItems.clear();
                                                        binding.fabDeleteSelected.setColorNormal(getResources().getColor(com.haspdev.whatsappfilemanager.R.color.material_blue_grey_800));
                                                        Toast.makeText(getActivity(), count + " image(s) deleted!", Toast.LENGTH_SHORT).show();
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

        binding.fabDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is captured before processing, for both the title and the final toast.
                final int count = MediaRegistry.imageList.size();
                // With no images, the button does nothing.
                if (count > 0) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Delete all " + count + " images?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    progressDialog.show();
                                    // Passes imageList itself; it is refreshed by the rescan
                                    // below rather than cleared here.
                                    MediaRegistry.processItems(MediaRegistry.imageList, new MediaRegistry.ProgressListener() {
                                        @Override
                                        public void onItemProcessed(int current, MediaItem item) {

                                        }

                                        @Override
                                        public void onFinished() {
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The dialog is closed and shown again at once so it
                                                        // stays up through the rescan.
                                                        // ImageScanListener.onScanned dismisses it, replaces
                                                        // imageList with the new results and sets the
                                                        // category 0 stats.
                                                        progressDialog.dismiss();
                                                        progressDialog.show();

                                                        // rescan the images folder to refresh the list
                                                        new MediaScanner(WhatsAppPaths.imagesPath, new ImageScanListener(ImagesFragment.this));
                                                        // The toast uses the count captured at the tap, not
                                                        // the size of the rescanned list.
                                                        Toast.makeText(getActivity(), count + " images Deleted!", Toast.LENGTH_SHORT).show();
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
        return binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the labels and grid each time the screen returns, which picks up registry
        // changes made elsewhere.
        updateSummary();
    }

    /**
     * Copies the category 0 entry into summary, writes the count and the formatted size, then
     * refreshes the grid, which the documents version does not do.
     */
    public final void updateSummary() {
        // Any exception, such as a missing category 0 entry or a binding or adapter not yet
        // created, is swallowed, and the labels keep their previous text.
        try {
            summary = MediaRegistry.categoryStats.get(0);
            binding.countText.setText("Number of file: " + summary.receivedCount);
            binding.sizeText.setText("Total files Size: " + MediaRegistry.formatSize(summary.receivedSize));
            adapter.notifyDataSetChanged();
        } catch (Exception e){

        }
    }
}
