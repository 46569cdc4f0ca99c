/*
 * Declares app-open record operations: add, delete one or all, and list all or within a time
 * range.
 */
package ir.dalviro.successtools.database;

import ir.dalviro.successtools.models.OpenAppModel;

import java.util.List;

public interface OpenAppDao {
    void addOpenApp(OpenAppModel openAppModel);

    void deleteOpenApp(OpenAppModel openAppModel);

    void deleteAll();

    List<OpenAppModel> getAll(String to, String from);

    List<OpenAppModel> getAll();
}
