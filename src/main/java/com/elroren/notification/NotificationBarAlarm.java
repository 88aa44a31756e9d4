/*
 * Broadcast receiver that, on each alarm tick, reads the saved flights from the "getarr" shared
 * preferences and posts a notification for each flight due in one hour. Each entry of the stored
 * string set is a JSON object that is parsed into one 13-column row of myflightarr. The row's
 * final_datetime is compared with the current time plus one hour. For a due flight, a message is
 * built from the flight number, cities, terminal and gate, and createnotification posts it using
 * the row index as the notification id. When the app's own package is on top, it also shows an
 * overlay dialog. isForeground and alertnotif_popoup rely on ctx, which onReceive sets before any
 * other work.
 */
package com.ELROREN.notification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ELROREN.R;
import com.ELROREN.SlideMenuWithActivityGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class NotificationBarAlarm extends BroadcastReceiver
{	
	NotificationManager notifyManager;
	String getnotiname,getcategory,getmessagenoti;
	Context ctx;
	/**
	 * Columns: 0 id, 1 flight_no, 2 final_datetime, 3 remark, 4 airlinename, 5 airlinelogo, 6
	 * fromcity, 7 fromcode, 8 tocode, 9 tocity, 10 type, 11 terminal, 12 gate; rebuilt on every
	 * broadcast.
	 */
	String[][] myflightarr=null;
	String[] notifications;
	
	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent)
	{
		ctx=context;

		if (Build.VERSION.SDK_INT > 9) 
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// All the work runs synchronously inside onReceive, on the receiver's thread.
		loaddatafrom_sharedpref(context);
	}

	public boolean isForeground(String myPackage) 
	{
		ActivityManager manager = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is asked for; on Android 5 and later the platform limits this list to
		// the caller's own tasks.
		List< ActivityManager.RunningTaskInfo > runningTaskInfo = manager.getRunningTasks(1); 
		if (runningTaskInfo == null || runningTaskInfo.isEmpty())
		{
			return false;
		}
		ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
		
		return componentInfo.getPackageName().equals(myPackage);
	}

	public void alertnotif_popoup(String msg)
	{
		final Dialog dialog = new Dialog(ctx,R.style.Dialog);
		dialog.setContentView(R.layout.noti_inflate);
		// A dialog shown from a receiver context has no activity window, so it needs an overlay
		// window type: TYPE_APPLICATION_OVERLAY from API 26, TYPE_SYSTEM_ALERT before that.
		if (Build.VERSION.SDK_INT >= 26)
		{
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		}
		else
		{
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		// A fully transparent background lets the noti_inflate layout's own shape show.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setWindowAnimations(R.anim.fade_in);
		
		final TextView message=(TextView)dialog.findViewById(R.id.textViewalertmsg);
		TextView ok=(TextView)dialog.findViewById(R.id.textviewok);
		
		message.setText(msg);
		
		ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	@SuppressLint("NewApi")
	public void createnotification(String deal_id,String name,String msg,int ctr,Context context)
	{
		Intent intent;
		PendingIntent pIntent;
		notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// In the foreground, tapping the notification fires an empty Intent and the message also
		// appears as a dialog; otherwise, tapping opens SlideMenuWithActivityGroup.
		if(isForeground(context.getPackageName()) == true)
		{
			pIntent=PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
			alertnotif_popoup(msg);
		}
		else
		{
			intent = new Intent(context,SlideMenuWithActivityGroup.class);
			pIntent= PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
		}
		

		// build notification
		@SuppressWarnings("deprecation")
		Notification notif = new Notification(R.drawable.appicon_144, "Airportthai", System.currentTimeMillis());

		String notificationTitle = name;
		String notificationText = msg;

		// The default notification tone is used as the builder's sound.
		Uri alertSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		notif.defaults |= Notification.DEFAULT_SOUND;
		notif.defaults |= Notification.DEFAULT_VIBRATE;

		notif.flags |= Notification.FLAG_AUTO_CANCEL;
		// setLatestEventInfo is gone since API 23; the builder below carries the title and text
		notif.contentIntent = pIntent;

		//******************************* this is only for jelly bean above devices
		@SuppressWarnings("deprecation")
		Notification.Builder builder=new Notification.Builder(context);
		// The title and summary are a fixed string; BigTextStyle shows the whole message when
		// expanded, while setContentText shows it in one line when collapsed.
		builder.setStyle(new Notification.BigTextStyle(builder).bigText(msg).setBigContentTitle("Airportthai").setSummaryText("Airportthai")).setContentTitle("Airportthai").setContentText(msg).setSmallIcon(R.drawable.appicon_144).setSound(alertSound).setAutoCancel(true);
		// Priority affects the display only below API 26; from API 26 the channel importance
		// decides it.
		builder.setPriority(Notification.PRIORITY_MAX);
		builder.setContentIntent(pIntent);
		// Android 8 and later drop a notification that names no channel
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel whose id already exists does not add a second channel, so
			// repeating this on every call is harmless.
			notifyManager.createNotificationChannel(new NotificationChannel("flights", "Airportthai", NotificationManager.IMPORTANCE_HIGH));
			builder.setChannelId("flights");
		}
		// Notifications with the same id replace each other. The only caller passes the flight's
		// index, so due flights in one run stay apart.
		notifyManager.notify(ctr, builder.build());
	}
	
	public void loaddatafrom_sharedpref(Context context)
	{
		List<String> myList;
		List<String> promolist=new ArrayList<String>();
	
		SharedPreferences getflightarr=context.getSharedPreferences("getarr", Context.MODE_PRIVATE);
		
		// If nothing is stored under the "getarr" key, the method does nothing.
		if(getflightarr.getStringSet("getarr",null) != null)
		{
			Set<String> getlist=getflightarr.getStringSet("getarr",null);
			// A Set has no fixed order, so a flight's row index, and with it its notification id,
			// can differ between ticks.
			myList= new ArrayList<String>(getlist);
			
			myflightarr=new String[myList.size()][13];
			
			for(int ctr=0;ctr < myList.size();ctr++)
			{
				try 
				{
					// A missing key throws JSONException, which leaves that row partly filled and
					// moves on to the next entry.
					JSONObject jobj=new JSONObject(myList.get(ctr));
				
					myflightarr[ctr][0]=jobj.getString("id");
					myflightarr[ctr][1]=jobj.getString("flight_no");
					myflightarr[ctr][2]=jobj.getString("final_datetime");
					myflightarr[ctr][3]=jobj.getString("remark");
					myflightarr[ctr][4]=jobj.getString("airlinename");
					myflightarr[ctr][5]=jobj.getString("airlinelogo");
					myflightarr[ctr][6]=jobj.getString("fromcity");
					myflightarr[ctr][7]=jobj.getString("fromcode");
					myflightarr[ctr][8]=jobj.getString("tocode");
					myflightarr[ctr][9]=jobj.getString("tocity");
					myflightarr[ctr][10]=jobj.getString("type");
					myflightarr[ctr][11]=jobj.getString("terminal");
					myflightarr[ctr][12]=jobj.getString("gate");
							
					// Both formats use the device's default time zone, so final_datetime is read
					// as local time.
					SimpleDateFormat fmt=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					SimpleDateFormat fmt2=new SimpleDateFormat("HH:mm");
					
					try 
					{
						
						Date date = fmt.parse(myflightarr[ctr][2]);
						
						// Example: for a flight at 15:00:00.000, only a tick between 14:00:00.000
						// and 14:00:00.999 matches; a tick at 14:00:01.000 gives 15:00:01.000,
						// which is not below 15:00:01.000.
						long originalMillis = date.getTime();
						long currtime=System.currentTimeMillis();
					
						// notify once, in the one-second window exactly an hour before the flight time
						if((currtime+3600000 >= originalMillis) && ((currtime+3600000) < (originalMillis+1000)))
						{
							// A JSON null read through getString comes back as the text "null",
							// which is shown as "--".
							if(myflightarr[ctr][11].equalsIgnoreCase("null"))
							{
								myflightarr[ctr][11]="--";
							}
							String msg="";
							// Any type other than arrival or departure leaves msg empty, and the
							// notification is still posted.
							if(myflightarr[ctr][10].equalsIgnoreCase("arrival"))
							{
								msg="You have arrival flight code "+myflightarr[ctr][1]+" from "+myflightarr[ctr][6]+" to "+myflightarr[ctr][9]+" at Terminal "+myflightarr[ctr][11]+" Gate "+myflightarr[ctr][12]+" Time : "+fmt2.format(date);
							}
							else if(myflightarr[ctr][10].equalsIgnoreCase("departure"))
							{
								msg="You have departure flight code "+myflightarr[ctr][1]+" from "+myflightarr[ctr][6]+" to "+myflightarr[ctr][9]+" at Terminal "+myflightarr[ctr][11]+" Gate "+myflightarr[ctr][12]+" Time : "+fmt2.format(date);
							}
							
							createnotification("1", "Airportthai", msg, ctr, ctx);
						}
					}
					catch (ParseException e) 
					{
						// An unparsable date skips only this flight.
						e.printStackTrace();
					}  
					
				
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
	
}
