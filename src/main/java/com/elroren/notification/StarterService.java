/*
 * Schedules a repeating wake-up alarm that broadcasts to NotificationBarAlarm, so the saved
 * flights are checked again on each tick.
 */
package com.ELROREN.notification;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

public class StarterService extends Service
{
	private static final String TAG = "MyService";
	
	PendingIntent pi,pi2;
	String getrepeattime,getnotipromotime;
	String[] notifications;
	double gettime=0.02,lat,longi,getnotirpromotime=0.02;

	@SuppressLint("NewApi")
	@Override
	public void onStart(Intent intent, int startid) 
	{
		if (Build.VERSION.SDK_INT > 9) 
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
			//************************   notification alarm
			Intent i = new Intent(this, NotificationBarAlarm.class);
			
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Reusing request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on
			// every start, so a restart replaces the existing alarm rather than adding another.
			pi = PendingIntent.getBroadcast(this, 0, i,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Log.d("asgasg", "asgasg");
			// The first trigger is the current time, so a check runs at once; being inexact, later
			// deliveries may be shifted and batched by the system.
			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

			// check the saved flights roughly every second
			am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000L, pi);
			Log.d(TAG, "onStart");
		
	}

	@Override
	public void onDestroy() 
	{
		Toast.makeText(this, "My Service stopped", Toast.LENGTH_LONG).show();
		Log.d(TAG, "onDestroy");
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		// Returning null allows the service only to be started, not bound.
		return null;
	}
}
