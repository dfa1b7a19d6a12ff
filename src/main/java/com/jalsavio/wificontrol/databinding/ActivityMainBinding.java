/*
 * Holds the main screen's text views and buttons, looked up by id once in the constructor from the
 * root view passed to bind, so callers reach them as public fields; getRoot returns that same
 * root.
 */
package com.jalsavio.wificontrol.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavio.wificontrol.R;

// View binding for layout activity_main, written by hand where the Android Gradle plugin would generate it
public final class ActivityMainBinding {
	private final View rootView;
	public final TextView textView;
	public final TextView textView2;
	public final Button button;
	public final Button button2;
	public final Button button91;
	public final Button button92;
	public final Button button5;
	public final Button button6;
	public final Button button4;

	/**
	 * Each findViewById call returns null when the root holds no view with that id, so a field can
	 * be null if the layout lacks it.
	 */
	private ActivityMainBinding(View rootView) {
		this.rootView = rootView;
		textView = rootView.findViewById(R.id.textView);
		textView2 = rootView.findViewById(R.id.textView2);
		button = rootView.findViewById(R.id.button);
		button2 = rootView.findViewById(R.id.button2);
		button91 = rootView.findViewById(R.id.button91);
		button92 = rootView.findViewById(R.id.button92);
		button5 = rootView.findViewById(R.id.button5);
		button6 = rootView.findViewById(R.id.button6);
		button4 = rootView.findViewById(R.id.button4);
	}

	public static ActivityMainBinding bind(View rootView) {
		return new ActivityMainBinding(rootView);
	}

	public View getRoot() {
		return rootView;
	}
}
