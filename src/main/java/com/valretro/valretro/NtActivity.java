/*
 * Qt host activity that hands launch and new-intent data strings to native handleUrl, and lets
 * callers change orientation lock, screen sleep and vibration by posting NtRunnable jobs to the UI
 * thread; canVibrate waits on a shared semaphore for the job's answer.
 */
package com.valretro.valretro;

import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.Semaphore;

import org.qtproject.qt5.android.bindings.QtActivity;

public class NtActivity extends QtActivity
{
	public enum Operation {
		LOCK_ORIENTATION,
		ENABLE_SLEEP,
		CAN_VIBRATE,
		VIBRATE,
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Handle intent if the app was launched by intent filter
		Intent intent = getIntent();
		handleUrl(intent.getDataString());
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		handleUrl(intent.getDataString());
	}

	public static native void handleUrl(String url);

	public void setLockOrientation(int on, int dir) {
		// Unchanged values post nothing; the cache starts at 0/0, so a first unlock request is
		// skipped.
		if(m_lockOrientOn == on && m_lockOrientDir == dir) {
			return;
		}
		m_lockOrientOn = on;
		m_lockOrientDir = dir;
		this.runOnUiThread(new NtRunnable(this, Operation.LOCK_ORIENTATION, on, dir));
	}
        
	public void setSleepEnabled(int on) {
		if(m_sleepEnabled == on) {
			return;
		}
		m_sleepEnabled = on;
		this.runOnUiThread(new NtRunnable(this, Operation.ENABLE_SLEEP, on));
	}
        
	public int canVibrate() {
		NtRunnable runnable = new NtRunnable(this, Operation.CAN_VIBRATE, mutex);
		this.runOnUiThread(runnable);
		try {
			// The semaphore holds no permits, so this waits for the job's release; if interrupted,
			// the result read below may still be 0.
			mutex.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return runnable.result();
	}
        
        public void setVibrate(int msec) {
            this.runOnUiThread(new NtRunnable(this, Operation.VIBRATE, msec));
	}
        
	private int m_lockOrientOn = 0;
	private int m_lockOrientDir = 0;
	/**
	 * Sleep starts as enabled, so setSleepEnabled(1) is skipped until sleep is first disabled.
	 */
	private int m_sleepEnabled = 1;
	private Semaphore mutex = new Semaphore(0);
}
