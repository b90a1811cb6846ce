// Stand-in for Qt's Android loader activity, which loads the app's native half in the real build.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

/**
 * Empty body, unlike Qt's QtActivity, which loads the native libraries in onCreate.
 */
public class QtActivity extends Activity
{
}
