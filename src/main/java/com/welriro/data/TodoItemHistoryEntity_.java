package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "TodoItemHistoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TodoItemHistoryEntity_ implements EntityInfo<TodoItemHistoryEntity> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "TodoItemHistoryEntity";

    /**
     * getDbName returns this value, separately from __ENTITY_NAME, which getEntityName returns;
     * here both hold the same text.
     */
    public static final String __DB_NAME = "TodoItemHistoryEntity";

    /**
     * getEntityId reports this number as the entity's id in the store model; it is distinct from
     * the property ids below.
     */
    public static final int __ENTITY_ID = 15;

    public static final Class<TodoItemHistoryEntity> __ENTITY_CLASS = TodoItemHistoryEntity.class;

    /**
     * A single shared factory; the store calls it through getCursorFactory whenever it needs a
     * cursor that reads or writes this entity.
     */
    public static final CursorFactory<TodoItemHistoryEntity> __CURSOR_FACTORY = new TodoItemHistoryEntityCursor.Factory();

    /**
     * Package-private and shared; getIdGetter returns it, and it simply reads the id from the
     * entity object.
     */
    @Internal
    static final TodoItemHistoryEntityIdGetter __ID_GETTER = new TodoItemHistoryEntityIdGetter();

    /**
     * Must stay above the Property fields. Java runs static initializers in textual order, so each
     * Property constructor below receives this instance; if it were declared lower, they would
     * receive null.
     */
    public static final TodoItemHistoryEntity_ __INSTANCE = new TodoItemHistoryEntity_();

    /**
     * The arguments are owner, ordinal 0, property id 1, type long, name "id", the flag true that
     * marks the ID property, and the stored name "id". Every later field follows the same pattern
     * of ordinal n and property id n+1, ending with submitState at 19 and 20.
     */
    public static final Property<TodoItemHistoryEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<TodoItemHistoryEntity> listId = new Property<>(__INSTANCE, 1, 2, String.class, "listId");

    public static final Property<TodoItemHistoryEntity> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

    public static final Property<TodoItemHistoryEntity> checksum = new Property<>(__INSTANCE, 3, 4, String.class, "checksum");

    public static final Property<TodoItemHistoryEntity> createTime = new Property<>(__INSTANCE, 4, 5, String.class, "createTime");

    public static final Property<TodoItemHistoryEntity> doneTime = new Property<>(__INSTANCE, 5, 6, String.class, "doneTime");

    public static final Property<TodoItemHistoryEntity> stickTime = new Property<>(__INSTANCE, 6, 7, String.class, "stickTime");

    public static final Property<TodoItemHistoryEntity> state = new Property<>(__INSTANCE, 7, 8, long.class, "state");

    public static final Property<TodoItemHistoryEntity> planId = new Property<>(__INSTANCE, 8, 9, String.class, "planId");

    /**
     * Declared with the raw List class, so this description does not record the element type.
     */
    public static final Property<TodoItemHistoryEntity> tagList = new Property<>(__INSTANCE, 9, 10, List.class, "tagList");

    public static final Property<TodoItemHistoryEntity> targetDate = new Property<>(__INSTANCE, 10, 11, String.class, "targetDate");

    public static final Property<TodoItemHistoryEntity> remindDate = new Property<>(__INSTANCE, 11, 12, String.class, "remindDate");

    public static final Property<TodoItemHistoryEntity> remindTime = new Property<>(__INSTANCE, 12, 13, String.class, "remindTime");

    public static final Property<TodoItemHistoryEntity> listBeginTime = new Property<>(__INSTANCE, 13, 14, String.class, "listBeginTime");

    public static final Property<TodoItemHistoryEntity> listEndTime = new Property<>(__INSTANCE, 14, 15, String.class, "listEndTime");

    public static final Property<TodoItemHistoryEntity> listAllDay = new Property<>(__INSTANCE, 15, 16, long.class, "listAllDay");

    public static final Property<TodoItemHistoryEntity> describe = new Property<>(__INSTANCE, 16, 17, String.class, "describe");

    public static final Property<TodoItemHistoryEntity> position = new Property<>(__INSTANCE, 17, 18, String.class, "position");

    public static final Property<TodoItemHistoryEntity> operation = new Property<>(__INSTANCE, 18, 19, long.class, "operation");

    public static final Property<TodoItemHistoryEntity> submitState = new Property<>(__INSTANCE, 19, 20, long.class, "submitState");

    /**
     * The order must match the ordinals passed above, so the element at index k is the Property
     * built with ordinal k. There are 20 entries, from id at 0 to submitState at 19.
     */
    @Internal
    public static final Property<TodoItemHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            listId,
            content,
            checksum,
            createTime,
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
            listAllDay,
            describe,
            position,
            operation,
            submitState
    };

    /**
     * An alias for id. It is declared after id so that the static initializer copies a non-null
     * reference.
     */
    @Internal
    public static final Property<TodoItemHistoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TodoItemHistoryEntity> getEntityClass() {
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
    public Property<TodoItemHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TodoItemHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TodoItemHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TodoItemHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class TodoItemHistoryEntityIdGetter implements IdGetter<TodoItemHistoryEntity> {
        @Override
        public long getId(TodoItemHistoryEntity object) {
            return object.getId();
        }
    }

}
