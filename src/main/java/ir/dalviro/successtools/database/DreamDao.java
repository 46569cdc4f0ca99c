/*
 * Declares dream-entry operations: add, delete, update, and list all entries or those with one
 * category id.
 */
package ir.dalviro.successtools.database;

import ir.dalviro.successtools.models.DreamModel;

import java.util.List;

public interface DreamDao {
    void addDream(DreamModel dreamModel);

    void deleteDream(DreamModel dreamModel);

    void updateDream(DreamModel dreamModel);

    List<DreamModel> getAll(String catId);

    List<DreamModel> getAll();
}
