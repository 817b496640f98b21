/*
 * Lists StatusStore.instance.videos in a two-column staggered grid with an empty-state text,
 * passing 2 as the adapter's third argument. onCreate keeps the host activity, and onCreateView
 * binds the views and attaches the adapter. onViewCreated sets whether the text or the grid is
 * visible, and onResume tells the adapter to redraw from the shared list.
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

public class VideosFragment extends Fragment{

    public StatusAdapter adapter;
    public StatusSaverActivity activity;
    public ViewTriple binding;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must return a StatusSaverActivity, or this cast throws ClassCastException.
        activity = (StatusSaverActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video, viewGroup, false);
        int missingId = R.id.empty;
        TextView textView = ViewBindings.findChildViewById(inflate, R.id.empty);
        if (textView != null) {
            missingId = R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.recyclerview);
            if (recyclerView != null) {
                // second is the empty text and third the RecyclerView, and both updateEmptyState
                // and the casts below rely on that order.
                binding = new ViewTriple(inflate, textView, recyclerView);
                ((RecyclerView) binding.third).setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                // onCreate must already have set activity. The adapter is given the shared videos
                // list itself.
                adapter = new StatusAdapter(activity, StatusStore.instance.videos, 2);
                ((RecyclerView) binding.third).setAdapter(adapter);
                return binding.first;
            }
        }
        // missingId names the first view not found: empty, otherwise recyclerview.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The empty state is set only here. onResume refreshes the rows but leaves visibility unchanged.
        updateEmptyState();

    }

    public void onResume() {
        super.onResume();
         // adapter is non-null here because onCreateView either created it or threw before
         // onResume could run.
         adapter.notifyDataSetChanged();
    }

    /**
     * An empty list shows the text and hides the grid, and a non-empty list does the reverse.
     */
    public final void updateEmptyState() {
        if (StatusStore.instance.videos.isEmpty()) {
            binding.third.setVisibility(View.GONE);
            binding.second.setVisibility(View.VISIBLE);
        } else {
            binding.third.setVisibility(View.VISIBLE);
            binding.second.setVisibility(View.GONE);
        }
    }
}
