/*
 * Sorts an age into bands: 1 for 6–11, 2 for 12–16, 3 for 17–19, else 0.
 */
package unnamed;

public class AgeBand {
    public static int classify(int age) {
        if (age >= 6 && age < 12) return 1;
        if (age >= 12 && age < 17) return 2;
        if (age >= 17 && age < 20) return 3;
        return 0;
    }
}
