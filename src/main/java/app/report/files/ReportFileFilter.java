/*
 * Adapts CrashlyticsReportPersistence.b to FilenameFilter, handing the directory and file name on
 * unchanged and returning its answer.
 */
package app.report.files;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

final public class ReportFileFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		return CrashlyticsReportPersistence.b(dir, name);
	}
}
