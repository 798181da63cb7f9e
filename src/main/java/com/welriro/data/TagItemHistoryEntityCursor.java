/*
 * Writes TagItemHistoryEntity objects through ObjectBox's native cursor in a single collect call
 * flagged both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. This works because the three strings and
 * three longs fit the slots of one collect313311 call. Property ids come from
 * TagItemHistoryEntity_, and Factory creates the cursor per transaction.
 */
package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TagItemHistoryEntityCursor extends Cursor<TagItemHistoryEntity> {
    private final static TagItemHistoryEntity_.TagItemHistoryEntityIdGetter ID_GETTER = TagItemHistoryEntity_.__ID_GETTER;

    /**
     * Property ids are resolved once when the class loads.
     */
    private final static int __ID_tagId = TagItemHistoryEntity_.tagId.id;
    private final static int __ID_tagName = TagItemHistoryEntity_.tagName.id;
    private final static int __ID_createTime = TagItemHistoryEntity_.createTime.id;
    private final static int __ID_state = TagItemHistoryEntity_.state.id;
    private final static int __ID_operation = TagItemHistoryEntity_.operation.id;
    private final static int __ID_submitState = TagItemHistoryEntity_.submitState.id;

    public TagItemHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TagItemHistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TagItemHistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TagItemHistoryEntity entity) {
        String tagId = entity.getTagId();
        int __id1 = tagId != null ? __ID_tagId : 0;
        String tagName = entity.getTagName();
        int __id2 = tagName != null ? __ID_tagName : 0;
        String createTime = entity.getCreateTime();
        int __id3 = createTime != null ? __ID_createTime : 0;

        // Slot order is three strings, an empty byte array, the longs state, operation and
        // submitState, then zero ids for the unused int, float and double slots. Null strings
        // carry id 0 and are skipped. The returned id is written back to the entity.
        long __id7 = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, tagId, __id2, tagName, __id3, createTime, 0, null, __ID_state, entity.getState(), __ID_operation, entity.getOperation(), __ID_submitState, entity.getSubmitState(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        entity.setId(__id7);
        return __id7;
    }

    static final class Factory implements CursorFactory<TagItemHistoryEntity> {
        @Override
        public Cursor<TagItemHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TagItemHistoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
