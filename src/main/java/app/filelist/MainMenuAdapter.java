/*
 * Binds MediaRegistry.categoryStats to menu rows. The row count is that list's size, and each row
 * takes its label from NAMES at the same index. Each row shows received and sent file counts with
 * sizes formatted by MediaRegistry.formatSize. Row taps and the delete-all view each get a
 * listener that carries this adapter and the row position.
 */
package app.filelist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haspdev.whatsappfilemanager.FileManager.MainActivity.MenuSetup.MenuCallback;
import com.haspdev.whatsappfilemanager.R;

import app.media.files.MediaRegistry;
import app.media.models.CategoryInfo;

/**
 * One row per category, in MainMenuClickListener's order, with its received and sent totals.
 */
public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MenuViewHolder> {
    /**
     * Indexed by row position, so categoryStats must hold at most these eight entries, or binding
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] NAMES = {"Images", "Videos", "Audio", "Voice Notes", "Documents",
            "Stickers", "Animated Gifs", "Backups"};

    public Activity activity;
    public MenuCallback callback;

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView received;
        public TextView sent;
        public View deleteAll;

        public MenuViewHolder(View root) {
            super(root);
            name = root.findViewById(R.id.categoryName);
            received = root.findViewById(R.id.receivedText);
            sent = root.findViewById(R.id.sentText);
            deleteAll = root.findViewById(R.id.deleteAll);
        }
    }

    public MainMenuAdapter(Activity activity, MenuCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(activity.getLayoutInflater().inflate(R.layout.row_main_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // Totals are read when the row binds, so changed stats show only after a notify call binds
        // the row again.
        CategoryInfo category = MediaRegistry.categoryStats.get(position);
        holder.name.setText(NAMES[position]);
        holder.received.setText("Received: " + category.receivedCount + " files, "
                + MediaRegistry.formatSize(category.receivedSize));
        holder.sent.setText("Sent: " + category.sentCount + " files, " + MediaRegistry.formatSize(category.sentSize));
        // Fresh listeners are built on every bind and keep the position bound here, not a live
        // adapter position.
        holder.itemView.setOnClickListener(new MainMenuClickListener(this, position));
        holder.deleteAll.setOnClickListener(new MainActionListener(this, position));
    }

    @Override
    public int getItemCount() {
        return MediaRegistry.categoryStats.size();
    }
}
