/*
 * Marker interface for login callbacks. Callers cast implementations to AuthorizationController.
 */
package app.login.web;

import java.util.EventListener;

public interface LoginListener extends EventListener {
}
