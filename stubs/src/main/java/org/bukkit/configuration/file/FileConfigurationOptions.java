// Stand-in of the Paper API, not the real one.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private String header;

    public String header() { return header; }
    public FileConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }
}
