package ir.dalviro.successtools.database;

import ir.dalviro.successtools.models.DreamCatModel;

import java.util.List;

public interface DreamCatDao {
    List<DreamCatModel> getAll();

    DreamCatModel getById(String catId);

    void addDreamCat(DreamCatModel cat);

    /**
     * Takes the new priority as a String, keyed by the category's string ID.
     */
    void updatePrority(String id, String newPrority);

    /**
     * Writes the category over its stored row (same id).
     */
    void update(DreamCatModel cat);

    void deleteAll();
}
