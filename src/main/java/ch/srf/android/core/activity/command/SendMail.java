/*
 * Builds a mail intent for support messages whose body is a string template filled with device,
 * app and system WebView details. Chained setters choose the recipient, subject, attachments and
 * whether an app chooser wraps the intent. buildIntent assembles these at launch time, and
 * generateSystemInfo supplies the body text.
 */
package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.StringResource;

import java.util.ArrayList;
import java.util.Collection;

public class SendMail extends ActivityCommand {
    private static final String SYSTEM_WEBVIEW_PACKAGE_ID = "com.google.android.webview";
    /**
     * Recipient URI; a mailto: prefix is stripped before the value goes into EXTRA_EMAIL.
     */
    private Uri address;
    /**
     * Defaults to the support template; setting it to null leaves the mail without body text.
     */
    private StringResource template = new StringResource(R.string.support_mail_template);
    private StringResource subject;
    private boolean choosable;
    private StringResource title;
    private Collection<Uri> attachments;

    public SendMail address(Uri address) {
        this.address = address;
        return this;
    }

    public SendMail choosable(boolean choosable) {
        this.choosable = choosable;
        return this;
    }

    public SendMail template(StringResource template) {
        this.template = template;
        return this;
    }

    public SendMail subject(StringResource subject) {
        this.subject = subject;
        return this;
    }

    public SendMail title(StringResource title) {
        this.title = title;
        return this;
    }

    public SendMail attachments(Collection<Uri> attachments) {
        this.attachments = attachments;
        return this;
    }

    @Override
    protected Intent buildIntent(Context ctx) {
        // ACTION_SEND is used when there are no attachments (null or empty), ACTION_SEND_MULTIPLE
        // otherwise. An empty collection still puts an empty EXTRA_STREAM list on the intent.
        boolean singleChoice = this.attachments == null || this.attachments.size() == 0;
        Intent mailer = new Intent(singleChoice ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        if (subject != null) {
            mailer.putExtra(Intent.EXTRA_SUBJECT, subject.compile(ctx));
        }
        if (template != null) {
            mailer.putExtra(Intent.EXTRA_TEXT, generateSystemInfo(ctx));
        }
        // The message/rfc822 type limits the matching apps to those that handle mail.
        mailer.setType("message/rfc822");
        if (address != null) {
            String mail = address.toString().replace("mailto:", "");
            mailer.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
        }
        if (attachments != null) {
            mailer.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(attachments));
        }
        // Without a title, the chooser receives an empty string.
        String chooserTile = title != null ? title.compile(ctx) : "";
        return choosable ? Intent.createChooser(mailer, chooserTile) : mailer;
    }

    /**
     * Fills the template with eleven values in this order: model, manufacturer, OS release, SDK
     * level, screen width, screen height, device RAM value, app version name, app version code,
     * WebView version and WebView enabled flag. A template's placeholders must follow that order.
     */
    protected String generateSystemInfo(Context ctx) {
        String systemWebViewVersion = "---";
        String systemWebViewEnable = "---";
        try {
            PackageInfo webViewInfo = ctx.getPackageManager().getPackageInfo(SYSTEM_WEBVIEW_PACKAGE_ID, PackageManager.GET_ACTIVITIES);
            systemWebViewVersion = webViewInfo.versionName;
            systemWebViewEnable = String.valueOf(webViewInfo.applicationInfo.enabled);
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.log(this, LogHelper.WARN, "package not found - package: {0}", SYSTEM_WEBVIEW_PACKAGE_ID);
        }
        String appVersionName = String.valueOf(Srf.Configuration.getVersionName());
        String appVersionCode = String.valueOf(Srf.Configuration.getVersionCode());
        return template.compile(ctx, Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT),
                AppUtil.getScreenWidth(), AppUtil.getScreenHeight(), AppUtil.getDeviceRamKb(ctx), appVersionName, appVersionCode,
                systemWebViewVersion, systemWebViewEnable);
    }

}
