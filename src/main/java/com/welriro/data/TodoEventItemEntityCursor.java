package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class TodoEventItemEntityCursor extends Cursor<TodoEventItemEntity> {
    private final static TodoEventItemEntity_.TodoEventItemEntityIdGetter ID_GETTER = TodoEventItemEntity_.__ID_GETTER;

    private final static int __ID_listId = TodoEventItemEntity_.listId.id;
    private final static int __ID_source = TodoEventItemEntity_.source.id;
    private final static int __ID_content = TodoEventItemEntity_.content.id;
    private final static int __ID_targetDate = TodoEventItemEntity_.targetDate.id;
    private final static int __ID_remindDate = TodoEventItemEntity_.remindDate.id;
    private final static int __ID_remindTime = TodoEventItemEntity_.remindTime.id;
    private final static int __ID_listBeginTime = TodoEventItemEntity_.listBeginTime.id;
    private final static int __ID_listEndTime = TodoEventItemEntity_.listEndTime.id;
    private final static int __ID_listAllDay = TodoEventItemEntity_.listAllDay.id;
    private final static int __ID_describe = TodoEventItemEntity_.describe.id;
    private final static int __ID_position = TodoEventItemEntity_.position.id;
    private final static int __ID_freq = TodoEventItemEntity_.freq.id;
    private final static int __ID_tagList = TodoEventItemEntity_.tagList.id;

    public TodoEventItemEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TodoEventItemEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TodoEventItemEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TodoEventItemEntity entity) {
        // A null list gets id 0, so this opening call stores nothing for it but still starts the
        // put.
        List<String> tagList = entity.getTagList();
        int __id13 = tagList != null ? __ID_tagList : 0;

        collectStringList(cursor, 0, PUT_FLAG_FIRST, __id13, tagList);

        String listId = entity.getListId();
        int __id1 = listId != null ? __ID_listId : 0;
        String source = entity.getSource();
        int __id2 = source != null ? __ID_source : 0;
        String content = entity.getContent();
        int __id3 = content != null ? __ID_content : 0;
        String targetDate = entity.getTargetDate();
        int __id4 = targetDate != null ? __ID_targetDate : 0;

        // Intermediate calls pass key 0 and no flags. Only the final call supplies the entity's
        // id.
        collect400000(cursor, 0, 0, __id1, listId, __id2, source, __id3, content, __id4,
                targetDate);

        String remindDate = entity.getRemindDate();
        int __id5 = remindDate != null ? __ID_remindDate : 0;
        String remindTime = entity.getRemindTime();
        int __id6 = remindTime != null ? __ID_remindTime : 0;
        String listBeginTime = entity.getListBeginTime();
        int __id7 = listBeginTime != null ? __ID_listBeginTime : 0;
        String listEndTime = entity.getListEndTime();
        int __id8 = listEndTime != null ? __ID_listEndTime : 0;

        // Each collect400000 call holds at most four strings, so the eleven string fields are
        // spread over three calls.
        collect400000(cursor, 0, 0, __id5, remindDate, __id6, remindTime, __id7, listBeginTime,
                __id8, listEndTime);

        String describe = entity.getDescribe();
        int __id9 = describe != null ? __ID_describe : 0;
        String position = entity.getPosition();
        int __id10 = position != null ? __ID_position : 0;
        String freq = entity.getFreq();
        int __id12 = freq != null ? __ID_freq : 0;

        // This call carries the last three strings and an empty byte-array slot. listAllDay goes
        // in the first long slot with no null check, and every remaining slot has id 0. The
        // entity's id is the key, and the returned id is written back so a later put updates this
        // record.
        long __id14 = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id9, describe,
                __id10, position, __id12, freq, 0, null, __ID_listAllDay, entity.getListAllDay(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        entity.setId(__id14);
        return __id14;
    }

    static final class Factory implements CursorFactory<TodoEventItemEntity> {
        @Override
        public Cursor<TodoEventItemEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TodoEventItemEntityCursor(tx, cursor, boxStore);
        }
    }
}
