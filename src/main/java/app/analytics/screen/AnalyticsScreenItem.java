/*
 * Contract each tracked screen implements: name, content id, id type and page-view flag.
 */
package app.analytics.screen;

public interface AnalyticsScreenItem {
	
	abstract String contentId();
	
	abstract String idType();
	
	abstract boolean noPv();
	
	abstract String screenName();
}
