/* Seasar2 の代替 (stand-in) です。 */
package org.seasar.framework.container;

/**
 * コンポーネント定義です。
 * 
 */
public interface ComponentDef {
	/**
	 * コンポーネントを返します。
	 * 
	 * @return コンポーネント
	 */
	public Object getComponent();

	/**
	 * コンポーネントのクラスを返します。
	 * 
	 * @return クラス
	 */
	public Class getComponentClass();

	/**
	 * コンポーネントの名前を返します。
	 * 
	 * @return 名前
	 */
	public String getComponentName();
}
