// Stand-in for Cling's org.fourthline.cling.model.message.UpnpResponse: the status of a
// device's answer to an action, handed to ActionCallback.failure; no caller reads it.
package org.fourthline.cling.model.message;

public class UpnpResponse {
}
