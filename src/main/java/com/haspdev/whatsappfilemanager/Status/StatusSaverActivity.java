/*
 * Status saver screen with three tabs. The fragments are created once in fields and served by a
 * FragmentPagerAdapter. Once WhatsAppPaths.loadFolders succeeds, loadStatuses runs on the main
 * thread. It lists the statuses folder, sorts files by extension into StatusStore's photos and
 * videos, and refreshes whichever of those two fragments already has a view. StatusStore.instance
 * is the shared holder that StatusViewActivity also reads.
 */
package com.haspdev.whatsappfilemanager.Status;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.tabs.TabLayout;
import com.haspdev.whatsappfilemanager.R;

import java.io.File;

import app.media.files.WhatsAppPaths;
import app.status.DownloadsFragment;
import app.status.PhotosFragment;
import app.status.VideosFragment;
import app.store.StatusStore;
import binding.ViewPagerBinding;
import common.ToolbarBinding;

/**
 * The status saver: photos, videos and saved statuses in three tabs.
 */
public class StatusSaverActivity extends AppCompatActivity {
    public ViewPagerBinding binding;
    public PhotosFragment photosFragment = new PhotosFragment();
    public VideosFragment videosFragment = new VideosFragment();
    public DownloadsFragment downloadsFragment = new DownloadsFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_status_saver, null, false);
        // The binding is built by hand from the inflated root, so these ids must exist in the
        // status saver layout.
        binding = new ViewPagerBinding((ConstraintLayout) root, ToolbarBinding.bind(root.findViewById(R.id.toolbar)),
                root.findViewById(R.id.viewPager), root.findViewById(R.id.viewPager2));
        setContentView(binding.root);
        binding.toolbar.titleText.setText("Status Saver");
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Every position above 1 maps to the downloads fragment; getCount fixes the pages
                // at three.
                return position == 0 ? photosFragment : position == 1 ? videosFragment : downloadsFragment;
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Photos" : position == 1 ? "Videos" : "Downloads";
            }
        });
        // A limit of 2 keeps all three pages and their views alive, so loadStatuses can refresh a
        // tab the user is not on.
        binding.viewPager.setOffscreenPageLimit(2);
        ((TabLayout) root.findViewById(R.id.tabs)).setupWithViewPager(binding.viewPager);
        // onSuccess ignores the Boolean, so statuses load even when loaded is false.
        new WhatsAppPaths().loadFolders(this).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean loaded) {
                loadStatuses();
            }
        });
    }

    /**
     * Sorts the statuses folder into pictures and videos and shows both lists.
     */
    public void loadStatuses() {
        // Clearing first makes a repeated call rebuild the lists instead of appending duplicates.
        StatusStore.instance.photos.clear();
        StatusStore.instance.videos.clear();
        // listFiles returns null when the path is not a readable directory; the lists then stay
        // empty.
        File[] files = new File(WhatsAppPaths.statusesPath).listFiles();
        if (files != null) {
            for (File file : files) {
                // Lowercasing makes the match case-insensitive, so "IMG.JPG" counts as a photo.
                // Files with other endings are skipped.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".mp4")) {
                    StatusStore.instance.videos.add(DocumentFile.fromFile(file));
                } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")) {
                    StatusStore.instance.photos.add(DocumentFile.fromFile(file));
                }
            }
        }
        // binding is null until the fragment has made its view, and the check avoids dereferencing
        // the missing adapter.
        if (photosFragment.binding != null) {
            photosFragment.adapter.notifyDataSetChanged();
            photosFragment.updateEmptyState();
        }
        if (videosFragment.binding != null) {
            videosFragment.adapter.notifyDataSetChanged();
            videosFragment.updateEmptyState();
        }
    }
}
