/*
 * Turns a MemoItemHistoryEntity into a series of native ObjectBox put calls. put sends the tag
 * list, then four strings, then three more strings together with memoType, state and operation. It
 * ends with submitState in the call that returns the stored id, which is written back into the
 * entity. Property ids and the id getter come from MemoItemHistoryEntity_, whose cursor factory is
 * the nested Factory.
 */
package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * ObjectBox cursor for {@link MemoItemHistoryEntity}; writes entities into the store.
 *
 * @see MemoItemHistoryEntity_
 */
public final class MemoItemHistoryEntityCursor extends Cursor<MemoItemHistoryEntity> {
    // Constants for getting the ID of an entity
    private static final MemoItemHistoryEntity_.MemoItemHistoryEntityIdGetter
        ID_GETTER = MemoItemHistoryEntity_.__ID_GETTER;

    /**
     * Copied once from MemoItemHistoryEntity_ at class load; these ids must match that class.
     */
    private final static int __ID_memoId = MemoItemHistoryEntity_.memoId.id;
    private final static int __ID_memoName = MemoItemHistoryEntity_.memoName.id;
    private final static int __ID_content = MemoItemHistoryEntity_.content.id;
    private final static int __ID_checksum = MemoItemHistoryEntity_.checksum.id;
    private final static int __ID_createTime = MemoItemHistoryEntity_.createTime.id;
    private final static int __ID_memoType = MemoItemHistoryEntity_.memoType.id;
    private final static int __ID_state = MemoItemHistoryEntity_.state.id;
    private final static int __ID_tagList = MemoItemHistoryEntity_.tagList.id;
    private final static int __ID_operation = MemoItemHistoryEntity_.operation.id;
    private final static int __ID_submitState = MemoItemHistoryEntity_.submitState.id;
    private final static int __ID_doneTime = MemoItemHistoryEntity_.doneTime.id;
    private final static int __ID_stickTime = MemoItemHistoryEntity_.stickTime.id;

    public MemoItemHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MemoItemHistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MemoItemHistoryEntity entity) {
        // Uses the id getter from MemoItemHistoryEntity_.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(MemoItemHistoryEntity entity) {
        List<String> tagList = entity.getTagList();
        // A null tag list gets property id 0, so nothing is written for it.
        int __id10 = tagList != null ? __ID_tagList : 0;
        // Opens the write sequence with 1 in the third argument; later calls pass 0 and the final
        // collect004000 passes 2.
        collectStringList(cursor, 0, 1, __id10, tagList);

        String memoId = entity.getMemoId();
        int __id3 = memoId != null ? __ID_memoId : 0;
        String memoName = entity.getMemoName();
        int __id4 = memoName != null ? __ID_memoName : 0;
        String content = entity.getContent();
        int __id5 = content != null ? __ID_content : 0;
        String checksum = entity.getChecksum();
        int __id6 = checksum != null ? __ID_checksum : 0;
        // Four string slots; each null field is sent as id 0 with a null value.
        collect400000(cursor, 0, 0, __id3, __id3 != 0 ? memoId : null, __id4, __id4 != 0 ? memoName : null, __id5, __id5 != 0 ? content : null, __id6, __id6 != 0 ? checksum : null);

        String createTime = entity.getCreateTime();
        int __id7 = createTime != null ? __ID_createTime : 0;
        String doneTime = entity.getDoneTime();
        int __id11 = doneTime != null ? __ID_doneTime : 0;
        String stickTime = entity.getStickTime();
        int __id12 = stickTime != null ? __ID_stickTime : 0;
        // Here collect313311 is a middle call, so it gets 0 for both the entity id and the third
        // argument; it fills three of its four string slots and three long slots with memoType,
        // state and operation.
        collect313311(cursor, 0, 0, __id7, __id7 != 0 ? createTime : null, __id11, __id11 != 0 ? doneTime : null, __id12, __id12 != 0 ? stickTime : null, 0, null, __ID_memoType, entity.getMemoType(), __ID_state, entity.getState(), __ID_operation, entity.getOperation(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Only submitState is left for the last call; it passes entity.getId() and 2 and returns
        // the id the store keeps.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_submitState, entity.getSubmitState(), 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of this object update the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    static final class Factory implements CursorFactory<MemoItemHistoryEntity> {
        @Override
        public Cursor<MemoItemHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Built through MemoItemHistoryEntity_.__CURSOR_FACTORY.
            return new MemoItemHistoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
