/*
 * Tests S2ContainerPortletFilter through a FilterPortlet whose target, TargetPortlet, copies what
 * the singleton container returns for each key in KEYS into the static map seen during
 * processAction or render. setUp saves the current singleton container, installs a fresh
 * S2ContainerImpl and initialises the portlet; tearDown destroys it and restores the saved one, so
 * singleton state does not carry between tests. The tests check that during a call the request,
 * response, config and context are found under both type and name, that request and response are
 * gone afterwards and from other threads, and that init fails with no container.
 */
package com.calrenia.utils.seasar.framework.container.filter;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.Portlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.portals.bridges.portletfilter.FilterPortlet;
import org.apache.portals.bridges.portletfilter.PortletFilterConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.container.impl.S2ContainerImpl;
import org.seasar.framework.container.impl.SimpleComponentDef;
import org.seasar.framework.exception.EmptyRuntimeException;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

/**
 * {@link S2ContainerPortletFilter} を {@link FilterPortlet} 経由で試験します。
 * 
 */
public class S2ContainerPortletFilterTest {
	/**
	 * Pairs of a class key and a name key for the same component; assertSeenAndCleared relies on
	 * this order, matching expected[i] index by index.
	 */
	private static final Object[] KEYS = { PortletRequest.class,
			"portletRequest", PortletResponse.class, "portletResponse",
			PortletConfig.class, "portletConfig", PortletContext.class,
			"portletContext" };

	/**
	 * Static because FilterPortlet creates TargetPortlet from its class name, so it cannot reach
	 * the test instance.
	 */
	private static Map seen = new HashMap();

	/**
	 * Stays null except in requestIsSeenOnlyByItsThread; setUp resets it, and render pauses only
	 * when it is non-null.
	 */
	private static CountDownLatch entered;

	private static CountDownLatch leave;

	private S2Container saved;

	private S2Container container = new S2ContainerImpl();

	private MockPortletConfig config = new MockPortletConfig();

	private FilterPortlet portlet = new FilterPortlet();

	/**
	 * 処理中にコンテナのコンポーネントを記録する対象 Portlet です。
	 */
	public static class TargetPortlet implements Portlet {
		public void init(PortletConfig portletConfig) {
		}

		public void processAction(ActionRequest request,
				ActionResponse response) {
			record();
		}

		public void render(RenderRequest request, RenderResponse response)
				throws PortletException {
			record();
			// Signals the waiting test thread, then holds render open until leave is counted down,
			// keeping the other thread inside the filtered call while the main thread inspects the
			// container.
			if (entered != null) {
				entered.countDown();
				try {
					leave.await();
				} catch (InterruptedException e) {
					throw new PortletException(e);
				}
			}
		}

		public void destroy() {
		}

		private static void record() {
			S2Container c = SingletonS2ContainerFactory.getContainer();
			for (int i = 0; i < KEYS.length; i++) {
				seen.put(KEYS[i], c.getComponent(KEYS[i]));
			}
		}
	}

	@Before
	public void setUp() throws Exception {
		// getContainer throws EmptyRuntimeException when nothing is set; that case is kept as null
		// so tearDown restores an empty singleton.
		try {
			saved = SingletonS2ContainerFactory.getContainer();
		} catch (EmptyRuntimeException e) {
			saved = null;
		}
		seen.clear();
		entered = null;
		SingletonS2ContainerFactory.setContainer(container);
		config.addInitParameter("portlet-class", TargetPortlet.class
				.getName());
		config.addInitParameter("portlet-filters",
				S2ContainerPortletFilter.class.getName());
		portlet.init(config);
	}

	@After
	public void tearDown() {
		portlet.destroy();
		SingletonS2ContainerFactory.setContainer(saved);
	}

	private void assertSeenAndCleared(Object request, Object response) {
		// Each pair expects one object under both its class and its name; only request and
		// response are checked for being cleared afterwards, not config and context.
		Object[] expected = { request, request, response, response, config,
				config, config.getPortletContext(),
				config.getPortletContext() };
		for (int i = 0; i < KEYS.length; i++) {
			assertSame(KEYS[i].toString(), expected[i], seen.get(KEYS[i]));
		}
		assertNull(container.getComponent("portletRequest"));
		assertNull(container.getComponent("portletResponse"));
	}

	@Test
	public void renderHandsRequestAndResponseToContainer() throws Exception {
		MockRenderRequest request = new MockRenderRequest();
		MockRenderResponse response = new MockRenderResponse();
		portlet.render(request, response);
		assertSeenAndCleared(request, response);
	}

	@Test
	public void processActionHandsRequestAndResponseToContainer()
			throws Exception {
		MockActionRequest request = new MockActionRequest();
		MockActionResponse response = new MockActionResponse();
		portlet.processAction(request, response);
		assertSeenAndCleared(request, response);
	}

	@Test
	public void initWithoutContainerFails() {
		SingletonS2ContainerFactory.setContainer(null);
		try {
			// Builds the filter config directly so the filter's init runs with no container; the
			// message and cause show the EmptyRuntimeException from getContainer wrapped in a
			// PortletException.
			new PortletFilterConfig(S2ContainerPortletFilter.class.getName(),
					config);
			fail();
		} catch (PortletException e) {
			assertEquals("S2Container is not configured.", e.getMessage());
			assertTrue(e.getCause() instanceof EmptyRuntimeException);
		}
	}

	@Test
	public void requestIsSeenOnlyByItsThread() throws Exception {
		entered = new CountDownLatch(1);
		leave = new CountDownLatch(1);
		final MockRenderRequest request = new MockRenderRequest();
		Thread other = new Thread() {
			public void run() {
				try {
					portlet.render(request, new MockRenderResponse());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		other.start();
		// Waits until the other thread is inside render, so the asserts below run while its
		// request is still live.
		entered.await();
		try {
			assertNull(container.getComponent("portletRequest"));
			assertNull(container.getComponent("portletResponse"));
		} finally {
			// In finally so the other thread is released and joined even when an assert fails;
			// otherwise it would block on leave forever.
			leave.countDown();
			other.join();
		}
		// Checked only after join, when the other thread's record call has finished writing to
		// seen.
		assertSame(request, seen.get("portletRequest"));
	}

	@Test
	public void otherDefsOfRequestTypeAreLeftAlone() throws Exception {
		MockRenderRequest fixed = new MockRenderRequest();
		// Registered before render with the type PortletRequest; the assert shows the filter's
		// handling of that type key neither replaces nor removes this def.
		container.register(new SimpleComponentDef(fixed,
				PortletRequest.class, "fixedRequest"));
		portlet.render(new MockRenderRequest(), new MockRenderResponse());
		assertSame(fixed, container.getComponent("fixedRequest"));
	}
}
