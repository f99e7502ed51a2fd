/* Seasar2 の代替 (stand-in) です。 */
package org.seasar.framework.container.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.S2Container;

/**
 * 登録順にコンポーネント定義を保持する {@link S2Container} です。
 * 
 */
public class S2ContainerImpl implements S2Container {
	private List componentDefs = new ArrayList();

	public synchronized void register(ComponentDef componentDef) {
		componentDefs.add(componentDef);
	}

	public synchronized ComponentDef[] findComponentDefs(Object key) {
		List found = new ArrayList();
		for (Iterator i = componentDefs.iterator(); i.hasNext();) {
			ComponentDef def = (ComponentDef) i.next();
			if (key.equals(def.getComponentClass())
					|| key.equals(def.getComponentName())) {
				found.add(def);
			}
		}
		return (ComponentDef[]) found.toArray(new ComponentDef[found.size()]);
	}

	public Object getComponent(Object key) {
		ComponentDef[] defs = findComponentDefs(key);
		// No match gives null and several give the first here; Seasar2 throws in both cases.
		return defs.length == 0 ? null : defs[0].getComponent();
	}
}
