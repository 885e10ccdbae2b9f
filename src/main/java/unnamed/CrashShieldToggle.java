package unnamed;

import a.d.c0_2;
import a.d.g0.a0_2;
import a.d.g0.f0.i.a_2;
import a.d.g0.y_2;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;

/**
 * Type 0 (ENABLE_SHIELD) installs the crash handler and enables the optional checks. Type 1
 * (UPLOAD_REPORTS) sends stored error reports. Any other type throws NullPointerException.
 */
public final class CrashShieldToggle implements a.d.g0.k.a_2 {
    public static final CrashShieldToggle ENABLE_SHIELD = new CrashShieldToggle(0);
    public static final CrashShieldToggle UPLOAD_REPORTS = new CrashShieldToggle(1);
    public final int type;

    /**
     * Enables the crash handler and crash shield reporting, or uploads the stored error reports.
     *
     * @param enabled Flag for enabling the setting
     */
    @Override
    public final void a(boolean enabled) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                throw null;
            }
            // Only runs when enabled and both checks pass. Otherwise nothing is read or sent.
            if (enabled && a.d.l.e() && !y_2.A()) {
                File reportDirectory = a.d.g0.f0.f.b();
                File[] exceptionFiles = reportDirectory != null
                        ? reportDirectory.listFiles(a.d.g0.f0.i.b.a)
                        : new File[0];
                ArrayList<a_2> exceptionsAvailable = new ArrayList<>();
                for (File file : exceptionFiles) {
                    a_2 exceptionAvail = new a_2(file);
                    // Entries whose b or c is null are dropped before sorting.
                    if (exceptionAvail.b != null && exceptionAvail.c != null) {
                        exceptionsAvailable.add(exceptionAvail);
                    }
                }
                Collections.sort(exceptionsAvailable, a.d.g0.f0.i.c.e);

                c0.a.a_2 errorReports = new c0.a.a_2();

                // At most the first 1000 sorted entries go into the payload. With 1500 valid
                // files, entries 1000 to 1499 are left out.
                for (int i = 0; i < exceptionsAvailable.size() && i < 1000; i++) {
                    errorReports.a_6.add(exceptionsAvailable.get(i));
                }

                // Runs even when no files were found, and then sends an empty list. The callback
                // receives the whole sorted list, not only the capped part.
                a.d.g0.f0.f.d(
                        "error_reports",
                        errorReports,
                        new a.d.g0.f0.i.d(exceptionsAvailable));
            }
            return;
        }
        if (enabled) {
            a.d.g0.f0.g.a_2.a_3 handlerLock = a.d.g0.f0.g.a_2.d;
            // The check and install happen under the lock, so two concurrent enables cannot both
            // install a handler.
            synchronized (handlerLock) {
                if (a.d.l.e()) {
                    handlerLock.a();
                }
                // Make sure not to start the exception handler multiple times
                if (a.d.g0.f0.g.a_2.c_3 != null) {
                    Log.w(a.d.g0.f0.g.a_2.b_3, "Already enabled!");
                } else {
                    // The previous default handler is passed to the new one before it is replaced.
                    Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    a.d.g0.f0.g.a_2.c_3 = new a.d.g0.f0.g.a_2(previousHandler, null);
                    Thread.setDefaultUncaughtExceptionHandler(a.d.g0.f0.g.a_2.c_3);
                }
            }
            if (a.d.g0.k.c(a.d.g0.k.b.CrashShield)) {
                a.d.g0.f0.b.a_6 = true;
                // Send any remaining reports
                if (c0_2.d() && !y_2.A()) {
                    File reportDirectory = a.d.g0.f0.f.b();
                    File[] reports;
                    // A missing directory or a failed listing both become an empty array.
                    if (reportDirectory == null || (reports = reportDirectory.listFiles(a.d.g0.f0.d.a)) == null) {
                        reports = new File[0];
                    }
                    ArrayList<a.d.n> requests = new ArrayList<>();
                    for (File reportFile : reports) {
                        a.d.g0.f0.c instrumentData = new a.d.g0.f0.c(reportFile, null);
                        // Only files for which a() returns true produce a request.
                        if (instrumentData.a()) {
                            c0.a.b params = new c0.a.b();
                            try {
                                // Lets the JSONException catch below compile.
                                if (false) {
                                    throw (JSONException) null;
                                }
                                params.x("crash_shield", instrumentData.toString());
                                Object[] args1 = new Object[1];
                                a0_2.g();
                                args1[0] = a.d.l.c_3;
                                // If c_3 were "42", the path would be "42/instruments".
                                String requestPath = String.format(
                                        "%s/instruments",
                                        Arrays.copyOf(args1, 1));
                                a.d.n request = a.d.n.n(
                                        null,
                                        requestPath,
                                        params,
                                        new a.d.g0.f0.a_2(instrumentData)
                                );
                                requests.add(request);
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                    // Requests are batched and sent in one call, and only when at least one was
                    // built.
                    if (!requests.isEmpty()) {
                        a.d.n.g(new a.d.q(requests));
                    }
                }
                a.d.g0.f0.h.a_2.b_3 = true;
            }
            // Runs independently of the CrashShield branch above.
            if (a.d.g0.k.c(a.d.g0.k.b.ThreadCheck)) {
                a.d.g0.f0.j.a_2.a();
            }
        }
    }

    public CrashShieldToggle(int type) {
        this.type = type;
    }
}
