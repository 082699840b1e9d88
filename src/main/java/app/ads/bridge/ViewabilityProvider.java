/*
 * Exposes a viewability object through an interface that extends a reflective base.
 */
package app.ads.bridge;

import app.reflect2.ReflectiveBase;

import viewability.Viewability;

public interface ViewabilityProvider extends ReflectiveBase {
  Viewability getViewability();
}
