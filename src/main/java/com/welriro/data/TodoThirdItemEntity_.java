package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "TodoThirdItemEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TodoThirdItemEntity_ implements EntityInfo<TodoThirdItemEntity> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "TodoThirdItemEntity";

    public static final String __DB_NAME = "TodoThirdItemEntity";

    /**
     * getEntityId returns this number as the entity's id in the store model; it is separate from
     * the property ids below.
     */
    public static final int __ENTITY_ID = 17;

    public static final Class<TodoThirdItemEntity> __ENTITY_CLASS = TodoThirdItemEntity.class;

    /**
     * getCursorFactory returns this shared factory, and each cursor it creates writes objects
     * through put.
     */
    public static final CursorFactory<TodoThirdItemEntity> __CURSOR_FACTORY = new TodoThirdItemEntityCursor.Factory();

    @Internal
    static final TodoThirdItemEntityIdGetter __ID_GETTER = new TodoThirdItemEntityIdGetter();

    /**
     * Must stay above the Property fields, because static initializers run in textual order and
     * each Property receives this instance.
     */
    public static final TodoThirdItemEntity_ __INSTANCE = new TodoThirdItemEntity_();

    /**
     * Each field follows the pattern of ordinal n and property id n+1, from id at 0 and 1 through
     * calendarIdThird at 11 and 12; only id is flagged as the ID property.
     */
    public static final Property<TodoThirdItemEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<TodoThirdItemEntity> eventId = new Property<>(__INSTANCE, 1, 2, String.class, "eventId");

    public static final Property<TodoThirdItemEntity> ruleText = new Property<>(__INSTANCE, 2, 3, String.class, "ruleText");

    public static final Property<TodoThirdItemEntity> content = new Property<>(__INSTANCE, 3, 4, String.class, "content");

    public static final Property<TodoThirdItemEntity> targetDate = new Property<>(__INSTANCE, 4, 5, String.class, "targetDate");

    public static final Property<TodoThirdItemEntity> remindDate = new Property<>(__INSTANCE, 5, 6, String.class, "remindDate");

    public static final Property<TodoThirdItemEntity> remindTime = new Property<>(__INSTANCE, 6, 7, String.class, "remindTime");

    public static final Property<TodoThirdItemEntity> listBeginTime = new Property<>(__INSTANCE, 7, 8, String.class, "listBeginTime");

    public static final Property<TodoThirdItemEntity> listEndTime = new Property<>(__INSTANCE, 8, 9, String.class, "listEndTime");

    /**
     * A primitive long, so the cursor always writes it in the final call, with no null check.
     */
    public static final Property<TodoThirdItemEntity> listAllDay = new Property<>(__INSTANCE, 9, 10, long.class, "listAllDay");

    /**
     * Declared with the raw List class; the cursor writes it through the separate string-list
     * collect call.
     */
    public static final Property<TodoThirdItemEntity> tagList = new Property<>(__INSTANCE, 10, 11, List.class, "tagList");

    public static final Property<TodoThirdItemEntity> calendarIdThird = new Property<>(__INSTANCE, 11, 12, String.class, "calendarIdThird");

    /**
     * Listed in ordinal order, with 12 entries from id at index 0 to calendarIdThird at index 11;
     * index k must hold the property built with ordinal k.
     */
    @Internal
    public static final Property<TodoThirdItemEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            eventId,
            ruleText,
            content,
            targetDate,
            remindDate,
            remindTime,
            listBeginTime,
            listEndTime,
            listAllDay,
            tagList,
            calendarIdThird
    };

    /**
     * An alias for id; it is declared after id, so it is non-null when assigned.
     */
    @Internal
    public static final Property<TodoThirdItemEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TodoThirdItemEntity> getEntityClass() {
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

    @Override
    public Property<TodoThirdItemEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TodoThirdItemEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TodoThirdItemEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TodoThirdItemEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * A static nested class that delegates to the entity's getId; the cursor keeps the same
     * instance in its ID_GETTER field.
     */
    @Internal
    static final class TodoThirdItemEntityIdGetter implements IdGetter<TodoThirdItemEntity> {
        @Override
        public long getId(TodoThirdItemEntity object) {
            return object.getId();
        }
    }

}
