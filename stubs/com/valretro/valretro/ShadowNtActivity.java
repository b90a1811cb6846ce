// Stand-in for the app's native (Qt, C++) half: receives each URL that NtActivity hands on.
package com.valretro.valretro;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(NtActivity.class)
public class ShadowNtActivity extends ShadowActivity
{
	public static final List<String> urls = new ArrayList<>();

	@Implementation
	protected static void handleUrl(String url) {
		urls.add(url);
		System.out.println("handleUrl " + url);
	}
}
