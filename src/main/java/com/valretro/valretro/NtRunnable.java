/*
 * Runs one UI-thread job for NtActivity: the constructor chosen decides which parameters are set,
 * and run dispatches on the operation to set requested orientation, toggle keep-screen-on, or
 * query or drive the vibrator. For CAN_VIBRATE, m_result is written before the shared semaphore is
 * released, so the waiting caller reads it through result().
 */
package com.valretro.valretro;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Vibrator;
import android.view.WindowManager;

import java.util.concurrent.Semaphore;

public class NtRunnable implements Runnable {
	public NtRunnable(Activity a, NtActivity.Operation oper) {
		m_activity = a;
		m_oper = oper;
	}
	public NtRunnable(Activity a, NtActivity.Operation oper, int param1) {
		m_activity = a;
		m_oper = oper;
		m_param1 = param1;
	}
	public NtRunnable(Activity a, NtActivity.Operation oper, int param1, int param2) {
		m_activity = a;
		m_oper = oper;
		m_param1 = param1;
		m_param2 = param2;
	}
	public NtRunnable(Activity a, NtActivity.Operation oper, Semaphore mutex) {
		m_activity = a;
		m_oper = oper;
		m_mutex= mutex;
	}

	public int result() {
		return m_result;
	}
        
	@Override
	public void run() {
		switch(m_oper) {
			case LOCK_ORIENTATION:
				// param1 of 1 locks: param2 of 1 gives sensor landscape, any other value sensor
				// portrait; any other param1 unlocks.
				if(m_param1 == 1) {
					if(m_param2 == 1) {
						m_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					} else {
						m_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					}
				} else {
					m_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
				break;

			case ENABLE_SLEEP:
				// Enabling sleep means clearing keep-screen-on; any value except 1 keeps the
				// screen on.
				if(m_param1 == 1) {
					m_activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					m_activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
				break;

			case CAN_VIBRATE:
				canVibrate();
				break;

                        case VIBRATE:
				vibrate();
				break;
		}
	}

	public void canVibrate() {
                Vibrator vibrator = (Vibrator) m_activity.getSystemService(Context.VIBRATOR_SERVICE);
		m_result = vibrator.hasVibrator() ? 1 : 0;
		// Releasing after the write lets the waiting thread see the stored result.
		m_mutex.release();
	}

	public void vibrate() {
                Vibrator vibrator = (Vibrator) m_activity.getSystemService(Context.VIBRATOR_SERVICE);
                // No delay, then vibrate for 1 second, repeated until cancelled
                long pattern[] = { 
                    0, 1000
                };
                // -1 repeats the pattern from index 0 until a later call with 0 cancels it; a
                // positive value vibrates once for that many milliseconds.
                if(m_param1 == -1) {
                    vibrator.vibrate(pattern, 0);
                    System.out.println("START VIBRATE");
                } else if(m_param1 == 0) {
                    vibrator.cancel();
                    System.out.println("STOP VIBRATE");
                } else {
                    vibrator.vibrate(m_param1);
                }                
	}        

	private Activity m_activity;
	private NtActivity.Operation m_oper;
	private int m_param1 = 0;
	private int m_param2 = 0;
	private int m_result = 0;
	private Semaphore m_mutex = null;
}
