/* Seasar2 の代替 (stand-in) です。 */
package org.seasar.framework.exception;

/**
 * 対象が null または空の場合の例外です。
 * 
 */
public class EmptyRuntimeException extends RuntimeException {
	/**
	 * {@link EmptyRuntimeException} を構築します。
	 * 
	 * @param targetName
	 *            対象の名前
	 */
	public EmptyRuntimeException(String targetName) {
		super(targetName + " is null or empty");
	}
}
