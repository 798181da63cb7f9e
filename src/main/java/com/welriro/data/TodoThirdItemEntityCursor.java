package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for entity "TodoThirdItemEntity". Do not instantiate directly - use {@link TodoThirdItemEntity_#__CURSOR_FACTORY} instead.
 */
public final class TodoThirdItemEntityCursor extends Cursor<TodoThirdItemEntity> {

    private static final TodoThirdItemEntity_.TodoThirdItemEntityIdGetter ID_GETTER = TodoThirdItemEntity_.__ID_GETTER;


    @Internal
    static final class Factory implements CursorFactory<TodoThirdItemEntity> {
        @Override
        public Cursor<TodoThirdItemEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new TodoThirdItemEntityCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final int __ID_eventId = TodoThirdItemEntity_.eventId.id;

    private static final int __ID_ruleText = TodoThirdItemEntity_.ruleText.id;

    private static final int __ID_content = TodoThirdItemEntity_.content.id;

    private static final int __ID_targetDate = TodoThirdItemEntity_.targetDate.id;

    private static final int __ID_remindDate = TodoThirdItemEntity_.remindDate.id;

    private static final int __ID_remindTime = TodoThirdItemEntity_.remindTime.id;

    private static final int __ID_listBeginTime = TodoThirdItemEntity_.listBeginTime.id;

    private static final int __ID_listEndTime = TodoThirdItemEntity_.listEndTime.id;

    private static final int __ID_listAllDay = TodoThirdItemEntity_.listAllDay.id;

    private static final int __ID_tagList = TodoThirdItemEntity_.tagList.id;

    private static final int __ID_calendarIdThird = TodoThirdItemEntity_.calendarIdThird.id;

    public TodoThirdItemEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TodoThirdItemEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TodoThirdItemEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(TodoThirdItemEntity entity) {
        List<String> tagList = entity.getTagList();
        // A null list gives property id 0, so the call skips the field.
        int __id12 = tagList != null ? __ID_tagList : 0;

        // String lists have their own collect method, so this call opens the put with
        // PUT_FLAG_FIRST and the other calls follow it with flag 0.
        collectStringList(cursor, 0, PUT_FLAG_FIRST, __id12, tagList);

        String eventId = entity.getEventId();
        int __id1 = eventId != null ? __ID_eventId : 0;
        String ruleText = entity.getRuleText();
        int __id2 = ruleText != null ? __ID_ruleText : 0;
        String content = entity.getContent();
        int __id3 = content != null ? __ID_content : 0;
        String targetDate = entity.getTargetDate();
        int __id4 = targetDate != null ? __ID_targetDate : 0;

        // First batch of four strings; flag 0 continues the put that the list call opened, and any
        // null string is skipped through id 0.
        collect400000(cursor, 0, 0, __id1, eventId, __id2, ruleText, __id3, content, __id4, targetDate);

        String remindDate = entity.getRemindDate();
        int __id5 = remindDate != null ? __ID_remindDate : 0;
        String remindTime = entity.getRemindTime();
        int __id6 = remindTime != null ? __ID_remindTime : 0;
        String listBeginTime = entity.getListBeginTime();
        int __id7 = listBeginTime != null ? __ID_listBeginTime : 0;
        String listEndTime = entity.getListEndTime();
        int __id8 = listEndTime != null ? __ID_listEndTime : 0;

        // Second batch of four strings, again flag 0; it must run before the completing call.
        collect400000(cursor, 0, 0, __id5, remindDate, __id6, remindTime, __id7, listBeginTime, __id8, listEndTime);

        String calendarIdThird = entity.getCalendarIdThird();
        int __id11 = calendarIdThird != null ? __ID_calendarIdThird : 0;

        // Only the first string slot (calendarIdThird) and the first long slot (listAllDay) carry
        // data. Every other pair has id 0 and is skipped. listAllDay is primitive, so it is always
        // written. A key of 0 asks the store for a new id, and any other key stores the object
        // under that id.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id11, calendarIdThird, 0, null, 0, null, 0, null, __ID_listAllDay, entity.getListAllDay(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means a later put of the same object reuses this id.
        entity.setId(id);
        return id;
    }
}
