/*
 * Feeds a RecyclerView with one ImageView per DocumentFile and loads each file's URI into it
 * through Glide. A tap on a thumbnail starts StatusViewActivity with the list type and the row's
 * current adapter position as extras.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.haspdev.whatsappfilemanager.R;
import com.haspdev.whatsappfilemanager.Status.StatusSaverActivity;
import com.haspdev.whatsappfilemanager.Status.StatusViewActivity;

import java.util.ArrayList;

/**
 * Thumbnails of one status list; type 1 photos, 2 videos, 3 saved. A tap opens the viewer there.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    public final StatusSaverActivity activity;
    public final ArrayList<DocumentFile> files;
    public final int type;

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public StatusViewHolder(ImageView thumbnail) {
            super(thumbnail);
            this.thumbnail = thumbnail;
        }
    }

    public StatusAdapter(StatusSaverActivity activity, ArrayList<DocumentFile> files, int type) {
        this.activity = activity;
        this.files = files;
        this.type = type;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated item_status root is cast straight to ImageView, so that layout's root must
        // be an ImageView or this throws ClassCastException.
        return new StatusViewHolder((ImageView) activity.getLayoutInflater().inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(final StatusViewHolder holder, int position) {
        // Glide clears any earlier request on the same target view, so a recycled holder does not
        // keep loading the file it showed before.
        Glide.with(activity).load(files.get(position).getUri()).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the tap happens, not captured at bind
                // time, so it follows the row after inserts or removals; it is NO_POSITION (-1)
                // while the row is being removed.
                activity.startActivity(new Intent(activity, StatusViewActivity.class)
                        .putExtra("type", type).putExtra("position", holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
