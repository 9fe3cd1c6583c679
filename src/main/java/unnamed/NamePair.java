package unnamed;

import java.util.Objects;

/**
 * Two names kept together, such as a Wi-Fi security level and the SSID it was measured on, or a
 * threat name and its tag. Either may be null.
 */
public class NamePair {
    private final String firstName;
    private final String secondName;

    public NamePair(String firstName, String secondName) {
        this.firstName = firstName;
        this.secondName = secondName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    /**
     * True when the first name is the insecure Wi-Fi marker, the level that flags the network.
     */
    public boolean isDefaultFirst() {
        return TalratiaPolicyManager.INSECURE_SSID_MARKER.equals(firstName);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NamePair)) {
            return false;
        }
        NamePair that = (NamePair) other;
        return Objects.equals(firstName, that.firstName) && Objects.equals(secondName, that.secondName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, secondName);
    }

    @Override
    public String toString() {
        return firstName + ", " + secondName;
    }
}
