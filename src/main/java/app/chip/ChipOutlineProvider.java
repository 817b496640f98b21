/*
 * Gives a Material Chip's view an outline taken from the chip's ChipDrawable. If the chip has no
 * drawable, the outline's alpha is set to zero instead.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void getOutline(View view, Outline outline) {
        ChipDrawable outlineProvider = (ChipDrawable) chip.getChipDrawable();
        if (outlineProvider != null) {
            outlineProvider.getOutline(outline);
        } else {
            // A zero-alpha outline casts no shadow, so a chip without a drawable draws without
            // elevation shading.
            outline.setAlpha(0.0f);
        }
    }
}
