/*
 * Factory that delegates to a bean chosen by the active Environment, caching one instance per
 * resulting bean name for the life of this factory.
 */
package ch.srf.android.bean;

import android.content.Context;

import ch.srf.android.core.util.Environment;

import java.util.HashMap;
import java.util.Map;

public class BeanDelegateFactory<T> implements BeanContext.BeanFactory<T> {

	@Override
	public T create(BeanContext config, Context context) {
		Environment activeEnv = Environment.get();
		// Prefix api with an environment named X gives bean api_X; a null result is not cached.
		String beanName = prefix + "_" + activeEnv.name();
		if(instances.get(beanName) == null) 
			instances.put(beanName, (T) config.getBean(beanName));
		return instances.get(beanName);
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	private String prefix;
	private Map<String, T> instances = new HashMap<String, T>();

}
