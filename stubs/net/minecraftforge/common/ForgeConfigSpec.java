// Stand-in for Forge's ForgeConfigSpec, which cannot be had here: int values in a TOML file, read anew on each get().
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    static {
        Config.setInsertionOrderPreserved(true);
    }

    private final List<ConfigValue<?>> values;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    public void load(Path file) {
        this.file = file;
        read();
    }

    // A missing file or value gets its default, a value out of its range the nearest bound; either is written back.
    private CommentedConfig read() {
        try {
            Files.createDirectories(file.getParent());
            CommentedConfig config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                Object raw = config.get(value.path);
                Object valid = raw instanceof Integer i ? Math.max(value.min, Math.min(value.max, i)) : value.defaultValue;
                if (!valid.equals(raw)) {
                    config.set(value.path, valid);
                    corrected = true;
                }
                config.setComment(value.path, value.comment);
            }
            if (corrected) new TomlWriter().write(config, file, WritingMode.REPLACE);
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final int defaultValue, min, max;
        private ForgeConfigSpec spec;

        private ConfigValue(List<String> path, String comment, int defaultValue, int min, int max) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /**
         * A spec never loaded fails here on its null file, unlike Forge's get(), which throws
         * IllegalStateException before the config is loaded.
         */
        public T get() {
            return spec.read().get(path);
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Returns a plain ConfigValue<Integer>, where Forge returns its IntValue subclass.
         */
        public ConfigValue<Integer> defineInRange(String name, int defaultValue, int min, int max) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            ConfigValue<Integer> value = new ConfigValue<>(path, comment, defaultValue, min, max);
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }
}
