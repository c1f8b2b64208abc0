// Stand-in for NbtCompound: named NBT values, strings and ints kept as they are.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public boolean method_33133() { return entries.isEmpty(); }

    public Set<String> method_10541() { return entries.keySet(); }

    public void method_10566(String key, class_2520 value) { entries.put(key, value); }

    public void method_10582(String key, String value) { entries.put(key, value); }

    public void method_10569(String key, int value) { entries.put(key, value); }

    /**
     * Ignores type; NbtCompound gives an empty list for elements of another type.
     */
    public class_2499 method_10554(String key, int type) { return entries.get(key) instanceof class_2499 list ? list : new class_2499(); }

    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 compound ? compound : new class_2487(); }

    public String method_10558(String key) { return entries.get(key) instanceof String string ? string : ""; }

    /**
     * Only ints; NbtCompound also converts other numbers.
     */
    public int method_10550(String key) { return entries.get(key) instanceof Integer number ? number : 0; }

    @Override
    public String toString() { return entries.toString(); }
}
