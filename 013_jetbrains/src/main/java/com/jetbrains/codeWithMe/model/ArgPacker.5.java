package com.jetbrains.codeWithMe.model;

/**
 * Packs mixed primitive and object arguments into boxed Object arrays.
 */
public class ArgPacker {

    private static Object[] cache;

    /**
     * The returned array holds the arguments in parameter order, so its length equals the number
     * of parameters and the k-th argument sits at index k. Each call builds a new array.
     * Primitives are boxed by their declared parameter type, not by the caller's expression type.
     * Object arguments are stored as given, null included.
     */
    public static Object[] pack(Object o1, Object o2, long l1, Object o3, Object o4, Object o5) {
        return new Object[] { o1, o2, l1, o3, o4, o5 };
    }

    public static Object[] pack(Object o1, Object o2, boolean b1, Object o3, Object o4, Object o5, long l1) {
        return new Object[] { o1, o2, b1, o3, o4, o5, l1 };
    }

    public static Object[] pack(boolean b, long l1, Object o) {
        // Autoboxing goes through valueOf, so equal booleans share the TRUE and FALSE instances.
        // Longs and ints share instances only within -128 to 127, so compare elements with equals,
        // not ==.
        return new Object[] { b, l1, o };
    }

    public static Object[] pack(Object o1, boolean b1, long l1, Object o2, Object o3) {
        return new Object[] { o1, b1, l1, o2, o3 };
    }

    /**
     * A call with two int arguments, such as pack(1, 2), fits both this overload and pack(int,
     * long) by widening. Neither is more specific, so the call fails to compile. Cast one argument
     * to long to pick which slot boxes to Long.
     */
    public static Object[] pack(long l1, int i1) {
        return new Object[] { l1, i1 };
    }

    public static Object[] pack(Object o1, char c1, Object o2, short s1, int i1, Object o3) {
        return new Object[] { o1, c1, o2, s1, i1, o3 };
    }

    public static Object[] pack(Object o1, char c1, short s1, Object o2, int i1) {
        return new Object[] { o1, c1, s1, o2, i1 };
    }

    public static Object[] pack(Object o1, Object o2, long l1, int i1, boolean b1, boolean b2) {
        return new Object[] { o1, o2, l1, i1, b1, b2 };
    }

    public static Object[] pack(int i1, Object o) {
        return new Object[] { i1, o };
    }

    public static Object[] pack(long l1, Object o1, Object o2, boolean b) {
        return new Object[] { l1, o1, o2, b };
    }

    public static Object[] pack(boolean b1, boolean b2) {
        return new Object[] { b1, b2 };
    }

    public static Object[] pack(char c1, Object o1, short s1, Object o2, int i1, Object o3, Object o4) {
        return new Object[] { c1, o1, s1, o2, i1, o3, o4 };
    }

    public static Object[] pack(char c1, Object o1, Object o2, short s1, int i1) {
        return new Object[] { c1, o1, o2, s1, i1 };
    }

    public static Object[] pack(Object o1, char c1, Object o2, short s1, Object o3, long l1, int i1, boolean b) {
        // The boolean is last, at index 7, after the long at 5 and the int at 6.
        return new Object[] { o1, c1, o2, s1, o3, l1, i1, b };
    }

    public static Object[] pack(char c, short s1, Object o1, Object o2, Object o3, int i1) {
        return new Object[] { c, s1, o1, o2, o3, i1 };
    }

    public static Object[] pack(Object o1, long l1, Object o2, Object o3, Object o4) {
        return new Object[] { o1, l1, o2, o3, o4 };
    }

    public static Object[] pack(long l1, boolean b1, boolean b2) {
        return new Object[] { l1, b1, b2 };
    }

    public static Object[] pack(char c1, boolean b1, short s1, int i1, boolean b2) {
        return new Object[] { c1, b1, s1, i1, b2 };
    }

