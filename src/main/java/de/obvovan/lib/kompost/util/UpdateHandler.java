/*
 * Shows a non-cancelable AlertDialog built from UpdateData and reports the user's choice to a
 * ResultReceiver<Boolean>. showDialog sends data whose URL contains this app's package name to the
 * update dialog, and any other data to the replace dialog, which points to a different package.
 * The store link prefix is resolved once in the constructor. The receiver gets true when the app
 * may carry on (an optional update declined, or type IGNORE) and false when the user is sent to
 * the store, another app or uninstall.
 */
package de.obvovan.lib.kompost.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import de.obvovan.lib.kompost.task.ResultReceiver;

public class UpdateHandler
  {
    private final Context mContext;
    private final ResultReceiver<Boolean> mReceiver;
    private final String mMarketUrl;

    public UpdateHandler(Context context, ResultReceiver<Boolean> receiver)
      {
        mContext = context;
        mReceiver = receiver;
        // The Amazon or Play store prefix is fixed for the life of this handler.
        mMarketUrl = ConfigUtils.getMarketURL(context);
      }

    public void showDialog(final UpdateData data)
      {
        if (ConfigUtils.isSamePackage(mContext, data))
          {
            showUpdateDialog(data);
          }
        else
          {
            showReplaceDialog(data);
          }
      }

    protected void showUpdateDialog(final UpdateData data)
      {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        // With cancel disabled, the dialog closes only through its buttons, so each dismissal
        // reaches the receiver.
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle(data.getTitle());
        alertBuilder.setMessage(data.getMessage());

        alertBuilder.setPositiveButton(data.getPositiveButtonLabel(), new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface di, int i)
              {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mMarketUrl + getUpdatePackageName(data.getURL())));
                mContext.startActivity(intent);
                mReceiver.onResult(false);
              }
          });

        // Only optional updates get a decline button; a mandatory dialog offers only the store
        // button.
        if (data.getType() == UpdateData.UPDATE_TYPE_OPTIONAL)
          {
            alertBuilder.setNegativeButton(data.getNegativeButtonLabel(), new DialogInterface.OnClickListener()
              {
                public void onClick(DialogInterface dialog, int which)
                  {
                    mReceiver.onResult(true);
                  }
              });
          }

        // IGNORE shows nothing and reports true at once; MANDATORY and OPTIONAL both show the
        // dialog.
        if (data.getType() != UpdateData.UPDATE_TYPE_IGNORE)
          {
            alertBuilder.show();
          }
        else
          {
            mReceiver.onResult(true);
          }
      }

    //---------------------------------------------------------------------------------------------------------------------
    // REPLACE DIALOG
    //---------------------------------------------------------------------------------------------------------------------

    protected void showReplaceDialog(final UpdateData data)
      {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle(data.getTitle());

        final PackageManager packageManager = mContext.getPackageManager();
        // Here the URL names the replacement app rather than this one.
        final String replacePackageName = getUpdatePackageName(data.getURL());

        boolean installed = false;
        // Installed packages are compared with the target name ignoring case to decide whether the
        // replacement is already present.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_META_DATA))
          {
            if (packageInfo.packageName.equalsIgnoreCase(replacePackageName))
              {
                installed = true;
                // If no label is provided, the German default "Deinstallieren" is used. The button
                // uninstalls this app, not the replacement, and reports false before starting the
                // delete screen.
                alertBuilder.setNegativeButton(data.getNegativeButtonLabel() != null ? data.getNegativeButtonLabel() : "Deinstallieren", new DialogInterface.OnClickListener()
                  {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                      {
                        mReceiver.onResult(false);
                        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + mContext.getPackageName()));
                        mContext.startActivity(intent);
                      }
                  });
                // The first match is enough; only one negative button is set.
                break;
              }
          }

        alertBuilder.setPositiveButton(data.getPositiveButtonLabel(), new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface di, int i)
              {
                // If the replacement has a launchable activity, it is opened; otherwise the user
                // goes to its store page.
                Intent intent = packageManager.getLaunchIntentForPackage(replacePackageName);
                if (intent == null)
                  {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mMarketUrl + getUpdatePackageName(data.getURL())));
                  }
                mContext.startActivity(intent);
                mReceiver.onResult(false);
              }
          });

        // The alternative message is used when the replacement is installed, and the normal
        // message when it still has to be fetched.
        if (installed)
          {
            alertBuilder.setMessage(data.getAlternativeMessage());
          }
        else
          {
            alertBuilder.setMessage(data.getMessage());
          }

        alertBuilder.show();
      }

    private static String getUpdatePackageName(String url)
      {
        // Only these exact scheme and store prefixes are removed, and any other text in the URL,
        // such as a trailing query parameter, stays in the result.
        return url.replace("http://", "")
          .replace("https://", "")
          .replace("play.google.com/store/apps/details?id=", "")
          .replace("market://details?id=", "")
          .replace("amzn://apps/android?p=", "");
      }
  }
