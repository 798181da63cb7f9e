/*
 * Writes PlanItemHistoryEntity objects into an ObjectBox store through the native cursor handle
 * held by the Cursor base class. put streams the object's fields in four collect calls. The first
 * call is flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, so the calls must keep that order
 * within one put. Property ids and ID_GETTER come from PlanItemHistoryEntity_, and Factory builds
 * this cursor for a transaction.
 */
package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class PlanItemHistoryEntityCursor extends Cursor<PlanItemHistoryEntity> {
    private final static PlanItemHistoryEntity_.PlanItemHistoryEntityIdGetter ID_GETTER = PlanItemHistoryEntity_.__ID_GETTER;

    /**
     * Property ids are read once when the class loads. put sends each value with its id, and
     * sending 0 instead makes the native side skip that slot.
     */
    private final static int __ID_planId = PlanItemHistoryEntity_.planId.id;
    private final static int __ID_planName = PlanItemHistoryEntity_.planName.id;
    private final static int __ID_planType = PlanItemHistoryEntity_.planType.id;
    private final static int __ID_planRule = PlanItemHistoryEntity_.planRule.id;
    private final static int __ID_createTime = PlanItemHistoryEntity_.createTime.id;
    private final static int __ID_planCreateNoteTime = PlanItemHistoryEntity_.planCreateNoteTime.id;
    private final static int __ID_state = PlanItemHistoryEntity_.state.id;
    private final static int __ID_tagList = PlanItemHistoryEntity_.tagList.id;
    private final static int __ID_planCondition = PlanItemHistoryEntity_.planCondition.id;
    private final static int __ID_operation = PlanItemHistoryEntity_.operation.id;
    private final static int __ID_submitState = PlanItemHistoryEntity_.submitState.id;

    public PlanItemHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PlanItemHistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PlanItemHistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PlanItemHistoryEntity entity) {
        // The string list goes out first in its own call, which opens the put. A null list gets id
        // 0, so nothing is stored for it.
        List<String> tagList = entity.getTagList();
        int __id8 = tagList != null ? __ID_tagList : 0;

        collectStringList(cursor, 0, PUT_FLAG_FIRST, __id8, tagList);

        String planId = entity.getPlanId();
        int __id1 = planId != null ? __ID_planId : 0;
        String planName = entity.getPlanName();
        int __id2 = planName != null ? __ID_planName : 0;
        String planRule = entity.getPlanRule();
        int __id4 = planRule != null ? __ID_planRule : 0;
        String createTime = entity.getCreateTime();
        int __id5 = createTime != null ? __ID_createTime : 0;

        collect400000(cursor, 0, 0, __id1, planId, __id2, planName, __id4, planRule, __id5,
                createTime);

        String planCreateNoteTime = entity.getPlanCreateNoteTime();
        int __id6 = planCreateNoteTime != null ? __ID_planCreateNoteTime : 0;
        String planCondition = entity.getPlanCondition();
        int __id10 = planCondition != null ? __ID_planCondition : 0;

        // Slot order is three strings, one byte array, three longs, three ints, one float and one
        // double. Only two strings and the three long properties are used here. The longs get no
        // null check, so they are written on every put.
        collect313311(cursor, 0, 0, __id6, planCreateNoteTime, __id10, planCondition, 0, null, 0,
                null, __ID_planType, entity.getPlanType(), __ID_state, entity.getState(), __ID_operation, entity.getOperation(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // This completing call takes the entity's current id as the key and returns the id that
        // was stored. An id of 0 gets a newly assigned id.
        long __id12 = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_submitState, entity.getSubmitState(), 0, 0, 0, 0, 0, 0);

        // Writing the id back means a later put of the same object updates this record.
        entity.setId(__id12);
        return __id12;
    }

    static final class Factory implements CursorFactory<PlanItemHistoryEntity> {
        @Override
        public Cursor<PlanItemHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PlanItemHistoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
