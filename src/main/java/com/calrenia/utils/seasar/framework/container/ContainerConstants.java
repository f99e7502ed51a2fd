package com.calrenia.utils.seasar.framework.container;

/**
 * コンテナ関連の定数です。
 * 
 */
public class ContainerConstants {
	/**
	 * S2Container のコンフィグパスを保持するキーです。
	 */
	public static final String S2CONTAINER_CONFIG_PATH = "configPath";

	/**
	 * {@link PortletRequest} を保持するキーです。
	 */
	public static final String PORTLET_REQUEST_NAME = "portletRequest";

	/**
	 * {@link PortletResponse} を保持するキーです。
	 */
	public static final String PORTLET_RESPONSE_NAME = "portletResponse";

	/**
	 * {@link ActionRequest} を保持するキーです。
	 */
	public static final String ACTION_REQUEST_NAME = "actionRequest";

	/**
	 * {@link ActionResponse} を保持するキーです。
	 */
	public static final String ACTION_RESPONSE_NAME = "actionResponse";

	/**
	 * {@link RenderRequest} を保持するキーです。
	 */
	public static final String RENDER_REQUEST_NAME = "renderRequest";

	/**
	 * {@link RenderResponse} を保持するキーです。
	 */
	public static final String RENDER_RESPONSE_NAME = "renderResponse";

	/**
	 * {@link PortletSession} を保持するキーです。
	 */
	public static final String PORTLET_SESSION_NAME = "portletSession";

	/**
	 * {@link PortletContext} を保持するキーです。
	 */
	public static final String PORTLET_CONTEXT_NAME = "portletContext";

	/**
	 * {@link PortletConfig} を保持するキーです。
	 */
	public static final String PORTLET_CONFIG_NAME = "portletConfig";
}
