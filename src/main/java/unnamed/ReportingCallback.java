/*
 * Reports the outcome and timing of a Task2 to a GoogleApiManager. create decides up front whether
 * reporting applies, from manager.e(), the global ConnectionInfo2 from ConnectionMonitor and the
 * per-client ThrottledApi settings, and returns null when it does not. registerListener repeats
 * those checks when the task completes, turns the task's state into status and result codes, and
 * passes a ReportingEvent with mode, limit and level to manager.C. Start times are captured at
 * creation, and zero marks an untimed report.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

final class ReportingCallback implements CompletionRegistrar {
    private final GoogleApiManager client;
    private final int requestId;
    private final ClientSettings clientKey;
    /**
     * Wall-clock start in milliseconds, or 0 when untimed; registerListener reads 0 as untimed.
     */
    private final long startTime;
    /**
     * Start from elapsedRealtime, used to measure the elapsed duration; 0 when untimed.
     */
    private final long startElapsed;

    ReportingCallback(GoogleApiManager manager, int requestId, ClientSettings clientKey, long startTime, long startElapsed, String label, String details) {
        this.client = manager;
        this.requestId = requestId;
        this.clientKey = clientKey;
        this.startTime = startTime;
        this.startElapsed = startElapsed;
    }

    static ReportingCallback create(GoogleApiManager manager, int requestId, ClientSettings clientKey) {
        if (!manager.e()) {
            return null;
        } else {
            ConnectionInfo2 config = ConnectionMonitor.b().a();
            // With no config, timing defaults to on and no handler or throttle checks apply, so a
            // timed callback is always created.
            boolean timed = true;
            if (config != null) {
                if (!config.f()) {
                    return null;
                }

                timed = config.g();
                ApiConnectionHandler handler = manager.t(clientKey);
                // A missing handler still yields a callback, timed according to config.g().
                if (handler != null) {
                    if (!(handler.w() instanceof ThrottledApi)) {
                        return null;
                    }

                    ThrottledApi api = (ThrottledApi) handler.w();
                    // Only in this case must a throttle config match the request; otherwise the
                    // callback is built with the config's timing.
                    if (api.H() && !api.d()) {
                        ParcelableResponse throttle = findThrottleConfig(handler, api, requestId);
                        if (throttle == null) {
                            return null;
                        }

                        handler.H();
                        // When the throttle config applies, its isActive flag decides timing in
                        // place of config.g().
                        timed = throttle.isActive();
                    }
                }
            }

            return new ReportingCallback(manager, requestId, clientKey, timed ? System.currentTimeMillis() : 0L,
                    timed ? SystemClock.elapsedRealtime() : 0L, null, null);
        }
    }

    /**
     * Returns the API's throttle config only if it is enabled, the request passes the id filter
     * and handler.t() is below its level, else null. A non-null getIds array works as an
     * allowlist; otherwise getCodes works as a blocklist. Example: ids null and codes {5, 7}:
     * request 7 is rejected, request 3 goes on to the level check; with both arrays null every id
     * passes.
     */
    private static ParcelableResponse findThrottleConfig(ApiConnectionHandler handler, ThrottledApi api, int requestId) {
        ParcelableResponse throttle = api.F();
        if (throttle != null && throttle.isEnabled()) {
            int[] ids = throttle.getIds();
            if (ids == null) {
                ids = throttle.getCodes();
                if (ids != null && ArrayUtils.contains(ids, requestId)) {
                    return null;
                }
            } else if (!ArrayUtils.contains(ids, requestId)) {
                return null;
            }

            if (handler.t() < throttle.getLevel()) {
                return throttle;
            }
        }

        return null;
    }

    @Override
    public final void registerListener(Task2 task) {
        if (this.client.e()) {
            ConnectionInfo2 config = ConnectionMonitor.b().a();
            // Completion re-runs the gates from create, and any failed gate drops the report
            // without a call to the manager.
            if (config == null || config.f()) {
                ApiConnectionHandler handler = this.client.t(this.clientKey);
                if (handler != null && handler.w() instanceof ThrottledApi) {
                    ThrottledApi api = (ThrottledApi) handler.w();
                    boolean timed = this.startTime > 0L;
                    int apiCode = api.x();
                    int mode;
                    int limit;
                    int level;
                    if (config != null) {
                        timed &= config.g();
                        limit = config.c();
                        level = config.d();
                        mode = config.h();
                        if (api.H() && !api.d()) {
                            ParcelableResponse throttle = findThrottleConfig(handler, api, this.requestId);
                            if (throttle == null) {
                                return;
                            }

                            // Timing here needs both the throttle's isActive flag and a nonzero
                            // start time; config.g() no longer counts.
                            timed = throttle.isActive() && this.startTime > 0L;
                            level = throttle.getLevel();
                        }
                    } else {
                        // Without a config these fixed values are used: mode 0, level 100, limit
                        // 5000.
                        mode = 0;
                        level = 100;
                        limit = 5000;
                    }

                    GoogleApiManager manager = this.client;
                    int statusCode;
                    // resultCode stays -1 unless the task takes the first branch or a
                    // StatusException carries an outcome.
                    int resultCode = -1;
                    // Code mapping: task.q() true gives status 0 and result 0; otherwise, with
                    // task.o() false, a StatusException gives its status code and any other
                    // exception gives 101; task.o() true gives 100.
                    if (task.q()) {
                        statusCode = 0;
                        resultCode = 0;
                    } else if (!task.o()) {
                        Exception exception = task.l();
                        if (exception instanceof StatusException) {
                            Status status = ((StatusException) exception).getStatus();
                            statusCode = status.d();
                            ConnectionOutcome outcome = status.c();
                            if (outcome != null) {
                                resultCode = outcome.d();
                            }
                        } else {
                            statusCode = 101;
                        }
                    } else {
                        statusCode = 100;
                    }

                    long begin;
                    long end;
                    int elapsed = -1;
                    if (timed) {
                        begin = this.startTime;
                        end = System.currentTimeMillis();
                        // The elapsed duration is cast to int; when untimed it stays -1 and begin
                        // and end are 0.
                        elapsed = (int) (SystemClock.elapsedRealtime() - this.startElapsed);
                    } else {
                        begin = 0L;
                        end = 0L;
                    }

                    manager.C(new ReportingEvent(this.requestId, statusCode, resultCode, begin, end, null, null, apiCode, elapsed), mode, limit, level);
                }
            }
        }
    }
}
