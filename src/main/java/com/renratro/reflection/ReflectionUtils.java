/*
 * Static helpers that call methods, read and write fields and construct objects by reflection.
 * They work either on a given object or, from a class name, on static members with a null target.
 * Overloads without types pass null parameter types and arguments, which reflection treats as a
 * no-arg signature, and they narrow to the Class-plus-target forms. Each failure is rethrown as
 * UnsupportedOperationException with the underlying exception as cause.
 */
package com.renratro.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {

	public static Object invokeMethod(String className,String methodName) {
		return invokeMethod(className, methodName, null, null);
	}

	public static Object invokeMethod(String className,String methodName,Class<?>[] parameterTypes,Object[] arguments) {
		Class<?> clazz;
		
		try {
			clazz = Class.forName(className);
			// This call is inside the same try, so a method failure comes back wrapped twice, with
			// the outer message naming the class lookup.
			return invokeMethod(clazz, null, methodName, parameterTypes, arguments);
		}
		catch (Exception e) {
			throw new UnsupportedOperationException(String.format("failed getting class by name for class %s", className), e);
		}
	}

	public static Object invokeMethod(Object target,String methodName) {
		return invokeMethod(target, methodName, null, null);
	}

	public static Object invokeMethod(Object target,String methodName,Class<?>[] parameterTypes,Object[] arguments) {
		// Uses the target's runtime class, so target must not be null.
		return invokeMethod(target.getClass(), target, methodName, parameterTypes, arguments);		
	}
	
	public static Object invokeMethod(Class<?> clazz, Object target,
			String methodName) {
		return invokeMethod(clazz, target, methodName, null,null);
	}
	
	public static Object invokeMethod(Class<?> clazz,Object target,String methodName,Class<?>[] parameterTypes,Object[] arguments) {
		try {
			// getMethod finds public methods, inherited ones included, whose parameter types match
			// exactly. invoke also throws when the called method itself throws.
			Method getItemsMethod = clazz.getMethod(methodName, parameterTypes);
			return getItemsMethod.invoke(target,arguments);
		}
		catch (Exception e) {
			// non-public methods can't be found through getMethod, fall back to the declared no-arg method
			try
			{
				// The fallback looks only at no-arg methods declared on clazz itself and ignores
				// parameterTypes and arguments. A public no-arg method declared there that threw
				// above is called a second time here.
				Method getItemsMethod = clazz.getDeclaredMethod(methodName);

				getItemsMethod.setAccessible(true);
				return getItemsMethod.invoke(target);
			}
			catch (Exception ex) {
				// The cause reported is the first lookup's exception, not the fallback's.
				throw new UnsupportedOperationException(String.format("failed calling method %s of class %s by reflection",methodName,clazz.getName()),e);
			}
		}
	}

	public static Object getField(String className,String field) {
		Class<?> clazz;
		
		try {
			clazz = Class.forName(className);
			return getField(clazz, null, field);
		}
		catch (Exception e) {
			throw new UnsupportedOperationException(String.format("failed getting class by name for class %s", className), e);
		}
	}
	
	public static Object getField(Object target,String fieldName) {
		return getField(target.getClass(), target, fieldName);
	}

	public static Object getField(Class<?> clazz,Object target,String fieldName) {
		try {
			// getField finds public fields, inherited ones included. The fallback reaches
			// non-public fields declared on clazz itself but not private fields of superclasses.
			Field field = clazz.getField(fieldName); 

			return field.get(target);
		}
		catch (Exception e) {			
			try {
				Field field = clazz.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(target);
			}
			catch (Exception e1) {
				throw new UnsupportedOperationException(String.format("failed getting field %s by reflection for class %s",fieldName,clazz.getName()),e);
			}
		}
	}

	public static void setField(String className,String fieldName,Object value) {
		Class<?> clazz;
		
		try {
			clazz = Class.forName(className);
			setField(clazz, null, fieldName, value);
		}
		catch (Exception e) {
			throw new UnsupportedOperationException(String.format("failed getting class by name for class %s", className), e);
		}
	}
	
	public static void setField(Object target,String fieldName,Object value) {
		setField(target.getClass(), target, fieldName, value);
	}
	
	public static void setField(Class<?> clazz,Object target,String fieldName,Object value) {
		try {
			// Only public fields are set; unlike getField, there is no non-public fallback.
			Field field = clazz.getField(fieldName);
			field.set(target, value);
		}
		catch (Exception e) {
			throw new UnsupportedOperationException(String.format("failed setting field %s by reflection for class %s",fieldName,clazz.getName()),e);
		}
		
	}
	
	public static <T> T newInstance(String className) {
		try {
			// Unchecked cast: a T that does not match the class surfaces as a ClassCastException
			// at the caller.
			Class<T> clazz = (Class<T>) Class.forName(className);
			// Class.newInstance needs an accessible no-arg constructor.
			return clazz.newInstance();
		}
		catch (Exception e) {
			throw new UnsupportedOperationException("failed creating instance of class" + className,e);
		}
	}

	public static <T> T newInstance(String className,Class<?>[] parameterTypes,Object[] arguments) {
		try {
			Class<T> clazz = (Class<T>) Class.forName(className);
			// Only a public constructor whose parameter types match exactly is found.
			Constructor<T> constructor = clazz.getConstructor(parameterTypes);
			return constructor.newInstance(arguments);
		}
		catch (Exception e) {
			throw new UnsupportedOperationException("failed creating instance of class" + className,e);
		}
	}

}
