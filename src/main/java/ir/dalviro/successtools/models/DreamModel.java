/*
 * Holds one dream row through getters and setters with no checks. pic is the string CardFragment
 * loads with Glide, and message is the text on its card. catID holds the category id that
 * DreamBoardActivity passes to dreamDao().getAll.
 */
package ir.dalviro.successtools.models;

/**
 * A dream of a category's board, stored in tblVisionBoard (_id is autoincrement).
 */
public class DreamModel {
    /**
     * 0 on a new object; the database assigns the real value when the row is inserted.
     */
    private int id;
    private String achiveTime;
    private String catID;
    private String pic;
    private String message;
    private String userID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAchiveTime() {
        return achiveTime;
    }

    public void setAchiveTime(String achiveTime) {
        this.achiveTime = achiveTime;
    }

    public String getCatID() {
        return catID;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
