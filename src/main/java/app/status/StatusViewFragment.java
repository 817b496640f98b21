/*
 * Shows one status file full screen, either playing it in a VideoView or displaying it in a
 * zoomable image view. The constructor takes the item and also saves its path in the arguments. A
 * fragment the system rebuilds through the no-argument constructor then restores the item from
 * that path in onCreate. onCreateView binds both views, and onViewCreated picks one by file name
 * and hides the other.
 */
package app.status;

import androidx.viewbinding.ViewBindings;

import androidx.documentfile.provider.DocumentFile;
import app.holders.ViewTriple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.haspdev.whatsappfilemanager.FileManager.View.ZoomageView;
import com.haspdev.whatsappfilemanager.R;

import java.io.File;

public class StatusViewFragment extends Fragment {

    public ViewTriple binding;
    public DocumentFile item;

    /**
     * Used when the system recreates the page; onCreate takes the item back from the arguments.
     */
    public StatusViewFragment() {
    }

    public StatusViewFragment(DocumentFile item_) {
        this.item = item_;
        Bundle arguments = new Bundle();
        // Only the URI path is saved, so a restored item is a plain file-based DocumentFile for
        // that path.
        arguments.putString("path", item_.getUri().getPath());
        setArguments(arguments);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // item is null only after the no-argument constructor. In that case requireArguments
        // throws IllegalStateException if no arguments were set.
        if (item == null) {
            item = DocumentFile.fromFile(new File(requireArguments().getString("path")));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.view_status_view, container, false);
        int missingId = R.id.photo_view;
        ZoomageView zoomageView = ViewBindings.findChildViewById(inflate, R.id.photo_view);
        if (zoomageView != null) {
            missingId = R.id.videoPlayer;
            VideoView videoView = ViewBindings.findChildViewById(inflate, R.id.videoPlayer);
            if (videoView != null) {
                // ViewTriple order is root, image view as second, video view as third, and
                // onViewCreated casts by that order.
                binding = new ViewTriple(inflate, zoomageView, videoView);
                return inflate;
            }
        }

        // missingId names the first view not found: photo_view, otherwise videoPlayer.
        String rName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(rName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Names ending in .mp4 play in the VideoView. The match is case-sensitive, so ".MP4" goes
        // to the image view.
        if (this.item.getName().endsWith(".mp4")) {
            ((VideoView) binding.third).setVideoURI(this.item.getUri());
            ((VideoView) binding.third).setMediaController(new MediaController(getActivity()));
            ((VideoView) binding.third).start();
            // Only one of the two views is visible at a time, whichever the file name selected.
            binding.third.setVisibility(View.VISIBLE);
            binding.second.setVisibility(View.GONE);
            return;
        }
        binding.third.setVisibility(View.GONE);
        binding.second.setVisibility(View.VISIBLE);
        ((ZoomageView) binding.second).setImageURI(this.item.getUri());
    }
}
