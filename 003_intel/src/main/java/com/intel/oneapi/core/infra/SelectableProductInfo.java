/*
 * Wraps any product object for display in a selection list; toString shows the product's own text
 * and, when showPath is set, its install directory in parentheses. The install directory and
 * machine id are read by reflection, calling public no-argument methods named getInstallDirectory
 * and getMachineUniqueId on whatever object is wrapped. A missing or failing method yields an
 * empty string rather than an error. Two wrappers are equal only when they hold objects of the
 * same runtime class that are equal themselves.
 */
package com.intel.oneapi.core.infra;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SelectableProductInfo<T> {
	private T productInfo = null;
	private boolean showPath = false;

	public Class<?> getProductType() {
		if (productInfo == null) {
			return null;
		} else {
			return productInfo.getClass();
		}
	}

	public T getObject() {
		return productInfo;
	}

	public SelectableProductInfo(T productInfo) {
		this.productInfo = productInfo;
		this.showPath = false;
	}

	public SelectableProductInfo(T productInfo, boolean showPath) {
		this.productInfo = productInfo;
		this.showPath = showPath;
	}

	private SelectableProductInfo() {
	}

	@Override
	public String toString() {
		return productInfo == null ? ""
				: productInfo.toString() + (showPath ? " (" + getProductInstallDirectory() + ")" : "");
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public boolean equals(Object obj) {
		// A wrapper holding null never equals anything, itself included.
		if (productInfo == null || obj == null || !(obj instanceof SelectableProductInfo)) {
			return false;
		} else {
			SelectableProductInfo o = (SelectableProductInfo) obj;
			if (getProductType() == o.getProductType() && productInfo.equals(o.productInfo)) {
				return true;
			} else {
				return false;
			}
		}
	}

	public String getMachineUniqueId() {
		String res = (String) callMethodByName("getMachineUniqueId");
		return res == null ? "" : res;
	}

	public String getProductInstallDirectory() {
		String res = (String) callMethodByName("getInstallDirectory");
		return res == null ? "" : res;
	}

	private Object callMethodByName(String methodName) {
		if (productInfo == null) {
			return null;
		}

		try {
			// getMethod finds only public methods, inherited ones included, that take no
			// parameters.
			Method mObj = productInfo.getClass().getMethod(methodName);
			return mObj.invoke(productInfo);
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
			// Any reflective failure, including an exception thrown inside the called method,
			// becomes null, which the public getters turn into "".
			return null;
		}
	}

}
