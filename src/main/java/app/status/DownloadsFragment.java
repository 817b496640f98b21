/*
 * Shows the files in a "SAVED STATUS" folder under the public DCIM directory in a two-column
 * staggered grid, or a text view when there are none. onCreateView binds the views, and
 * onViewCreated gives a new adapter the shared list StatusStore.instance.saved. loadStatuses then
 * clears and refills that same list in place and notifies the adapter. It runs once when the view
 * is created and again on every onResume.
 */
package app.status;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapters.StatusAdapter;
import androidx.documentfile.provider.DocumentFile;
import app.store.StatusStore;

import binding.TextListBinding;

import com.haspdev.whatsappfilemanager.R;
import com.haspdev.whatsappfilemanager.Status.StatusSaverActivity;

import java.io.File;
import java.util.ArrayList;

public class DownloadsFragment extends Fragment {

    public StatusAdapter adapter;

    public StatusSaverActivity activity;

    public TextListBinding binding;


    public final void loadStatuses() {
        // Clearing first drops the last scan's entries, so files deleted since then disappear from
        // the grid.
        StatusStore.instance.saved.clear();

        String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        DocumentFile localsAppDir = DocumentFile.fromFile(new File(absolutePath + "/SAVED STATUS"));

        ArrayList<DocumentFile> data = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable. In that case the list
        // stays empty and the empty text is shown.
        File[] files = new File(localsAppDir.getUri().getPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                data.add(DocumentFile.fromFile(file));
            }
        }

        for (DocumentFile fileModel : data) {
            // Subdirectories are skipped, so only plain files reach the grid.
            if (fileModel.isFile()) {
                StatusStore.instance.saved.add(fileModel);
            }
        }

        if (StatusStore.instance.saved.isEmpty()) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.VISIBLE);
        }
        // adapter must already exist. onViewCreated creates it, and onResume runs after that in
        // the fragment lifecycle.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
         loadStatuses();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must return a StatusSaverActivity, or this cast throws ClassCastException.
        activity = (StatusSaverActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_download, container, false);
        int missingId = R.id.empty;
        TextView imageTv = ViewBindings.findChildViewById(view, R.id.empty);
        if (imageTv != null) {
            missingId = R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerview);
            if (recyclerView != null) {
                // The layout's root is cast to ConstraintLayout, so it must be one or this throws
                // ClassCastException.
                binding = new TextListBinding((ConstraintLayout) view, imageTv, recyclerView);
                return view;
            }
        }
        // missingId names the first lookup that failed: empty if the text view is absent,
        // otherwise recyclerview.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The third argument differs per tab: 1 for photos, 2 for videos, 3 here.
        adapter = new StatusAdapter(activity, StatusStore.instance.saved, 3);
        binding.recycler.setAdapter(adapter);
        // Any exception from this first scan is swallowed. onResume calls loadStatuses again
        // without this guard.
        try {
            loadStatuses();
        } catch (Exception ignored) {
        }


    }
}
