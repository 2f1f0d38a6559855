package ch.srf.android.bean.intf;

import android.content.Context;

/**
 * A {@link BeanContextProvider} is responsible to compute a BeanContext
 * after it knows the context.
 * 
 */
public interface BeanContextProvider extends BeanContextAware {

	void addBeanContextAware(BeanContextAware beanContextAware);

	void removeBeanContextAware(BeanContextAware beanContextAware);

	/**
	 * Receives the current Android context, which starts or updates the computation of the
	 * BeanContext.
	 */
	void setCurrentContext(Context currentContext);

}
