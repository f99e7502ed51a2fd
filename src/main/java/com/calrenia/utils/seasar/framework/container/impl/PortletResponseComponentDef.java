/*
 * Exposes the current portlet response to the S2Container under the key portletResponse:
 * S2ContainerPortletFilter stores it through setPortletResponse before running the filter chain
 * and sets null afterwards, and getComponent hands out the stored value.
 */
package com.calrenia.utils.seasar.framework.container.impl;

import com.calrenia.utils.seasar.framework.container.ContainerConstants;

import javax.portlet.PortletResponse;

/**
 * {@link PortletResponse} のコンポーネント定義です。
 * 
 */
public class PortletResponseComponentDef extends ThreadLocalSimpleComponentDef {

	/**
	 * {@link PortletResponseComponentDef} を構築します。
	 */
	public PortletResponseComponentDef() {
		// No fixed component is passed, because the response is supplied per request through
		// setPortletResponse.
		super(null, PortletResponse.class,
				ContainerConstants.PORTLET_RESPONSE_NAME);
	}

	/**
	 * PortletResponse を返します。
	 * 
	 * @return PortletResponse
	 */
	public PortletResponse getPortletResponse() {
		return (PortletResponse) super.getThreadLocalObject();
	}

	/**
	 * PortletResponse を設定します。
	 * 
	 * @param portletResponse
	 *            PortletResponse
	 */
	public void setPortletResponse(PortletResponse portletResponse) {
		super.setThreadLocalObject(portletResponse);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.seasar.framework.container.ComponentDef#getComponent()
	 */
	public Object getComponent() {
		// Returns the stored response rather than a fixed instance.
		return getPortletResponse();
	}
}
