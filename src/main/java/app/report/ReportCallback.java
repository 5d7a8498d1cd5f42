/*
 * GraphRequest completion callback that passes the response, together with the report list given
 * at construction, to one of two handlers chosen by the stored type.
 */
package app.report;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class ReportCallback implements GraphRequest.Callback {
    public final int type;
    public final List reports;

    public ReportCallback(List list, int type) {
        this.type = type;
        this.reports = list;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        // Type 0 goes to ANRHandler; every other value goes to CrashHandler.Companion.
        switch (this.type) {
            case 0:
                ANRHandler.b(this.reports, graphResponse);
                break;
            default:
                CrashHandler.Companion.a(this.reports, graphResponse);
                break;
        }
    }
}
