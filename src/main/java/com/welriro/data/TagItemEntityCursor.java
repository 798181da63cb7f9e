/*
 * Writes TagItemEntity objects through ObjectBox's native cursor. put sends the four string fields
 * in one call flagged PUT_FLAG_FIRST, then state in a call flagged PUT_FLAG_COMPLETE, which stores
 * the object and yields its id. Property ids come from TagItemEntity_, and Factory builds this
 * cursor per transaction.
 */
package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TagItemEntityCursor extends Cursor<TagItemEntity> {
    private final static TagItemEntity_.TagItemEntityIdGetter ID_GETTER = TagItemEntity_.__ID_GETTER;

    private final static int __ID_tagId = TagItemEntity_.tagId.id;
    private final static int __ID_tagName = TagItemEntity_.tagName.id;
    private final static int __ID_createTime = TagItemEntity_.createTime.id;
    private final static int __ID_modifyTime = TagItemEntity_.modifyTime.id;
    private final static int __ID_state = TagItemEntity_.state.id;

    public TagItemEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TagItemEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TagItemEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TagItemEntity entity) {
        String tagId = entity.getTagId();
        // A null string is paired with property id 0, so its slot is skipped rather than stored.
        int __id1 = tagId != null ? __ID_tagId : 0;
        String tagName = entity.getTagName();
        int __id2 = tagName != null ? __ID_tagName : 0;
        String createTime = entity.getCreateTime();
        int __id3 = createTime != null ? __ID_createTime : 0;
        String modifyTime = entity.getModifyTime();
        int __id5 = modifyTime != null ? __ID_modifyTime : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, tagId, __id2, tagName, __id3, createTime, __id5, modifyTime);

        // Only the first of the four long slots is used. The entity's id is the key, and the
        // returned id is set back on the entity so a later put updates the same record.
        long __id7 = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_state, entity.getState(), 0, 0, 0, 0, 0, 0);

        entity.setId(__id7);
        return __id7;
    }

    static final class Factory implements CursorFactory<TagItemEntity> {
        @Override
        public Cursor<TagItemEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TagItemEntityCursor(tx, cursor, boxStore);
        }
    }
}
