/*
 * Static helpers that reach app state through a Context. They unwrap it to an Activity, ask the
 * app's support interfaces for shared helpers, read manifest meta-data and start activities.
 * Lifecycle questions are answered from the state string reported by the lifecycle helper, and
 * runInForeground uses that same state to run a task now or defer it to the next resume. Contexts
 * that implement none of these interfaces get null, false or a new ResourceHelper instead of an
 * error.
 */
package ch.srf.android.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import ch.srf.android.Srf;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.application.SrfApplication;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.intf.aware.ActivityAware;
import ch.srf.android.core.intf.support.ActionManagerSupport;
import ch.srf.android.core.intf.support.ActivityLifeCycleSupport;
import ch.srf.android.core.intf.support.ResourceSupport;

import java.util.List;
import java.util.Objects;

public class ContextUtil {

    @NonNull
    public static ResourceHelper getResourceHelper(@NonNull Context context) {
        // A context implementing ResourceSupport shares its own helper; any other context gets a
        // new ResourceHelper on each call.
        return context instanceof ResourceSupport ? ((ResourceSupport)context).getResourceHelper() : new ResourceHelper(context);
    }

    @NonNull
    public static Activity requireActivity(Context context) {
        // Throws NullPointerException when getActivity finds no activity.
        return Objects.requireNonNull(getActivity(context));
    }

    /**
     * Checks the context itself, then each base context down a ContextWrapper chain. At each step,
     * an SrfApplication counts as a hit only when it currently holds an activity; otherwise
     * unwrapping continues. Returns null when the chain ends without an activity.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity)context;
        } else if(context instanceof SrfApplication && ((SrfApplication)context).getActivity() != null) {
            return ((SrfApplication)context).getActivity();
        } else {
            while (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                if (context instanceof Activity) {
                    return (Activity)context;
                } else if(context instanceof SrfApplication && ((SrfApplication)context).getActivity() != null) {
                    return ((SrfApplication)context).getActivity();
                }
            }
            return null;
        }
    }

    /**
     * Only an Activity context is queried; any other context reports false. The service is matched
     * by class name against the running services, with Integer.MAX_VALUE as the limit so the list
     * is not cut short.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        if (context instanceof Activity) {
            ActivityManager manager = ((ActivityManager) ((Activity)context).getSystemService(Context.ACTIVITY_SERVICE));
            if (manager == null) {
                return false;
            }
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
            if (services != null) {
                for (ActivityManager.RunningServiceInfo service : services) {
                    if (serviceClass.getName().equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isForeground(Context context) {
        return !isBackground(context);
    }

    /**
     * Stopped and saved-instance states count as background. Paused, resumed and any other state
     * count as foreground, as does any context without ActivityLifeCycleSupport.
     */
    public static boolean isBackground(Context context) {
        if (context instanceof ActivityLifeCycleSupport) {
            String state = ((ActivityLifeCycleSupport)context).getLifeCycleHelper().getState();
            return "onActivityStopped".equals(state) || "onActivitySaveInstanceState".equals(state);
        }
        return false;
    }

    /**
     * A foreground context runs the runnable at once on the calling thread. Otherwise the runnable
     * is queued on the lifecycle helper under "onActivityResumed", so it runs on the next resume
     * instead of now.
     */
    public static void runInForeground(Context context, Runnable runnable) {
        if(isForeground(context)) {
            runnable.run();
        } else {
            if (context instanceof ActivityLifeCycleSupport) {
                ((ActivityLifeCycleSupport)context).getLifeCycleHelper().pushCallback("onActivityResumed", runnable, true);
            } else {
                LogHelper.log(ContextUtil.class, LogHelper.ERROR, "Context hast to be an instance of ActivityLifeCycleSupport");
            }
        }
    }

    /**
     * A null context is obsolete; an activity is obsolete once it is finishing or destroyed; any
     * other context is never treated as obsolete.
     */
    public static boolean isObsolete(Context context) {
        if (context == null) {
            return true;
        } else if (context instanceof Activity) {
            return ((Activity) context).isFinishing() || Compat.isDestroyed(((Activity)context));
        }
        return false;
    }

