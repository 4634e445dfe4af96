/*
 * Turns values into a bracketed text form and splits such text back into string items. getRope
 * writes no items as "", one as itself and two or more as "(a,b,...)"; nested values keep their
 * own parentheses, which lets the string constructor split only at top-level commas and leave
 * inner groups whole for a further Parse.
 */
package me.garrivik.BukkitUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Parse {

    private ArrayList<String> contents;

    private static String open = "(";
    private static String close = ")";
    private static String delimiter = ",";

    public Parse() {
        contents = new ArrayList<String>();
    }

    /**
     * Keeps the given list itself rather than a copy, so add calls here also change the caller's
     * list.
     */
    public Parse(ArrayList<String> contents) {
        this.contents = contents;
    }

    public Parse(String rope) {
        contents = new ArrayList<String>();
        // strip the enclosing parentheses that getRope writes around two or more items
        if (rope.startsWith(open) && rope.endsWith(close)) {
            rope = rope.substring(1, rope.length() - 1);
        }

        String current = "";
        // depth counts unclosed "(", so "(a,(b,c),d)" yields the items a, (b,c) and d.
        int depth = 0;
        String character = "";

        // split on top-level delimiters only, keeping nested groups intact
        for (int pos = 0; pos < rope.length(); pos++) {
            character = rope.substring(pos, pos + 1);
            if (depth == 0) {
                if (character.equals(open)) {
                    current += character;
                    depth++;
                } else if (character.equals(close)) {
                    current += character;
                    depth--;
                } else if (character.equals(delimiter)) {
                    contents.add(current);
                    current = "";
                } else {
                    current += character;
                }
            } else {
                if (character.equals(open)) {
                    depth++;
                } else if (character.equals(close)) {
                    depth--;
                }
                current += character;
            }
        }
        // The last item has no trailing comma, so it is added after the loop; this is also why an
        // empty rope gives one empty item rather than none.
        contents.add(current);
    }

    /**
     * Overloads are picked at compile time: a value typed String goes to the splitting
     * constructor, while a String typed as Object, as add(Object) passes it, arrives here and is
     * stored whole. Null becomes a single empty item.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Parse(Object obj) {
        contents = new ArrayList<String>();
        if (obj == null) {
            add("");
        } else if (obj instanceof Integer) {
            add(obj + "");
        } else if (obj instanceof Double) {
            add(obj + "");
        } else if (obj instanceof Long) {
            add(obj + "");
        } else if (obj instanceof Float) {
            add(obj + "");
        } else if (obj instanceof Boolean) {
            add(obj + "");
        } else if (obj instanceof Byte) {
            add(obj + "");
        } else if (obj instanceof Short) {
            add(obj + "");
        } else if (obj instanceof Character) {
            add(obj + "");
        } else if (obj instanceof String) {
            add((String) obj);
        } else if (obj instanceof World) {
            add(((World) obj).getName().toLowerCase());
        } else if (obj instanceof Player) {
            add(((Player) obj).getName().toLowerCase());
        } else if (obj instanceof Location) {
            // Only the world name and x, y, z are kept, giving "(world,x,y,z)"; yaw and pitch are
            // not written.
            Location loc = (Location) obj;
            add(loc.getWorld());
            add(loc.getX());
            add(loc.getY());
            add(loc.getZ());
        } else if (obj instanceof Entity) {
            add(((Entity) obj).getUniqueId());
        } else if (obj instanceof UUID) {
            add(((UUID) obj).toString());
        } else if (obj instanceof Map.Entry) {
            add(new Parse(((Map.Entry) obj).getKey()).getRope());
            add(new Parse(((Map.Entry) obj).getValue()).getRope());
        } else if (obj instanceof Iterable) {
            for (Object e : (Iterable) obj) {
                add(new Parse(e).getRope());
            }
        } else if (obj instanceof Map) {
            // A map becomes one item holding its entry set's rope, e.g. {a=1,b=2} gives
            // "((a,1),(b,2))" in the map's iteration order.
            add(new Parse(((Map) obj).entrySet()).getRope());
        } else if (obj instanceof Parse) {
            add(((Parse) obj).getRope());
        } else {
            add(obj.toString());
        }
    }

    public ArrayList<String> getContents() {
        return contents;
    }

    /**
     * A single item is written without parentheses, so a one-item rope reads the same as a plain
     * value.
     */
    public String getRope() {
        if (contents.size() == 0) {
            return "";
        }
        if (contents.size() == 1) {
            return contents.get(0);
        }
        return open + BukkitUtils.combine(contents, delimiter) + close;
    }

    public void add(String s) {
        contents.add(s);
    }

    public void add(Object obj) {
        contents.add(new Parse(obj).getRope());
    }

    public int size() {
        return contents.size();
    }

    /**
     * An out-of-range index gives null instead of an exception.
     */
    public String get(int index) {
        if (index >= 0 && index < contents.size()) {
            return contents.get(index);
        }
        return null;
    }

    @Override
    public String toString() {
        return getRope();
    }

}
