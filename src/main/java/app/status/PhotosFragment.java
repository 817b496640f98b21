/*
 * Shows StatusStore.instance.photos in a two-column staggered grid, or an empty-state text when
 * that list is empty. onCreateView finds both views and wraps them with the root in a ViewTriple.
 * It also attaches the adapter, so the grid is ready before onViewCreated sets which view is
 * visible. The list is not loaded here; it is shown as StatusStore holds it.
 */
package app.status;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapters.StatusAdapter;
import app.holders.ViewTriple;
import app.store.StatusStore;

import com.haspdev.whatsappfilemanager.R;
import com.haspdev.whatsappfilemanager.Status.StatusSaverActivity;

public class PhotosFragment extends Fragment{

    public StatusAdapter adapter;

    public StatusSaverActivity activity;

    public ViewTriple binding;

    /**
     * binding.second is the empty text and binding.third the grid, as set in onCreateView. This
     * runs only from onViewCreated, so later changes to the list do not switch the visibility.
     */
    public final void updateEmptyState() {
        if (StatusStore.instance.photos.isEmpty()) {
            binding.third.setVisibility(View.GONE);
            binding.second.setVisibility(View.VISIBLE);
        } else {
            binding.third.setVisibility(View.VISIBLE);
            binding.second.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must return a StatusSaverActivity, or this cast throws ClassCastException.
        activity = (StatusSaverActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos, container, false);
        int missingId = R.id.empty;
        TextView emptyTextView = ViewBindings.findChildViewById(view, R.id.empty);
        if (emptyTextView != null) {
            missingId = R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerview);
            if (recyclerView != null) {
                // ViewTriple order is root, empty text, grid, and updateEmptyState depends on that
                // order.
                binding = new ViewTriple(view, emptyTextView, recyclerView);
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                // activity comes from onCreate, which runs before onCreateView. The adapter is
                // given the shared photos list with 1 as its third argument.
                adapter = new StatusAdapter(activity, StatusStore.instance.photos, 1);
                ((RecyclerView) binding.third).setAdapter(adapter);
                return binding.first;
            }
        }
        // missingId names the first view not found: empty, otherwise recyclerview.
        String rName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(rName));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        updateEmptyState();

    }

}
