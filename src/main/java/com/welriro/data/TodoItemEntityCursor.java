package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.List;

/**
 * Cursor implementation for "TodoItemEntity".
 */
public final class TodoItemEntityCursor extends Cursor<TodoItemEntity> {

    private final static TodoItemEntity_.TodoItemEntityIdGetter ID_GETTER = TodoItemEntity_.__ID_GETTER;

    /**
     * The ids are cached in static ints at class load. The id property has no entry because the
     * key is passed as a separate argument of the final collect call.
     */
    private final static int __ID_listId = TodoItemEntity_.listId.id;
    private final static int __ID_content = TodoItemEntity_.content.id;
    private final static int __ID_checksum = TodoItemEntity_.checksum.id;
    private final static int __ID_createTime = TodoItemEntity_.createTime.id;
    private final static int __ID_modifyTime = TodoItemEntity_.modifyTime.id;
    private final static int __ID_doneTime = TodoItemEntity_.doneTime.id;
    private final static int __ID_stickTime = TodoItemEntity_.stickTime.id;
    private final static int __ID_state = TodoItemEntity_.state.id;
    private final static int __ID_planId = TodoItemEntity_.planId.id;
    private final static int __ID_tagList = TodoItemEntity_.tagList.id;
    private final static int __ID_targetDate = TodoItemEntity_.targetDate.id;
    private final static int __ID_remindDate = TodoItemEntity_.remindDate.id;
    private final static int __ID_remindTime = TodoItemEntity_.remindTime.id;
    private final static int __ID_listBeginTime = TodoItemEntity_.listBeginTime.id;
    private final static int __ID_listEndTime = TodoItemEntity_.listEndTime.id;
    private final static int __ID_calendarId = TodoItemEntity_.calendarId.id;
    private final static int __ID_doneTimeDate = TodoItemEntity_.doneTimeDate.id;
    private final static int __ID_listAllDay = TodoItemEntity_.listAllDay.id;
    private final static int __ID_describe = TodoItemEntity_.describe.id;
    private final static int __ID_position = TodoItemEntity_.position.id;

    public TodoItemEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TodoItemEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TodoItemEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as returned by the id property getter unless a new ID had to be assigned due to the put).
     */
    @Override
    public long put(TodoItemEntity entity) {
        // The tag list goes first, with a different flag argument from the calls that follow. A
        // null list gives property id 0, so nothing is written for it.
        List<String> __tmp25 = entity.getTagList();
        int __id25 = __tmp25 != null ? __ID_tagList : 0;
        collectStringList(
                cursor, 0, 1, __id25, __tmp25);
        String __tmp1 = entity.getListId();
        int __id1 = __tmp1 != null ? __ID_listId : 0;
        String __tmp2 = entity.getContent();
        int __id2 = __tmp2 != null ? __ID_content : 0;
        String __tmp3 = entity.getChecksum();
        int __id3 = __tmp3 != null ? __ID_checksum : 0;
        String __tmp4 = entity.getCreateTime();
        int __id4 = __tmp4 != null ? __ID_createTime : 0;
        // Each call takes four id/value pairs, and a pair whose id is 0 is skipped, so a null
        // string leaves its field unset.
        collect400000(
                cursor, 0, 0, __id1, __tmp1, __id2, __tmp2, __id3, __tmp3, __id4, __tmp4);
        String __tmp5 = entity.getModifyTime();
        int __id5 = __tmp5 != null ? __ID_modifyTime : 0;
        String __tmp6 = entity.getDoneTime();
        int __id6 = __tmp6 != null ? __ID_doneTime : 0;
        String __tmp7 = entity.getStickTime();
        int __id7 = __tmp7 != null ? __ID_stickTime : 0;
        String __tmp8 = entity.getPlanId();
        int __id8 = __tmp8 != null ? __ID_planId : 0;
        collect400000(
                cursor, 0, 0, __id5, __tmp5, __id6, __tmp6, __id7, __tmp7, __id8, __tmp8);
        String __tmp9 = entity.getTargetDate();
        int __id9 = __tmp9 != null ? __ID_targetDate : 0;
        String __tmp10 = entity.getRemindDate();
        int __id10 = __tmp10 != null ? __ID_remindDate : 0;
        String __tmp11 = entity.getRemindTime();
        int __id11 = __tmp11 != null ? __ID_remindTime : 0;
        String __tmp12 = entity.getListBeginTime();
        int __id12 = __tmp12 != null ? __ID_listBeginTime : 0;
        collect400000(
                cursor, 0, 0, __id9, __tmp9, __id10, __tmp10, __id11, __tmp11, __id12, __tmp12);
        String __tmp13 = entity.getListEndTime();
        int __id13 = __tmp13 != null ? __ID_listEndTime : 0;
        String __tmp14 = entity.getCalendarId();
        int __id14 = __tmp14 != null ? __ID_calendarId : 0;
        String __tmp15 = entity.getDescribe();
        int __id15 = __tmp15 != null ? __ID_describe : 0;
        String __tmp16 = entity.getPosition();
        int __id16 = __tmp16 != null ? __ID_position : 0;
        collect400000(
                cursor, 0, 0, __id13, __tmp13, __id14, __tmp14, __id15, __tmp15, __id16, __tmp16);
        // The Date is stored as epoch milliseconds from getTime(); for example, a Date one second
        // after the epoch is written as 1000. When it is null, both the id and the value are 0,
        // and the ternary avoids calling getTime on null.
        Date doneTimeDate = entity.getDoneTimeDate();
        int __id17 = doneTimeDate != null ? __ID_doneTimeDate : 0;
        // This call must come last because PUT_FLAG_COMPLETE ends the put. It carries the entity
        // key plus state, listAllDay and doneTimeDate as long values, and the trailing 0, 0 pair
        // is an unused slot.
        long __insertedId = collect004000(
                cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_state, entity.getState(), __ID_listAllDay, entity.getListAllDay(),
                __id17, __id17 != 0 ? doneTimeDate.getTime() : 0, 0, 0);
        // Writing the returned id back means an entity put with id 0 now holds the id the store
        // assigned, so a later put of the same object targets that record.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Builds a new cursor for each transaction and native cursor handle passed in.
     */
    static final class Factory implements CursorFactory<TodoItemEntity> {
        @Override
        public Cursor<TodoItemEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TodoItemEntityCursor(tx, cursor, boxStore);
        }
    }
}
