/*
 * Holds one cloud ad row as plain fields, each read and written only through its own getter and
 * setter, with no checks or conversion. A field its row does not fill keeps Java's default: null
 * for the text fields, 0 for numbers such as mainType, adPosition and version, and false for
 * openActivity and isActive.
 */
package ir.dalviro.successtools.models;

/**
 * A row of the cloud table AdsModel: an app update (mainType 2), an ad for another app (mainType 1, shown
 * where adPosition says) or a help entry (mainType 3). Only rows with isActive are asked for.
 */
public class AdsModel {
    private String objectId;
    private String msg;
    private String btnMsg;
    private String iconUrl;
    private String link;
    private String packageName;
    private String activityName;
    private boolean openActivity;
    /**
     * prority keeps this spelling in its accessors getPrority and setPrority, so renaming it means
     * changing the field and both accessors together.
     */
    private int prority;
    /**
     * Its accessors are getIsActive and setIsActive, not the isActive form that openActivity's
     * isOpenActivity follows.
     */
    private boolean isActive;
    private int mainType;
    private int adPosition;
    private int version;

    /**
     * getobjectId and setobjectId keep a lowercase o after get and set.
     */
    public String getobjectId() {
        return objectId;
    }

    public void setobjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBtnMsg() {
        return btnMsg;
    }

    public void setBtnMsg(String btnMsg) {
        this.btnMsg = btnMsg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean isOpenActivity() {
        return openActivity;
    }

    public void setOpenActivity(boolean openActivity) {
        this.openActivity = openActivity;
    }

    public int getPrority() {
        return prority;
    }

    public void setPrority(int prority) {
        this.prority = prority;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public int getMainType() {
        return mainType;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
