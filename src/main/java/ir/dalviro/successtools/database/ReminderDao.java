/*
 * Declares Reminder operations: add, update, delete a model or delete by int id, plus three list
 * queries, one of them taking an id.
 */
package ir.dalviro.successtools.database;

import ir.dalviro.successtools.b.Reminder;

import java.util.List;

public interface ReminderDao {
    void addModel(Reminder reminder);

    void deleteModel(Reminder reminder);

    List<Reminder> getAllById(int id);

    List<Reminder> getAll();

    List<Reminder> getAllGrById();

    void deleteById(int id);

    void updateModel(Reminder reminder);
}
