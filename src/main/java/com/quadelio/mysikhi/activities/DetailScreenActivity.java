/*
 * Shows the same base layout as BaseScreenActivity but performs none of its setup, so its
 * overlay_container is never assigned here and stays null.
 */
package com.quadelio.mysikhi.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.quadelio.mysikhi.R;

public class DetailScreenActivity extends FragmentActivity {

	static RelativeLayout overlay_container;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_base_screen);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		System.out.println("in base destroy");
	}

}
