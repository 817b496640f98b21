/*
 * Builds and shows a one-button dialog from the dialog_just layout inside its constructor, filling
 * in the title and description texts. The button dismisses the dialog. It looks up the button, the
 * description and the title in that order and throws on the first view that is missing.
 */
package app.media.files;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.haspdev.whatsappfilemanager.R;

public class MessageDialog {

    /**
     * The dialog is shown before the constructor returns; the caller does not need to call
     * anything else.
     */
    public MessageDialog(Activity context, String title, String description){
        Dialog dialog = new Dialog(context);
        View root = context.getLayoutInflater().inflate(R.layout.dialog_just, null, false);
        // Id of the first view that could not be found
        int missingId = R.id.button;
        TextView button = ViewBindings.findChildViewById(root, R.id.button);
        if (button != null) {
            missingId = R.id.description;
            TextView descriptionView = ViewBindings.findChildViewById(root, R.id.description);
            if (descriptionView != null) {
                missingId = R.id.title;
                TextView titleView = ViewBindings.findChildViewById(root, R.id.title);
                if (titleView != null) {
                    // The root of dialog_just must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    dialog.setContentView((ConstraintLayout) root);

                    titleView.setText(title);
                    descriptionView.setText(description);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }
            }
        }
        // missingId names the lookup that failed. For example, if the button is found but the
        // description is not, the exception names R.id.description.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
