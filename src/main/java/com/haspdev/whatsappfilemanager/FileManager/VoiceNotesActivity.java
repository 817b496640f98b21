/*
 * Lists the voice notes kept in the shared MediaRegistry.voiceNoteList and lets the user delete a
 * selection or every note. scanNotes reads the voice notes folder, replaces the shared list,
 * empties the selection and records category 3 totals, and updateSummary then shows the count and
 * size from those totals. Deleting a selection removes the chosen notes from the list and their
 * stats at once, then hands them to MediaRegistry.processItems. Delete-all passes the whole list
 * to processItems and rescans when it finishes. The adapter shares the list, the selection map and
 * the fab binding with the activity.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haspdev.whatsappfilemanager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.VoiceNotesListener;
import app.filelist.VoiceNotesAdapter;
import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;
import app.media.models.CategoryInfo;
import app.media.models.MediaItem;
import binding.FabMenuBinding;

/**
 * Voice notes of every week folder (category 3): select, delete, play, delete all.
 */
public class VoiceNotesActivity extends AppCompatActivity {
    public VoiceNotesAdapter adapter;
    public FabMenuBinding fab;
    /**
     * Filled by the adapter. The delete button uses it only for the empty check and for the count
     * it shows. The notes actually removed are those whose selected flag is set.
     */
    public Map<Integer, MediaItem> selectedItems = new HashMap<>();
    /**
     * One loader dialog, shown before each scan or deletion and dismissed from their completion
     * callbacks.
     */
    public Dialog progressDialog;
    public TextView countText;
    public TextView sizeText;

    /**
     * The voice notes list's callback; the row dialog's buttons reach the screen through activity.
     */
    public static class NotesListener implements VoiceNotesListener {
        public final VoiceNotesActivity activity;

        public NotesListener(VoiceNotesActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_notes);
        countText = findViewById(R.id.rec_NumFile_tv);
        sizeText = findViewById(R.id.rec_TotalSize_tv);
        fab = FabMenuBinding.bind(findViewById(R.id.fabMenu));
        progressDialog = MediaRegistry.createLoaderDialog(this);
        // The adapter gets the shared list itself, so clearing or refilling
        // MediaRegistry.voiceNoteList appears after notifyDataSetChanged.
        adapter = new VoiceNotesAdapter(this, MediaRegistry.voiceNoteList, fab, selectedItems, new NotesListener(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        fab.fabDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the click only shows a toast and opens no dialog.
                if (selectedItems.isEmpty()) {
                    Toast.makeText(VoiceNotesActivity.this, "First select some files to delete!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Captured before the selection is cleared, so the final toast still reads, for
                // example, "3 file(s) deleted!".
                final String count = String.valueOf(selectedItems.size());
                new AlertDialog.Builder(VoiceNotesActivity.this)
                        .setTitle("Delete " + count + " file(s)?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                progressDialog.show();
                                // The chosen notes are copied out first because removing from
                                // voiceNoteList inside a for-each over it would throw
                                // ConcurrentModificationException.
                                ArrayList<MediaItem> notes = new ArrayList<>();
                                for (MediaItem note : MediaRegistry.voiceNoteList) {
                                    if (note.selected) {
                                        notes.add(note);
                                    }
                                }
                                for (MediaItem note : notes) {
                                    MediaRegistry.voiceNoteList.remove(note);
                                    // Each note's stats are subtracted under category 3 with the
                                    // same 3, 1 that scanNotes passes to updateCategoryStats. This
                                    // lets updateSummary below show the reduced totals before
                                    // processing ends.
                                    MediaRegistry.subtractFileStats(note.file, 3, 1);
                                }
                                selectedItems.clear();
                                adapter.notifyDataSetChanged();
                                updateSummary();
                                // Only the removed notes are processed. The dialog, colour and
                                // toast are handled through runOnUiThread, which runs at once when
                                // already on the UI thread and posts otherwise.
                                MediaRegistry.processItems(notes, new MediaRegistry.ProgressListener() {
                                    @Override
                                    public void onItemProcessed(int index, MediaItem item) {
                                    }

                                    @Override
                                    public void onFinished() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                // Restores the delete button's normal colour now
                                                // that the selection is empty.
                                                fab.fabDelete.setColorNormal(getResources().getColor(R.color.material_blue_grey_800));
                                                Toast.makeText(VoiceNotesActivity.this, count + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .setNegativeButton("Cancel", null).show();
            }
        });
        fab.fabDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before anything is removed, for the title and the toast. With zero notes
                // the click does nothing.
                final int count = MediaRegistry.voiceNoteList.size();
                if (count > 0) {
                    new AlertDialog.Builder(VoiceNotesActivity.this)
                            .setTitle("Delete all " + count + " file(s)?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    progressDialog.show();
                                    // Unlike the selection path, nothing is removed from the list
                                    // here. The rescan on completion rebuilds the list, selection
                                    // and stats.
                                    MediaRegistry.processItems(MediaRegistry.voiceNoteList, new MediaRegistry.ProgressListener() {
                                        @Override
                                        public void onItemProcessed(int index, MediaItem item) {
                                        }

                                        @Override
                                        public void onFinished() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The loader shown before processing stays up.
                                                    // scanNotes shows the same dialog again, and its
                                                    // callback dismisses it.
                                                    scanNotes();
                                                    Toast.makeText(VoiceNotesActivity.this, count + " file(s) deleted!", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("Cancel", null).show();
                }
            }
        });
        // Runs after the listeners are set, so the screen starts from the folder's current
        // contents.
        scanNotes();
    }

    public void scanNotes() {
        progressDialog.show();
        // onScanned delivers the total size and the found items, and all view and list changes are
        // posted to the UI thread.
        new MediaScanner(this, false, WhatsAppPaths.voiceNotesPath, new MediaScanner.ScanListener() {
            @Override
            public void onScanned(final long totalSize, final List<MediaItem> messages) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // Clear then addAll keeps the same list object that the adapter holds.
                        MediaRegistry.voiceNoteList.clear();
                        MediaRegistry.voiceNoteList.addAll(messages);
                        // The old selection refers to items that no longer exist after the
                        // rebuild.
                        selectedItems.clear();
                        // Replaces the category 3 totals with the scan's results, which
                        // updateSummary reads back from categoryStats.
                        MediaRegistry.updateCategoryStats(totalSize, messages.size(), 3, 1);
                        adapter.notifyDataSetChanged();
                        updateSummary();
                    }
                });
            }

            @Override
            public void onProgress(long totalSize, int filesTotal, int filesProcessed) {
            }
        });
    }

    public void updateSummary() {
        // Entry 3 must already exist in categoryStats, or the next line dereferences null.
        CategoryInfo stats = MediaRegistry.categoryStats.get(3);
        countText.setText("Number of file: " + stats.receivedCount);
        sizeText.setText("Total files Size: " + MediaRegistry.formatSize(stats.receivedSize));
    }
}
