package unnamed;

/**
 * How a command is sent to the OEM helper app: as an instruction to carry out, or as a query whose
 * answer carries data.
 */
public enum HelperCommand {
    INSTRUCT_HELPER_APP,
    QUERY_HELPER_APP
}
