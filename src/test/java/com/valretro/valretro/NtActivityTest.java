package com.valretro.valretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NtActivityTest
{
	@Before
	public void clearUrls() {
		ShadowNtActivity.urls.clear();
	}

	@Test
	public void linkReachesNativeSide() throws Exception {
		ActivityController<?> controller = Launch.start("valretro://level/2");
		assertTrue(controller.get() instanceof NtActivity);
		assertEquals(Collections.singletonList("valretro://level/2"), ShadowNtActivity.urls);
	}

	@Test
	public void launcherStartHandsOnNull() throws Exception {
		Launch.start(null);
		assertEquals(Collections.singletonList(null), ShadowNtActivity.urls);
	}

	@Test
	public void laterLinkFollowsFirst() throws Exception {
		ActivityController<?> controller = Launch.start("valretro://a");
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("valretro://b")));
		assertEquals(Arrays.asList("valretro://a", "valretro://b"), ShadowNtActivity.urls);
	}
}
