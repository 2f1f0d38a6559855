/*
 * Supplies IlResolver objects through the javax.inject Provider interface: create always returns
 * one shared factory, while get and newInstance build a new resolver on each call.
 */
package ch.srf.android.teaser.image;

import javax.inject.Provider;

public final class IlResolver_Factory implements Provider {
  @Override
  public IlResolver get() {
    return newInstance();
  }

  public static IlResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IlResolver newInstance() {
    return new IlResolver();
  }

  /**
   * The holder's static field is set when the class is first initialized, so the shared factory is
   * built once, on the first call to create.
   */
  public static final class InstanceHolder {
    static final IlResolver_Factory INSTANCE = new IlResolver_Factory();

    private InstanceHolder() {
    }
  }
}
