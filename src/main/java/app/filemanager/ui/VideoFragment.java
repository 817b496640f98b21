/*
 * Shows the sent videos from MediaRegistry in a three-column grid and offers two ways to delete
 * them, each confirmed in a dialog. The adapter is given MediaRegistry.sentVideoList and
 * selectedItems themselves, so when entries are removed here, notifyDataSetChanged updates the
 * grid. Deleting the selected videos removes them from the list and subtracts their stats before
 * passing them to MediaRegistry.processItems. Deleting all of them passes the whole list, then
 * rescans the sent-video folder through SentVideoScanCallback. The header text comes from category
 * stats slot 1 through refreshSummary.
 */
package app.filemanager.ui;

import androidx.documentfile.provider.DocumentFile;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.filelist.GalleryAdapter;
import app.media.files.MediaRegistry;
import app.media.files.WhatsAppPaths;
import app.media.files.MediaScanner;
import app.media.models.CategoryInfo;
import app.media.models.MediaItem;
import binding.SentImageBinding;

import com.haspdev.whatsappfilemanager.FileManager.VideoPlayerActivity;
import com.haspdev.whatsappfilemanager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the sent videos held in MediaRegistry.sentVideoList and deletes either the selected ones
 * or all of them.
 */
public class VideoFragment extends Fragment {
    /**
     * Set in onCreateView. The scan callback and refreshSummary both write its text views, so
     * neither may run before the view has been created.
     */
    public SentImageBinding binding;

    /**
     * Built over MediaRegistry.sentVideoList itself, so it shows any change to that list once
     * notified. SentVideoScanCallback checks it for null before notifying.
     */
    public GalleryAdapter adapter;

    /**
     * Shown while deletions and rescans run, and dismissed from onFinished or from
     * SentVideoScanCallback.onScanned.
     */
    public Dialog progressDialog;

    /**
     * Snapshot of category stats slot 1, reassigned on every refreshSummary call.
     */
    public CategoryInfo folderInfo;

    /**
     * Keys are positions in MediaRegistry.sentVideoList, and the same map is handed to the
     * adapter.
     */
    public Map<Integer, MediaItem> selectedItems = new HashMap<>();


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SentImageBinding.inflate(inflater,container,false);

        progressDialog = MediaRegistry.createLoaderDialog(getActivity());

        // Clicking an item opens VideoPlayerActivity with extra F set to 2 and extra P set to the
        // clicked position. A change in selection only recolors the delete-selected button.
        adapter = new GalleryAdapter(getActivity(), true, MediaRegistry.sentVideoList, selectedItems, new GalleryAdapter.GallerySelectionCallback() {
            @Override
            public void onSelectionChanged(boolean hasSelection) {
                if (hasSelection) {
                    binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.fab_delete_selected));
                } else {
                    binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.material_blue_grey_800));
                }
            }

            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getContext(), VideoPlayerActivity.class).putExtra("F", 2).putExtra("P", position));
            }

        });
        binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recycler.setAdapter(adapter);
        binding.fabDeleteSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because setCancelable(false) is set, the dialog closes only through OK or
                // Cancel.
                new AlertDialog.Builder(getActivity()).
                setTitle("Delete Selected Videos?").
                setMessage("Are you sure you want to delete the selected videos?").
                setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.show();



                        // The videos to delete are gathered first and removed by object
                        // afterwards. Removing by index inside the key loop would shift later
                        // items, leaving the remaining keys pointing at the wrong videos: with
                        // keys 1 and 3, removing index 1 first would move the old index-3 item to
                        // index 2.
                        ArrayList<MediaItem> deleteList = new ArrayList<MediaItem>();

                        for (int position : selectedItems.keySet()) {
                            // A key is acted on only when the item at that position still has its
                            // selected flag set, so an entry in the map does not by itself cause a
                            // deletion.
                            if (MediaRegistry.sentVideoList.get(position).selected) deleteList.add(MediaRegistry.sentVideoList.get(position));
                        }

                        for (MediaItem item : deleteList) {
                            MediaRegistry.sentVideoList.remove(item);
                            // Subtract stats
                            DocumentFile file = item.file;
                            // Stats are subtracted here, before processItems runs, so the
                            // refreshSummary call in onFinished shows the reduced totals.
                            MediaRegistry.subtractFileStats(file, 1, 2);
                        }
                        adapter.notifyDataSetChanged();


                        // Views are touched again only on the UI thread, and not at all if getActivity() has
                        // returned null by then.
                        MediaRegistry.processItems(deleteList, new MediaRegistry.ProgressListener() {
                                @Override public void onItemProcessed(int processedCount, MediaItem item) {}

                                @Override
                                public void onFinished() {
                                    if (getActivity() == null) return;
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            // Clearing the map resets the selection the adapter
                                            // reads, which matches the button being set back to
                                            // its unselected color.
                                            selectedItems.clear();
                                            Toast.makeText(getActivity(), "Video(s) deleted!", Toast.LENGTH_SHORT).show();
                                            binding.fabDeleteSelected.setColorNormal(getResources().getColor(R.color.material_blue_grey_800));
                                            refreshSummary();
                                        }
                                    });
                                }
                        });

                    }
                }).
                setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
            }
        });

        binding.fabDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity()).
                setTitle("Delete All Videos").
                setMessage("Are you sure you want to delete all the videos?").
                setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                     progressDialog.show();

                        // Unlike the delete-selected path, this passes the live list without
                        // removing items or subtracting stats. The rescan in onFinished then
                        // rebuilds both the list and slot 1.
                        MediaRegistry.processItems(MediaRegistry.sentVideoList, new MediaRegistry.ProgressListener() {
                            @Override public void onItemProcessed(int processedCount, MediaItem item) {}

                            @Override
                            public void onFinished() {
                                if (getActivity() == null) return;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        Toast.makeText(getActivity(), "All videos deleted!", Toast.LENGTH_SHORT).show();

                                        // Rescan the folder to reload the list
                                        progressDialog.show();
                                        if (getActivity() == null) return;
                                        // The dialog shown just above stays up until
                                        // SentVideoScanCallback.onScanned dismisses it. No method
                                        // is called on the scanner object after it is constructed.
                                        String path = WhatsAppPaths.sentVideoPath;
                                        SentVideoScanCallback listener = new SentVideoScanCallback(VideoFragment.this);
                                        // The listener clears and refills sentVideoList and writes
                                        // stats slot 1.
                                        new MediaScanner(path, listener);

                                    }
                                });
                            }
                        });


                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();

            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stats are re-read on every onResume() call, so counts changed elsewhere, such as by
        // VideoPlayerFragment, show up here.
        refreshSummary();

    }
    /**
     * Loads slot 1 into folderInfo, writes its sentCount and formatted sentSize to the header,
     * then redraws the adapter. It needs binding and adapter from onCreateView, and categoryStats
     * must hold slot 1.
     */
    public final void refreshSummary() {

        this.folderInfo = MediaRegistry.categoryStats.get(1);
        binding.countText.setText("Number of file: " + folderInfo.sentCount);
        binding.sizeText.setText("Total files Size: " + MediaRegistry.formatSize(folderInfo.sentSize));
        adapter.notifyDataSetChanged();

    }


}
