/*
 * Callbacks that pass a view and an int color, one for a change and one for a pick.
 */
package com.quadelio.mysikhi.colorWidget;

import android.view.View;

public interface OnColorChangedListener {
    void onColorChanged(View v, int color);
    void onColorPicked(View v, int color);
}
