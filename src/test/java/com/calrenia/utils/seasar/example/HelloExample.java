/*
 * Runs a portlet behind a FilterPortlet whose filter list names S2ContainerPortletFilter, with
 * spring-test mocks in place of a portlet container. main installs a fresh S2ContainerImpl as the
 * singleton container before init, then for each argument sends an action call and a render call,
 * each carrying the argument as the name parameter. HelloPortlet ignores its request arguments and
 * reads the request and the portlet context back from the singleton container under the names
 * portletRequest and portletContext, so its output depends on the filter having put them there
 * during the call.
 */
package com.calrenia.utils.seasar.example;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.Portlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.portals.bridges.portletfilter.FilterPortlet;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.container.impl.S2ContainerImpl;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

import com.calrenia.utils.seasar.framework.container.filter.S2ContainerPortletFilter;

/**
 * {@link FilterPortlet} に {@link S2ContainerPortletFilter} を組み込んで動かす例です。
 * <p>
 * Portlet コンテナの代わりに spring-test のモック、Seasar2 の代わりに stubs/ を使います。
 * </p>
 */
public class HelloExample {
	/**
	 * リクエストをコンテナから受け取って挨拶を書く Portlet です。
	 */
	public static class HelloPortlet implements Portlet {
		public void init(PortletConfig config) {
		}

		public void processAction(ActionRequest request,
				ActionResponse response) {
			System.out.println("processAction: " + name());
		}

		public void render(RenderRequest request, RenderResponse response)
				throws IOException {
			PortletContext context = (PortletContext) SingletonS2ContainerFactory
					.getContainer().getComponent("portletContext");
			response.getWriter().println(
					"Hello, " + name() + "! (" + context.getServerInfo()
							+ ")");
		}

		public void destroy() {
		}

		/**
		 * Static and without arguments, so it can only see whichever request the container holds
		 * for the call in progress; processAction and render share it for that reason.
		 */
		private static String name() {
			PortletRequest request = (PortletRequest) SingletonS2ContainerFactory
					.getContainer().getComponent("portletRequest");
			return request.getParameter("name");
		}
	}

	/**
	 * 引数の名前ごとに processAction と render を実行します。
	 * 
	 * @param args
	 *            名前
	 * @throws Exception
	 *             Portlet の処理に失敗した場合
	 */
	public static void main(String[] args) throws Exception {
		S2Container container = new S2ContainerImpl();
		// Must happen before portlet.init, because the filter is created during init and needs a
		// container then; initWithoutContainerFails shows init failing without one.
		SingletonS2ContainerFactory.setContainer(container);
		MockPortletConfig config = new MockPortletConfig();
		// FilterPortlet takes the target portlet class and the filter class names from these init
		// parameters.
		config.addInitParameter("portlet-class", HelloPortlet.class.getName());
		config.addInitParameter("portlet-filters",
				S2ContainerPortletFilter.class.getName());
		FilterPortlet portlet = new FilterPortlet();
		portlet.init(config);
		// With no arguments the loop is skipped and only init and destroy run.
		for (int i = 0; i < args.length; i++) {
			MockActionRequest actionRequest = new MockActionRequest();
			actionRequest.setParameter("name", args[i]);
			portlet.processAction(actionRequest, new MockActionResponse());
			MockRenderRequest renderRequest = new MockRenderRequest();
			// The name is set again because the render call gets its own request object, separate
			// from the action request.
			renderRequest.setParameter("name", args[i]);
			MockRenderResponse renderResponse = new MockRenderResponse();
			portlet.render(renderRequest, renderResponse);
			System.out.print(renderResponse.getContentAsString());
			// Prints what the container returns for portletRequest once the call has ended, which
			// shows whether the filter left the request registered.
			System.out.println("portletRequest afterwards: "
					+ container.getComponent("portletRequest"));
		}
		portlet.destroy();
	}
}
