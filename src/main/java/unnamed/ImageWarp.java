/*
 * Perspective sampling of a BitMatrix: subclasses implement warp and warpWithMatrix, getInstance
 * returns the one PerspectiveGridSampler built at class load, and clampPoints is a helper that
 * moves edge coordinates back onto the image.
 */
package unnamed;

public abstract class ImageWarp {

    private static ImageWarp instance = new PerspectiveGridSampler();

    /**
     * points holds x,y pairs. Each value is truncated to int, and a pair outside -1..width or
     * -1..height throws. A coordinate of -1, or exactly width or height, is moved onto the nearest
     * edge. One scan runs from the front and one from the back, and each stops after the first
     * pair needing no change, so pairs in the middle go unchecked. Example with width and height
     * 10: [-1,5, 3,4, 10.7,2] becomes [0,5, 3,4, 9,2].
     */
    protected static void clampPoints(BitMatrix image, float[] points) throws LightweightException {
        int width = image.getWidth();
        int height = image.getHeight();

        boolean match;

        int point;

        for (point = 0, match = true; point < points.length && match; point += 2) {
            int x = (int) points[point];
            int y = (int) points[point + 1];

            if (x < -1 || x > width || y < -1 || y > height) {
                throw LightweightException.getInstance();
            }

            if (x == -1) {
                points[point] = 0.0f;
                match = true;
            } else if (x == width) {
                points[point] = width - 1;
                match = true;
            } else {
                match = false;
            }

            if (y == -1) {
                points[point + 1] = 0.0f;
                match = true;
            } else if (y == height) {
                points[point + 1] = height - 1;
                match = true;
            }
        }

        for (point = points.length - 2, match = true; point >= 0 && match; point -= 2) {
            int x = (int) points[point];
            int y = (int) points[point + 1];

            if (x < -1 || x > width || y < -1 || y > height) {
                throw LightweightException.getInstance();
            }

            if (x == -1) {
                points[point] = 0.0f;
                match = true;
            } else if (x == width) {
                points[point] = width - 1;
                match = true;
            } else {
                match = false;
            }

            if (y == -1) {
                points[point + 1] = 0.0f;
                match = true;
            } else if (y == height) {
                points[point + 1] = height - 1;
                match = true;
            }
        }
    }

    public static ImageWarp getInstance() {
        return instance;
    }

    /**
     * Parameters list the four To corners, then the four From corners, each as an x,y pair.
     */
    public abstract BitMatrix warp(
            BitMatrix image,
            int dimensionX,
            int dimensionY,
            float p1ToX, float p1ToY,
            float p2ToX, float p2ToY,
            float p3ToX, float p3ToY,
            float p4ToX, float p4ToY,
            float p1FromX, float p1FromY,
            float p2FromX, float p2FromY,
            float p3FromX, float p3FromY,
            float p4FromX, float p4FromY
    );

    public abstract BitMatrix warpWithMatrix(
            BitMatrix image,
            int dimensionX,
            int dimensionY,
            Matrix3x3 matrix
    );

}
