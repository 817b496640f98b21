/*
 * Serves ViewPager2 pages from a list of MediaItem videos, building one VideoPlayerFragment per
 * index and passing it the list, the index, mode and this adapter.
 */
package app.filelist;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.filemanager.ui.VideoPlayerFragment;
import app.media.models.MediaItem;

/**
 * One VideoPlayerFragment page per video of the list that mode names.
 */
public class VideoPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<MediaItem> videos;
    public final int mode;

    public VideoPagerAdapter(FragmentActivity activity, ArrayList<MediaItem> videos, int mode) {
        super(activity);
        this.videos = videos;
        this.mode = mode;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return new VideoPlayerFragment(videos, position, mode, this);
    }

    @Override
    public int getItemCount() {
        // The list size is read on each call, so the pager must be notified after the list changes
        // to stay consistent.
        return videos.size();
    }
}
