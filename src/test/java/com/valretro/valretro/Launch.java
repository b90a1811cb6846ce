/*
 * Launches the app's entry activity under Robolectric the way the system would. The test method
 * reads the url system property. The static helper builds either the package's launcher intent,
 * when the link is null, or a VIEW intent for the link. It resolves that intent through the
 * package manager to an activity class and drives the activity through setup.
 */
package com.valretro.valretro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does: from its launcher icon, or from the link given as -Durl.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start() throws Exception {
		start(System.getProperty("url"));
	}

	static ActivityController<? extends Activity> start(String url) throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();
		Intent intent = url == null ? pm.getLaunchIntentForPackage(context.getPackageName())
				: new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// resolveActivity gives the component the manifest matches for this intent; if nothing
		// matches it returns null and this line throws.
		Class<?> activity = Class.forName(intent.resolveActivity(pm).getClassName());
		return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup();
	}
}