    /** Returns the application's current activity, or null if none is known */
    public static Activity getCurrentActivity(Context context) {
        // Goes through the application context, so any context of the app reaches the same
        // activity reference.
        if (context.getApplicationContext() instanceof ActivityAware) {
            return ((ActivityAware)context.getApplicationContext()).getActivity();
        }
        return null;
    }

    public static boolean isPaused(Context context) {
        if (context instanceof ActivityLifeCycleSupport) {
            String state = ((ActivityLifeCycleSupport)context).getLifeCycleHelper().getState();
            // Only the exact paused state counts, so a stopped activity is not reported as paused.
            return "onActivityPaused".equals(state);
        }
        return false;
    }

    public static ActionManager getActionManager(Context context) {
        if(context instanceof ActionManagerSupport) {
            return (((ActionManagerSupport) context).getActionManager());
        }
        return null;
    }


    public static Referrer getReferrer(Context context) {
        if(context instanceof ActivityLifeCycleSupport) {
            return (((ActivityLifeCycleSupport) context).getLifeCycleHelper().getReferrer());
        }
        return null;
    }

    /**
     * Reads a string from the application meta-data in the manifest. A missing key logs a warning
     * and returns null. A missing meta-data block makes metaData null; the resulting exception is
     * caught, logged with the same warning, and also yields null.
     */
    public static String getMetaAsString(Context context, String key) {
        try {
            String value = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(key);
            if(value == null) {
                LogHelper.log(Srf.class, LogHelper.WARN, "no meta data in Manifest.xml - add ''<meta-data android:name=\"{0}\" android:value=\"MY_VALUE\"/>'' to your Manifest.xml", key);
            }
            return value;
        } catch (Exception e) {
            LogHelper.log(Srf.class, LogHelper.WARN, "no meta data in Manifest.xml - add ''<meta-data android:name=\"{0}\" android:value=\"MY_VALUE\"/>'' to your Manifest.xml", key);
            return null;
        }
    }

    public static String getReceiverMetaAsString(Context context, String key, Class<?> receiver) {
        try {
            // Same lookup, but on the meta-data of the given receiver component. A receiver not
            // declared in the manifest makes the lookup throw, which is caught and yields null.
            String value = context.getPackageManager().getReceiverInfo(new ComponentName(context, receiver), PackageManager.GET_META_DATA).metaData.getString(key);
            if(value == null) {
                LogHelper.log(Srf.class, LogHelper.WARN, "no meta data in Manifest.xml - add ''<meta-data android:name=\"{0}\" android:value=\"MY_VALUE\"/>'' to your Manifest.xml", key);
            }
            return value;
        } catch (Exception e) {
            LogHelper.log(Srf.class, LogHelper.WARN, "no meta data in Manifest.xml - add ''<meta-data android:name=\"{0}\" android:value=\"MY_VALUE\"/>'' to your Manifest.xml", key);
            return null;
        }
    }

    public static void setKeepScreenOn(Context context, boolean onOff) {
        // Non-activity contexts are ignored, because only an activity's window carries the
        // keep-screen-on flag.
        if(context instanceof Activity) {
            if (onOff) {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }


    //**************************************************************************************************
    // Intent Helper
    //**************************************************************************************************
    //region

    public static void startMainActivity(Context context) {
        startMainActivity(context, null);
    }

    public static void startMainActivity(Context context, Uri data) {
        startMainActivity(context, data, null);
    }

    public static void startMainActivity(Context context, Uri data, Referrer referrer) {
        // Uses the package's launcher intent, so the main activity is whichever one the manifest
        // marks for launch; requireNonNull throws when the package declares none.
        Intent intent = Objects.requireNonNull(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        if (data != null) {
            intent.setData(data);
        }
        if(referrer != null) {
            // The referrer travels as an extra under "param.core.caller" for the started activity
            // to read.
            intent.putExtra("param.core.caller", referrer);
        }
        ContextUtil.startActivity(context, intent);
    }

    public static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, and
        // the flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //endregion


}