    public static Object[] pack(Object o1, boolean b1, Object o2, long l1) {
        return new Object[] { o1, b1, o2, l1 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, boolean b, long l1) {
        return new Object[] { o1, o2, o3, b, l1 };
    }

    /**
     * Primitive arguments only reach this all-Object overload after the widening phase finds
     * nothing. For example, pack(true, 1, 'c') boxes to {Boolean, Integer, Character} here.
     */
    public static Object[] pack(Object o1, Object o2, Object o3) {
        return new Object[] { o1, o2, o3 };
    }

    public static Object[] pack(long l1, Object o1, Object o2, Object o3, Object o4) {
        return new Object[] { l1, o1, o2, o3, o4 };
    }

    public static Object[] pack(char c1, Object o1, short s1, int i1, Object o2, Object o3) {
        return new Object[] { c1, o1, s1, i1, o2, o3 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, char c1, short s1, int i) {
        return new Object[] { o1, o2, o3, o4, c1, s1, i };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, long l1, boolean b1, Object o4, boolean b2, Object o5, boolean b3) {
        // The three booleans land at indexes 4, 6 and 8, and the long lands at 3.
        return new Object[] { o1, o2, o3, l1, b1, o4, b2, o5, b3 };
    }

    public static Object[] pack(Object o, char c1, long l1, short s1, int i1) {
        return new Object[] { o, c1, l1, s1, i1 };
    }

    public static Object[] pack(Object o1, char c1, short s1, int i1, Object o2, Object o3) {
        return new Object[] { o1, c1, s1, i1, o2, o3 };
    }

    public static Object[] pack(Object o1, Object o2, char c1, short s1, Object o3, int i1, Object o4) {
        return new Object[] { o1, o2, c1, s1, o3, i1, o4 };
    }

    /**
     * Java tries widening before boxing, so pack(1, 2, 3) with int literals resolves here. It
     * yields {1L, 2L, 3L} as three Long elements, and reading them as Integer throws
     * ClassCastException.
     */
    public static Object[] pack(long l1, long l2, long l3) {
        return new Object[] { l1, l2, l3 };
    }

    public static Object[] pack(char c1, long l1, short s1, int i1) {
        return new Object[] { c1, l1, s1, i1 };
    }

    public static Object[] pack(Object o1, char c1, Object o2, short s1, Object o3, int i1) {
        return new Object[] { o1, c1, o2, s1, o3, i1 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, long l1, Object o4, int i1, Object o5, long l2) {
        // The two longs are at indexes 3 and 7, with the int at 5 between them.
        return new Object[] { o1, o2, o3, l1, o4, i1, o5, l2 };
    }

    public static Object[] pack(Object o1, Object o2, boolean b) {
        return new Object[] { o1, o2, b };
    }

    public static Object[] pack(char c1, short s1, Object o1, int i1, Object o2, boolean b1, Object o3) {
        return new Object[] { c1, s1, o1, i1, o2, b1, o3 };
    }

    public static Object[] pack(Object o1, long l1, Object o2, boolean b, Object o3) {
        return new Object[] { o1, l1, o2, b, o3 };
    }

    public static Object[] pack(long l1, Object o1, Object o2, Object o3, boolean b) {
        return new Object[] { l1, o1, o2, o3, b };
    }

    public static Object[] pack(Object o1, Object o2, long l1, Object o3, Object o4) {
        return new Object[] { o1, o2, l1, o3, o4 };
    }

    public static Object[] pack(Object o1, Object o2, boolean b1, Object o3, long l1, Object o4) {
        return new Object[] { o1, o2, b1, o3, l1, o4 };
    }

    public static Object[] pack(char c1, Object o1, boolean b1, Object o2, boolean b2, short s1, Object o3, int i1) {
        return new Object[] { c1, o1, b1, o2, b2, s1, o3, i1 };
    }

    public static Object[] pack(char c1, Object o1, boolean b1, Object o2, short s1, int i1) {
        return new Object[] { c1, o1, b1, o2, s1, i1 };
    }

    public static Object[] pack(Object o1, boolean b1, Object o2, Object o3, long l1, boolean b2, Object o4) {
        return new Object[] { o1, b1, o2, o3, l1, b2, o4 };
    }

    public static Object[] pack(char c1, short s1, Object o1, int i1, Object o2) {
        return new Object[] { c1, s1, o1, i1, o2 };
    }

    public static Object[] pack(boolean b1, long l1, boolean b2, Object o) {
        return new Object[] { b1, l1, b2, o };
    }

    public static Object[] pack(boolean b1, long l1, boolean b2, boolean b3) {
        return new Object[] { b1, l1, b2, b3 };
    }

    public static Object[] pack(char c1, boolean b1, short s1, int i1, Object o) {
        return new Object[] { c1, b1, s1, i1, o };
    }

    public static Object[] pack(char c1, short s1, boolean b, Object o1, int i1, Object o2, Object o3) {
        return new Object[] { c1, s1, b, o1, i1, o2, o3 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, long l1, Object o4, boolean b) {
        return new Object[] { o1, o2, o3, l1, o4, b };
    }

    public static Object[] pack(long l1, Object o1, Object o2, Object o3, int i1, Object o4, long l2) {
        return new Object[] { l1, o1, o2, o3, i1, o4, l2 };
    }

    public static Object[] pack(Object o1, boolean b1, Object o2) {
        return new Object[] { o1, b1, o2 };
    }

    /**
     * With thirteen slots, the char is at index 2, the boolean at 5, the short at 9 and the int at
     * 10. Moving any parameter shifts every later index that readers depend on.
     */
    public static Object[] pack(Object o1, Object o2, char c1, Object o3, Object o4, boolean b, Object o5, Object o6, Object o7, short s1, int i1, Object o8, Object o9) {
        return new Object[] { o1, o2, c1, o3, o4, b, o5, o6, o7, s1, i1, o8, o9 };
    }

    public static Object[] pack(char c1, Object o1, short s1, int i1, boolean b) {
        return new Object[] { c1, o1, s1, i1, b };
    }

    public static Object[] pack(Object o1, Object o2, boolean b, long l1) {
        return new Object[] { o1, o2, b, l1 };
    }

    public static Object[] pack(Object o1, char c1, short s1, Object o2, int i1, boolean b) {
        return new Object[] { o1, c1, s1, o2, i1, b };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, long l1) {
        return new Object[] { o1, o2, o3, o4, l1 };
    }

    /**
     * This overload is only chosen when the third argument is already a long. pack(o, 1, 2) goes
     * to the (Object, int, int) overload instead.
     */
    public static Object[] pack(Object o1, int i1, long l1) {
        return new Object[] { o1, i1, l1 };
    }

    /**
     * This overload is only chosen when the second argument is already a long, for example pack(o,
     * 1L, 2), which gives {o, 1L, 2}.
     */
    public static Object[] pack(Object o1, long l1, int i1) {
        return new Object[] { o1, l1, i1 };
    }

    /**
     * pack(o, 1, 2) resolves here rather than to (Object, int, long) or (Object, long, int),
     * because this overload is the most specific. Both numbers box to Integer. Removing this
     * overload would make that call ambiguous.
     */
    public static Object[] pack(Object o1, int i1, int i2) {
        return new Object[] { o1, i1, i2 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, boolean b) {
        return new Object[] { o1, o2, o3, b };
    }

    /**
     * Because every parameter is Object, any six arguments without a closer primitive match land
     * here with their own boxed types.
     */
    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6) {
        return new Object[] { o1, o2, o3, o4, o5, o6 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, char c1, short s1, int i1) {
        return new Object[] { o1, o2, o3, c1, s1, i1 };
    }

    public static Object[] pack(boolean b1, Object o1, Object o2, long l1) {
        return new Object[] { b1, o1, o2, l1 };
    }

    public static Object[] pack(Object o1, Object o2, char c1, short s1, int i1, Object o3) {
        return new Object[] { o1, o2, c1, s1, i1, o3 };
    }

    public static Object[] pack(Object o1, char c1, boolean b1, short s1, int i1) {
        return new Object[] { o1, c1, b1, s1, i1 };
    }

    public static Object[] pack(boolean b1, char c1, short s1, int i1) {
        return new Object[] { b1, c1, s1, i1 };
    }

    public static Object[] pack(Object o1, Object o2, char c1, short s1, boolean b1, Object o3, int i1) {
        return new Object[] { o1, o2, c1, s1, b1, o3, i1 };
    }

    public static Object[] pack(Object o1, Object o2, long l1, boolean b1) {
        return new Object[] { o1, o2, l1, b1 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, long l1, Object o5, Object o6, boolean b) {
        return new Object[] { o1, o2, o3, o4, l1, o5, o6, b };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, Object o5, long l1) {
        return new Object[] { o1, o2, o3, o4, o5, l1 };
    }

    public static Object[] pack(char c1, short s1, Object o1, Object o2, Object o3, Object o4, Object o5, int i1) {
        // The char and short lead at indexes 0 and 1, and the int trails at index 7 after five
        // Object slots.
        return new Object[] { c1, s1, o1, o2, o3, o4, o5, i1 };
    }

    public static Object[] pack(Object o1, Object o2, long l1, Object o3, Object o4, boolean b1) {
        return new Object[] { o1, o2, l1, o3, o4, b1 };
    }

    public static Object[] pack(Object o1, Object o2, int i1, int i2, boolean b1, long l1, Object o3) {
        return new Object[] { o1, o2, i1, i2, b1, l1, o3 };
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, int i1, boolean b1, Object o5) {
        return new Object[] { o1, o2, o3, o4, i1, b1, o5 };
    }

    public static Object[] pack(Object o, long l1, char c) {
        return new Object[] { o, l1, c };
    }

    public static Object[] pack(char c, Object o1, Object o2, short s1, Object o3, int i1, Object o4) {
        return new Object[] { c, o1, o2, s1, o3, i1, o4 };
    }

    public static Object[] pack(Object o1, char c1, Object o2, short s1, Object o3, int i1, Object o4) {
        return new Object[] { o1, c1, o2, s1, o3, i1, o4 };
    }

    public static Object[] pack(Object o1, int i1, int i2, long l1) {
        return new Object[] { o1, i1, i2, l1 };
    }

    public static Object[] pack(boolean b1, char c1, short s1, Object o1, int i1) {
        return new Object[] { b1, c1, s1, o1, i1 };
    }

    public static Object[] pack(Object o1, int i1, long l1, int i2) {
        return new Object[] { o1, i1, l1, i2 };
    }

    /**
     * Both char slots box to Character, and the short slot needs a cast from an int literal. For
     * example, pack('a', (short) 1, 2, 'b') gives {'a', (short) 1, 2, 'b'}.
     */
    public static Object[] pack(char c1, short s1, int i1, char c2) {
        return new Object[] { c1, s1, i1, c2 };
    }

    public static Object[] pack(Object o1, Object o2, int i1, int i2, int i3, int i4) {
        return new Object[] { o1, o2, i1, i2, i3, i4 };
    }

    public static Object[] pack(Object o1, int i1, Object o2, int i2, int i3) {
        return new Object[] { o1, i1, o2, i2, i3 };
    }

    /**
     * Method invocation never narrows an int constant, so pack(o, 5) cannot reach this overload.
     * Pass (byte) 5 to get a Byte element.
     */
    public static Object[] pack(Object o, byte i) {
        // The resulting element is a Byte, so a reader that unboxes it as Integer fails.
        return new Object[] { o, i };
    }

    /**
     * The last argument needs an explicit byte cast for the same reason. The element at index 3 is
     * then a Byte, not an Integer.
     */
    public static Object[] pack(Object o, int i1, int i2, byte i3) {
        return new Object[] { o, i1, i2, i3 };
    }

    public static Object[] pack(char c1, Object o1, int i1, short s1, int i2, int i3) {
        return new Object[] { c1, o1, i1, s1, i2, i3 };
    }

    public static Object[] pack(int i1, long l1, Object o) {
        return new Object[] { i1, l1, o };
    }

    public static Object[] pack(int i1, char c1, Object o1, short s1, int i2) {
        // The two int slots surround the char and short, so the Integer elements sit at indexes 0
        // and 4.
        return new Object[] { i1, c1, o1, s1, i2 };
    }

    public static Object[] pack(int i1, Object o1, char c1, short s1, int i2) {
        return new Object[] { i1, o1, c1, s1, i2 };
    }

    public static Object[] pack(char c1, Object o1, short s1, Object o2, Object o3, int i1) {
        return new Object[] { c1, o1, s1, o2, o3, i1 };
    }

    public static Object[] pack(int i1, Object o1, Object o2) {
        return new Object[] { i1, o1, o2 };
    }

    /**
     * This is the mirror of pack(long, int). For pack(1, 2) the order of the Long and Integer
     * elements depends on which argument the caller casts.
     */
    public static Object[] pack(int i1, long l1) {
        return new Object[] { i1, l1 };
    }

    public static Object[] pack(Object o1, char c1, short s1, int i1, int i2) {
        return new Object[] { o1, c1, s1, i1, i2 };
    }

    public static Object[] pack(char c1, int i1, short s1, int i2) {
        return new Object[] { c1, i1, s1, i2 };
    }

    public static Object[] pack(boolean b1, boolean b2, long l1) {
        return new Object[] { b1, b2, l1 };
    }

    public static Object[] pack(long l1, int i1, Object o1, Object o2) {
        return new Object[] { l1, i1, o1, o2 };
    }

    public static Object[] pack(int i1, int i2, int i3, Object o, long l1) {
        return new Object[] { i1, i2, i3, o, l1 };
    }

    public static Object[] pack(long l1, int i1, Object o1, Object o2, Object o3, int i2, Object o4) {
        return new Object[] { l1, i1, o1, o2, o3, i2, o4 };
    }

    public static Object[] pack(long l1, int i1, Object o1, Object o2, Object o3) {
        return new Object[] { l1, i1, o1, o2, o3 };
    }

    public static Object[] pack(int i1, int i2, Object o, long l1) {
        // The long comes last, at index 3. pack(1, 2, o, 3) widens the final int literal to Long.
        return new Object[] { i1, i2, o, l1 };
    }

    public static Object[] pack(int i1, char c1, int i2, Object o1, short s1, Object o2, int i3) {
        return new Object[] { i1, c1, i2, o1, s1, o2, i3 };
    }

    public static Object[] pack(char c1, int i1, short s1, int i2, Object o1, Object o2) {
        return new Object[] { c1, i1, s1, i2, o1, o2 };
    }

    public static Object[] pack(int i1, long l1, Object o, int i2) {
        return new Object[] { i1, l1, o, i2 };
    }

    public static Object[] pack(int i1, Object o, long l1) {
        return new Object[] { i1, o, l1 };
    }

    public static Object[] pack(int i1, Object o1, char c1, short s1, int i2, int i3) {
        return new Object[] { i1, o1, c1, s1, i2, i3 };
    }

    public static Object[] pack(long l1, int i1, int i2, int i3, Object o) {
        // The leading long and the three ints keep their own boxed types. For example, pack(1, 2,
        // 3, 4, o) gives {1L, 2, 3, 4, o}.
        return new Object[] { l1, i1, i2, i3, o };
    }

    public static Object[] pack(int i1, Object o1, long l1, Object o2) {
        return new Object[] { i1, o1, l1, o2 };
    }

    public static Object[] pack(char c1, short s1, int i1, int i2, int i3, int i4) {
        // The int at index 2 and the three following ints all box to Integer. Only the first two
        // elements differ in type, as Character and Short.
        return new Object[] { c1, s1, i1, i2, i3, i4 };
    }

    public static Object[] pack(int i1, int i2, int i3, Object o) {
        return new Object[] { i1, i2, i3, o };
    }

    public static Object[] pack(char c1, long l1) {
        // A char argument boxes to Character, not Integer. For example, pack('a', 1) gives {'a',
        // 1L}.
        return new Object[] { c1, l1 };
    }

    public static Object[] pack(char c1, Object o1, long l1, short s1, int i1) {
        return new Object[] { c1, o1, l1, s1, i1 };
    }

    public static Object[] pack(boolean b, int i1, long l1) {
        return new Object[] { b, i1, l1 };
    }

    public static Object[] pack(long l1, boolean b1, int i1, Object o) {
        return new Object[] { l1, b1, i1, o };
    }

    public static Object[] pack(boolean b1, Object o1, long l1) {
        return new Object[] { b1, o1, l1 };
    }

    public static Object[] pack(Object o1, long l1, int i1, int i2) {
        return new Object[] { o1, l1, i1, i2 };
    }

    public static Object[] pack(long l1, int i1, int i2) {
        // pack(1L, 2, 3) lands here, while pack(1, 2, 3) lands on the three-long overload instead.
        return new Object[] { l1, i1, i2 };
    }

    public static Object[] pack(int i1, Object o1, int i2) {
        return new Object[] { i1, o1, i2 };
    }

    public static Object[] pack(Object o1, char c1, int i1, short s1, int i2) {
        return new Object[] { o1, c1, i1, s1, i2 };
    }

    public static Object[] pack(Object o1, char c1, Object o2, int i1, short s1, int i2) {
        return new Object[] { o1, c1, o2, i1, s1, i2 };
    }

    public static Object[] pack(Object o1, Object o2, long l1, int i1) {
        return new Object[] { o1, o2, l1, i1 };
    }

    public static Object[] pack(char c1, int i1, Object o1, short s1, int i2) {
        return new Object[] { c1, i1, o1, s1, i2 };
    }
}
