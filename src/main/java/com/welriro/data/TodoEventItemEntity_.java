package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class TodoEventItemEntity_ implements EntityInfo<TodoEventItemEntity> {

    public static final String __DB_NAME = "TodoEventItemEntity";

    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "TodoEventItemEntity";

    public static final Class<TodoEventItemEntity> __ENTITY_CLASS = TodoEventItemEntity.class;

    public static final CursorFactory<TodoEventItemEntity> __CURSOR_FACTORY = new TodoEventItemEntityCursor.Factory();

    static final TodoEventItemEntityIdGetter __ID_GETTER = new TodoEventItemEntityIdGetter();

    /**
     * This is declared before the properties because Java runs static initializers in text order.
     * If it were moved below them, each Property would be built with a null entity reference.
     */
    public static final TodoEventItemEntity_ __INSTANCE = new TodoEventItemEntity_();

    /**
     * The arguments are the owning entity, the ordinal, the property id, the Java type and the
     * name. The trailing true and "id" mark this as the primary key and give its database name.
     * Every property here has an id equal to its ordinal plus one; for example, tagList has
     * ordinal 13 and id 14.
     */
    public static final Property<TodoEventItemEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TodoEventItemEntity> listId = new Property<>(__INSTANCE, 1, 2, String.class, "listId");
    public static final Property<TodoEventItemEntity> source = new Property<>(__INSTANCE, 2, 3, String.class, "source");
    public static final Property<TodoEventItemEntity> content = new Property<>(__INSTANCE, 3, 4, String.class, "content");
    public static final Property<TodoEventItemEntity> targetDate = new Property<>(__INSTANCE, 4, 5, String.class, "targetDate");
    public static final Property<TodoEventItemEntity> remindDate = new Property<>(__INSTANCE, 5, 6, String.class, "remindDate");
    public static final Property<TodoEventItemEntity> remindTime = new Property<>(__INSTANCE, 6, 7, String.class, "remindTime");
    public static final Property<TodoEventItemEntity> listBeginTime = new Property<>(__INSTANCE, 7, 8, String.class, "listBeginTime");
    public static final Property<TodoEventItemEntity> listEndTime = new Property<>(__INSTANCE, 8, 9, String.class, "listEndTime");
    public static final Property<TodoEventItemEntity> listAllDay = new Property<>(__INSTANCE, 9, 10, long.class, "listAllDay");
    public static final Property<TodoEventItemEntity> describe = new Property<>(__INSTANCE, 10, 11, String.class, "describe");
    public static final Property<TodoEventItemEntity> position = new Property<>(__INSTANCE, 11, 12, String.class, "position");
    public static final Property<TodoEventItemEntity> freq = new Property<>(__INSTANCE, 12, 13, String.class, "freq");
    /**
     * Typed with the raw List class, unlike the other fields, which are single String or long
     * values.
     */
    public static final Property<TodoEventItemEntity> tagList = new Property<>(__INSTANCE, 13, 14, List.class, "tagList");

    /**
     * The order matches the ordinal passed to each Property, from 0 through 13, so index i holds
     * the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TodoEventItemEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        listId,
        source,
        content,
        targetDate,
        remindDate,
        remindTime,
        listBeginTime,
        listEndTime,
        listAllDay,
        describe,
        position,
        freq,
        tagList
    };

    /**
     * This is the same object as id, so getIdProperty and getAllProperties()[0] return one
     * instance.
     */
    public static final Property<TodoEventItemEntity> __ID_PROPERTY = id;

    @Override
    public Property<TodoEventItemEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TodoEventItemEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TodoEventItemEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TodoEventItemEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
         return __ENTITY_NAME;
    }

    @Override
    public Class<TodoEventItemEntity> getEntityClass() {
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
     * Reads the key through the entity's getId. A null entity throws NullPointerException.
     */
    static final class TodoEventItemEntityIdGetter implements IdGetter<TodoEventItemEntity> {
        @Override
        public long getId(TodoEventItemEntity object) {
            return object.getId();
        }
    }
}
