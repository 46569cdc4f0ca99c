/*
 * Plain holder of one donate-list row's three strings, each with a getter and setter and no
 * checks. A field never set stays null, and imgUrl is kept as text, not parsed.
 */
package ir.dalviro.successtools.models;

/**
 * A row of the donate list: its picture, title and button text.
 */
public class DonateModel {
    private String msg;
    private String btnMsg;
    private String imgUrl;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
