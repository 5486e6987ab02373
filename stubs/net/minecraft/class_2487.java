// Stand-in for Minecraft 1.21.1's NbtCompound (not the game's code): named values; a missing key reads as 0, "", false or an empty compound.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); }
    public class_2520 method_10566(String key, class_2520 value) { values.put(key, value); return value; }
    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10549(String key, double value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    /**
     * Reads only values stored as int, whereas Minecraft converts any number, so a key set true
     * through the boolean setter reads 1 there and 0 here.
     */
    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public double method_10574(String key) { return values.get(key) instanceof Double d ? d : 0; }
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }
    @Override public String toString() { return values.toString(); }
}
