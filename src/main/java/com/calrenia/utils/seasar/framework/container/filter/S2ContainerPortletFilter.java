package com.calrenia.utils.seasar.framework.container.filter;

import com.calrenia.utils.seasar.framework.container.ContainerConstants;
import com.calrenia.utils.seasar.framework.container.impl.PortletRequestComponentDef;
import com.calrenia.utils.seasar.framework.container.impl.PortletResponseComponentDef;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.portals.bridges.portletfilter.PortletFilter;
import org.apache.portals.bridges.portletfilter.PortletFilterChain;
import org.apache.portals.bridges.portletfilter.PortletFilterConfig;
import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.container.impl.SimpleComponentDef;
import org.seasar.framework.exception.EmptyRuntimeException;

/**
 * {@link S2Container} 関連の Portlet フィルタです。
 * <p>
 * コンテナの初期化と、Request/Response をコンテナに保持する処理を行います。
 * </p>
 */
public class S2ContainerPortletFilter implements PortletFilter {
	private static final Log log = LogFactory
			.getLog(S2ContainerPortletFilter.class);

	/**
	 * Portlet フィルタを初期化します。
	 * <p>
	 * {@link PortletRequest}、{@link PortletResponse} を保持するコンポーネントをコンテナに登録します。
	 * </p>
	 * <p>
	 * また、{@link PortletContext}、{@link PortletConfig} を保持するコンポーネントもコンテナに登録します。
	 * </p>
	 * S2Container が存在しない場合 {@link PortletException} でラップされた {@link EmptyRuntimeException}
	 * が throw されます。
	 * 
	 * @param filterConfig
	 *            フィルタコンフィグ
	 * @throws PortletException
	 *             S2Container が存在しない場合
	 */
	public void init(PortletFilterConfig filterConfig) throws PortletException {
		if (log.isDebugEnabled()) {
			log.debug("init(PortletFilterConfig) - start");
		}

		try {
			// getContainer throws EmptyRuntimeException when no container has been initialised.
			// The catch below turns it into a PortletException.
			S2Container container = SingletonS2ContainerFactory.getContainer();
			// PortletRequest, PortletResponse を保持するコンポーネントを登録
			container.register(new PortletRequestComponentDef());
			// These defs keep their value per thread, so this one registration serves concurrent
			// requests. The filter methods find them again by type on every call.
			container.register(new PortletResponseComponentDef());
			// PortletConfig, PortletContext を保持するコンポーネントを登録
			container
					.register(new SimpleComponentDef(filterConfig
							.getPortletConfig(), PortletConfig.class,
							ContainerConstants.PORTLET_CONFIG_NAME));
			// The context comes from the same PortletConfig. Both components stay fixed for the
			// filter's lifetime, unlike the request and response.
			container.register(new SimpleComponentDef(filterConfig
					.getPortletConfig().getPortletContext(),
					PortletContext.class,
					ContainerConstants.PORTLET_CONTEXT_NAME));
		} catch (EmptyRuntimeException e) {
			// コンテナがなければ例外
			PortletException pe = new PortletException(
					"S2Container is not configured.", e);
			log.error(pe.getMessage(), e);
			throw pe;
		}

		if (log.isDebugEnabled()) {
			log.debug("init(PortletFilterConfig) - end");
		}
	}

	/**
	 * renderFilter(RenderRequest, RenderResponse, PortletFilterChain)
	 * メソッドをオーバーライドします。 RenderRequest と RenderResponse を S2Container に登録します。
	 * 処理が終了したときには、登録解除します。
	 * 
	 * @param renderRequest
	 *            内部表示要求
	 * @param renderResponse
	 *            内部表示応答
	 * @param filterChain
	 *            フィルタチェーン
	 * @throws PortletException
	 *             表示の過程で Portlet 例外を検出した場合
	 * @throws IOException
	 *             応答書き込みエラーが発生した場合
	 */
	public void renderFilter(RenderRequest renderRequest,
			RenderResponse renderResponse, PortletFilterChain filterChain)
			throws PortletException, IOException {
		if (log.isDebugEnabled()) {
			log
					.debug("renderFilter(RenderRequest, RenderResponse, PortletFilterChain) - start");
		}

		// There is no catch here, unlike in init. A missing container makes EmptyRuntimeException
		// reach the caller unwrapped.
		S2Container container = SingletonS2ContainerFactory.getContainer();

		// PortletRequest を ThreadLocal に登録
		setPortletRequestInComponentDefs(container, renderRequest);
		// PortletResponse を ThreadLocal に登録
		setPortletResponseInComponentDefs(container, renderResponse);

		try {
			// チェーンを実行
			filterChain.renderFilter(renderRequest, renderResponse);
		} finally {
			// PortletRequest を ThreadLocal から登録解除
			setPortletRequestInComponentDefs(container, null);
			// PortletResponse を ThreadLocal から登録解除
			setPortletResponseInComponentDefs(container, null);
		}

		if (log.isDebugEnabled()) {
			log
					.debug("renderFilter(RenderRequest, RenderResponse, PortletFilterChain) - end");
		}
	}

