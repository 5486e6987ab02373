// Stand-in for Fabric Loader's FabricLoader (not Fabric's code): the config folder is config/
// under the working directory, or the folder that the system property fabric.configDir names.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() { return () -> Path.of(System.getProperty("fabric.configDir", "config")); }
    Path getConfigDir();
}
