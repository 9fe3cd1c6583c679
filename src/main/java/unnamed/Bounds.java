/*
 * Immutable span record holding an id, start, length and position, with the end computed once as
 * start plus length; for example, start 4 and length 3 give end 7.
 */
package unnamed;

final class Bounds {
    private final int id;
    private final int start;
    private final int end;
    private final int length;
    private final int position;

    Bounds(int id, int start, int length, int position) {
        this.id = id;
        this.position = position;
        this.start = start;
        this.length = length;
        this.end = start + length;
    }

    int getId() {
        return this.id;
    }

    int getPosition() {
        return this.position;
    }

    int getEnd() {
        return this.end;
    }

    int getLength() {
        return this.length;
    }

    int getStart() {
        return this.start;
    }
}
