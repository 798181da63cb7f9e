/*
 * Describes the BoardSortHistoryEntity type to ObjectBox: its name, entity id 4, seven typed
 * Property handles used in queries and by the cursor, the id getter and the cursor factory. The
 * EntityInfo methods only hand back these static values. BoardSortHistoryEntityCursor reads both
 * its property ids and its id getter from here, so a property added here also needs a slot in that
 * cursor's put.
 */
package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "BoardSortHistoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoardSortHistoryEntity_ implements EntityInfo<BoardSortHistoryEntity> {

    public static final String __DB_NAME = "BoardSortHistoryEntity";
    /**
     * getEntityId returns the same number as a literal, so the two must change together.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "BoardSortHistoryEntity";
    public static final Class<BoardSortHistoryEntity> __ENTITY_CLASS = BoardSortHistoryEntity.class;
    /**
     * Static fields initialise top to bottom: the factory and id getter come before __INSTANCE,
     * and __INSTANCE before the Property fields that take it as owner, so moving __INSTANCE lower
     * would pass null into them.
     */
    public static final CursorFactory<BoardSortHistoryEntity> __CURSOR_FACTORY = new BoardSortHistoryEntityCursor.Factory();
    static final BoardSortHistoryEntityIdGetter __ID_GETTER = new BoardSortHistoryEntityIdGetter();
    public static final BoardSortHistoryEntity_ __INSTANCE = new BoardSortHistoryEntity_();

    /**
     * Property arguments: owner, position in __ALL_PROPERTIES, property id (read by the cursor as
     * .id), Java type, name; the extra true and "id" mark this as the id property with its store
     * name.
     */
    public static final Property<BoardSortHistoryEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BoardSortHistoryEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    /**
     * Typed as List.class; the cursor writes sorts and noteSorts through collectStringList, so
     * their values are string lists.
     */
    public static final Property<BoardSortHistoryEntity> sorts = new Property<>(__INSTANCE, 2, 3, List.class, "sorts");

    public static final Property<BoardSortHistoryEntity> noteSorts = new Property<>(__INSTANCE, 3, 4, List.class, "noteSorts");

    /**
     * operation and submitState are longs, passed through the long slots of the cursor's
     * collect313311.
     */
    public static final Property<BoardSortHistoryEntity> operation = new Property<>(__INSTANCE, 4, 5, long.class, "operation");

    public static final Property<BoardSortHistoryEntity> submitState = new Property<>(__INSTANCE, 5, 6, long.class, "submitState");

    public static final Property<BoardSortHistoryEntity> createTime = new Property<>(__INSTANCE, 6, 7, String.class, "createTime");

    /**
     * Must stay below every Property field, or the array would capture nulls; its order matches
     * each Property's first number, 0 to 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BoardSortHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        sorts,
        noteSorts,
        operation,
        submitState,
        createTime
    };

    public static final Property<BoardSortHistoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        // Returns the literal rather than __ENTITY_NAME, and getDbName does the same with
        // __DB_NAME, so a rename has to touch both places.
        return "BoardSortHistoryEntity";
    }

    @Override
    public Class<BoardSortHistoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "BoardSortHistoryEntity";
    }

    @Override
    public int getEntityId() {
        // Same number as __ENTITY_ID.
        return 4;
    }

    @Override
    public Property<BoardSortHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BoardSortHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BoardSortHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoardSortHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity; the cursor's getId delegates here through
     * __ID_GETTER.
     */
    static final class BoardSortHistoryEntityIdGetter implements IdGetter<BoardSortHistoryEntity> {
        @Override
        public long getId(BoardSortHistoryEntity object) {
            long __v = object.getId();
            return __v;
        }
    }

}
