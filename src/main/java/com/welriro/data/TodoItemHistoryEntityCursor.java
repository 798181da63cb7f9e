package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor implementation for "TodoItemHistoryEntity".
 */
public final class TodoItemHistoryEntityCursor extends Cursor<TodoItemHistoryEntity> {

    private final static TodoItemHistoryEntity_.TodoItemHistoryEntityIdGetter ID_GETTER = TodoItemHistoryEntity_.__ID_GETTER;

    /**
     * Cached once at class load from the static Property constants. The id property is absent
     * because the key is passed directly to the final collect call.
     */
    private final static int __ID_listId = TodoItemHistoryEntity_.listId.id;
    private final static int __ID_content = TodoItemHistoryEntity_.content.id;
    private final static int __ID_checksum = TodoItemHistoryEntity_.checksum.id;
    private final static int __ID_createTime = TodoItemHistoryEntity_.createTime.id;
    private final static int __ID_doneTime = TodoItemHistoryEntity_.doneTime.id;
    private final static int __ID_stickTime = TodoItemHistoryEntity_.stickTime.id;
    private final static int __ID_state = TodoItemHistoryEntity_.state.id;
    private final static int __ID_planId = TodoItemHistoryEntity_.planId.id;
    private final static int __ID_tagList = TodoItemHistoryEntity_.tagList.id;
    private final static int __ID_targetDate = TodoItemHistoryEntity_.targetDate.id;
    private final static int __ID_remindDate = TodoItemHistoryEntity_.remindDate.id;
    private final static int __ID_remindTime = TodoItemHistoryEntity_.remindTime.id;
    private final static int __ID_listBeginTime = TodoItemHistoryEntity_.listBeginTime.id;
    private final static int __ID_listEndTime = TodoItemHistoryEntity_.listEndTime.id;
    private final static int __ID_listAllDay = TodoItemHistoryEntity_.listAllDay.id;
    private final static int __ID_describe = TodoItemHistoryEntity_.describe.id;
    private final static int __ID_position = TodoItemHistoryEntity_.position.id;
    private final static int __ID_operation = TodoItemHistoryEntity_.operation.id;
    private final static int __ID_submitState = TodoItemHistoryEntity_.submitState.id;

    public TodoItemHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TodoItemHistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TodoItemHistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as returned by the id property getter unless a new ID had to be assigned due to the put).
     */
    @Override
    public long put(TodoItemHistoryEntity entity) {
        // This first call has a different flag argument from the later calls. A null list gives id
        // 0, and no tags are written.
        List<String> __tmp21 = entity.getTagList();
        int __id21 = __tmp21 != null ? __ID_tagList : 0;
        collectStringList(
                cursor, 0, 1, __id21, __tmp21);
        String __tmp1 = entity.getListId();
        int __id1 = __tmp1 != null ? __ID_listId : 0;
        String __tmp2 = entity.getContent();
        int __id2 = __tmp2 != null ? __ID_content : 0;
        String __tmp3 = entity.getChecksum();
        int __id3 = __tmp3 != null ? __ID_checksum : 0;
        String __tmp4 = entity.getCreateTime();
        int __id4 = __tmp4 != null ? __ID_createTime : 0;
        // Each call takes four id/value pairs, and a pair with id 0 is skipped, so a null string
        // leaves its field out.
        collect400000(
                cursor, 0, 0, __id1, __tmp1, __id2, __tmp2, __id3, __tmp3, __id4, __tmp4);
        String __tmp5 = entity.getDoneTime();
        int __id5 = __tmp5 != null ? __ID_doneTime : 0;
        String __tmp6 = entity.getStickTime();
        int __id6 = __tmp6 != null ? __ID_stickTime : 0;
        String __tmp7 = entity.getPlanId();
        int __id7 = __tmp7 != null ? __ID_planId : 0;
        String __tmp8 = entity.getTargetDate();
        int __id8 = __tmp8 != null ? __ID_targetDate : 0;
        collect400000(
                cursor, 0, 0, __id5, __tmp5, __id6, __tmp6, __id7, __tmp7, __id8, __tmp8);
        String __tmp9 = entity.getRemindDate();
        int __id9 = __tmp9 != null ? __ID_remindDate : 0;
        String __tmp10 = entity.getRemindTime();
        int __id10 = __tmp10 != null ? __ID_remindTime : 0;
        String __tmp11 = entity.getListBeginTime();
        int __id11 = __tmp11 != null ? __ID_listBeginTime : 0;
        String __tmp12 = entity.getListEndTime();
        int __id12 = __tmp12 != null ? __ID_listEndTime : 0;
        collect400000(
                cursor, 0, 0, __id9, __tmp9, __id10, __tmp10, __id11, __tmp11, __id12, __tmp12);
        String __tmp13 = entity.getDescribe();
        int __id13 = __tmp13 != null ? __ID_describe : 0;
        String __tmp14 = entity.getPosition();
        int __id14 = __tmp14 != null ? __ID_position : 0;
        // Fills two slots with describe and position and leaves the two (0, null) slots unused. It
        // sends state, listAllDay and operation as three numeric pairs and zeroes the remaining
        // five numeric pairs, so only these five fields are written here.
        collect313311(
                cursor, 0, 0, __id13, __tmp13, __id14, __tmp14, 0, null, 0, null,
                __ID_state, entity.getState(), __ID_listAllDay, entity.getListAllDay(), __ID_operation, entity.getOperation(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // This must be the last call: PUT_FLAG_COMPLETE finishes the put with the entity key and
        // submitState, leaves the other three pairs unused, and returns the stored id.
        long __insertedId = collect004000(
                cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_submitState, entity.getSubmitState(), 0, 0,
                0, 0, 0, 0);
        // The returned id is written back so that an entity put with id 0 carries its assigned key
        // afterward.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Makes a new cursor for each transaction and native cursor handle it is given.
     */
    static final class Factory implements CursorFactory<TodoItemHistoryEntity> {
        @Override
        public Cursor<TodoItemHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TodoItemHistoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
