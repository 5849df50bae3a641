package com.jaldatix.idealair;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.PebbleAgent;

/**
 * The app's start (README): the agent stand-in on 127.0.0.1 and a heat pump paired with it, then
 * the launcher screen; prints what the main screen shows and saves target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AgentTestBase {

	@Test
	public void start() throws Exception {
		PebbleAgent.Agent agent = pair("Living room", Remotes.KM05C);
		MainActivity main = launch();
		waitFor(() -> agent.received.containsKey("getImpInfo") && !myApplication.getMacAddress("Living room").equals(""));
		main.getTempFromImp("Living room");
		// The field starts with ".." until a reply arrives, so the printout shows an answered
		// screen.
		waitFor(() -> !text(main, R.id.impTemp).startsWith(".."));
		System.out.println("== Ideal Air: main screen (agent stand-in at " + agents.url("") + ") ==");
		print(main.getWindow().getDecorView(), "");
		save(main, "target/main-screen.png");
		System.out.println("== saved target/main-screen.png ==");
	}

	static void print(View view, String indent) {
		// Returning here skips the whole subtree, so children of a hidden group are never printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}

	static void save(Activity screen, String path) throws Exception {
		View root = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode makes draw
		// render real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream needs the target directory to exist; try-with-resources closes the file
		// even when compress throws.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
