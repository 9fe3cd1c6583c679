/*
 * Handles an incoming environment event and reports the progress of each call to a flow logger.
 * The entry method zza takes the flow id from the event, or makes a new one when the event has
 * none. It gets a logger for that id from the factory and logs an updated-environment event in
 * PENDING state before any other work. An event without a payload is logged as SUCCESS. When the
 * event has a payload, that work runs inside the same try block, and any exception thrown there is
 * logged and recorded as FAILURE. The helper zzc builds each logged event.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import android.content.Context;

import unnamed.AppException;
import unnamed.InstallConsent;
import unnamed.Preconditions;
import unnamed.PolicyService;

public final class zzvl extends zzyu {
    /**
     * Static logger tagged with the service name and shared by every instance. It is used for
     * diagnostics only, separate from the per-flow event logging.
     */
    private static final zzaad zza = zzaac.zza("EnvironmentListenerService");

    /**
     * Factory that creates a flow logger from a flow id. It is the only constructor argument the
     * class keeps.
     */
    private final zzaai zzc;
    private PolicyService zzb;

    public zzvl(
            Context applicationContext,
            PolicyService environmentListener,
            zzaai firelogFlowLoggerFactory
    ) {
        super(null, 1, null);
        Preconditions.checkParameterNotNull(applicationContext, "applicationContext");
        Preconditions.checkParameterNotNull(environmentListener, "environmentListener");
        Preconditions.checkParameterNotNull(firelogFlowLoggerFactory, "firelogFlowLoggerFactory");
        this.zzc = firelogFlowLoggerFactory;
    }

    /**
     * Builds and logs one updated-environment event for the given status. It marks the event as
     * coming from the public API layer and attaches exactly one state message. The state is chosen
     * by ordinal: 0 gives a pending state, 1 a success state, and 2 a failure state whose reason
     * is a listener exception. Any other ordinal throws AppException. Reordering the status
     * constants would change which state gets logged.
     */
    private static final void zzc(
            zzaae environmentFlowLogger,
            zzvk callStatus
    ) {
        zzbna eventBuilder = zzbmz.zza(zzbnq.zzc());
        eventBuilder.zzn(zzbub.UPDATED_ENVIRONMENT_EVENT);
        zzbrm updatedEnvironmentBuilder = zzbrv.zzc();
        Preconditions.checkParameterNotNull(updatedEnvironmentBuilder, "builder");
        zzbtr apiLayer = zzbtr.API_LAYER_PUBLIC;
        Preconditions.checkParameterNotNull(apiLayer, "value");
        updatedEnvironmentBuilder.zza(apiLayer);

        zzvk pendingStatus = zzvk.PENDING;
        switch (callStatus.ordinal()) {
            case 0: {
                zzaic builder = zzbrq.zzc();
                Preconditions.checkParameterNotNull(builder, "builder");
                zzaih built = builder.zzA();
                Preconditions.checkExpressionNotNull(built, "build(...)");
                zzbrq pendingState = (zzbrq) built;
                Preconditions.checkParameterNotNull(pendingState, "value");
                updatedEnvironmentBuilder.zzc(pendingState);
                break;
            }
            case 1: {
                zzaic builder = zzbrs.zzc();
                Preconditions.checkParameterNotNull(builder, "builder");
                zzaih built = builder.zzA();
                Preconditions.checkExpressionNotNull(built, "build(...)");
                zzbrs successState = (zzbrs) built;
                Preconditions.checkParameterNotNull(successState, "value");
                updatedEnvironmentBuilder.zzd(successState);
                break;
            }
            case 2: {
                zzbrn builder = zzbro.zzc();
                Preconditions.checkParameterNotNull(builder, "builder");
                zzbru failureReason = zzbru.UPDATED_ENVIRONMENT_FAILURE_REASON_ENVIRONMENT_LISTENER_EXCEPTION;
                Preconditions.checkParameterNotNull(failureReason, "value");
                builder.zza(failureReason);
                zzaih built = builder.zzA();
                Preconditions.checkExpressionNotNull(built, "build(...)");
                zzbro failureState = (zzbro) built;
                Preconditions.checkParameterNotNull(failureState, "value");
                updatedEnvironmentBuilder.zzb(failureState);
                break;
            }
            default:
                throw new AppException();
        }
        // The state builder is built only after one of the switch cases has attached its state.
        zzaih built = updatedEnvironmentBuilder.zzA();
        Preconditions.checkExpressionNotNull(built, "build(...)");
        eventBuilder.zzt((zzbrv) built);
        environmentFlowLogger.zzc(eventBuilder.zza());
    }

    @Override
    public final Object zza(
            zzzi event,
            Continuation continuation
    ) {
        zzaly flowId;
        // When the event carries a flow id, that id is used, so all entries logged for this call
        // share it. Otherwise a new id is created.
        if (event.zzi()) {
            flowId = event.zzd();
        } else {
            flowId = zzaly.zze();
        }
        Preconditions.checkNotNull(flowId);
        zzaae environmentFlowLogger = zzc.zzb(flowId);
        try {
            // PENDING is logged before the payload is checked, so every call that gets this far
            // records a start.
            zzc(environmentFlowLogger, zzvk.PENDING);
            if (!event.zzh()) {
                zza.zzd("No event in EnvironmentEvent");
                zzc(environmentFlowLogger, zzvk.SUCCESS);
            } else {
                InstallConsent.InstallConsentBuilder builder = InstallConsent.newBuilder();
                builder.setOptions(InstallConsent.ConsentOptions.create());
                InstallConsent response = builder.build();
                Preconditions.checkExpressionNotNull(response, "build(...)");
                throw null;
            }
        } catch (Exception e) {
            // The exception is not rethrown. It is logged, recorded as FAILURE, and the method
            // goes on to return the default response.
            zza.zze("Call to onEnvironmentEvent on environmentListener failed", e);
            zzc(environmentFlowLogger, zzvk.FAILURE);
        }
        zzzk result = zzzk.zzb();
        Preconditions.checkExpressionNotNull(result, "getDefaultInstance(...)");
        return result;
    }
}
