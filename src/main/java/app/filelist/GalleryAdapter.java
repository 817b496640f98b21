/*
 * Shows media items as thumbnail cards with check boxes, loading video thumbnails through Glide
 * and image thumbnails through setImageURI. isVideoMode is fixed at construction and decides both
 * the inflated layout and the holder class; onBindViewHolder then tests that class to pick its
 * binding path. Selection is kept as each item's selected flag plus the caller's selectedItems map
 * keyed by position. Every change reports through GallerySelectionCallback whether any item
 * remains selected, and thumbnail taps report their position through onItemClick.
 */
package app.filelist;

import app.links.GalleryItemBinding;
import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.haspdev.whatsappfilemanager.R;

import java.util.ArrayList;
import java.util.Map;

import app.media.models.MediaItem;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface GallerySelectionCallback {
        void onSelectionChanged(boolean isSelected);
        void onItemClick(int position);
    }

    /**
     * VideoViewHolder and ImageViewHolder hold the same binding type and differ only in class,
     * which onBindViewHolder uses to tell video cards from image cards.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public GalleryItemBinding binding;

        public VideoViewHolder(GalleryItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public GalleryItemBinding binding;

        public ImageViewHolder(GalleryItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public Activity activity;
    public boolean isVideoMode;
    public ArrayList<MediaItem> files;
    public Map<Integer, MediaItem> selectedItems;
    public GallerySelectionCallback listener;

    public GalleryAdapter(Activity activity, boolean isVideoMode, ArrayList<MediaItem> files,
                          Map<Integer, MediaItem> selectedItems, GallerySelectionCallback callback) {
        this.activity = activity;
        this.isVideoMode = isVideoMode;
        this.files = files;
        this.selectedItems = selectedItems;
        this.listener = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reports the first missing child view by its resource name
        int missingId = R.id.thumbImage;
        // viewType is not consulted. The branch depends only on isVideoMode, so one adapter never
        // mixes the two holder kinds.
        if (isVideoMode) {
            // The layout root must be a CardView, or the casts here throw ClassCastException.
            View view = activity.getLayoutInflater().inflate(R.layout.videoitem, parent, false);
            CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.itemCheckBox);
            if (checkBox != null) {
                ImageView thumbnail = ViewBindings.findChildViewById(view, R.id.thumbImage);
                if (thumbnail != null) {
                    GalleryItemBinding binding = new GalleryItemBinding((CardView) view, checkBox, thumbnail);
                    return new VideoViewHolder(binding);
                }
            } else {
                missingId = R.id.itemCheckBox;
            }
            // Reached when either lookup returned null. For example, a videoitem layout with no
            // itemCheckBox child throws with that id's resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            View view = activity.getLayoutInflater().inflate(R.layout.galleryitem, parent, false);
            CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.itemCheckBox);
            if (checkBox != null) {
                ImageView thumbnail = ViewBindings.findChildViewById(view, R.id.thumbImage);
                if (thumbnail != null) {
                    GalleryItemBinding binding = new GalleryItemBinding((CardView) view, checkBox, thumbnail);
                    return new ImageViewHolder(binding);
                }
            } else {
                missingId = R.id.itemCheckBox;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // final so the anonymous click listeners below can capture it; position is captured the
        // same way and keeps its bind-time value.
        final MediaItem item = files.get(position);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder vHolder = (VideoViewHolder) holder;
            GalleryItemBinding binding = vHolder.binding;
            try {
                // Glide loads asynchronously into the ImageView. thumbnail(0.1f) first shows a
                // copy at a tenth of the target size while the full image loads. Exceptions thrown
                // while starting the request are dropped.
                Glide.with(activity).load(item.file.getUri())
                        .thumbnail(0.1f).into(binding.thumbnail);
            }catch (Exception e){}
            binding.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox flips its own checked state on a tap before its click listener
                    // runs, so only the flag and the map are updated here.
                    if (item.selected == false) {
                        item.selected = true;
                        selectedItems.put(position, item);
                    }
                    else {
                        item.selected = false;
                        selectedItems.remove(position);
                    }
                    listener.onSelectionChanged(!selectedItems.isEmpty());
                }
            });
            binding.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
            binding.checkBox.setChecked(item.selected);
        } else {
            ImageViewHolder vHolder = (ImageViewHolder) holder;
            GalleryItemBinding binding = vHolder.binding;
            binding.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.selected == false) {
                        item.selected = true;
                        // Sets the state the tap already gave the box, keeping it equal to
                        // item.selected.
                        binding.checkBox.setChecked(true);
                        selectedItems.put(position, item);
                    }
                    else {
                        item.selected = false;
                        binding.checkBox.setChecked(false);
                        selectedItems.remove(position);
                    }
                    listener.onSelectionChanged(!selectedItems.isEmpty());
                }
            });
            // Exceptions thrown while setting the image from the URI are dropped, and binding
            // continues with the check box and click listener.
            try {
                binding.thumbnail.setImageURI(item.file.getUri());
            } catch (Exception e) {
            }
            binding.checkBox.setChecked(item.selected);
            binding.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
        // Stores the same item back at its position, so binding never changes the size or order of
        // files.
        files.set(position, item);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
