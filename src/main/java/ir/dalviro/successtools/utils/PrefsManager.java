/*
 * Reads and writes the app's settings in the "DreamBoard" SharedPreferences file through one
 * stored editor. Every setter puts one key and calls commit, which writes synchronously on the
 * calling thread. When a key is missing, getters return defaults: help and first-run flags give
 * true, storage, pin and rating flags give false, and string reads give "1". DialogHelper writes
 * "rategeted" and "ratenotgood" through the package-private editor, and isRatingDone and
 * isRatingDisabled read them.
 */
package ir.dalviro.successtools.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {

    /**
     * 0 equals Context.MODE_PRIVATE.
     */
    int prefsMode = 0;
    Context context;
    SharedPreferences prefs;
    /**
     * One editor, created in the constructor and reused by every setter and by DialogHelper; each
     * commit writes whatever edits are pending on it.
     */
    SharedPreferences.Editor editor;

    public PrefsManager(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("DreamBoard", prefsMode);
        editor = prefs.edit();
    }

    public final void setOpenRecorded(boolean value) {
        editor.putBoolean("ispu", value);
        editor.commit();
    }

    /**
     * True only after the rating dialog's store intent has started, since DialogHelper writes this
     * key at that point.
     */
    public final boolean isRatingDone() {
        return prefs.getBoolean("rategeted", false);
    }

    public final void setPublicMusic(String path) {
        editor.putString("publicmusic", path);
        editor.commit();
    }

    public final String getPublicMusic() {
        // Returns "1" rather than null when no path has been stored, so "1" marks a missing path.
        return prefs.getString("publicmusic", "1");
    }

    public final void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Uses the same "1" default for any key, so a stored "1" reads the same as a missing key.
     */
    public final String getString(String key) {
        return prefs.getString(key, "1");
    }

    public final void setFirstRun(boolean value) {
        editor.putBoolean("firstrun", value);
        editor.commit();
    }

    public final boolean isFirstRun() {
        return prefs.getBoolean("firstrun", true);
    }

    public final void setPinEnabled(boolean value) {
        editor.putBoolean("ispin", value);
        editor.commit();
    }

    public final boolean isPinEnabled() {
        return prefs.getBoolean("ispin", false);
    }

    /**
     * Pairs with shouldShowBoardTutorial through the "helpdream" key, which defaults to true.
     */
    public final void setShowBoardTutorial(boolean value) {
        editor.putBoolean("helpdream", value);
        editor.commit();
    }

    public final boolean isHelpSlider() {
        return prefs.getBoolean("helpslider", true);
    }

    public final void setHelpSlider(boolean value) {
        editor.putBoolean("helpslider", value);
        editor.commit();
    }

    public final boolean shouldShowBoardTutorial() {
        return prefs.getBoolean("helpdream", true);
    }

    public final void setHelpGallery(boolean value) {
        editor.putBoolean("helpgallery", value);
        editor.commit();
    }

    public final boolean isHelpGallery() {
        return prefs.getBoolean("helpgallery", true);
    }

    public final void setHelpReminder(boolean value) {
        editor.putBoolean("helpreminder", value);
        editor.commit();
    }

    public final boolean isHelpReminder() {
        return prefs.getBoolean("helpreminder", true);
    }

    public final void setStoragePermission(boolean value) {
        editor.putBoolean("storagepermission", value);
        editor.commit();
    }

    public final boolean isStoragePermission() {
        return prefs.getBoolean("storagepermission", false);
    }

    public final void setHelpWeb(boolean value) {
        editor.putBoolean("helpweb", value);
        editor.commit();
    }

    public final boolean isHelpWeb() {
        return prefs.getBoolean("helpweb", true);
    }

    public final void setHelpEditTile(boolean value) {
        editor.putBoolean("helpeditetile", value);
        editor.commit();
    }

    public final boolean isHelpEditTile() {
        return prefs.getBoolean("helpeditetile", true);
    }

    public final void setHelpEditTileAc(boolean value) {
        editor.putBoolean("helpeditetileac", value);
        editor.commit();
    }

    public final boolean isHelpEditTileAc() {
        return prefs.getBoolean("helpeditetileac", true);
    }

    public final boolean isRatingDisabled() {
        return prefs.getBoolean("ratenotgood", false);
    }

}
