/*
 * Shows the coming-soon layout and, when first created, attaches click listeners to its two
 * buttons.
 */
package com.quadelio.mysikhi.context;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quadelio.mysikhi.R;

public class ComingSoonScreenContext extends Fragment {

	Button _login;

	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View v = inflater.inflate(R.layout.layout_coming_soon_screen, container, false);
		return v;
	}

	@Override  
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);

		System.out.println(this.getView());

		// Runs only when there is no saved state, so a recreated fragment's buttons get no
		// listeners.
		if (savedInstanceState == null) {
			Button gButton = (Button)getView().findViewById(R.id.button1);
			gButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			Button oButton = (Button)getView().findViewById(R.id.button2);
			oButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

}
