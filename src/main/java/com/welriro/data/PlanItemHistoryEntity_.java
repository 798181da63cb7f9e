/*
 * Describes PlanItemHistoryEntity to ObjectBox: its names, entity id, one Property per field, the
 * id getter and the cursor factory. All of these are static fields that the EntityInfo methods
 * below return unchanged. PlanItemHistoryEntityCursor reads each Property's id and __ID_GETTER
 * from here when it writes an object.
 */
package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class PlanItemHistoryEntity_ implements EntityInfo<PlanItemHistoryEntity> {
    // Leading underscores for static constants to avoid possible name clashes with property names.
    public static final String __DB_NAME = "PlanItemHistoryEntity";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "PlanItemHistoryEntity";

    public static final Class<PlanItemHistoryEntity> __ENTITY_CLASS = PlanItemHistoryEntity.class;

    /**
     * One shared factory, whose createCursor builds a fresh PlanItemHistoryEntityCursor for each
     * transaction and native handle.
     */
    public static final CursorFactory<PlanItemHistoryEntity> __CURSOR_FACTORY = new PlanItemHistoryEntityCursor.Factory();

    static final PlanItemHistoryEntityIdGetter __ID_GETTER = new PlanItemHistoryEntityIdGetter();

    /**
     * This must stay above the Property fields. Static initializers run in textual order, so
     * declaring it lower would give every Property a null entity info.
     */
    public final static PlanItemHistoryEntity_ __INSTANCE = new PlanItemHistoryEntity_();

    /**
     * The arguments are the entity info, the ordinal (position in __ALL_PROPERTIES), the property
     * id the cursor sends with each value, the Java type and the name. The extra true and name
     * mark this as the id property. For example, planType has ordinal 3 and id 4, so the cursor
     * sends its value under id 4.
     */
    public final static Property<PlanItemHistoryEntity> id = new Property<PlanItemHistoryEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<PlanItemHistoryEntity> planId = new Property<PlanItemHistoryEntity>(__INSTANCE, 1, 2, String.class, "planId");

    public final static Property<PlanItemHistoryEntity> planName = new Property<PlanItemHistoryEntity>(__INSTANCE, 2, 3, String.class, "planName");

    public final static Property<PlanItemHistoryEntity> planType = new Property<PlanItemHistoryEntity>(__INSTANCE, 3, 4, long.class, "planType");

    public final static Property<PlanItemHistoryEntity> planRule = new Property<PlanItemHistoryEntity>(__INSTANCE, 4, 5, String.class, "planRule");

    public final static Property<PlanItemHistoryEntity> createTime = new Property<PlanItemHistoryEntity>(__INSTANCE, 5, 6, String.class, "createTime");

    public final static Property<PlanItemHistoryEntity> planCreateNoteTime = new Property<PlanItemHistoryEntity>(__INSTANCE, 6, 7, String.class, "planCreateNoteTime");

    public final static Property<PlanItemHistoryEntity> state = new Property<PlanItemHistoryEntity>(__INSTANCE, 7, 8, long.class, "state");

    /**
     * Declared as a List, and written by the cursor's collectStringList call rather than through
     * the scalar string slots.
     */
    public final static Property<PlanItemHistoryEntity> tagList = new Property<PlanItemHistoryEntity>(__INSTANCE, 8, 9, List.class, "tagList");

    public final static Property<PlanItemHistoryEntity> planCondition = new Property<PlanItemHistoryEntity>(__INSTANCE, 9, 10, String.class, "planCondition");

    public final static Property<PlanItemHistoryEntity> operation = new Property<PlanItemHistoryEntity>(__INSTANCE, 10, 11, long.class, "operation");

    public final static Property<PlanItemHistoryEntity> submitState = new Property<PlanItemHistoryEntity>(__INSTANCE, 11, 12, long.class, "submitState");

    /**
     * Entries follow ordinal order 0 through 11. The array is built after every property field, so
     * no entry is null. A new property must be added both above and here, in its ordinal position.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PlanItemHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            planId,
            planName,
            planType,
            planRule,
            createTime,
            planCreateNoteTime,
            state,
            tagList,
            planCondition,
            operation,
            submitState
    };

    /**
     * Returned by getIdProperty. This is the same object as id, ordinal 0.
     */
    public final static Property<PlanItemHistoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<PlanItemHistoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override

    public Property<PlanItemHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PlanItemHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PlanItemHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PlanItemHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the id stored on the entity. The cursor's getId reaches this through __ID_GETTER.
     */
    static final class PlanItemHistoryEntityIdGetter implements IdGetter<PlanItemHistoryEntity> {
        @Override
        public long getId(PlanItemHistoryEntity object) {
            return object.getId();
        }
    }

}
