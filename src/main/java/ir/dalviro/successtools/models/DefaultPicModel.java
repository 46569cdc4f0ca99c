/*
 * Carries one default-gallery picture's fields through plain getters and setters with no checks.
 * name, url and catId are text; catId has the same type as the category id the board screens pass
 * in their extras. downCount and prority are whole numbers that start at 0 when unset.
 */
package ir.dalviro.successtools.models;

/**
 * A picture of the cloud table DefaultPicModel, offered in a category's default gallery (rows with isOk = 1).
 */
public class DefaultPicModel {
    private String objectId;
    private String name;
    private String url;
    private String catId;
    private int downCount;
    private int prority;
    /**
     * isOk is an int rather than a boolean, so a row counts as offered only when it equals exactly
     * 1; 0 or any other number does not.
     */
    private int isOk;

    public String getobjectId() {
        return objectId;
    }

    public void setobjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public int getPrority() {
        return prority;
    }

    public void setPrority(int prority) {
        this.prority = prority;
    }

    public int getIsOk() {
        return isOk;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }
}
