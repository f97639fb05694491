// Stand-in for Forge 1.18's net.minecraftforge.fml.config.ModConfig, not the real class: a spec with its type and TOML file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON, SERVER;

        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.fileName = modId + "-" + type.extension() + ".toml";
    }

    public Type getType() { return type; }

    public ForgeConfigSpec getSpec() { return spec; }

    public String getFileName() { return fileName; }

    /** Host: loads dir/getFileName() into the spec; writes the file with defaults when missing, rewrites it corrected when a value was wrong. */
    public void load(Path dir) {
        Path file = dir.resolve(fileName);
        try {
            CommentedConfig read = TomlFormat.newConfig();
            if (Files.exists(file)) try (Reader r = Files.newBufferedReader(file)) { read = new TomlParser().parse(r); }
            CommentedConfig c = spec.correct(read);
            if (!c.equals(read)) { // missing file, or a value corrected or unknown
                Files.createDirectories(dir);
                try (Writer w = Files.newBufferedWriter(file)) { new TomlWriter().write(c, w); }
            }
            spec.setConfig(c);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
