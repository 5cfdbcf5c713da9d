// Stand-in for Minecraft's MutableText (intermediary class_5250): a literal, its formatting and what is appended.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_124> formatting = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formatting) {
        Collections.addAll(this.formatting, formatting);
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        this.siblings.add(text);
        return this;
    }

    /** The plain string: the literal followed by everything appended. */
    @Override
    public String toString() {
        StringBuilder plain = new StringBuilder(this.literal);
        this.siblings.forEach(plain::append);
        return plain.toString();
    }
}
