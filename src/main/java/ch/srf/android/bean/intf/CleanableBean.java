package ch.srf.android.bean.intf;

/** A bean that is cleaned up before the bean context replaces it. */
public interface CleanableBean {
    void cleanUp() throws Exception;
}
