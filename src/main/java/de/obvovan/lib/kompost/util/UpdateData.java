/*
 * Holds one update notice: its type, the target version code, the dialog texts, the button labels
 * and a store URL. The setters are protected, so only subclasses or code in the same package can
 * fill it in. A new instance starts as IGNORE with version 0, so isUpdateAvailable stays false
 * until a type and a version are set. UpdateHandler reads the getters to build its dialogs.
 */
package de.obvovan.lib.kompost.util;

import de.obvovan.lib.kompost.log.LL;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class UpdateData
  {
    /**
     * These int codes are what getType returns and what UpdateHandler compares against.
     */
    public static final int UPDATE_TYPE_MANDATORY = 0;
    public static final int UPDATE_TYPE_OPTIONAL = 1;
    public static final int UPDATE_TYPE_IGNORE = 2;

    /**
     * SOURCE retention means the annotation exists only at compile time and is dropped after
     * compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateType {}

    private int mType;
    private int mVersion;

    private String mTitle;
    private String mMessage;
    private String mAlternativeMessage;

    private String mURL;
    private String mPositiveButtonLabel;
    private String mNegativeButtonLabel;

    protected UpdateData()
      {
        // IGNORE is the default, so an instance whose type is never set produces no update.
        mType = UPDATE_TYPE_IGNORE;
      }

    public boolean isUpdateAvailable(int version)
      {
        // Example: with type OPTIONAL and mVersion 12, version 11 gives true and version 12 gives
        // false; IGNORE always gives false.
        return mType != UPDATE_TYPE_IGNORE && version < mVersion;
      }

    public
    @UpdateType
    int getType()
      {
        return mType;
      }

    public int getVersion()
      {
        return mVersion;
      }

    public String getURL()
      {
        return mURL;
      }

    public String getTitle()
      {
        return mTitle;
      }

    public String getMessage()
      {
        return mMessage;
      }

    public String getAlternativeMessage()
      {
        return mAlternativeMessage;
      }

    public String getPositiveButtonLabel()
      {
        return mPositiveButtonLabel;
      }

    public String getNegativeButtonLabel()
      {
        return mNegativeButtonLabel;
      }

    protected void setType(int type)
      {
        mType = type;
      }

    /**
     * Matching ignores case and uses Locale.US, so "optional" maps correctly whatever the device
     * locale. A null type or an unknown value leaves the current type unchanged, and an unknown
     * value is also logged.
     */
    protected void setType(String type)
      {
        if (type != null)
          {
            switch (type.toUpperCase(Locale.US))
              {
                case "MANDATORY":
                  mType = UPDATE_TYPE_MANDATORY;
                  break;
                case "OPTIONAL":
                  mType = UPDATE_TYPE_OPTIONAL;
                  break;
                case "IGNORE":
                  mType = UPDATE_TYPE_IGNORE;
                  break;
                default:
                  LL.warn("Invalid update type " + type);
                  break;
              }
          }
      }

    protected void setVersion(int version)
      {
        mVersion = version;
      }

    protected void setURL(String url)
      {
        mURL = url;
      }

    protected void setTitle(String title)
      {
        this.mTitle = title;
      }

    protected void setMessage(String message)
      {
        mMessage = message;
      }

    protected void setAlternativeMessage(String alternativeMessage)
      {
        mAlternativeMessage = alternativeMessage;
      }

    protected void setPositiveButtonLabel(String positiveButtonLabel)
      {
        mPositiveButtonLabel = positiveButtonLabel;
      }

    protected void setNegativeButtonLabel(String negativeButtonLabel)
      {
        mNegativeButtonLabel = negativeButtonLabel;
      }
  }
