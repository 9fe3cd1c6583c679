/*
 * Growable list of primitive floats on the elements array and size held by AbstractFloatList. add
 * first makes room through ensureCapacity, then stores the value at index size and moves size up
 * by one.
 */
package unnamed;

import java.util.Arrays;

public final class FloatList extends AbstractFloatList {

    /**
     * 构造器
     *
     * @param capacity 容量
     */
    public FloatList(int capacity) {
        super(capacity, null);
    }

    /**
     * 添加浮点数
     *
     * @param element 浮点数
     * @return 成功or失败
     */
    public final boolean add(float element) {
        ensureCapacity(this.size + 1);
        float[] array = this.elements;
        int i = this.size;
        array[i] = element;
        this.size = i + 1;
        return true;
    }

    /**
     * 确认容量
     *
     * @param capacity 容量
     */
    public final void ensureCapacity(int capacity) {
        if (this.elements.length < capacity) {
            // New length is the larger of the request and one and a half times the old length, so
            // length 4 needing 5 becomes max(5, 6) = 6, while length 1 needing 2 becomes max(2, 1)
            // = 2.
            float[] copyOf = Arrays.copyOf(this.elements, Math.max(capacity, (this.elements.length * 3) / 2));
            NullChecks.checkNotNullValue(copyOf, "copyOf(this, newSize)");
            this.elements = copyOf;
        }
    }
}
