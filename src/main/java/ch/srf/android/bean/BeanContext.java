/*
 * Builds and hands out objects described by an XML resource: the constructor parses every bean
 * element into a BeanDefinition, and getBean later creates instances by reflection. Creation runs
 * from getBean to newInstance, which picks a factory method, factory bean, factory class or no-arg
 * constructor, injects the Android Context and this BeanContext, and applies each configured
 * setter through callMethod and getMethod. Singletons are cached per BeanContext, while loaded
 * classes and resolved setters sit in static maps shared by every instance. A map passed down one
 * creation holds the beans built so far, so references back to them reuse those objects.
 */
package ch.srf.android.bean;

import android.content.Context;
import android.content.res.XmlResourceParser;

import ch.srf.android.Srf;
import ch.srf.android.bean.intf.BeanContextAware;
import ch.srf.android.bean.intf.CleanableBean;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.aware.ContextAware;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.Profiler;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanContext {

	public BeanContext(int resourceId, Context context){
		this.resourceId = resourceId;
		this.context = context;
		this.singletons = new HashMap<String, Object>();
		// Runs last because parsing reads resources through context, and a factory-method bean
		// reference may already create and cache singletons.
		this.beanDefinition = parseXml(resourceId);
	}

	/**
	 * prefetch all singletons
	 */
	public void prefetch() {
		// Only definitions flagged singleton are built here; getBean caches them, so later lookups
		// return these same objects.
		for( String name : beanDefinition.keySet()) {
			BeanDefinition bean = beanDefinition.get(name);
			if(bean != null && bean.singleton) { 
				Functions.uncheckedException(() -> getBean(name), "prefetch singleton failed for bean: " + name);
			}
		}
	}

	public Context getContext(){
		return context;
	}
	
	public void setContext(Context context){
		this.context = context;
		
		// Only cached singletons receive the new Context; non-singleton beans created earlier keep
		// the one they were given, while future beans get this one.
		for (Object singleton : singletons.values()) {
			if(singleton instanceof ContextAware) {
				((ContextAware) singleton).setContext(context);
			}
		}
	}
	
	/**
	 * Replaces any definition of the same name with a singleton of the value's runtime class, so
	 * hasBean and getBean return this object from now on; a null value throws
	 * NullPointerException.
	 */
	public void setSingleton(String name, Object value){
		beanDefinition.put(name, new BeanDefinition(name, value.getClass(), true));
		singletons.put(name, value);
	}
	
	public int getResourceId() {
		return resourceId;
	}
	
	protected boolean hasPrimitive(Class<?> clazz){
		return getPrimitive(clazz) != null;
	}
	
	/**
	 * Maps a wrapper class such as Integer to its primitive type int, or returns null for any
	 * other class, so getMethod can match setters declared with primitive parameters.
	 */
	protected Class<?> getPrimitive(Class<?> clazz){
		return primitives.get(clazz);
	}
	
	
	/**
	 * Turns the configured value into an argument and its parameter type, then invokes the
	 * single-argument method of that name on instance; bean values use the same build map, so
	 * cyclic references reuse beans already under construction.
	 */
	protected Object callMethod(BeanDefinition bean, MethodDefinition method, Object instance, Map<String, Object> context)
			throws Exception {
		if(LogHelper.isEnabled(LogHelper.VERBOSE))
			LogHelper.log(this, LogHelper.VERBOSE, "callMethod - method: {0}, bean: {1}, instance: {2}", new Object[]{method, bean, instance});
		
		Object value = null;
		Class<?> paramType = null;
		
		switch (method.valueType) {
		case MethodDefinition.VALUE_TYPE_BEAN:
			value = getBean(method.value, context);
			paramType = value.getClass();
			break;
		case MethodDefinition.VALUE_TYPE_RESOURCE:
			/* resource[type].[name] */
			String[] t = method.value.split("\\.");

			value = this.context.getResources().getIdentifier(t[1], t[0], Srf.Configuration.getApplicationId());
			paramType = Integer.TYPE;
			break;
		case MethodDefinition.VALUE_TYPE_BUILD_CONFIG:
			// Reads the public field named by the value and takes the field's declared type, which
			// may be primitive, as the parameter type.
			Field field = Srf.BuildConfig.getField(method.value);
			paramType = field.getType();
			value = field.get(Srf.BuildConfig);
			break;
		case MethodDefinition.VALUE_TYPE_CUSTOM:
			// Calls the static valueOf(String) of the declared type; for type java.lang.Integer
			// and value "5" this yields Integer 5, and getMethod then also accepts a setter taking
			// int.
			Method m = method.userType.getMethod("valueOf", String.class);
			value = m.invoke(method.userType, method.value);
			paramType = method.userType;
			break;
		case MethodDefinition.VALUE_TYPE_STRING:
		// A method element with only a value attribute passes the raw string with parameter type
		// String.
		default:
			value = method.value;
			paramType = value.getClass();
			break;
		}
		
		if(LogHelper.isEnabled(LogHelper.VERBOSE))
			LogHelper.log(this, LogHelper.VERBOSE, "callMethod - got value: {0}", value);
		
		Method met = getMethod(method.name, bean.clazz, paramType, true);
		return met.invoke(instance, value);
	}
	
	/**
	 * Walks the pull events once; method, factory-method and factory elements only count while a
	 * bean element is open, and definitions are keyed by the name attribute, so a repeated name
	 * replaces the earlier one.
	 */
	private Map<String, BeanDefinition> parseXml(int resourceId){
		XmlResourceParser parser = this.context.getResources().getXml(resourceId);
		try {
		return Functions.checkedException(() -> {
			Map<String, BeanDefinition> definitions = new HashMap<String, BeanDefinition>();
			// Published before parsing finishes so that a factory-method bean reference can
			// resolve beans defined earlier in the same resource; a bean defined later is still
			// unknown and throws.
			beanDefinition = definitions;
			BeanDefinition definition = null;
			int eventType = parser.next();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if ("bean".equals(parser.getName())) {
					if (XmlPullParser.START_TAG == eventType) {
						// A missing singleton attribute makes Boolean.valueOf return false, so
						// beans are non-singleton by default.
						definition = new BeanDefinition(parser.getAttributeValue(null, "name"),
								getClass(parser.getAttributeValue(null, "class")),
								Boolean.valueOf(parser.getAttributeValue(null, "singleton")));
						definitions.put(parser.getAttributeValue(null, "name"), definition);
						
						if(LogHelper.isEnabled(LogHelper.VERBOSE))
							LogHelper.log(this, LogHelper.VERBOSE, "create bean definition: {0}", definition);
					} else if(XmlPullParser.END_TAG == eventType) {
						definition = null;
					}
				} else if (definition != null && "method".equals(parser.getName())) {
					if (XmlPullParser.START_TAG == eventType) {
						String name = parser.getAttributeValue(null, "name");
						String val = parser.getAttributeValue(null, "value");
						// Attributes are checked in the order value, bean, resource, build; a
						// method element with none of them adds nothing.
						if (val == null) {
							val = parser.getAttributeValue(null, "bean");
							if (val != null) {
								definition.methods.add(new MethodDefinition(name, val, MethodDefinition.VALUE_TYPE_BEAN, null));
							} else {
								val = parser.getAttributeValue(null, "resource");
								if (val != null) {
									definition.methods.add(new MethodDefinition(name, val, MethodDefinition.VALUE_TYPE_RESOURCE, null));
								} else {
									val = parser.getAttributeValue(null, "build");
									if (val != null) {
										definition.methods.add(new MethodDefinition(name, val, MethodDefinition.VALUE_TYPE_BUILD_CONFIG, null));
									}
								}
							}
						} else {
							String type = parser.getAttributeValue(null, "type");
							if(type != null){
								definition.methods.add(new MethodDefinition(name, val, MethodDefinition.VALUE_TYPE_CUSTOM, getClass(type)));
							} else {
								definition.methods.add(new MethodDefinition(name, val, MethodDefinition.VALUE_TYPE_STRING, null));
							}
						}
					}
				} else if (definition != null && "factory-method".equals(parser.getName())) {
					if (XmlPullParser.START_TAG == eventType) {
						// The argument is the value string or, without one, a bean created right
						// now; the factory method is looked up by name on the bean's class, taking
						// the argument's runtime class.
						Object value = parser.getAttributeValue(null, "value");
						if(value == null){
							value = getBean(parser.getAttributeValue(null, "bean"), null);
						}
						definition.factoryMethod = getMethod(parser.getAttributeValue(null, "name"), definition.clazz, value.getClass(), true);
						definition.factoryMethodArg = value;
					}
				} else if (definition != null && "factory".equals(parser.getName())) {
					if (XmlPullParser.START_TAG == eventType) {
						String bean = parser.getAttributeValue(null, "bean");
						if (bean != null) {
							definition.factoryBean = bean;
						} else
							definition.factory = (BeanFactory) getClass(parser.getAttributeValue(null, "class")).newInstance();
					}
				}

				eventType = parser.next();
			}
			return definitions;
		}, "error parsing config");
		} finally {
			// Closes the parser whether parsing succeeds or fails.
			parser.close();
		}
	}
	
	public boolean hasBean(String name){
		return beanDefinition.get(name) != null;
	}
	
	public Object getBean(String name) {
		return getBean(name, null);
	}
	
	@SuppressWarnings("unchecked")
	public Object getBean(String name, Map<String, Object> context) {
		Profiler p = new Profiler().start();

		BeanDefinition bean = beanDefinition.get(name);
		if(bean == null) {
			if(LogHelper.isEnabled(LogHelper.ERROR))
				LogHelper.log(this, LogHelper.ERROR, "unknown bean - name: {0}, context: {1}", new Object[]{name, context});
			throw new RuntimeException("Unknow bean: " + name);
		}
		Object instance;
		if(bean.singleton){
			if(singletons.get(name) == null)
				singletons.put(name, newInstance(bean, context));
			instance = singletons.get(name);
		} else {
			instance = newInstance(bean, context);
		}

		p.limit(2L).out("get bean for name: {0}", name).stop();
		return instance;
	}
	
	/**
	 * Resolves and caches a public single-argument method by searching each class from clazz
	 * upward and, for each, each parameter type from paramType upward, trying the exact type, its
	 * primitive counterpart, then its interfaces recursively. Example: a setItems(List) setter
	 * given an ArrayList misses on ArrayList, has no primitive, then matches through the List
	 * interface. Keys look like pkg.Foo#setItems(java.util.ArrayList), and failed lookups are not
	 * cached. With fail false a miss returns null, which the interface recursion relies on.
	 */
	protected Method getMethod(String methodName, Class<?> clazz, Class<?> paramType, boolean fail) {
		String key = clazz.getName() + "#" + methodName + "(" + paramType.getName() + ")";
		Method m = methods.get(key);
		if (m == null) {
			Class<?> c = clazz;
			while (c != null && m == null) {
				Class<?> p = paramType;
				while (p != null && m == null) {
					try {
						m = c.getMethod(methodName, new Class[] { p });
					} catch (NoSuchMethodException e) {
						if (hasPrimitive(p)) {
							try {
								m = c.getMethod(methodName, new Class[] { getPrimitive(p) });
							} catch (NoSuchMethodException e1) {
								LogHelper.log(this, LogHelper.DEBUG, "no method found", e1);
							}
						}
					}

					if (m == null) {
						Class<?>[] ifaces = p.getInterfaces();
						for (Class<?> intf : ifaces) {
							m = getMethod(methodName, c, intf, false);
							if (m != null)
								break;
						}
					}
					p = p.getSuperclass();
				}
				c = c.getSuperclass();
			}
			if (m != null)
				methods.put(key, m);
		}
		if (fail && m == null)
			throw new RuntimeException("No method found for name: " + methodName + ", model: " + clazz.getName() + " arg: " + paramType.getName());
		return m;
	}
	
	@SuppressWarnings("unchecked")
	protected Object newInstance(BeanDefinition bean, Map<String, Object> context) {
		if(context == null)
			context = new HashMap<String, Object>();
		else if(context.get(bean.name) != null)
			return context.get(bean.name);
		
		final Map<String, Object> finalContext = context;
		
		return Functions.checkedException(() -> {
			if(LogHelper.isEnabled(LogHelper.VERBOSE))
				LogHelper.log(this, LogHelper.VERBOSE, "create instance for bean definition: {0}", bean);
			
			Object newInstance;
			// Creation strategies are tried in order: factory method, factory bean, factory class,
			// then the class's no-arg constructor.
			if (bean.factoryMethod != null) {
				// Class.forName is special-cased to load through getClass, so the class cache and
				// the Context class loader fallback apply; the result is the Class object itself.
				if (bean.factoryMethod.getDeclaringClass() == Class.class && "forName".equals(bean.factoryMethod.getName())) {
					newInstance = getClass((String) bean.factoryMethodArg);
				}
				else{
					if(LogHelper.isEnabled(LogHelper.DEBUG))
						LogHelper.log(this, LogHelper.DEBUG, "instantiate using factory method - method: {0}, arguments: {1}", new Object[]{bean.factoryMethod, bean.factoryMethodArg});
					// The factory method is called with the class as receiver and the one argument
					// recorded while parsing.
					newInstance = bean.factoryMethod.invoke(bean.clazz, bean.factoryMethodArg);
				}
			} else if (bean.factoryBean != null) {
				if(LogHelper.isEnabled(LogHelper.DEBUG))
					LogHelper.log(this, LogHelper.DEBUG, "instantiate using factory bean - bean: {0}", new Object[]{bean.factoryBean});
				// The factory bean is fetched on every creation and stored in the definition,
				// overwriting the previous one.
				bean.factory = (BeanFactory) getBean(bean.factoryBean);
				newInstance = bean.factory.create(this, getContext());
			} else if (bean.factory != null) {
				if(LogHelper.isEnabled(LogHelper.DEBUG))
					LogHelper.log(this, LogHelper.DEBUG, "instantiate using factory - factory: {0}", new Object[]{bean.factory});
				newInstance = bean.factory.create(this, getContext());
			} else {
				if(LogHelper.isEnabled(LogHelper.DEBUG))
					LogHelper.log(this, LogHelper.DEBUG, "instantiate using newInstance method");
				newInstance = bean.clazz.newInstance();
			}
			
			// The Context and this BeanContext are injected before any configured method runs, so
			// setters can already use them.
			if(newInstance instanceof ContextAware){ 
				if(LogHelper.isEnabled(LogHelper.VERBOSE))
					LogHelper.log(this, LogHelper.VERBOSE, "set application context of bean: {0}", newInstance);
				((ContextAware) newInstance).setContext(this.context);
			}
			
			if(newInstance instanceof BeanContextAware) {
				if(LogHelper.isEnabled(LogHelper.VERBOSE))
					LogHelper.log(this, LogHelper.VERBOSE, "set application config of bean: {0}", newInstance);
				((BeanContextAware) newInstance).setBeanContext(this);
			}
			
			// Registered before the setters run, so a setter that refers back to this bean,
			// directly or through other beans, gets this instance instead of recursing without
			// end.
			finalContext.put(bean.name, newInstance);
			for (MethodDefinition mm : bean.methods)
				callMethod(bean, mm, newInstance, finalContext);
			
			// cleanUp is invoked only after every configured method has been applied.
			if(newInstance instanceof CleanableBean){ 
				if(LogHelper.isEnabled(LogHelper.VERBOSE))
					LogHelper.log(this, LogHelper.VERBOSE, "cleanup bean: {0}", newInstance);
				Functions.uncheckedException(((CleanableBean) newInstance)::cleanUp, "cleanup failed");
			}
			return newInstance;
		} , "bean instantiation failed for: " + bean.name);
	}

	/**
	 * Tries Class.forName first, then the Context class loader; results are cached by name in a
	 * static map shared by all BeanContext instances, and a failure on both throws
	 * ClassNotFoundException.
	 */
	private Class getClass(String className) throws ClassNotFoundException {
		if(classes.get(className) == null) {
			try {
				classes.put(className, Class.forName(className));
			} catch (ClassNotFoundException e) {
				classes.put(className, context.getClassLoader().loadClass(className));
			}
		}
		return classes.get(className);
		
	}

	
	/**
	 * Parsed description of one bean; newInstance uses factoryMethod, factoryBean or factory in
	 * that priority, else the no-arg constructor, and applies methods in document order.
	 */
	class BeanDefinition{

		BeanDefinition(String name, Class<?> clazz, boolean singleton){
			this.name = name;
			this.clazz = clazz;
			this.singleton = singleton;
			this.methods = new ArrayList<MethodDefinition>();
		}
		
		String name;
		Class<?> clazz;
		BeanFactory factory;
		String factoryBean;
		Method factoryMethod;
		Object factoryMethodArg;
		boolean singleton;
		List<MethodDefinition> methods;
		
		@Override
		public String toString(){
			return clazz.getName() + " [Singleton=" + singleton + "]";
		}
	}
	
	/**
	 * One configured setter call: name is the method, value the raw attribute text, and valueType
	 * selects how callMethod turns it into an argument; userType is only used for the custom type.
	 */
	class MethodDefinition{

		static final int VALUE_TYPE_STRING = 0;
		static final int VALUE_TYPE_BEAN = 1;
		static final int VALUE_TYPE_RESOURCE = 2;
		static final int VALUE_TYPE_BUILD_CONFIG = 3;
		static final int VALUE_TYPE_CUSTOM = 99;
		
		public MethodDefinition(String name, String value, int valueType, Class<?> type){
			this.name = name;
			this.value = value;
			this.valueType = valueType;
			this.userType = type;
		}
		
		String name;
		String value;
		Class<?> userType;
		int valueType;
		
		@Override
		public String toString(){
			return name;
		}
	}
	
	/**
	 * Called by newInstance with this BeanContext and its current Context to produce a bean.
	 */
	public interface BeanFactory<T>{
		T create(BeanContext config, Context context);
	}

	private int resourceId;
	private Context context;
	private Map<String, BeanDefinition> beanDefinition;
	private Map<String, Object> singletons;
	/**
	 * Shared across all BeanContext instances and filled lazily: loaded classes by name, and
	 * resolved methods by class, name and parameter type.
	 */
	private static Map<String, Class> classes;
	private static Map<String, Method> methods;
	private static Map<Class<?>, Class<?>> primitives;
	
	static{
		classes = new HashMap<String, Class>();
		methods = new HashMap<String, Method>();
		primitives = new HashMap<Class<?>, Class<?>>();
		primitives.put(Integer.class, Integer.TYPE);
		primitives.put(Long.class, Long.TYPE);
		primitives.put(Double.class, Double.TYPE);
		primitives.put(Float.class, Float.TYPE);
		primitives.put(Short.class, Short.TYPE);
		primitives.put(Byte.class, Byte.TYPE);
		primitives.put(Boolean.class, Boolean.TYPE);
		primitives.put(Character.class, Character.TYPE);
	}
}
