package ch.srf.android.bean.intf;

import ch.srf.android.bean.BeanContext;

/** Holds the bean context its beans come from (the application, an activity...). */
public interface BeanContextAware {
    BeanContext getBeanContext();

    void setBeanContext(BeanContext context);
}
