/*
 * Describes another app that can be opened or installed, stored as an ORMLite row and read from
 * JSON by Gson. After Gson builds an instance, gsonPostProcess derives the package id from the
 * Play Store URL, fills the open-or-install label and downloads the icon bytes. The bytes are kept
 * as a byte array column and decoded into a Drawable on first use; setImageData drops that decoded
 * copy. The label is recomputed from the device's install state on every getInstalledText call,
 * and equals, hashCode and getContentDescription all make that call.
 */
package ch.srf.android.eco.entity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.entity.Entity;
import ch.srf.android.core.gson.PostProcessingTypeAdapterFactory;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.eco.SrfApp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.io.IOUtils;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public final class ExternalApp extends Entity
    implements PostProcessingTypeAdapterFactory.OnPostProcess {

    @DatabaseField(canBeNull = false)
    @SerializedName("name")
    @Expose
    private String name;

    @DatabaseField(canBeNull = false)
    @SerializedName("category")
    @Expose
    private String category;

    @DatabaseField(canBeNull = false)
    @SerializedName("scheme")
    @Expose
    private String scheme;

    @DatabaseField(canBeNull = false)
    @SerializedName("retina_icon_url")
    @Expose
    private String retinaIconUrl;

    @DatabaseField(canBeNull = false)
    @SerializedName("playstore_url")
    @Expose
    private String playstoreUrl;

    @DatabaseField
    @SerializedName("tracking")
    @Expose
    private String tracking;

    // Unique key that the persistence queries filter on; its Expose marks keep it out of JSON, and
    // gsonPostProcess sets it from playstoreUrl.
    @DatabaseField(canBeNull = false, unique = true)
    @SerializedName("package_id")
    @Expose(serialize = false, deserialize = false)
    private String packageId;

    // Icon bytes downloaded in gsonPostProcess and stored as a byte array column; null until set.
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    @Expose(serialize = false, deserialize = false)
    private byte[] imageData;

    // Decoded icon cache that is not a database column; it lives only in memory and is rebuilt
    // from imageData when null.
    @Expose(serialize = false, deserialize = false)
    private Drawable drawable;

    // Set by getInstalledText.
    @Expose(serialize = false, deserialize = false)
    private String installedText;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(final String scheme) {
        this.scheme = scheme;
    }

    public String getRetinaIconUrl() {
        return retinaIconUrl;
    }

    public void setRetinaIconUrl(final String retinaIconUrl) {
        this.retinaIconUrl = retinaIconUrl;
    }

    public String getPlaystoreUrl() {
        return playstoreUrl;
    }

    public void setPlaystoreUrl(final String playstoreUrl) {
        this.playstoreUrl = playstoreUrl;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(final String tracking) {
        this.tracking = tracking;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(final String packageId) {
        this.packageId = packageId;
    }


    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(final byte[] imageData) {
        this.imageData = imageData;
        // Reset so that the next getDrawable decodes the new bytes instead of returning the old
        // icon.
        this.drawable = null;
    }

    public Drawable getDrawable() {
        // Decodes at most once per set of bytes, and returns null when there are no bytes; system
        // resources are used, so no app context is needed.
        if (drawable == null && imageData != null) {
            final Bitmap bm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            drawable = new BitmapDrawable(Resources.getSystem(), bm);
        }
        return drawable;
    }

    public String getInstalledText() {
        final Context context = Srf.Configuration.getApplication();
        // Looks up the install state for this entry through SrfApp, then picks the open label if
        // the app is installed and the install label otherwise.
        final SrfApp app = SrfApp.forExternalApp(this, context);
        installedText = context.getString(app.isInstalled() ? R.string.external_app_open : R.string.external_app_install);
        return installedText;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) return false;
        if (obj.getClass() != getClass()) return false;

        final ExternalApp app = (ExternalApp) obj;
        if (!Objects.equals(getName(), app.getName())) return false;
        if (!Objects.equals(getCategory(), app.getCategory())) return false;
        if (!Objects.equals(getScheme(), app.getScheme())) return false;
        if (!Objects.equals(getRetinaIconUrl(), app.getRetinaIconUrl())) return false;
        if (!Objects.equals(getPlaystoreUrl(), app.getPlaystoreUrl())) return false;
        if (!Objects.equals(getTracking(), app.getTracking())) return false;
        if (!Objects.equals(getPackageId(), app.getPackageId())) return false;
        if (!Arrays.equals(getImageData(), app.getImageData())) return false;
        if (!Objects.equals(getInstalledText(), app.getInstalledText())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, hashing the icon bytes by content with Arrays.hashCode
        // to match Arrays.equals.
        return Objects.hash(
            getName(),
            getCategory(),
            getScheme(),
            getRetinaIconUrl(),
            getPlaystoreUrl(),
            getTracking(),
            getPackageId(),
            Arrays.hashCode(getImageData()),
            getInstalledText()
        );
    }

    // Uses the current label from getInstalledText.
    public String getContentDescription(final Context context) {
        // For the name Weather, the result is Weather, then the app word, then the open or install
        // label, separated by single spaces.
        return name + " " + context.getString(R.string.dict_app) + " " + getInstalledText();
    }

    @Override
    public void gsonPostProcess() {
        // Reads the id query parameter, e.g. a Play Store URL ending in ?id=com.example.app gives
        // com.example.app; it is set before the label is computed.
        this.packageId = Uri.parse(playstoreUrl).getQueryParameter("id");
        this.getInstalledText();
        // Downloads the icon in a blocking call on the thread that runs deserialization, sending
        // AppUtil's user agent, and stores the bytes through setImageData so that any cached
        // drawable is reset.
        Functions.uncheckedException(() -> {
            URL url = new URL(getRetinaIconUrl());
            URLConnection uCon = url.openConnection();
            uCon.setRequestProperty("User-Agent", AppUtil.getUserAgent());

            this.setImageData(IOUtils.toByteArray(uCon));
        });
    }

}
