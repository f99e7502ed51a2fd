package com.calrenia.utils.seasar.framework.container.impl;

import org.seasar.framework.container.impl.SimpleComponentDef;

/**
 * スレッドごとに値を保持するコンポーネント定義です。
 * 
 */
public class ThreadLocalSimpleComponentDef extends SimpleComponentDef {
	private ThreadLocal threadLocal = new ThreadLocal();

	/**
	 * {@link ThreadLocalSimpleComponentDef} を構築します。
	 * 
	 * @param component
	 *            コンポーネント
	 * @param componentClass
	 *            コンポーネントのクラス
	 * @param componentName
	 *            コンポーネントの名前
	 */
	public ThreadLocalSimpleComponentDef(Object component,
			Class componentClass, String componentName) {
		super(component, componentClass, componentName);
	}

	/**
	 * 現在のスレッドの値を返します。
	 * 
	 * @return 値
	 */
	public Object getThreadLocalObject() {
		return threadLocal.get();
	}

	/**
	 * 現在のスレッドの値を設定します。
	 * 
	 * @param object
	 *            値
	 */
	public void setThreadLocalObject(Object object) {
		threadLocal.set(object);
	}
}
