package app.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import androidx.fragment.app.Fragment;

import androidx.documentfile.provider.DocumentFile;
import app.media.files.MediaRegistry;

import binding.VideoPlayerBinding;

import com.haspdev.whatsappfilemanager.R;
import com.haspdev.whatsappfilemanager.Status.StatusViewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class StatusVideoFragment extends Fragment implements View.OnClickListener {

    public ArrayList<DocumentFile> files;
    public int position;
    public VideoPlayerBinding binding;

    /**
     * Used when the system recreates the page; onCreate takes its video back from the arguments.
     */
    public StatusVideoFragment() {
    }

    /**
     * position must index into files. Every click and onResume() reads files.get(position), which throws
     * IndexOutOfBoundsException otherwise.
     */
    public StatusVideoFragment(ArrayList<DocumentFile> files, int position) {
        this.files = files;
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putString("path", files.get(position).getUri().getPath());
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (files == null) {
            files = new ArrayList<>();
            files.add(DocumentFile.fromFile(new File(requireArguments().getString("path"))));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoPlayerBinding.inflate(inflater, container, false);
        binding.shareButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.deleteButton.setVisibility(View.GONE);
        return binding.root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSave:
                // Saving happens only when getActivity() is a StatusViewActivity, and otherwise the click
                // does nothing. An IOException is only printed.
                if (getActivity() instanceof StatusViewActivity) {
                    try {
                        ((StatusViewActivity) getActivity()).saveStatus(true, this.files.get(this.position));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    return;
                }
                return;
            case R.id.ivShare:
                MediaRegistry.shareFile("Share video..", this.files.get(this.position), getActivity());
                return;
            default:
                return;
        }
    }


    public void onPause() {
        super.onPause();
        // Pauses playback and drops the controller. onResume sets the URI again, so playback starts over
        // rather than resuming.
        binding.videoPlayer.pause();
        binding.videoPlayer.setMediaController(null);
    }

    public void onResume() {
        super.onResume();
        binding.videoPlayer.setVideoURI(files.get(position).getUri());
        // A new controller is created on every onResume(), with getActivity() as its context.
        binding.videoPlayer.setMediaController(new MediaController(getActivity()));
        binding.videoPlayer.start();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
