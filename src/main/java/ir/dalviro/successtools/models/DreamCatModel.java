/*
 * A mutable holder for a category's string id, name, picture, music, an integer idm and a priority
 * value, with one getter and setter per field and no validation.
 */
package ir.dalviro.successtools.models;

public class DreamCatModel {
    private String _id;

    private String name;

    private String pic;

    private String music;

    /**
     * A second identifier kept apart from the string _id; nothing here links the two.
     */
    private int idm;

    private int prority;

    public  int getIdm() {
        return idm;
    }

    public void setIdm(int idm) {
        this.idm = idm;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public int getPrority() {
        return prority;
    }

    public void setPrority(int prority) {
        this.prority = prority;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }


}
