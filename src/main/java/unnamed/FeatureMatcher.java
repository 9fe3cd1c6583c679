/*
 * Pairs up the shape features of two lists and reports their progress values side by side.
 * matchFeatureLists keeps only ShapeVariant features, then calls alignFeatures with the shorter
 * list first, so each feature of the shorter list gets one feature from the longer list.
 * alignFeatures walks the longer list cyclically and picks each match by squaredDistance between
 * feature centres. The two equal-length lists are then zipped into progress pairs for a
 * MatchResult.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class FeatureMatcher {
    /**
     * f1 is expected to be the shorter list, as matchFeatureLists arranges. The result holds one
     * f2 feature per f1 feature, in f1's order, taken from f2 in increasing cyclic index order
     * starting at the feature nearest f1[0]. An empty f2 throws NoSuchElementException.
     */
    public static final List<ProgressableFeature> alignFeatures(List<ProgressableFeature> f1, List<ProgressableFeature> f2) {
        Preconditions.checkParameter(f1, "f1");
        Preconditions.checkParameter(f2, "f2");
        // Scans every index of f2 for the feature nearest f1[0]; a later index replaces the
        // current best only when it is strictly closer, so ties keep the lowest index.
        Iterator iterator = EmptyEnSubclass.indices((Collection<?>) f2).iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        IntIterator indexIterator = (IntIterator) iterator;
        int firstIndex = indexIterator.nextInt();
        if (iterator.hasNext()) {
            float firstSquaredDistance = squaredDistance(f1.get(0).getFeature(), f2.get(firstIndex).getFeature());
            do {
                int index = indexIterator.nextInt();
                float squaredDistance = squaredDistance(f1.get(0).getFeature(), f2.get(index).getFeature());
                if (Float.compare(firstSquaredDistance, squaredDistance) > 0) {
                    firstIndex = index;
                    firstSquaredDistance = squaredDistance;
                }
            } while (iterator.hasNext());
        }

        int shortListSize = f1.size();
        int longListSize = f2.size();
        List matches = EmptyEnSubclass.listOf(new ProgressableFeature[]{f2.get(firstIndex)});
        int lastIndex = firstIndex;

        for (int i = 1; i < shortListSize; i++) {
            // Upper bound of the search range, wrapped around the long list
            int maxIndex = firstIndex - (shortListSize - i);
            // maxIndex caps the search so that enough indices remain for the rest of f1 before the
            // walk comes back round to firstIndex; when the cap falls at or before the last match,
            // it is moved one lap ahead. With f1 of size 3, f2 of size 5 and firstIndex 2, i=1
            // gives maxIndex 0, which becomes 5 (index 0 after the modulo), and the search begins
            // at 3.
            if (maxIndex <= lastIndex) {
                maxIndex += longListSize;
            }

            // Candidates start one past the previous match. lastIndex stays unwrapped, so it can
            // exceed the long list size; it is reduced modulo longListSize only when indexing f2.
            Iterator rangeIterator = new IntRange(++lastIndex, maxIndex).iterator();
            if (!rangeIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            IntIterator bestIterator = (IntIterator) rangeIterator;
            lastIndex = bestIterator.nextInt();
            if (rangeIterator.hasNext()) {
                float bestSquaredDistance = squaredDistance(f1.get(i).getFeature(), f2.get(lastIndex % longListSize).getFeature());
                do {
                    int index = bestIterator.nextInt();
                    float squaredDistance = squaredDistance(f1.get(i).getFeature(), f2.get(index % longListSize).getFeature());
                    if (Float.compare(bestSquaredDistance, squaredDistance) > 0) {
                        lastIndex = index;
                        bestSquaredDistance = squaredDistance;
                    }
                } while (rangeIterator.hasNext());
            }

            matches.add(f2.get(lastIndex % longListSize));
        }

        return matches;
    }

    public static final float squaredDistance(Shape2 f1, Shape2 f2) {
        Preconditions.checkParameter(f1, "f1");
        Preconditions.checkParameter(f2, "f2");
        // Two ShapeVariant features with different ids get the largest float distance, so the
        // strict comparisons in alignFeatures choose such a feature only when no candidate is
        // nearer.
        if(f1 instanceof Shape2.ShapeVariant && f2 instanceof Shape2.ShapeVariant && ((Shape2.ShapeVariant)f1).getId() != ((Shape2.ShapeVariant)f2).getId()) {
            return Float.MAX_VALUE;
        } else {
            // Each centre is the midpoint between the x/y of the min point and the endX/endY of
            // the max point.
            float centroidX1 = (EmptyEnSubclass.min(f1.getPoints()).getX() + EmptyEnSubclass.max(f1.getPoints()).getEndX()) / (float)2;
            float centroidY1 = (EmptyEnSubclass.min(f1.getPoints()).getY() + EmptyEnSubclass.max(f1.getPoints()).getEndY()) / (float)2;
            float centroidX2 = (EmptyEnSubclass.min(f2.getPoints()).getX() + EmptyEnSubclass.max(f2.getPoints()).getEndX()) / (float)2;
            float centroidY2 = (EmptyEnSubclass.min(f2.getPoints()).getY() + EmptyEnSubclass.max(f2.getPoints()).getEndY()) / (float)2;
            float dxdx = centroidX1 - centroidX2;
            float dydy = centroidY1 - centroidY2;
            return dxdx * dxdx + dydy * dydy;
        }
    }

    public static final MatchResult matchFeatureLists(List<ProgressableFeature> features1, List<ProgressableFeature> features2) {
        Preconditions.checkParameter(features1, "features1");
        Preconditions.checkParameter(features2, "features2");
        List filtered1 = EmptyEnSubclass.mutableListOf();
        int size1 = features1.size();
        for (int i = 0; i < size1; i++) {
            if (features1.get(i).getFeature() instanceof Shape2.ShapeVariant) {
                filtered1.add(features1.get(i));
            }
        }
        List shapes1 = EmptyEnSubclass.build(filtered1);

        List filtered2 = EmptyEnSubclass.mutableListOf();
        int size2 = features2.size();
        for (int i = 0; i < size2; i++) {
            if (features2.get(i).getFeature() instanceof Shape2.ShapeVariant) {
                filtered2.add(features2.get(i));
            }
        }
        List shapes2 = EmptyEnSubclass.build(filtered2);

        Pair alignedLists;
        // The shorter list goes first into alignFeatures and stays unchanged in its own slot of
        // the pair, so both sides come out equally long; when the sizes are equal, shapes1 is
        // treated as the shorter.
        if (shapes1.size() > shapes2.size()) {
            alignedLists = PairFactory.createPair(alignFeatures(shapes2, shapes1), shapes2);
        } else {
            alignedLists = PairFactory.createPair(shapes1, alignFeatures(shapes1, shapes2));
        }

        List alignedShapes1 = (List) alignedLists.getFirst();
        List alignedShapes2 = (List) alignedLists.getSecond();
        List progressPairs = EmptyEnSubclass.mutableListOf();

        int alignedSize = alignedShapes1.size();
        // The second bound stops at the shorter aligned list, so each pair holds the progress of
        // the features at the same position.
        for (int i = 0; i < alignedSize && i != alignedShapes2.size(); i++) {
            float progress1 = ((ProgressableFeature) alignedShapes1.get(i)).getProgress();
            float progress2 = ((ProgressableFeature) alignedShapes2.get(i)).getProgress();
            progressPairs.add(PairFactory.createPair(Float.valueOf(progress1), Float.valueOf(progress2)));
        }

        List pairsList = EmptyEnSubclass.build(progressPairs);
        Pair[] pairs;
        return new MatchResult(Arrays.copyOf(pairs = (Pair[]) ((Collection) pairsList).toArray(new Pair[0]), pairs.length));
    }
}
