/*
 * Adapts CrashlyticsReportPersistence.a to a Comparator of File, returning its result for the two
 * files in the order given.
 */
package app.report.files;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

final public class ReportFileTimestampComparator implements Comparator<File> {
	public int compare(File first, File second) {
		return CrashlyticsReportPersistence.a(first, second);
	}
}
