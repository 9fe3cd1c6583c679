/*
 * Both methods do the same thing: they reject null units, then convert the duration using the
 * target's getTimeUnit().convert with the source's unit.
 */
package unnamed;

class TimeUnitConverter {
    public static final long convertDuration(long duration, DurationTimeUnit sourceUnit, DurationTimeUnit targetUnit) {
        Preconditions.checkNotNull(sourceUnit, "sourceUnit");
        Preconditions.checkNotNull(targetUnit, "targetUnit");
        return targetUnit.getTimeUnit().convert(duration, sourceUnit.getTimeUnit());
    }

    public static final long convertTimeUnit(long duration, DurationTimeUnit sourceUnit, DurationTimeUnit targetUnit) {
        Preconditions.checkNotNull(sourceUnit, "sourceUnit");
        Preconditions.checkNotNull(targetUnit, "targetUnit");
        return targetUnit.getTimeUnit().convert(duration, sourceUnit.getTimeUnit());
    }
}
