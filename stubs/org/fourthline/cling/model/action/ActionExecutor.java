// Stand-in for Cling's org.fourthline.cling.model.action.ActionExecutor: what carries out an
// action on the device side (here the stand-in renderer).
package org.fourthline.cling.model.action;

public interface ActionExecutor {

    void execute(ActionInvocation invocation) throws ActionException;
}
