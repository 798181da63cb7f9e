package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.List;

public final class TodoItemEntity_ implements EntityInfo<TodoItemEntity> {

    public static final String __DB_NAME = "TodoItemEntity";

    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "TodoItemEntity";

    public static final Class<TodoItemEntity> __ENTITY_CLASS = TodoItemEntity.class;

    public static final CursorFactory<TodoItemEntity> __CURSOR_FACTORY = new TodoItemEntityCursor.Factory();

    static final TodoItemEntityIdGetter __ID_GETTER = new TodoItemEntityIdGetter();

    /**
     * This must come before the Property fields, because static initializers run in text order and
     * each Property takes this instance as its owner.
     */
    public static final TodoItemEntity_ __INSTANCE = new TodoItemEntity_();

    /**
     * The primary key: true flags it as the id, and "id" is its database name. Each property's id
     * is its ordinal plus one; for example, position has ordinal 20 and id 21.
     */
    public static final Property<TodoItemEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TodoItemEntity> listId = new Property<>(__INSTANCE, 1, 2, String.class, "listId");
    public static final Property<TodoItemEntity> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");
    public static final Property<TodoItemEntity> checksum = new Property<>(__INSTANCE, 3, 4, String.class, "checksum");
    public static final Property<TodoItemEntity> createTime = new Property<>(__INSTANCE, 4, 5, String.class, "createTime");
    public static final Property<TodoItemEntity> modifyTime = new Property<>(__INSTANCE, 5, 6, String.class, "modifyTime");
    public static final Property<TodoItemEntity> doneTime = new Property<>(__INSTANCE, 6, 7, String.class, "doneTime");
    public static final Property<TodoItemEntity> stickTime = new Property<>(__INSTANCE, 7, 8, String.class, "stickTime");
    /**
     * The cursor sends this value in the final completing collect call, alongside listAllDay and
     * doneTimeDate.
     */
    public static final Property<TodoItemEntity> state = new Property<>(__INSTANCE, 8, 9, long.class, "state");
    public static final Property<TodoItemEntity> planId = new Property<>(__INSTANCE, 9, 10, String.class, "planId");
    /**
     * The cursor writes this as a string list in its own collect call, ahead of the scalar fields.
     */
    public static final Property<TodoItemEntity> tagList = new Property<>(__INSTANCE, 10, 11, List.class, "tagList");
    public static final Property<TodoItemEntity> targetDate = new Property<>(__INSTANCE, 11, 12, String.class, "targetDate");
    public static final Property<TodoItemEntity> remindDate = new Property<>(__INSTANCE, 12, 13, String.class, "remindDate");
    public static final Property<TodoItemEntity> remindTime = new Property<>(__INSTANCE, 13, 14, String.class, "remindTime");
    public static final Property<TodoItemEntity> listBeginTime = new Property<>(__INSTANCE, 14, 15, String.class, "listBeginTime");
    public static final Property<TodoItemEntity> listEndTime = new Property<>(__INSTANCE, 15, 16, String.class, "listEndTime");
    public static final Property<TodoItemEntity> calendarId = new Property<>(__INSTANCE, 16, 17, String.class, "calendarId");
    /**
     * Typed as Date here, while the cursor writes it as a long of epoch milliseconds, or leaves it
     * out when null.
     */
    public static final Property<TodoItemEntity> doneTimeDate = new Property<>(__INSTANCE, 17, 18, Date.class, "doneTimeDate");
    public static final Property<TodoItemEntity> listAllDay = new Property<>(__INSTANCE, 18, 19, long.class, "listAllDay");
    public static final Property<TodoItemEntity> describe = new Property<>(__INSTANCE, 19, 20, String.class, "describe");
    public static final Property<TodoItemEntity> position = new Property<>(__INSTANCE, 20, 21, String.class, "position");

    /**
     * Listed in ordinal order from 0 to 20, so each array index equals that Property's ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TodoItemEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        listId,
        content,
        checksum,
        createTime,
        modifyTime,
        doneTime,
        stickTime,
        state,
        planId,
        tagList,
        targetDate,
        remindDate,
        remindTime,
        listBeginTime,
        listEndTime,
        calendarId,
        doneTimeDate,
        listAllDay,
        describe,
        position
    };

    public static final Property<TodoItemEntity> __ID_PROPERTY = id;

    @Override
    public Property<TodoItemEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TodoItemEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TodoItemEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TodoItemEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
         return __ENTITY_NAME;
    }

    @Override
    public Class<TodoItemEntity> getEntityClass() {
         return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
         return __ENTITY_ID;
    }

     @Override
     public String getDbName() {
         return __DB_NAME;
     }

    /**
     * Returns the key from the entity's getId. A null entity throws NullPointerException.
     */
    static final class TodoItemEntityIdGetter implements IdGetter<TodoItemEntity> {
        @Override
        public long getId(TodoItemEntity object) {
            return object.getId();
        }
    }
}
