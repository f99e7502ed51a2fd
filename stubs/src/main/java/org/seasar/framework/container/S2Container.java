/* Seasar2 の代替 (stand-in) です。 */
package org.seasar.framework.container;

/**
 * コンポーネント定義を保持するコンテナです。
 * 
 */
public interface S2Container {
	/**
	 * コンポーネント定義を登録します。
	 * 
	 * @param componentDef
	 *            コンポーネント定義
	 */
	public void register(ComponentDef componentDef);

	/**
	 * キー (コンポーネントのクラスまたは名前) に登録されたコンポーネント定義をすべて返します。
	 * 
	 * @param key
	 *            キー
	 * @return コンポーネント定義の配列 (なければ空)
	 */
	public ComponentDef[] findComponentDefs(Object key);

	/**
	 * キーに登録された最初のコンポーネント定義のコンポーネントを返します。
	 * 
	 * @param key
	 *            キー
	 * @return コンポーネント (定義がなければ null)
	 */
	public Object getComponent(Object key);
}
