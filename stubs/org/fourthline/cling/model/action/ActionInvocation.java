// Stand-in for Cling's org.fourthline.cling.model.action.ActionInvocation: one call of a named
// action of a service, with its input arguments.
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionInvocation {
    private final Service service;
    private final String actionName;
    private final Map<String, Object> input = new LinkedHashMap<>();

    public ActionInvocation(Service service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public Service getService() {
        return service;
    }

    public String getActionName() {
        return actionName;
    }

    public void setInput(String argumentName, Object value) {
        input.put(argumentName, value);
    }

    /**
     * Gives the raw value here; Cling's getInput returns it wrapped in an ActionArgumentValue.
     */
    public Object getInput(String argumentName) {
        return input.get(argumentName);
    }
}
