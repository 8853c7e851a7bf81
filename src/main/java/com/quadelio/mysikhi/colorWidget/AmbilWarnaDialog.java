/*
 * Builds an alert dialog around a colour picker made in code. A strip shows the starting colour
 * beside the colour being built, and three seek bars edit the hue, saturation and brightness held
 * in hsv. Every move of a bar rewrites one entry of hsv and repaints the new-colour view. OK
 * passes the colour made from hsv to the listener; Cancel, and dismissing by back or by a touch
 * outside, both call onCancel. Callers construct it and then call show.
 */
package com.quadelio.mysikhi.colorWidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Colour picker dialog: the current colour beside the new one, and hue, saturation and brightness
 * bars that set the new one. OK hands the new colour to the listener, Cancel only tells it.
 */
public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onOk(AmbilWarnaDialog dialog, int color);

		void onCancel(AmbilWarnaDialog dialog);
	}

	private final AlertDialog dialog;
	/**
	 * HSV parts shared by the bars and the OK button: hue in degrees from 0 to 360, saturation and
	 * value as fractions from 0 to 1.
	 */
	private final float[] hsv = new float[3];
	private final View newColorView;

	public AmbilWarnaDialog(Context activity, int color, final OnAmbilWarnaListener listener) {
		Color.colorToHSV(color, hsv);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		Context context = builder.getContext();

		LinearLayout colors = new LinearLayout(context);
		View oldColorView = new View(context);
		oldColorView.setBackgroundColor(color);
		newColorView = new View(context);
		// Zero width with weight 1 splits the strip evenly between the two swatches, each 96
		// pixels tall.
		colors.addView(oldColorView, new LinearLayout.LayoutParams(0, 96, 1));
		colors.addView(newColorView, new LinearLayout.LayoutParams(0, 96, 1));

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(24, 24, 24, 24);
		layout.addView(colors);
		String[] names = { "Hue", "Saturation", "Brightness" };
		// Hue runs from 0 to 360, and the two fractions from 0 to 100, so a saturation of 0.5
		// shows as progress 50.
		int[] max = { 360, 100, 100 };
		for (int i = 0; i < 3; i++) {
			// Copied to a final local so each listener keeps its own bar index.
			final int part = i;
			TextView label = new TextView(context);
			label.setText(names[i]);
			layout.addView(label);
			SeekBar bar = new SeekBar(context);
			bar.setMax(max[i]);
			// The listener is attached only after this, so setting the progress does not rewrite
			// hsv. The rounding (0.456 becomes 46) reaches hsv only if that bar is moved later.
			bar.setProgress(Math.round(part == 0 ? hsv[0] : hsv[part] * 100));
			bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Scales the value back, so progress 50 on the saturation bar stores 0.5.
					hsv[part] = part == 0 ? progress : progress / 100f;
					newColorView.setBackgroundColor(Color.HSVToColor(hsv));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			layout.addView(bar);
		}
		// Paints the new swatch once at the start, since no listener ran while the bars were being
		// set up.
		newColorView.setBackgroundColor(Color.HSVToColor(hsv));

		dialog = builder.setView(layout)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, Color.HSVToColor(hsv));
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}
}
