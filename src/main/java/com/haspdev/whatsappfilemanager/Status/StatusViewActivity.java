/*
 * Pages through one of StatusStore's three lists, chosen by the "type" extra and opened at the
 * "position" extra. Video lists get StatusVideoFragment pages that receive the whole list and an
 * index. Other lists get a StatusViewFragment per file. The overlay is hidden for videos, and the
 * save button is hidden for the saved list. Save copies the current page's file into DCIM/SAVED
 * STATUS and adds it to the saved list, while share hands the same file to
 * MediaRegistry.shareFile.
 */
package com.haspdev.whatsappfilemanager.Status;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.haspdev.whatsappfilemanager.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.media.files.MediaRegistry;
import app.status.StatusVideoFragment;
import app.status.StatusViewFragment;
import app.store.StatusStore;
import binding.PagerViewBinding;

/**
 * Shows the statuses of one list ("type" 1 photos, 2 videos, 3 saved) from "position"; saves and
 * shares the one on screen.
 */
public class StatusViewActivity extends AppCompatActivity {
    public PagerViewBinding binding;
    /**
     * Holds the StatusStore list itself, so additions made by saveStatus to the saved list show up
     * here too.
     */
    public ArrayList<DocumentFile> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_status_view, null, false);
        binding = new PagerViewBinding((ConstraintLayout) root, root.findViewById(R.id.bottomFrm), root.findViewById(R.id.ivSave),
                root.findViewById(R.id.ivShare), root.findViewById(R.id.ivClose), root.findViewById(R.id.pager));
        setContentView(binding.root);
        // Any value other than 1 or 2 selects the saved list; for example, 3 or 7 both give saved.
        // A missing extra defaults to photos.
        final int type = getIntent().getIntExtra("type", 1);
        files = type == 1 ? StatusStore.instance.photos : type == 2 ? StatusStore.instance.videos : StatusStore.instance.saved;
        binding.pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The state adapter creates page fragments as they are needed and may destroy
                // off-screen ones, so each call builds a new instance.
                return type == 2 ? new StatusVideoFragment(files, position) : new StatusViewFragment(files.get(position));
            }

            @Override
            public int getCount() {
                return files.size();
            }
        });
        // false skips the scroll animation; ViewPager clamps a position beyond the last page to
        // the last one.
        binding.pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        // Video pages carry their own save and share buttons; a saved status is not saved again
        binding.overlay.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        binding.saveButton.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Always passes false, so the toast reads "Image saved!". A failed copy is
                    // only printed and shows no toast.
                    saveStatus(false, files.get(binding.pager.getCurrentItem()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaRegistry.shareFile("Share status..", files.get(binding.pager.getCurrentItem()), StatusViewActivity.this);
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Copies the status into DCIM/SAVED STATUS, the folder the downloads tab lists, and adds the
     * copy to the saved list that tab shows.
     */
    public void saveStatus(boolean video, DocumentFile status) throws IOException {
        // The result of mkdirs is not checked. If the folder cannot be made, opening the output
        // stream throws IOException to the caller.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "SAVED STATUS");
        folder.mkdirs();
        // A status with the same name overwrites the earlier copy.
        File target = new File(folder, status.getName());
        // Checked before writing, because writing creates the file. It stops an overwritten copy
        // from being added to the saved list a second time.
        boolean known = target.exists();
        // getUri().getPath() gives a file path for file-backed DocumentFiles, such as those made
        // with fromFile. Try-with-resources closes both streams even when the copy fails.
        try (InputStream in = new FileInputStream(status.getUri().getPath());
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, which ends the loop; the copy goes in 8192-byte
            // chunks.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        if (!known) {
            StatusStore.instance.saved.add(DocumentFile.fromFile(target));
        }
        Toast.makeText(this, (video ? "Video" : "Image") + " saved!", Toast.LENGTH_SHORT).show();
    }
}
