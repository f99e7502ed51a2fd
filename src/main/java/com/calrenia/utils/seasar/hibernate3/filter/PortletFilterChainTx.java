package com.calrenia.utils.seasar.hibernate3.filter;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.portals.bridges.portletfilter.PortletFilterChain;

/**
 * Portlet フィルタチェインをトランザクション制御付きで実行するためのインターフェースです。
 * 
 */
public interface PortletFilterChainTx {
	/**
	 * 内部処理をトランザクション制御付きで実行します。
	 * 
	 * @param actionRequest
	 *            内部処理要求
	 * @param actionResponse
	 *            内部処理応答
	 * @param filterChain
	 *            フィルタチェーン
	 * @throws PortletException
	 *             内部処理にて Portlet レベルのエラーが発生した場合
	 * @throws IOException
	 *             内部処理にて Http レベルのエラーが発生した場合
	 */
	public void processActionFilter(ActionRequest actionRequest,
			ActionResponse actionResponse, PortletFilterChain filterChain)
			throws PortletException, IOException;

	/**
	 * 表示処理をトランザクション制御付きで実行します。
	 * 
	 * @param renderRequest
	 *            内部表示要求
	 * @param renderResponse
	 *            内部表示応答
	 * @param filterChain
	 *            フィルタチェーン
	 * @throws PortletException
	 *             表示処理にて Portlet レベルのエラーが発生した場合
	 * @throws IOException
	 *             表示処理にて Http レベルのエラーが発生した場合
	 */
	public void renderFilter(RenderRequest renderRequest,
			RenderResponse renderResponse, PortletFilterChain filterChain)
			throws PortletException, IOException;

	/**
	 * リクエスト属性に透過プロキシで生成されたトランザクションをセットするためのキー名をセットします。
	 * 
	 * @param name
	 *            キー名
	 */
	public void setRequestAttributeName(String name);
}
