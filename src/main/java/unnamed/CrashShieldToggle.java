package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Type 0 (ENABLE_SHIELD) installs the crash handler and enables the optional checks. Type 1
 * (UPLOAD_REPORTS) sends stored error reports. Any other type throws NullPointerException.
 */
public final class CrashShieldToggle implements FeatureManager.Callback {
    public static final CrashShieldToggle ENABLE_SHIELD = new CrashShieldToggle(0);
    public static final CrashShieldToggle UPLOAD_REPORTS = new CrashShieldToggle(1);
    public final int type;

    /**
     * Enables the crash handler and crash shield reporting, or uploads the stored error reports.
     *
     * @param enabled Flag for enabling the setting
     */
    @Override
    public final void onCompleted(boolean enabled) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                throw null;
            }
            // Only runs when enabled and both checks pass. Otherwise nothing is read or sent.
            if (enabled && FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                File[] exceptionFiles = ErrorReportHandler.listErrorReportFiles();
                ArrayList<ErrorReportData> exceptionsAvailable = new ArrayList<>();
                // A listing that fails (null) counts as no files.
                for (File file : exceptionFiles != null ? exceptionFiles : new File[0]) {
                    ErrorReportData exceptionAvail = new ErrorReportData(file);
                    // Entries without a message or a timestamp are dropped before sorting.
                    if (exceptionAvail.isValid()) {
                        exceptionsAvailable.add(exceptionAvail);
                    }
                }
                Collections.sort(exceptionsAvailable, ErrorReportData::compareTo);

                JSONArray errorReports = new JSONArray();

                // At most the first 1000 sorted entries go into the payload. With 1500 valid
                // files, entries 1000 to 1499 are left out.
                for (int i = 0; i < exceptionsAvailable.size() && i < 1000; i++) {
                    errorReports.put(exceptionsAvailable.get(i));
                }

                // Runs even when no files were found, and then sends an empty list. The callback
                // receives the whole sorted list, not only the capped part.
                // Once the server accepts them, every sorted report's file is deleted.
                InstrumentUtility.sendReports(
                        "error_reports",
                        errorReports,
                        response -> {
                            try {
                                if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
                                    for (ErrorReportData report : exceptionsAvailable) {
                                        report.clear();
                                    }
                                }
                            } catch (JSONException ignored) {
                            }
                        });
            }
            return;
        }
        if (enabled) {
            // The check and install happen under CrashHandler's lock, so two concurrent enables
            // cannot both install a handler, and the previous default handler is passed on to it.
            CrashHandler.enable();
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                // Also sends any remaining reports
                ExceptionAnalyzer.enable();
                CrashShieldHandler.enable();
            }
            // Runs independently of the CrashShield branch above.
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadCheckHandler.enable();
            }
        }
    }

    public CrashShieldToggle(int type) {
        this.type = type;
    }
}
