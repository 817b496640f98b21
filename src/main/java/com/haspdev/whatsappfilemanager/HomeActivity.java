/*
 * Home screen with four buttons that share one click listener. The listener maps the clicked
 * view's id to an activity class and starts it. A StoragePermissionHelper is built with a callback
 * that only toasts when permission is missing. Activity results and permission results are
 * forwarded to that helper. Pressing back starts a review request whose listeners receive this
 * activity, and continueAfterReview is what finishes the screen.
 */
package com.haspdev.whatsappfilemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.haspdev.whatsappfilemanager.DirectChat.DirectChatActivity;
import com.haspdev.whatsappfilemanager.FileManager.MainActivity;
import com.haspdev.whatsappfilemanager.Status.StatusSaverActivity;
import com.haspdev.whatsappfilemanager.WebWhats.WebviewActivity;

import app.media.files.InAppUpdateHelper;
import app.storage.ReviewCompleteListener;
import app.storage.ReviewFailureListener;
import app.storage.StoragePermissionHelper;

import review.ReviewManagerHelper;

public class HomeActivity extends AppCompatActivity {
    /**
     * Created anew on each back press rather than in onCreate.
     */
    public ReviewManagerHelper reviewManagerHelper;
    public StoragePermissionHelper storagePermissionHelper;
    public InAppUpdateHelper inAppUpdateHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays null for any id not listed, so such a click starts nothing.
                Class<?> screen = null;
                switch (view.getId()) {
                    case R.id.btnFileManager:
                        screen = MainActivity.class;
                        break;
                    case R.id.btnStatusSaver:
                        screen = StatusSaverActivity.class;
                        break;
                    case R.id.btnWebChat:
                        screen = WebviewActivity.class;
                        break;
                    case R.id.btnDirectChat:
                        screen = DirectChatActivity.class;
                        break;
                }
                if (screen != null) {
                    startActivity(new Intent(HomeActivity.this, screen));
                }
            }
        };
        findViewById(R.id.btnFileManager).setOnClickListener(clickListener);
        findViewById(R.id.btnStatusSaver).setOnClickListener(clickListener);
        findViewById(R.id.btnWebChat).setOnClickListener(clickListener);
        findViewById(R.id.btnDirectChat).setOnClickListener(clickListener);
        // The callback acts only when permission is still missing; a granted permission needs
        // nothing here.
        storagePermissionHelper = new StoragePermissionHelper(this, new StoragePermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean hasPermissionNow) {
                if (!hasPermissionNow) {
                    Toast.makeText(HomeActivity.this, "Storage permission is required", Toast.LENGTH_SHORT).show();
                }
            }
        });
        inAppUpdateHelper = new InAppUpdateHelper(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is handed on; the result code and data are not used.
        storagePermissionHelper.onActivityResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        storagePermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Leaving asks for a review first; continueAfterReview then closes the screen.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here, so leaving depends on the review listeners
        // reaching continueAfterReview.
        reviewManagerHelper = new ReviewManagerHelper(this);
        reviewManagerHelper.requestReviewFlow()
                .addOnCompleteListener(new ReviewCompleteListener(this))
                .addOnFailureListener(new ReviewFailureListener(this));
    }

    public void continueAfterReview() {
        finish();
    }
}
