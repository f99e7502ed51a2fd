/* Seasar2 の代替 (stand-in) です。 */
package org.seasar.framework.container.impl;

import org.seasar.framework.container.ComponentDef;

/**
 * 生成済みのコンポーネントを保持するコンポーネント定義です。
 * 
 */
public class SimpleComponentDef implements ComponentDef {
	private Object component;

	private Class componentClass;

	private String componentName;

	/**
	 * {@link SimpleComponentDef} を構築します。
	 * 
	 * @param component
	 *            コンポーネント
	 * @param componentClass
	 *            コンポーネントのクラス
	 * @param componentName
	 *            コンポーネントの名前
	 */
	public SimpleComponentDef(Object component, Class componentClass,
			String componentName) {
		this.component = component;
		this.componentClass = componentClass;
		this.componentName = componentName;
	}

	public Object getComponent() {
		return component;
	}

	public Class getComponentClass() {
		return componentClass;
	}

	public String getComponentName() {
		return componentName;
	}
}
