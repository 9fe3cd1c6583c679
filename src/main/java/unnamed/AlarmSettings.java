package unnamed;

/**
 * Settings source handed to the alarm helpers (the agent's database helper behind it).
 */
public interface AlarmSettings {
}
