package unnamed;

/**
 * The persona (work/personal) settings of the account: whether a persona policy is in force,
 * and whether the device is wiped when it falls out of persona compliance.
 */
public interface PersonaSettings2 {

    boolean isPersonaEnabled();

    boolean isWipeOnOocEnabled();
}
