/*
 * Acts as an uncaught-exception handler that relaunches the app at its Splash screen with a
 * "crash" extra set to true, then kills the current process.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.solrilia.veltabex.Menu.MyApplication;
import com.solrilia.veltabex.Splash;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Intent intent = new Intent(activity, Splash.class);
        intent.putExtra("crash", true);
        // Clearing the task and starting a new one drops the crashed activity stack, so Splash
        // becomes the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the application object rather than the activity, which the NEW_TASK flag
        // allows.
        MyApplication.getInstance().startActivity(intent);
        // the crashed process ends; the system starts Splash in a new one
        Process.killProcess(Process.myPid());
    }
}
