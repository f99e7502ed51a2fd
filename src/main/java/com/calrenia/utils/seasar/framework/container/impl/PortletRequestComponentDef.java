package com.calrenia.utils.seasar.framework.container.impl;

import com.calrenia.utils.seasar.framework.container.ContainerConstants;

import javax.portlet.PortletRequest;

/**
 * {@link PortletRequest} のコンポーネント定義です。
 * 
 */
public class PortletRequestComponentDef extends ThreadLocalSimpleComponentDef {

	/**
	 * {@link PortletRequestComponentDef} を構築します。
	 */
	public PortletRequestComponentDef() {
		// The fixed component is null. The value lives only in the thread-local, which the filter
		// sets per request.
		super(null, PortletRequest.class,
				ContainerConstants.PORTLET_REQUEST_NAME);
	}

	/**
	 * PortletRequest を返します。
	 * 
	 * @return PortletRequest
	 */
	public PortletRequest getPortletRequest() {
		return (PortletRequest) super.getThreadLocalObject();
	}

	/**
	 * PortletRequest を設定します。
	 * 
	 * @param portletRequest
	 *            PortletRequest
	 */
	public void setPortletRequest(PortletRequest portletRequest) {
		super.setThreadLocalObject(portletRequest);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.seasar.framework.container.ComponentDef#getComponent()
	 */
	public Object getComponent() {
		// This is overridden so lookups return the current thread's request, or null when none is
		// set.
		return getPortletRequest();
	}
}
