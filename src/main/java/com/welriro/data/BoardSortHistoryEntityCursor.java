/*
 * Turns a BoardSortHistoryEntity into a series of native ObjectBox put calls. put reads each
 * getter and sends the two string lists first. It then sends the strings and longs, writes the id
 * the store returns back into the entity, and returns that id. Property ids and the id getter come
 * from BoardSortHistoryEntity_, and the nested Factory is what that metadata class hands ObjectBox
 * to build this cursor for a transaction.
 */
package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * ObjectBox cursor for {@link BoardSortHistoryEntity}; writes entities into the store.
 *
 * @see BoardSortHistoryEntity_
 */
public final class BoardSortHistoryEntityCursor extends Cursor<BoardSortHistoryEntity> {
    // Constants for getting the ID of an entity
    private static final BoardSortHistoryEntity_.BoardSortHistoryEntityIdGetter
        ID_GETTER = BoardSortHistoryEntity_.__ID_GETTER;

    /**
     * Copied from BoardSortHistoryEntity_ once at class load, so the metadata class is the only
     * place these property ids are set.
     */
    private final static int __ID_userId = BoardSortHistoryEntity_.userId.id;
    private final static int __ID_sorts = BoardSortHistoryEntity_.sorts.id;
    private final static int __ID_noteSorts = BoardSortHistoryEntity_.noteSorts.id;
    private final static int __ID_operation = BoardSortHistoryEntity_.operation.id;
    private final static int __ID_submitState = BoardSortHistoryEntity_.submitState.id;
    private final static int __ID_createTime = BoardSortHistoryEntity_.createTime.id;

    public BoardSortHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passes the metadata singleton so the base Cursor knows which entity type and properties
        // this native cursor handle serves.
        super(tx, cursor, BoardSortHistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BoardSortHistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(BoardSortHistoryEntity entity) {
        List<String> sorts = entity.getSorts();
        // A null list is sent with property id 0, the same value used for the unused slots below,
        // so no list is written for that field.
        int __id2 = sorts != null ? __ID_sorts : 0;
        // sorts opens the write sequence, marked by the 1 in the third argument; the next call
        // passes 0 and the final collect313311 passes 2.
        collectStringList(cursor, 0, 1, __id2, sorts);

        List<String> noteSorts = entity.getNoteSorts();
        int __id3 = noteSorts != null ? __ID_noteSorts : 0;
        collectStringList(cursor, 0, 0, __id3, noteSorts);

        String userId = entity.getUserId();
        // Strings follow the same rule: a null field travels as id 0 with a null value.
        int __id7 = userId != null ? __ID_userId : 0;
        String createTime = entity.getCreateTime();
        int __id8 = createTime != null ? __ID_createTime : 0;

        // Final call: it fills two string slots, uses two long slots for operation and submitState
        // and zero-fills the rest; it takes entity.getId() and returns the id the store keeps for
        // the record.
        long __assignedId = collect313311(cursor, entity.getId(), 2, __id7, __id7 != 0 ? userId : null, __id8, __id8 != 0 ? createTime : null, 0, null, 0, null, __ID_operation, entity.getOperation(), __ID_submitState, entity.getSubmitState(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means a later put of the same object updates the stored record
        // instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    static final class Factory implements CursorFactory<BoardSortHistoryEntity> {
        @Override
        public Cursor<BoardSortHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Used by ObjectBox through BoardSortHistoryEntity_.__CURSOR_FACTORY.
            return new BoardSortHistoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
