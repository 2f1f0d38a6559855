/*
 * Typed handle for one named bean: it finds a BeanContext directly, through a BeanContextAware
 * object, or by walking from an Android Context to a BeanContextAware, and returns the bean, or
 * null when that context does not define the name.
 */
package ch.srf.android.bean;

import android.content.Context;
import android.content.ContextWrapper;

import ch.srf.android.bean.intf.BeanContextAware;
import ch.srf.android.core.helper.LogHelper;

public class Bean<T> {
	
	private String name;
	
	public Bean(String name){
		this.name = name;
	}
	
	@SuppressWarnings("unchecked")
	public T get(Object context){
		// Any argument that is neither a Context nor a BeanContextAware fails with
		// ClassCastException.
		if(context instanceof Context)
			return get((Context) context);
		else
			return get(((BeanContextAware) context).getBeanContext());
	}
	
	public T get(BeanContext context){
		if(context.hasBean(name))
			return (T) context.getBean(name);
		else
			return null;
	}
	
	public T get(Context context){
		T bean = null;

		BeanContextAware configAware = deriveConfigAware(context);
		if(configAware == null)
			throw new IllegalArgumentException("context do not refer to a valid config");
		BeanContext config = configAware.getBeanContext();
		if(config == null) {
			if(LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "config aware has no valid config - context: {0}", context);
			}
			return bean;
		}
		
		if(configAware.getBeanContext().hasBean(name))
			bean = (T) configAware.getBeanContext().getBean(name);
		
		return bean;
	}
	
	/**
	 * Checked in order: the context itself, the base context of a ContextWrapper, then the
	 * application context; null here makes get throw IllegalArgumentException.
	 */
	private BeanContextAware deriveConfigAware(Context context){
		if(context instanceof BeanContextAware)
			return (BeanContextAware) context;
		else if(context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() instanceof BeanContextAware)
			return (BeanContextAware) ((ContextWrapper) context).getBaseContext();
		else if(context.getApplicationContext() instanceof BeanContextAware)
			return (BeanContextAware) context.getApplicationContext();
		else
			return null;
	}

}