	/**
	 * processActionFilter(ActionRequest, ActionResponse, PortletFilterChain)
	 * メソッドをオーバーライドします。 ActionRequest と ActionResponse を S2Container
	 * に登録します。 処理が終了したときには、登録解除します。
	 * 
	 * @param actionRequest
	 *            内部処理要求
	 * @param actionResponse
	 *            内部処理応答
	 * @param filterChain
	 *            フィルタチェーン
	 * @throws PortletException
	 *             処理の過程で Portlet 例外を検出した場合
	 * @throws IOException
	 *             応答書き込みエラーが発生した場合
	 */
	public void processActionFilter(ActionRequest actionRequest,
			ActionResponse actionResponse, PortletFilterChain filterChain)
			throws PortletException, IOException {
		if (log.isDebugEnabled()) {
			log
					.debug("processActionFilter(ActionRequest, ActionResponse, PortletFilterChain) - start");
		}

		// This follows the same steps as renderFilter. Both values are set for this thread, the
		// chain runs, then both are set to null so a later request on the same thread does not see
		// them.
		S2Container container = SingletonS2ContainerFactory.getContainer();

		// PortletRequest を ThreadLocal に登録
		setPortletRequestInComponentDefs(container, actionRequest);
		// PortletResponse を ThreadLocal に登録
		setPortletResponseInComponentDefs(container, actionResponse);

		try {
			// チェーンを実行
			filterChain.processActionFilter(actionRequest, actionResponse);
		} finally {
			// PortletRequest を ThreadLocal から登録解除
			setPortletRequestInComponentDefs(container, null);
			// PortletResponse を ThreadLocal から登録解除
			setPortletResponseInComponentDefs(container, null);
		}

		if (log.isDebugEnabled()) {
			log
					.debug("processActionFilter(ActionRequest, ActionResponse, PortletFilterChain) - end");
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.apache.portals.bridges.portletfilter.PortletFilter#destroy()
	 */
	public void destroy() {
		if (log.isDebugEnabled()) {
			log.debug("destroy() - start");
		}

		if (log.isDebugEnabled()) {
			log.debug("destroy() - end");
		}
	}

	/**
	 * 指定した PortletRequest を PortletRequestComponentDef 型のコンポーネントすべてに登録します。
	 * 
	 * @param container
	 *            S2Container
	 * @param request
	 *            PortletRequest
	 */
	private void setPortletRequestInComponentDefs(S2Container container,
			PortletRequest request) {
		// The lookup is by the PortletRequest type, so it may return defs of other classes
		// registered for that type; only PortletRequestComponentDef instances are updated. An
		// empty result sets nothing.
		ComponentDef[] defs = container
				.findComponentDefs(PortletRequest.class);
		for (int i = 0; i < defs.length; i++) {
			if (defs[i] instanceof PortletRequestComponentDef) {
				((PortletRequestComponentDef) defs[i])
						.setPortletRequest(request);
			}
		}
	}

	/**
	 * 指定した PortletResponse を PortletResponseComponentDef 型のコンポーネントすべてに登録します。
	 * 
	 * @param container
	 *            S2Container
	 * @param response
	 *            PortletResponse
	 */
	private void setPortletResponseInComponentDefs(S2Container container,
			PortletResponse response) {
		// Responses follow the same rule. Other matches are skipped, and if several
		// PortletResponseComponentDef instances are registered, every one gets the same value.
		ComponentDef[] defs = container
				.findComponentDefs(PortletResponse.class);
		for (int i = 0; i < defs.length; i++) {
			if (defs[i] instanceof PortletResponseComponentDef) {
				((PortletResponseComponentDef) defs[i])
						.setPortletResponse(response);
			}
		}
	}
}
