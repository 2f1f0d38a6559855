/*
 * Publishes lists of external apps to java.util.Observable observers. It loads them with
 * FetchExternalAppsTask and reloads them when the system reports a package being added or removed.
 * Each task callback calls notify, which marks the observable as changed before notifying.
 */
package ch.srf.android.eco.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.eco.entity.ExternalApp;
import ch.srf.android.eco.task.FetchExternalAppsTask;

import java.util.List;
import java.util.Objects;
import java.util.Observable;

/**
 * Notifies observers about the external apps and about apps being installed or removed.
 */
public class ExternalAppsObservable extends Observable {

    private InstalledAppReceiver appsReceiver = new InstalledAppReceiver();

    /**
     * Starts two tasks, one with the flag true and one with false; each calls notify on
     * completion, so observers can receive two lists in either order.
     */
    public void fetchApps() {
        ExternalAppsObservable observable = this;
        new FetchExternalAppsTask(externalApps -> {
            observable.notify(externalApps);
        }, true).execute();

        new FetchExternalAppsTask(externalApps -> {
            observable.notify(externalApps);
        }, false).execute();
    }

    public void updateAppsFromCache() {
        ExternalAppsObservable observable = this;
        new FetchExternalAppsTask(externalApps -> {
            observable.notify(externalApps);
        }, true).execute();
    }

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so the filter must name that scheme to
        // match them.
        filter.addDataScheme("package");
        context.registerReceiver(appsReceiver, filter);
    }

    public void unregisterReceiver(Context context) {
        // Unregistering a receiver that is not registered throws; that failure goes to
        // Functions.uncheckedException with LogHelper.DEBUG.
        Functions.uncheckedException(() -> {
            context.unregisterReceiver(appsReceiver);
        }, LogHelper.DEBUG);
    }

    private void updateInstalledApp(String packageId) {
        // Notifies with the whole reloaded list once for each entry whose package id matches, and
        // not at all if none matches.
        FetchExternalAppsTask.OnComplete onComplete = externalApps -> {
            for (ExternalApp externalApp : externalApps) {
                if (externalApp.getPackageId().equals(packageId)) {
                    notify(externalApps);
                }
            }
        };
        new FetchExternalAppsTask(onComplete, true).execute();
    }

    private void notify(List<ExternalApp> apps) {
        // Without setChanged, notifyObservers does nothing.
        setChanged();
        notifyObservers(apps);
    }

    private class InstalledAppReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // For example, data package:com.example.app gives com.example.app; an intent with no
            // data throws here.
            final String packageName = Objects.requireNonNull(intent.getData()).getEncodedSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                || Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                updateInstalledApp(packageName);
            }
        }

    }
}
