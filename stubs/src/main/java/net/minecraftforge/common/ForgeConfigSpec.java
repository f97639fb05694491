// Stand-in for Forge 1.18's net.minecraftforge.common.ForgeConfigSpec, not the real class: typed config values with defaults and ranges.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        values.forEach(v -> v.spec = this);
    }

    /** A fresh config holding read's values in definition order: missing, wrong-typed or out-of-range ones at their default. */
    public CommentedConfig correct(UnmodifiableConfig read) {
        CommentedConfig c = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            c.set(v.path, v.corrector.apply(read.get(v.path)));
            if (v.comment != null) c.setComment(v.path, v.comment);
        }
        sectionComments.forEach(c::setComment);
        return c;
    }

    /** Host: the values are read from c (as returned by correct) from now on. */
    public void setConfig(CommentedConfig c) { config = c; }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new HashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            if (comment != null) sectionComments.put(List.copyOf(currentPath), comment);
            comment = null;
            return this;
        }

        /**
         * Popping with no section open throws IndexOutOfBoundsException here; Forge checks the
         * depth and throws IllegalArgumentException.
         */
        public Builder pop() { currentPath.remove(currentPath.size() - 1); return this; }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(fullPath(path), classCheck(defaultValue), comment));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), classCheck(defaultValue), comment));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            String c = (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
            // An out-of-range integer is reset to the default here, whereas Forge clamps it to the
            // nearer bound: with range 1 ~ 10 and default 5, a read value of 15 becomes 5 here but
            // 10 in Forge.
            return add(new IntValue(fullPath(path),
                    raw -> raw instanceof Integer i && i >= min && i <= max ? raw : defaultValue, c));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sectionComments)); }

        private static UnaryOperator<Object> classCheck(Object def) { return raw -> def.getClass().isInstance(raw) ? raw : def; }

        private static List<String> split(String path) { return Arrays.asList(path.split("\\.")); }

        private List<String> fullPath(String path) {
            List<String> p = new ArrayList<>(currentPath);
            p.addAll(split(path));
            return List.copyOf(p);
        }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); comment = null; return value; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final UnaryOperator<Object> corrector;
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, UnaryOperator<Object> corrector, String comment) {
            this.path = path;
            this.corrector = corrector;
            this.comment = comment;
        }

        @Override
        public T get() { return loaded().get(path); }

        public void set(T value) { loaded().set(path, value); }

        private CommentedConfig loaded() {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return spec.config;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, UnaryOperator<Object> corrector, String comment) { super(path, corrector, comment); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, UnaryOperator<Object> corrector, String comment) { super(path, corrector, comment); }
    }
}
