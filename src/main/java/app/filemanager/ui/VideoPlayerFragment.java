/*
 * Plays one video, picked by position from the list passed in, and handles the share and delete
 * buttons. The mode, also passed in, decides which MediaRegistry list share and delete act on and
 * which stats a deletion subtracts from. Playback is set up in onResume and stopped in onPause. A
 * deletion needs two taps within two seconds, tracked by deleteArmed and a CountDownTimer.
 */
package app.filemanager.ui;

import androidx.documentfile.provider.DocumentFile;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.filelist.VideoPagerAdapter;
import app.media.files.MediaRegistry;
import app.media.models.MediaItem;
import binding.VideoPlayerBinding;

import com.haspdev.whatsappfilemanager.R;

import java.util.ArrayList;

/**
 * Plays one item from videos and shares or deletes it; mode picks the registry list: 1 videoList,
 * 2 sentVideoList, 3 gifList.
 */
public class VideoPlayerFragment extends Fragment implements View.OnClickListener {
    public VideoPlayerBinding binding;

    /**
     * The list the playing video is read from at position. It is read again after a deletion to
     * choose the next video.
     */
    public final ArrayList<MediaItem> videos;
    /**
     * Fixed for the fragment's lifetime, so after a deletion the same index points at whichever
     * item moved into it.
     */
    public final int position;
    public VideoPagerAdapter adapter;

    // Set by the first delete tap; a second tap within two seconds deletes
    public boolean deleteArmed;

    public int mode;

    public VideoPlayerFragment(ArrayList<MediaItem> videos, int position, int mode , VideoPagerAdapter adapter) {
        this.videos = videos;
        this.position = position;
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoPlayerBinding.inflate(inflater,container,false);

        // All three buttons share this fragment's onClick, which switches on the view id. Only the
        // ivShare and ivDelete ids have cases.
        binding.shareButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.rotateButton.setOnClickListener(this);


        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoPlayer.pause();
        // onResume() attaches a new controller each time, so onPause() drops the old one.
        binding.videoPlayer.setMediaController(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The URI is reloaded on every onResume() call, so playback restarts from the beginning after
        // returning.
        binding.videoPlayer.setVideoURI(videos.get(position).file.getUri());
        binding.videoPlayer.setMediaController(new MediaController(getActivity()));
        binding.videoPlayer.start();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivShare:
                // Mode 1 shares from videoList and mode 2 from sentVideoList. Any other mode falls
                // through to gifList.
                MediaRegistry.shareFile("Share Video..",
                        mode == 1 ? MediaRegistry.videoList.get(position).file
                                : mode == 2 ? MediaRegistry.sentVideoList.get(position).file
                                : MediaRegistry.gifList.get(position).file, getActivity());
                break;

            case R.id.ivDelete:
                // On a second tap within the timer window, remove the item from the registry list,
                // subtract its stats, then call delete() on the file.
                if (deleteArmed) {
                    binding.videoPlayer.pause();
                    // Each mode removes the item from its own registry list and subtracts stats
                    // with its own pair: mode 1 uses (1, 1), mode 2 uses (1, 2), and mode 3 uses
                    // (6, 1). Stats are always subtracted before delete() is called.
                    if (mode == 1) {
                        DocumentFile file = MediaRegistry.videoList.remove(position).file;
                        MediaRegistry.subtractFileStats(file, 1, 1);
                        file.delete();
                    }
                    else if (mode == 2) {
                        DocumentFile file = MediaRegistry.sentVideoList.remove(position).file;
                        MediaRegistry.subtractFileStats(file, 1, 2);
                        file.delete();
                    }
                    else if (mode == 3) {
                        DocumentFile file = MediaRegistry.gifList.remove(position).file;
                        MediaRegistry.subtractFileStats(file, 6, 1);
                        file.delete();
                    }

                    // When videos is the list that was just shortened, position now holds the
                    // following item, which starts playing. After deleting the last item,
                    // get(position) throws IndexOutOfBoundsException, which the empty catch
                    // absorbs, leaving the player paused.
                    try {
                        adapter.notifyItemRemoved(position);
                        binding.videoPlayer.setVideoURI(videos.get(position).file.getUri());
                        binding.videoPlayer.start();
                    } catch (Exception e) {
                    }

                    // Disarming at once means a third quick tap arms the button again instead of
                    // deleting another item.
                    deleteArmed = false;
                } else {
                    deleteArmed = true;
                    // The timer runs 2000 ms with 1000 ms ticks. The ticks do nothing and onFinish
                    // disarms, so the second tap must come within two seconds of the first.
                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            deleteArmed = false;
                        }
                    }.start();

                    Toast.makeText(getActivity(), "Double click to delete", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


}
