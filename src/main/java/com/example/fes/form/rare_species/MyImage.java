/*
 * A plain holder read by ImageAdapter: getPath feeds decodeFile and getDescription fills the
 * caption.
 */
package com.example.fes.form.rare_species;

/**
 * One photo of a page's gallery: the file path of the picture and the text shown under it.
 */
public class MyImage {
    private String description;
    private String path;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the description, so it is null until setDescription is called.
     */
    @Override
    public String toString() {
        return description;
    }
}
