/*
 * Static array helpers that merge, insert, append, remove, trim and slice by building new arrays
 * instead of changing their inputs, plus linear search and joining. New arrays take the runtime
 * component type of the source array through reflection, so a String[] in gives a String[] out.
 * Null handling differs by method: some return null or INDEX_NOT_FOUND, while others throw.
 */
package ch.srf.android.core.util;

import java.lang.reflect.Array;
import java.util.Objects;

public class ArrayUtils {

    public static final int INDEX_NOT_FOUND = -1;

    public static <T> T[] merge(T[] array1, T... array2) {
        // array2's component type may be a subtype of array1's, and the result has array1's type;
        // merging an Object[] with a String[] works, but a String[] with an Object[] throws
        // IllegalArgumentException even when every element is a string.
        if (!array1.getClass().getComponentType().isAssignableFrom(array2.getClass().getComponentType())) {
            throw new IllegalArgumentException("Arrays with different types detected: " + array1.getClass().getComponentType() + " != " + array2.getClass().getComponentType());
        }
        @SuppressWarnings("unchecked")
        T[] joinedArray = (T[])Array.newInstance(array1.getClass().getComponentType(), array1.length + array2.length);
        System.arraycopy(array1, 0, joinedArray, 0, array1.length);
        System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
        return joinedArray;
    }

    public static <T> boolean contains(T[] array, T value) {
        return indexOf(array, value) != INDEX_NOT_FOUND;
    }

    public static boolean contains(int[] array, int value) {
        return indexOf(array, value) != INDEX_NOT_FOUND;
    }

    public static <T> int indexOf(T[] objects, T item) {
        // Matches with equals, and null matches only null; a null array throws
        // NullPointerException, unlike the int version, which returns INDEX_NOT_FOUND.
        for (int i = 0; i < objects.length; i++) {
            if ((objects[i] == null && item == null) || (objects[i] != null && objects[i].equals(item))) {
                return i;
            }
        }
        return INDEX_NOT_FOUND;
    }

    public static int indexOf(int[] array, int valueToFind) {
        return indexOf(array, valueToFind, 0);
    }

    public static int indexOf(int[] array, int valueToFind, int startIndex) {
        if (array == null) {
            return INDEX_NOT_FOUND;
        }
        // A negative start is treated as 0, and a start past the end finds nothing.
        if (startIndex < 0) {
            startIndex = 0;
        }
        for (int i = startIndex; i < array.length; i++) {
            if (valueToFind == array[i]) {
                return i;
            }
        }
        return INDEX_NOT_FOUND;
    }

    public static <T> String join(String separator, T[] array) {
        String str = "";
        for(T object : array) {
            // The separator is added only once str is non-empty, so leading elements that print as
            // empty add none: join(",", ["", "a"]) gives "a", and a null element prints as "null".
            if (str.length() > 0) {
                str += separator;
            }
            str += object;
        }
        return str;
    }

    public static <T> T[] rtrim(T[] inp, T trim) {
        //noinspection unchecked
        T[] arr = (T[])Array.newInstance(inp.getClass().getComponentType(), inp.length);
        System.arraycopy(inp, 0, arr, 0, inp.length);

        while(arr.length > 0 && Objects.equals(trim, arr[arr.length-1])) {
            arr = ArrayUtils.remove(arr, arr.length - 1);
        }

        return arr;
    }

    public static <T> T[] remove(T[] array, int index) {
        // Index must lie in 0 to length - 1; the elements before and after it are copied into an
        // array one shorter.
        if (index < 0 || index >= array.length) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Length: " + array.length);
        }
        //noinspection unchecked
        T[] arr = (T[])Array.newInstance(array.getClass().getComponentType(), array.length - 1);
        System.arraycopy(array, 0, arr, 0, index);
        if (index < array.length - 1) {
            System.arraycopy(array, index + 1, arr, index, array.length - index - 1);
        }
        return arr;
    }

    public static <T> T[] add(T[] array, T element) {
        Class<?> type;
        // With a null array, the element's own class sets the new array's type, so adding a String
        // to null gives a one-element String[]; when both are null it throws.
        if (array != null) {
            type = array.getClass().getComponentType();
        }
        else if (element != null) {
            type = element.getClass();
        }
        else {
            throw new IllegalArgumentException("Arguments cannot both be null");
        }

        @SuppressWarnings("unchecked") // type must be T
                T[] newArray = (T[]) copyArrayGrow1(array, type);
        newArray[newArray.length - 1] = element;
        return newArray;
    }

    public static int[] add(int[] array, int element) {
        // A null array gives a one-element int array holding the element.
        int[] newArray = (int[])copyArrayGrow1(array, int.class);
        newArray[newArray.length - 1] = element;
        return newArray;
    }

    public static <T> T[] subarray(T[] array, int startIndexInclusive, int endIndexExclusive) {
        if (array == null) {
            return null;
        }
        // Indices are clamped to the bounds: [a, b, c] with 1 and 10 gives [b, c], and an empty or
        // inverted range gives a new empty array of the same type.
        if (startIndexInclusive < 0) {
            startIndexInclusive = 0;
        }
        if (endIndexExclusive > array.length) {
            endIndexExclusive = array.length;
        }
        int newSize = endIndexExclusive - startIndexInclusive;
        final Class<?> type = array.getClass().getComponentType();
        if (newSize <= 0) {
            // Cannot return the same array instance because it is the same
            // as empty array when it is type Object[]
            //noinspection unchecked
            return (T[]) Array.newInstance(type, 0);
        }
        //noinspection unchecked
        T[] subarray = (T[]) Array.newInstance(type, newSize);
        System.arraycopy(array, startIndexInclusive, subarray, 0, newSize);
        return subarray;
    }

    public static <T> T[] insert(int index, T[] array, T... values) {
        if (array == null) {
            return null;
        }
        // Null or empty values return a shallow clone; otherwise the values go in first and the
        // prefix and suffix of array are copied around them, so inserting [x] at 1 into [a, b]
        // gives [a, x, b], and index == length appends.
        if ((values == null) || (values.length == 0)) {
            return clone(array);
        }
        if (index < 0 || index > array.length) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Length: " + array.length);
        }

        @SuppressWarnings("unchecked")
        T[] result = (T[])Array.newInstance(array.getClass().getComponentType(), array.length + values.length);
        System.arraycopy(values, 0, result, index, values.length);
        if (index > 0) {
            System.arraycopy(array, 0, result, 0, index);
        }
        if (index < array.length) {
            System.arraycopy(array, index, result, index + values.length, array.length - index);
        }
        return result;
    }

    private static Object copyArrayGrow1(Object array, Class<?> newArrayComponentType) {
        // When array is not null its own component type is used and newArrayComponentType is
        // ignored.
        if (array != null) {
            int arrayLength = Array.getLength(array);
            Object newArray = Array.newInstance(array.getClass().getComponentType(), arrayLength + 1);
            System.arraycopy(array, 0, newArray, 0, arrayLength);
            return newArray;
        }
        return Array.newInstance(newArrayComponentType, 1);
    }

    public static <T> T[] clone(T[] array) {
        if (array == null) {
            return null;
        }
        // The clone is shallow: both arrays refer to the same elements.
        return array.clone();
    }

}
