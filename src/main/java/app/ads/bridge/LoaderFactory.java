/*
 * Declares one operation that turns loader parameters into a loader request.
 */
package app.ads.bridge;

import loader.Loader;

import params.LoaderParams;

public interface LoaderFactory {
  Loader.Request createRequest(LoaderParams params);
}
