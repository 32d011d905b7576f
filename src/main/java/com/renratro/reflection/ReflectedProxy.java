/*
 * Base for typed wrappers around an object whose class is reached by reflection; subclasses call
 * getField, setField and invokeMethod by name on the wrapped object. Proxies are built through a
 * static, swappable Factory. Its wrap adopts an existing object, and its create builds one through
 * the subclass's createReflectedObject. A shared static set of class names filled by
 * invalidateProxy makes every verified access on a proxy of a recorded class throw, so such a
 * proxy can neither be wrapped nor used.
 */
package com.renratro.reflection;

import java.util.HashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ReflectedProxy<TReflectedObject> {
	
	private final static Logger logger = LoggerFactory.getLogger(ReflectedProxy.class);
	
	/**
	 * Null until the first invalidateProxy call. It holds class names, so matching is by getName
	 * of the runtime proxy class.
	 */
	protected static HashSet<String> mInvalidProxies;
	protected TReflectedObject mReflectedObject;
	private String mProxyClassName;

	
	public interface Factory {
		<T extends ReflectedProxy<U>, U> T wrap(Class<T> proxyClass,U reflectedObject); 
		<T extends ReflectedProxy<U>, U> T create(Class<T> proxyClass,Object... args); 
	}
	
	private static Factory mFactory = new Factory() {
		public <T extends ReflectedProxy<U>, U> T create(Class<T> proxyClass,Object... args) {
			try {
				// Class.newInstance needs an accessible no-arg constructor on the subclass.
				T instance = proxyClass.newInstance();
				// Any failure here is rethrown as UnsupportedOperationException naming the proxy
				// class. This includes the default createReflectedObject throwing and verifyProxy
				// rejecting an invalidated class.
				instance.wrap(instance.createReflectedObject(args));
				return instance;			
			}
			catch (Exception e) {
				throw new UnsupportedOperationException("failed to create proxy class :"+proxyClass.getName(), e);
			}
		}
		
		public <T extends ReflectedProxy<U>, U> T wrap(Class<T> proxyClass,U reflectedObject) {
			// A null object yields a null proxy without instantiating proxyClass.
			if (reflectedObject == null) {
				return null;
			}
			
			T instance;
			
			try {
				instance = proxyClass.newInstance();
			}
			catch (Exception e) {
				throw new UnsupportedOperationException("failed to create instance of type:"+proxyClass.getName(),
						e);
			}			

			// This call is outside the try, so verifyProxy's exception for an invalidated class
			// reaches the caller unwrapped.
			instance.wrap(reflectedObject);
			
			return instance;
		}
	}; 
	
	public TReflectedObject createReflectedObject(Object... args) throws Exception {
		throw new UnsupportedOperationException(String.format("createReflectedObject is unimplemented for proxy class %s", mProxyClassName));
	}

	public void wrap(TReflectedObject obj) {
		mReflectedObject = obj;
		// The name of the runtime subclass is what verifyProxy looks up. The object is already
		// stored by the time verification throws.
		mProxyClassName = this.getClass().getName();
		verifyProxy();
	}
	
	protected ReflectedProxy() 
	{
	}

	public void verifyProxy() {
		if (mInvalidProxies != null && mInvalidProxies.contains(mProxyClassName)) {
			logger.error(String.format("static initialization of relfcted proxy failed,Proxy Class Name: %s", mProxyClassName));
			throw new UnsupportedOperationException("static initialization of relfcted proxy failed");
		}
	}

	public static synchronized void invalidateProxy(Class<?> proxyClass,Exception e) {	
		if (mInvalidProxies == null) {
			mInvalidProxies = new HashSet<String>();
		}
		
		mInvalidProxies.add(proxyClass.getName());
		logger.error(String.format("static initialzation of reflected proxy class failed,Proxy Class Name: %s", proxyClass.getName()));
	}

	/**
	 * Static lookup by class name, with no verifyProxy check.
	 */
	public static Object getStaticField(String className,String fieldName) {		
		return ReflectionUtils.getField(className, fieldName);
	}

	protected Object getField(String fieldName) {		
		verifyProxy();
		return ReflectionUtils.getField(mReflectedObject, fieldName);
	}

	protected void setField(String fieldName, Object value) {
		verifyProxy();
		ReflectionUtils.setField(mReflectedObject, fieldName, value);
	}
	
	protected Object invokeMethod(String methodName) {
		verifyProxy();
		return ReflectionUtils.invokeMethod(mReflectedObject, methodName);    	
	}
	
	protected Object invokeMethod(String methodName,Class<?>[] parameterTypes,Object[] arguments) {
		verifyProxy();
		return ReflectionUtils.invokeMethod(mReflectedObject, methodName, parameterTypes, arguments);		
	}
	
	public Class<?> getReflectedClass() {
		verifyProxy();
		return mReflectedObject.getClass();
	}

	public Object getReflectedObject() {
		verifyProxy();
		return mReflectedObject;
	}
	
	/**
	 * Replaces the factory for all later static wrap and create calls.
	 */
	public static void setFactory(Factory factory) {
		mFactory = factory;
	}
	
	public static <T extends ReflectedProxy<U> , U> T wrap(Class<T> proxyClass,U reflectedObject) {
		return mFactory.wrap(proxyClass, reflectedObject);
	}	

	public static <T extends ReflectedProxy<U> , U> T create(Class<T> proxyClass, Object... args) {
		return mFactory.create(proxyClass, args);
	}	
	
}
