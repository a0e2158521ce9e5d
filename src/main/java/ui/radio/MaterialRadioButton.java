/*
 * A radio button that wraps its context in the Material theme overlay and reads an optional button
 * tint and a theme-colors flag from its style. It can replace the tint with one built from theme
 * colors. That tint list is built on first use and cached in themeTintList, and onAttachedToWindow
 * applies it only when the flag is set and no tint exists yet.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ThemeEnforcement;

public class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Rows pair by index with the colors array built below. A negative attribute means the state
     * must be absent, and ColorStateList takes the first row that matches.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList themeTintList;
    public boolean useThemeColors;

    /**
     * Styled attributes are read from getContext(), which returns the overlay-wrapped context
     * passed to super, so the overlay's values are visible.
     */
    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(
                        context,
                        attrs,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs,
                R.attr.radioButtonStyle);
        Context context2 = getContext();
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context2,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 carries an explicit tint. When present it is applied now, which later stops
        // onAttachedToWindow from applying theme colors.
        if (a.hasValue(0)) {
            setButtonTintList(MaterialResources.getColorStateList(context2, a, 0));
        }
        useThemeColors = a.getBoolean(1, false);

        // The TypedArray must be recycled after the last read.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once and reused. Setting themeTintList back to null makes the next
        // call rebuild it from the current theme.
        if (themeTintList == null) {

            int colorControlActivated =
                    MaterialColors.getColor(this,
                            R.attr.colorControlActivated);
            int colorOnSurface =
                    MaterialColors.getColor(
                            this,
                            R.attr.colorOnSurface);
            int colorSurface =
                    MaterialColors.getColor(
                            this,
                            R.attr.colorSurface);

            // Each color composites a foreground over colorSurface at the given alpha. Both
            // disabled rows share 0.38, so checked and unchecked look alike when disabled.
            int[] colors = new int[ENABLED_CHECKED_STATES.length];

            // Enabled Checked
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);

            // Enabled Unchecked
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);

            // Disabled Checked
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            // Disabled Unchecked
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            themeTintList = new ColorStateList(ENABLED_CHECKED_STATES, colors);
        }
        return themeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applying at attach time lets an explicit tint, from the style or a setter, win over
        // theme colors.
        if (useThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Passing false clears any tint, including one set from the style, not just the theme
            // tint.
            setButtonTintList(null);
        }
    }
}
