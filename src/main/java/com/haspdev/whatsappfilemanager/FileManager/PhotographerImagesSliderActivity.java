/*
 * Shows the shared received images list as full-screen pages, starting at the position passed in
 * the intent. Each page shows its image with share and delete buttons, and its save button is
 * hidden. Deleting takes the image out of the shared list, the received image totals of category 0
 * and the disk, then removes the page. The screen closes when no image is left. The two arrow
 * views move the pager back or forward by one page.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.haspdev.whatsappfilemanager.R;

import java.util.ArrayList;

import app.media.files.MediaRegistry;
import app.media.models.MediaItem;
import binding.ImagePagerBinding;
import binding.ZoomImageBinding;
import common.ToolbarBinding;

/**
 * Swipes through the received images ("F" 1) from position "P"; each page zooms, shares and
 * deletes its image.
 */
public class PhotographerImagesSliderActivity extends AppCompatActivity {
    /**
     * Built by hand in onCreate; two of its constructor arguments are passed as null.
     */
    public ImagePagerBinding binding;
    /**
     * The registry's list itself, so deletions made here change MediaRegistry.imageList for every
     * user of it.
     */
    public ArrayList<MediaItem> images;

    public class PageHolder extends RecyclerView.ViewHolder {
        public ZoomImageBinding binding;

        public PageHolder(ZoomImageBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_images_slider, null, false);
        binding = new ImagePagerBinding((ConstraintLayout) root, root.findViewById(R.id.overlay),
                ToolbarBinding.bind(root.findViewById(R.id.toolbar)), root.findViewById(R.id.ivPrevious),
                null, null, root.findViewById(R.id.ivNext), root.findViewById(R.id.pager));
        setContentView(binding.root);
        images = MediaRegistry.imageList;
        binding.toolbar.titleText.setText("Images");
        binding.pager.setAdapter(new RecyclerView.Adapter<PageHolder>() {
            @NonNull
            @Override
            public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PageHolder(ZoomImageBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull final PageHolder holder, int position) {
                // Loads the page's image straight from the DocumentFile's content Uri.
                holder.binding.photoView.setImageURI(images.get(position).file.getUri());
                holder.binding.saveButton.setVisibility(View.GONE);
                holder.binding.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the button is clicked, not when the page was
                        // bound, because deleting earlier pages shifts it.
                        MediaRegistry.shareFile("Share Image..", images.get(holder.getAdapterPosition()).file,
                                PhotographerImagesSliderActivity.this);
                    }
                });
                holder.binding.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int current = holder.getAdapterPosition();
                        // The entry is removed from the list before the adapter is told, so
                        // getItemCount already returns the new size when notifyItemRemoved runs.
                        DocumentFile file = images.remove(current).file;
                        MediaRegistry.subtractFileStats(file, 0, 1);
                        file.delete();
                        binding.pager.getAdapter().notifyItemRemoved(current);
                        // With the last image gone there is no page left to show, so the screen
                        // closes.
                        if (images.isEmpty()) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        // Jumps without animation, so the pager opens directly on the tapped image; if "P" is
        // missing, it opens the first image.
        binding.pager.setCurrentItem(getIntent().getIntExtra("P", 0), false);
        binding.imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.pager.setCurrentItem(binding.pager.getCurrentItem() - 1);
            }
        });
        binding.imageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1);
            }
        });
    }
}
