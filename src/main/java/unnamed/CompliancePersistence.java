/*
 * Keeps the compliance state, the non-compliant policy items and two grace-period longs in the
 * app's PreferenceStore under fixed CompliancePersistenceManager.* keys. Each getter reads one key
 * and each setter writes one, while clearPersisted removes all four. Non-compliant items
 * round-trip through the string form of NonCompliantItemSet.
 */
package unnamed;

import java.util.Set;

public class CompliancePersistence
{
    private final PreferenceStore store;

    public CompliancePersistence(AppComponent appComponent)
    {
        store = appComponent.getPreferenceStore();
    }

    public ComplianceState getComplianceState()
    {
        ComplianceState complianceState = ComplianceState.fromLabel(store.getString("CompliancePersistenceManager.COMPLIANCE_STATE"));
        // A null from fromLabel falls back to COMPLIANT, so callers never get null here.
        if (complianceState == null)
        {
            complianceState = ComplianceState.COMPLIANT;
        }

        return complianceState;
    }

    public long getGracePeriodEndTime()
    {
        return store.getLong("CompliancePersistenceManager.GRACE_PERIOD_END_TIME");
    }

    public long getGracePeriodRemainingTimeout()
    {
        return store.getLong("CompliancePersistenceManager.GRACE_PERIOD_REMAINING_TIMEOUT");
    }

    public Set<PolicyPayload> getNonCompliantItems(Set<PolicyPayload> set)
    {
        // The caller's set is passed to fromPersisted along with the stored string, which
        // setNonCompliantItems writes via toPersisted, so the two formats must stay in step.
        return NonCompliantItemSet.fromPersisted(set, store.getString("CompliancePersistenceManager.NON_COMPLIANT_ITEMS"));
    }

    /**
     * Removes every key this class writes, so a key added to the setters belongs here too or it
     * survives a clear.
     */
    public void clearPersisted()
    {
        store.remove("CompliancePersistenceManager.COMPLIANCE_STATE");
        store.remove("CompliancePersistenceManager.NON_COMPLIANT_ITEMS");
        store.remove("CompliancePersistenceManager.GRACE_PERIOD_END_TIME");
        store.remove("CompliancePersistenceManager.GRACE_PERIOD_REMAINING_TIMEOUT");
    }

    public void setComplianceState(ComplianceState complianceState)
    {
        // Stores getName(), which getComplianceState reads back through fromLabel, so a state
        // survives a reload only if that name matches its label.
        store.putString("CompliancePersistenceManager.COMPLIANCE_STATE", complianceState.getName());
    }

    public void setGracePeriodEndTime(long l)
    {
        store.putLong("CompliancePersistenceManager.GRACE_PERIOD_END_TIME", l);
    }

    public void setGracePeriodRemainingTimeout(long l)
    {
        store.putLong("CompliancePersistenceManager.GRACE_PERIOD_REMAINING_TIMEOUT", l);
    }

    public void setNonCompliantItems(Set<PolicyPayload> set)
    {
        store.putString("CompliancePersistenceManager.NON_COMPLIANT_ITEMS", new NonCompliantItemSet(set).toPersisted());
    }
}
