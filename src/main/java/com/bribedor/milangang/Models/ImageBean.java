/*
 * Describes one image folder: its name, how many images it holds and the path of one image in it.
 * Fields are private, and each accessor reads or writes one field unchanged.
 */
package com.bribedor.milangang.Models;

public class ImageBean {
    private String folderName;
    private int imageCounts;
    private String topImagePath;

    public String getFolderName() {
        return this.folderName;
    }

    public int getImageCounts() {
        return this.imageCounts;
    }

    public String getTopImagePath() {
        return this.topImagePath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }
}
