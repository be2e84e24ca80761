/*
 * An Android service that, once started, checks shared preferences every 10 seconds and posts a
 * notification when the stored hp would have refilled to max_hp. Current hp is the stored count
 * plus one point per hpNeedTimes seconds since the HP_SECOND timestamp. On reaching max_hp it
 * notifies, turns the prompt flag off and stores max_hp, which stops further checks from passing
 * until the flag is set again.
 */
package com.selvebex.monsterfarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {

    /**
     * Set when a start command runs; nothing here clears it.
     */
    public static boolean has_start = false;
    static final int INVALID = -1;
    public final static String SHOW_PROMPT = "lock_hp_prompt";
    public final static String CURRENT_HP = "current_hp";
    public final static String HP_SECOND = "hp_second";

    public final static int max_hp = 8;
    /**
     * Seconds per hp point: ten minutes.
     */
    public final int hpNeedTimes = 10*60;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId) {
        int toReturn = super.onStartCommand(intent, flags, startId);
        has_start = true;
        // Mode 0 is MODE_PRIVATE.
        sharedPreferences = getSharedPreferences("FarmLegend", 0);
        editor = sharedPreferences.edit();
        // A later start command replaces the timer, so one polls at a time.
        if (timer != null) timer.cancel();
        timer=new Timer();
        TimerTask timerTask=new TimerTask() {
            @Override
            public void run() {
                // Passes only while the prompt flag is on, hp is between 1 and max_hp - 1, and a
                // timestamp is stored. A missing hp reads as -1 and fails.
                if (sharedPreferences.getBoolean(SHOW_PROMPT, false) && sharedPreferences.getInt(CURRENT_HP, INVALID) < max_hp && sharedPreferences.getInt(CURRENT_HP, INVALID) > 0 && sharedPreferences.getLong(HP_SECOND, INVALID) != INVALID) {
                    long HP_SECOND_TIME = sharedPreferences.getLong(HP_SECOND, INVALID);
                    int current_hp = sharedPreferences.getInt(CURRENT_HP, INVALID);
                    long current_second = System.currentTimeMillis() / 1000;
                    // Elapsed seconds since HP_SECOND, cast to int.
                    int costTimeAfterLastInc = (int) (current_second - HP_SECOND_TIME);
                    // count the hp regained since the last increment; notify once it is full
                    while (costTimeAfterLastInc - hpNeedTimes >= 0) {
                        // Example: hp 6 with 1250 s elapsed gives 7 with 650 s left, then 8 with
                        // 50 s left, which notifies. If max_hp is not reached, nothing is written,
                        // so the next check recounts from the same timestamp.
                        costTimeAfterLastInc -= hpNeedTimes;
                        current_hp++;
                        if (current_hp == max_hp) {
                            addNotificaction();
                            editor.putBoolean(SHOW_PROMPT,false);
                            editor.putInt(CURRENT_HP, max_hp);
                            editor.commit();
                            break;
                        }
                    }
                }
            }
        };
        // Runs first right away, then every 10 seconds on the timer's own thread.
        timer.schedule(timerTask, new Date(), 10*1000);
        return toReturn;
    }

    @Override
    public void onDestroy() {
        // Stops the polling thread together with the service.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * Builds a notification with the launcher icon, the app name as ticker, a custom layout and a
     * tap that opens MainActivity. FLAG_AUTO_CANCEL dismisses it once tapped.
     */
    private void addNotificaction() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = getResources().getString(R.string.app_name);
        notification.defaults = Notification.DEFAULT_SOUND; // 设置为默认的声音
        notification.audioStreamType= Notification.STREAM_DEFAULT;
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // 点击此Notification后执行的响应
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ONE_SHOT lets the pending intent be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        // 设置Notification的View显示
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom);
        notification.contentView = contentView;
        notification.contentIntent = pendingIntent;
        // The id is fixed at 1, so a new notification replaces one still showing.
        nm.notify(1, notification);

    }
}
