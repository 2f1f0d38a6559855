// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.bean.intf;

/** A bean that is cleaned up before the bean context replaces it. */
public interface CleanableBean {
    void cleanUp() throws Exception;
}
