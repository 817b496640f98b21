/*
 * A checkbox that can tint its button with colours from the current theme. The constructor wraps
 * the context in a theme overlay, applies any buttonTint from XML and reads the
 * useMaterialThemeColors flag. On attach, if the flag is on and no tint is set, it builds a
 * four-state tint list from theme colours and caches it in tintList. setUseMaterialThemeColors
 * switches between that cached list and no tint.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.haspdev.whatsappfilemanager.R;

public class MaterialCheckBox extends AppCompatCheckBox {

    /**
     * The rows pair by index with the colours built in getMaterialThemeColorsTintList. A negative
     * attribute means that state is absent, so the second row is enabled and unchecked.
     */
    public static final int[][] checkedStates = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    public ColorStateList tintList;

    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // The wrapped context applies any theme overlay named by the default style before the
        // superclass reads its attributes.
        super(
                MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
                attrs,
                R.attr.checkboxStyle);

        // Reads back the wrapped context, so the attributes below resolve against the overlay
        // theme rather than the caller's.
        context = getContext();

        // Load defaults from the checkbox style attribute
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        context, attrs, com.google.android.material.R.styleable.MaterialCheckBox, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // The styleable's indexes of the button tint and the "use material theme colors" flag
        if (attributes.hasValue(com.google.android.material.R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, attributes, com.google.android.material.R.styleable.MaterialCheckBox_buttonTint));
        }
        // Defaults to false when the attribute is absent.
        useMaterialThemeColors = attributes.getBoolean(com.google.android.material.R.styleable.MaterialCheckBox_useMaterialThemeColors, false);

        // The TypedArray is released here and is not read afterwards.
        attributes.recycle();
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;

        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null removes any tint, including one applied from XML buttonTint.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // An existing tint, from XML or an earlier call, is kept. Theme colours fill in only when
        // none is set.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and then reused, so later theme changes do not rebuild it.
        if (tintList != null) {
            return tintList;
        }

        int[][] states = checkedStates;
        int[] colors = new int[states.length];

        int colorControlActivated =
                MaterialColors.getColor(
                        this, R.attr.colorControlActivated);
        int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
        // Each entry below lays colorControlActivated or colorOnSurface over colorSurface at an
        // opacity: 1 gives the activated colour itself, 0.54 for unchecked enabled, and 0.38 for
        // both disabled states.
        int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);

        // Checked Enabled
        colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
        // Unchecked Enabled
        colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
        // Checked Disabled
        colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
        // Unchecked Disabled
        colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

        // Row i of states takes colour i, so the two arrays must stay the same length and in the
        // same order.
        tintList = new ColorStateList(states, colors);
        return tintList;
    }
}
