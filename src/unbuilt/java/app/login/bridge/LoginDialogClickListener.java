/*
 * Captures a loginManager, appId, request, tag and two dates, and on a dialog click hands them all
 * to the static f_2.k. The which argument is ignored, so every button of the dialog triggers the
 * same call.
 */
package app.login.bridge;

import android.content.DialogInterface;

import com.facebook.internal.H_2;
import com.facebook.login.f_2;

import java.util.Date;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final f_2 loginManager;
    public final String appId;
    public final H_2 request;
    public final String tag;
    public final Date startDate;
    public final Date endDate;

    public LoginDialogClickListener(f_2 loginManager, String appId, H_2 request, String tag, Date startDate, Date endDate) {
        this.loginManager = loginManager;
        this.appId = appId;
        this.request = request;
        this.tag = tag;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The Date objects are the ones given at construction, not copies, so any change the
        // caller makes to them before the click shows up in the call.
        Date date = this.startDate;
        Date date2 = this.endDate;
        f_2.k(this.loginManager, this.appId, this.request, this.tag, date, date2);
    }
}
