/*
 * Provides the base screen for a category with two tabs; a subclass supplies the fragment for each
 * tab and the scans that fill them. onCreate reads the CategoryInfo passed in the intent for the
 * tab titles, pages the two fragments and links the tab strip to the pager. It then posts scanTabs
 * so that the scans start after onCreate has returned.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.haspdev.whatsappfilemanager.R;

import app.media.models.CategoryInfo;

/**
 * One category's received and sent tabs, each scanned once its fragment is in place.
 */
public abstract class CategoryTabsActivity extends AppCompatActivity {

    /**
     * The received tab's fragment for position 0, the sent tab's for 1.
     */
    public abstract Fragment tab(int position);

    /**
     * Starts the scans that fill both tabs.
     */
    public abstract void scanTabs();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        // The intent must carry a bundle under "DATA" that holds the category under "DATA", or
        // this line throws. The counts shown in the titles are read from this object, for example
        // "Received (12)".
        final CategoryInfo category = (CategoryInfo) getIntent().getBundleExtra("DATA").getSerializable("DATA");
        ViewPager viewPager = findViewById(R.id.viewPager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is resumed;
        // the other tab's fragment is held at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tab(position);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Received (" + category.receivedCount + ")" : "Sent (" + category.sentCount + ")";
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // Posted to the pager's message queue, so scanTabs runs only after onCreate and the first
        // layout pass have finished.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                scanTabs();
            }
        });
    }
}
