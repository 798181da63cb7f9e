/*
 * Turns a MemoItemEntity into a series of native ObjectBox put calls. put reads every getter and
 * sends the tag list first, then eight strings in two batches of four. It ends with the two longs
 * and the done date; that call returns the stored id, which is written back into the entity.
 * Property ids come from MemoItemEntity_, and the nested Factory is what that metadata class
 * exposes so ObjectBox can build this cursor inside a transaction.
 */
package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.List;

/**
 * ObjectBox cursor for {@link MemoItemEntity}; writes entities into the store.
 *
 * @see MemoItemEntity_
 */
public final class MemoItemEntityCursor extends Cursor<MemoItemEntity> {
    // Constants for getting the ID of an entity
    private static final MemoItemEntity_.MemoItemEntityIdGetter
        ID_GETTER = MemoItemEntity_.__ID_GETTER;

    /**
     * Copied from MemoItemEntity_ at class load, so the metadata class is the only place these ids
     * are set.
     */
    private final static int __ID_memoId = MemoItemEntity_.memoId.id;
    private final static int __ID_content = MemoItemEntity_.content.id;
    private final static int __ID_checksum = MemoItemEntity_.checksum.id;
    private final static int __ID_createTime = MemoItemEntity_.createTime.id;
    private final static int __ID_modifyTime = MemoItemEntity_.modifyTime.id;
    private final static int __ID_memoType = MemoItemEntity_.memoType.id;
    private final static int __ID_state = MemoItemEntity_.state.id;
    private final static int __ID_tagList = MemoItemEntity_.tagList.id;
    private final static int __ID_memoName = MemoItemEntity_.memoName.id;
    private final static int __ID_doneTime = MemoItemEntity_.doneTime.id;
    private final static int __ID_stickTime = MemoItemEntity_.stickTime.id;
    private final static int __ID_doneTimeDate = MemoItemEntity_.doneTimeDate.id;

    public MemoItemEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MemoItemEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MemoItemEntity entity) {
        // Delegates to the shared id getter defined in MemoItemEntity_.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(MemoItemEntity entity) {
        List<String> tagList = entity.getTagList();
        // A null list gets property id 0, so it is left out of the record.
        int __id9 = tagList != null ? __ID_tagList : 0;
        // First call of the sequence, marked by 1 in the third argument; the middle calls pass 0
        // and the last passes 2.
        collectStringList(cursor, 0, 1, __id9, tagList);

        String memoId = entity.getMemoId();
        int __id3 = memoId != null ? __ID_memoId : 0;
        String content = entity.getContent();
        int __id4 = content != null ? __ID_content : 0;
        String checksum = entity.getChecksum();
        int __id5 = checksum != null ? __ID_checksum : 0;
        String createTime = entity.getCreateTime();
        int __id6 = createTime != null ? __ID_createTime : 0;
        // Each of the four string slots takes an id and a value; a null field arrives as id 0 with
        // a null value.
        collect400000(cursor, 0, 0, __id3, __id3 != 0 ? memoId : null, __id4, __id4 != 0 ? content : null, __id5, __id5 != 0 ? checksum : null, __id6, __id6 != 0 ? createTime : null);

        String modifyTime = entity.getModifyTime();
        int __id7 = modifyTime != null ? __ID_modifyTime : 0;
        String memoName = entity.getMemoName();
        int __id10 = memoName != null ? __ID_memoName : 0;
        String doneTime = entity.getDoneTime();
        int __id11 = doneTime != null ? __ID_doneTime : 0;
        String stickTime = entity.getStickTime();
        int __id12 = stickTime != null ? __ID_stickTime : 0;
        // Second batch of four strings; each value is paired with its own property id, so fields
        // need not appear in id order.
        collect400000(cursor, 0, 0, __id7, __id7 != 0 ? modifyTime : null, __id10, __id10 != 0 ? memoName : null, __id11, __id11 != 0 ? doneTime : null, __id12, __id12 != 0 ? stickTime : null);

        Date doneTimeDate = entity.getDoneTimeDate();
        // The Date is sent as its getTime value in milliseconds, and a null date sends id 0 with
        // 0; for example, a date 1,000 ms after the epoch is sent as 1000.
        int __id13 = doneTimeDate != null ? __ID_doneTimeDate : 0;

        // Last call: memoType, state and the date fill three long slots and the fourth is zero; it
        // carries entity.getId() and returns the id kept by the store.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_memoType, entity.getMemoType(), __ID_state, entity.getState(), __id13, __id13 != 0 ? doneTimeDate.getTime() : 0, 0, 0);
        // Writing the id back lets a later put of the same object update that record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    static final class Factory implements CursorFactory<MemoItemEntity> {
        @Override
        public Cursor<MemoItemEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Created through MemoItemEntity_.__CURSOR_FACTORY.
            return new MemoItemEntityCursor(tx, cursor, boxStore);
        }
    }
}
