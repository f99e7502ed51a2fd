/* Seasar2 の代替 (stand-in) です。 */
package org.seasar.framework.container.factory;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.exception.EmptyRuntimeException;

/**
 * アプリケーションで唯一の {@link S2Container} を保持します。
 * 
 */
public class SingletonS2ContainerFactory {
	private static S2Container container;

	/**
	 * コンテナを返します。
	 * 
	 * @return コンテナ
	 * @throws EmptyRuntimeException
	 *             コンテナが設定されていない場合
	 */
	public static S2Container getContainer() {
		if (container == null) {
			throw new EmptyRuntimeException("S2Container");
		}
		return container;
	}

	/**
	 * コンテナを設定します。
	 * 
	 * @param c
	 *            コンテナ (null で解除)
	 */
	public static void setContainer(S2Container c) {
		container = c;
	}
}
