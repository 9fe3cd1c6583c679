/*
 * Models the result of an operation: an id, start and end times, a status and a single Outcome.
 * Each builder() or createDefault() factory returns a concrete builder preset with defaults such
 * as empty strings, Instant.EPOCH, UNSPECIFIED codes or the shared empty outcome or detail.
 * Outcome and Detail hold one case at a time. Each of their static factories rejects null and
 * returns its own subclass, and the OutcomeCode and DetailType enums name those cases. Builder
 * helpers such as withReport or setDetailFromList wrap the argument in the matching case and
 * replace whatever was set before.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.time.Instant;
import java.util.Map;
import java.util.Objects;

public abstract class OperationResult3 {

    /**
     * The package-private constructor limits subclassing to this package.
     */
    OperationResult3() {}

    /**
     * Presets an empty id, both times at Instant.EPOCH, status UNSPECIFIED and the empty outcome,
     * so callers set only the fields that differ.
     */
    public static Builder builder() {
        CommandStatusBuilder builder = new CommandStatusBuilder();
        builder.setId("");
        builder.setEndTime(Instant.EPOCH);
        builder.setStartTime(Instant.EPOCH);
        builder.setStatus(Status2.UNSPECIFIED);
        builder.setOutcome(Outcome.empty());
        return builder;
    }

    public abstract String getId();

    public abstract Instant getStartTime();

    public abstract Instant getEndTime();

    public abstract Status2 getStatus();

    public abstract Outcome getOutcome();

    public abstract static class ActionResult {

        ActionResult() {}

        /**
         * Starts with STATUS_UNSPECIFIED and the shared empty Detail.
         */
        public static Builder createDefault() {
            DefaultActionResultBuilder builder = new DefaultActionResultBuilder();
            builder.setStatus(ActionStatus.STATUS_UNSPECIFIED);
            builder.setDetail(Detail.empty());
            return builder;
        }

        public abstract Detail getDetail();

        public abstract ActionStatus getStatus();

        public enum ActionStatus {
            STATUS_UNSPECIFIED,
            SUCCEEDED,
            PENDING_USER_ACTION,
            USER_DECLINED,
            UNSUPPORTED,
        }

        public abstract static class Detail {

            Detail() {}

            /**
             * A null list fails right here with NullPointerException, not later when it is used.
             */
            public static Detail ofItems(DetailList items) {
                Objects.requireNonNull(items);
                return new DeviceInfoCase(items);
            }

            /**
             * Returns one shared instance, so every empty Detail is the same object.
             */
            public static Detail empty() {
                return EmptyDetail.INSTANCE;
            }

            public abstract DetailList getDetailList();

            public abstract DetailType getType();

            public enum DetailType {
                NONE,
                EID_INFO,
            }

        }

        public abstract static class DetailList {

            DetailList() {}

            /**
             * Starts with the entries from ImmutableList.of(), so build() works without setEntries.
             */
            public static DetailList.Builder builder() {
                EidsBuilder builder = new EidsBuilder();
                builder.setEntriesList(ImmutableList.of());
                return builder;
            }

            public abstract ImmutableList<DetailItem> getEntries();

            public abstract static class Builder {

                Builder() {}

                /**
                 * Converts the iterable with ImmutableList.copyOf before storing it; each call replaces the
                 * earlier entries.
                 */
                public Builder setEntries(Iterable<DetailItem> entries) {
                    // Guava's ImmutableList.copyOf throws NullPointerException on a null iterable
                    // or a null element.
                    setEntriesList(ImmutableList.copyOf(entries));
                    return this;
                }

                public abstract DetailList build();

                abstract Builder setEntriesList(ImmutableList<DetailItem> eids);
            }

            public abstract static class DetailItem {

                DetailItem() {}

                /**
                 * Presets the id to an empty string before returning the builder.
                 */
                public static DetailItem.Builder builder() {
                    DeviceIdentityBuilder builder = new DeviceIdentityBuilder();
                    builder.setId("");
                    return builder;
                }

                public abstract String getId();

                public abstract static class Builder {

                    Builder() {}

                    public abstract DetailItem build();

                    public abstract DetailItem.Builder setId(String id);
                }
            }
        }

        public abstract static class Builder {

            Builder() {}

            /**
             * Resets to the shared empty Detail, undoing an earlier setDetailFromList.
             */
            public Builder clearDetail() {
                setDetail(Detail.empty());
                return this;
            }

            /**
             * Wraps the list through Detail.ofItems, so a null list throws here.
             */
            public Builder setDetailFromList(DetailList detailList) {
                setDetail(Detail.ofItems(detailList));
                return this;
            }

            public abstract ActionResult build();

            public abstract Builder setStatus(ActionStatus status);

            /**
             * Package-private, so outside code changes the detail only through clearDetail or
             * setDetailFromList.
             */
            abstract Builder setDetail(Detail newDetail);
        }

    }

    /**
     * Stores the reported outcome of an operation.
     */
    public abstract static class Outcome {

        Outcome() {}

        /**
         * Every factory here rejects null and wraps its argument in its own case class. ofReport
         * and ofError both take a StatusReport but produce different cases.
         */
        public static Outcome ofAppStatuses(AppStatusMap appStatuses) {
            Objects.requireNonNull(appStatuses);
            return new OutcomeFromAppStatuses(appStatuses);
        }

        public static Outcome ofReport(StatusReport report) {
            Objects.requireNonNull(report);
            return new InstallCustomAppStatusCase(report);
        }

        /**
         * The shared empty instance that OperationResult3.builder() and clearOutcome both use.
         */
        public static Outcome empty() {
            return EmptyOutcome.INSTANCE;
        }

        public static Outcome ofActionResult(ActionResult actionResult) {
            Objects.requireNonNull(actionResult);
            return new RequestDeviceInfoStatusCase(actionResult);
        }

        public static Outcome ofError(StatusReport error) {
            Objects.requireNonNull(error);
            return new UninstallCustomAppStatusCase(error);
        }

        public abstract AppStatusMap getAppStatuses();

        public abstract OutcomeCode getCode();

        public abstract StatusReport getReport();

        public abstract ActionResult getActionResult();

        public abstract StatusReport getError();

        public enum OutcomeCode {
            NONE,
            CLEAR_APPS_DATA_STATUS,
            INSTALL_CUSTOM_APP_STATUS,
            UNINSTALL_CUSTOM_APP_STATUS,
            REQUEST_DEVICE_INFO_STATUS,
        }
    }

    /**
     * A Status report provides human readable information about what happened when trying to do
     * something.
     */
    public abstract static class StatusReport {

        StatusReport() {}

        /**
         * Every text field starts as an empty string and the code as OPERATION_STATUS_UNSPECIFIED.
         */
        public static Builder createDefault() {
            StorageOperationResultBuilder builder = new StorageOperationResultBuilder();
            builder.setDetails("");
            builder.setCode(StatusCode.OPERATION_STATUS_UNSPECIFIED);
            builder.setHint("");
            builder.setMessage("");
            builder.setDescription("");
            return builder;
        }

        public abstract StatusCode getCode();

        public abstract String getMessage();

        public abstract String getDetails();

        public abstract String getHint();

        public abstract String getDescription();

        public abstract static class Builder {

            Builder() {}

            public abstract StatusReport build();

            public abstract Builder setCode(StatusCode code);

            public abstract Builder setMessage(String message);

            public abstract Builder setDetails(String details);

            public abstract Builder setHint(String hint);

            public abstract Builder setDescription(String message);
        }

        public enum StatusCode {
            OPERATION_STATUS_UNSPECIFIED,
            STATUS_SUCCESS,
            STATUS_FAILURE_INVALID,
            STATUS_FAILURE,
            STATUS_FAILURE_ABORTED,
            STATUS_FAILURE_BLOCKED,
            STATUS_FAILURE_INCOMPATIBLE,
            STATUS_FAILURE_STORAGE,
            STATUS_FAILURE_CONFLICT,
            STATUS_FAILURE_NOT_CUSTOM,
            STATUS_FAILURE_APP_NOT_FOUND,
            STATUS_UNKNOWN,
            STATUS_FAILURE_INCOMPATIBLE_CERTIFICATES,
            STATUS_FAILURE_SYSTEM_APP,
            STATUS_FAILURE_INVALID_PACKAGE_URI,
        }
    }

    public abstract static class AppStatusMap {

        AppStatusMap() {}

        /**
         * Starts with the map from ImmutableMap.of(), so build() works without setAppStatuses.
         */
        public static Builder builder() {
            StatusMapBuilder builder = new StatusMapBuilder();
            builder.setStatusMap(ImmutableMap.of());
            return builder;
        }

        public abstract ImmutableMap<String, AppStatus> getAppStatuses();

        public abstract static class Builder {

            Builder() {}

            /**
             * Converts the map with ImmutableMap.copyOf; a later call replaces the whole map rather than
             * merging.
             */
            public Builder setAppStatuses(Map<String, AppStatus> appStatuses) {
                // Guava's ImmutableMap.copyOf throws NullPointerException on null keys or values.
                setStatusMap(ImmutableMap.copyOf(appStatuses));
                return this;
            }

            public abstract AppStatusMap build();

            abstract Builder setStatusMap(ImmutableMap<String, AppStatus> appStatuses);
        }

        public abstract static class AppStatus {

            AppStatus() {}

            public static AppStatus.Builder builder() {
                // Presets the status to UNSPECIFIED before returning the builder.
                ClearStatusBuilder builder = new ClearStatusBuilder();
                builder.setStatus(AppStatusCode.UNSPECIFIED);
                return builder;
            }

            public abstract AppStatusCode getStatus();

            public enum AppStatusCode {
                UNSPECIFIED,
                SUCCESS,
                APP_NOT_FOUND,
                APP_PROTECTED,
                API_LEVEL,
            }

            public abstract static class Builder {

                Builder() {}

                public abstract AppStatus build();

                public abstract AppStatus.Builder setStatus(AppStatusCode newStatus);
            }
        }
    }

    public abstract static class Builder {

        Builder() {}

        public Builder clearOutcome() {
            setOutcome(Outcome.empty());
            return this;
        }

        /**
         * Each with... method replaces the single outcome, so the last call wins. A null argument
         * throws from the Outcome factory.
         */
        public Builder withAppStatuses(AppStatusMap appStatuses) {
            setOutcome(Outcome.ofAppStatuses(appStatuses));
            return this;
        }

        public Builder withReport(StatusReport report) {
            setOutcome(Outcome.ofReport(report));
            return this;
        }

        public Builder withActionResult(ActionResult actionResult) {
            setOutcome(Outcome.ofActionResult(actionResult));
            return this;
        }

        public Builder withError(StatusReport error) {
            setOutcome(Outcome.ofError(error));
            return this;
        }

        public abstract OperationResult3 build();

        public abstract Builder setId(String id);

        public abstract Builder setStartTime(Instant startTime);

        public abstract Builder setEndTime(Instant endTime);

        public abstract Builder setStatus(Status2 status);

        /**
         * Package-private, so outside code sets the outcome only through clearOutcome or the
         * with... methods.
         */
        abstract Builder setOutcome(Outcome outcome);
    }

    public enum Status2 {
        UNSPECIFIED,
        GENERIC_ERROR,
        PENDING,
        COMPLETE,
    }

}
