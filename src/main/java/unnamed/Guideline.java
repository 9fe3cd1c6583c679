/*
 * Places a single anchor in one of three modes: a fixed offset from the parent's start side
 * (begin), an offset from its far side (end), or a fraction (percent). Each setter selects its own
 * mode and resets the other two to their unset markers, so the setters keep at most one mode
 * active. orientation picks the anchor: 1 uses O and answers LEFT/RIGHT queries, 0 uses P and
 * answers TOP/BOTTOM. g hands the active mode to the system, r1 reads the solved anchor value back
 * into the position, and x1 makes the next g use the anchor's own value once.
 */
package unnamed;

public class Guideline extends mt0 {

    protected float percent = -1.0F;
    protected int begin = -1;
    protected int end = -1;
    protected boolean active = true;
    private kt0 anchor = P;
    private int orientation = 0;
    private int pending = 0;
    private boolean needsUpdate;

    /**
     * X is reduced to just the anchor and every slot of W points to it; setOrientation repeats
     * this whenever the anchor changes.
     */
    public Guideline() {
        X.clear();
        X.add(anchor);
        int length = W.length;

        for (int i = 0; i < length; ++i) {
            W[i] = anchor;
        }

    }

    /**
     * Values at or below -1 are ignored; 0.25 sets percent to 0.25 and unsets begin and end.
     */
    public void setGuidePercent(float percent) {
        if (percent > -1.0F) {
            this.percent = percent;
            this.begin = -1;
            this.end = -1;
        }

    }

    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            X.clear();
            if (this.orientation == 1) {
                this.anchor = O;
            } else {
                this.anchor = P;
            }

            X.add(this.anchor);
            int length = W.length;

            for (int i = 0; i < length; ++i) {
                W[i] = anchor;
            }

        }
    }

    public void g(kr3 system, boolean optimizeMode) {
        nt0 parent = (nt0) this.K();
        if (parent != null) {
            kt0 left = parent.o(kt0.a_2.LEFT);
            kt0 right = parent.o(kt0.a_2.RIGHT);
            mt0 p = this.a0;
            // The default pair is LEFT/RIGHT with Z[0]; orientation 0 switches to TOP/BOTTOM and
            // Z[1]. The flag decides whether the branches below also relate the guide to the
            // parent's sides.
            boolean parentWrapContent = p != null && this.a0.Z[0] == mt0.b_2.WRAP_CONTENT;
            if (this.orientation == 0) {
                left = parent.o(kt0.a_2.TOP);
                right = parent.o(kt0.a_2.BOTTOM);
                p = this.a0;
                parentWrapContent = p != null && this.a0.Z[1] == mt0.b_2.WRAP_CONTENT;
            }

            rg6 start;
            rg6 end;
            // needsUpdate takes priority: the anchor's own value from e() is used once and the
            // flag is cleared, so later passes fall back to begin, end or percent.
            if (this.needsUpdate && this.anchor.n()) {
                start = system.q(this.anchor);
                system.f(start, this.anchor.e());
                if (this.begin != -1) {
                    if (parentWrapContent) {
                        end = system.q(right);
                        system.h(end, start, 0, 5);
                    }
                } else if (this.end != -1 && parentWrapContent) {
                    end = system.q(right);
                    rg6 parentLeft = system.q(left);
                    system.h(start, parentLeft, 0, 5);
                    system.h(end, start, 0, 5);
                }

                this.needsUpdate = false;
            } else if (this.begin != -1) {
                start = system.q(this.anchor);
                end = system.q(left);
                // Begin mode passes the begin offset against the parent's start side.
                system.e(start, end, this.begin, 8);
                if (parentWrapContent) {
                    system.h(system.q(right), start, 0, 5);
                }
            } else if (this.end != -1) {
                start = system.q(this.anchor);
                end = system.q(right);
                // End mode measures from the far side, so the offset is negated: end 16 is passed
                // as -16 against right.
                system.e(start, end, -this.end, 8);
                if (parentWrapContent) {
                    system.h(start, system.q(left), 0, 5);
                    system.h(end, start, 0, 5);
                }
            } else if (this.percent != -1.0F) {
                // Reached only when begin and end are both -1 and the needsUpdate branch did not
                // apply.
                system.d(kr3.s(system, system.q(this.anchor), system.q(right), this.percent));
            }
        }

    }

    public boolean h() {
        return true;
    }

    public boolean n0() {
        return this.needsUpdate;
    }

    public kt0 o(kt0.a_2 type) {
        switch (type) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            default:
                break;
        }

        return null;
    }

    public boolean o0() {
        return this.needsUpdate;
    }

    /**
     * After solving, orientation 1 feeds the anchor's solved value to n1 and the parent's x() to
     * M0 with zeros elsewhere; orientation 0 mirrors this into o1 and l1 with the parent's W().
     */
    public void r1(kr3 system, boolean optimizeMode) {
        if (this.K() != null) {
            int x_pos = system.y(this.anchor);
            if (this.orientation == 1) {
                this.n1(x_pos);
                this.o1(0);
                this.M0(this.K().x());
                this.l1(0);
            } else {
                this.n1(0);
                this.o1(x_pos);
                this.l1(this.K().W());
                this.M0(0);
            }
        }

    }

    public kt0 s1() {
        return this.anchor;
    }

    public int t1() {
        return this.orientation;
    }

    public int u1() {
        return this.begin;
    }

    public int v1() {
        return this.end;
    }

    public float w1() {
        return this.percent;
    }

    /**
     * Stores value on the anchor and sets needsUpdate, which n0 and o0 report until the next g
     * consumes it.
     */
    public void x1(int value) {
        this.anchor.t(value);
        this.needsUpdate = true;
    }

    /**
     * Margins below 0 are ignored; 8 selects begin mode with 8 and unsets percent and end.
     */
    public void y1(int margin) {
        if (margin > -1) {
            this.percent = -1.0F;
            this.begin = margin;
            this.end = -1;
        }

    }

    /**
     * Same rule as y1, but selects end mode.
     */
    public void z1(int margin) {
        if (margin > -1) {
            this.percent = -1.0F;
            this.begin = -1;
            this.end = margin;
        }

    }
}
