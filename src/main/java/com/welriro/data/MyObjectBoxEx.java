/*
 * Builds the ObjectBox schema for the app's data store by hand and returns a BoxStoreBuilder set
 * up with it. getModel() runs one buildEntity method per entity against a single ModelBuilder and
 * serializes the result to bytes. builder() passes those bytes to a new BoxStoreBuilder, then
 * registers the same seventeen entity metadata objects in the same order. Every entity and
 * property carries a numeric id plus a long uid. The store matches these against the schema
 * already on disk, so existing values must stay as they are, and any new entity, property or index
 * needs ids above the recorded "last" ids.
 */
package com.welriro.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Holds only static methods and no fields, so every call to builder() builds a fresh model byte
 * array and a new, unconfigured BoxStoreBuilder.
 */
public class MyObjectBoxEx {
    /**
     * Returns a builder that is not yet opened: callers still have to finish configuring it and
     * build the store. The entity list here and the calls in getModel() must name the same
     * entities, or the store is given metadata for an entity the model lacks, or the reverse.
     */
    public static BoxStoreBuilder builder(){
        // The model bytes must exist before any entity is registered, since the BoxStoreBuilder
        // constructor takes them as its schema definition.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each X_.__INSTANCE is the generated metadata object for an entity class, which links the
        // Java class to the entity of the same name in the model bytes.
        builder.entity(BoardItemEntity_.__INSTANCE);
        builder.entity(BoardItemHistoryEntity_.__INSTANCE);
        builder.entity(BoardSortEntity_.__INSTANCE);
        builder.entity(BoardSortHistoryEntity_.__INSTANCE);
        builder.entity(MemoItemEntity_.__INSTANCE);
        builder.entity(MemoItemHistoryEntity_.__INSTANCE);
        builder.entity(NoteItemEntity_.__INSTANCE);
        builder.entity(NoteItemHistoryEntity_.__INSTANCE);
        builder.entity(PlanItemEntity_.__INSTANCE);
        builder.entity(PlanItemHistoryEntity_.__INSTANCE);
        builder.entity(TagItemEntity_.__INSTANCE);
        builder.entity(TagItemHistoryEntity_.__INSTANCE);
        builder.entity(TodoEventItemEntity_.__INSTANCE);
        builder.entity(TodoItemEntity_.__INSTANCE);
        builder.entity(TodoItemHistoryEntity_.__INSTANCE);
        builder.entity(TodoThirdAccount_.__INSTANCE);
        builder.entity(TodoThirdItemEntity_.__INSTANCE);
        return builder;
    }

    /**
     * Collects the global "last id" markers and every entity definition into one ModelBuilder,
     * then serializes them. Each buildEntity call opens an entity and closes it with entityDone(),
     * so the calls run one after another and never overlap.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(18,3289796422066136623L);
        // Index ids 1 to 8 are each used by one unique string property below. Id 8 and its uid
        // match the boardId index of NoteItemEntity, so the next new index must use id 9.
        modelBuilder.lastIndexId(8,1649591146488174069L);
        // Zero means no relation has ever been defined, which fits: no property in this model is a
        // relation.
        modelBuilder.lastRelationId(0,0L);
        buildEntityBoardItemEntity(modelBuilder);
        buildEntityBoardItemHistoryEntity(modelBuilder);
        buildEntityBoardSortEntity(modelBuilder);
        buildEntityBoardSortHistoryEntity(modelBuilder);
        buildEntityMemoItemEntity(modelBuilder);
        buildEntityMemoItemHistoryEntity(modelBuilder);
        buildEntityNoteItemEntity(modelBuilder);
        buildEntityNoteItemHistoryEntity(modelBuilder);
        buildEntityPlanItemEntity(modelBuilder);
        buildEntityPlanItemHistoryEntity(modelBuilder);
        buildEntityTagItemEntity(modelBuilder);
        buildEntityTagItemHistoryEntity(modelBuilder);
        buildEntityTodoEventItemEntity(modelBuilder);
        buildEntityTodoItemEntity(modelBuilder);
        buildEntityTodoItemHistoryEntity(modelBuilder);
        buildEntityTodoThirdAccount(modelBuilder);
        buildEntityTodoThirdItemEntity(modelBuilder);
        // Serializes everything added above into the byte form the BoxStoreBuilder constructor
        // expects. Calling it before every entity has reached entityDone() would leave the model
        // incomplete.
        return modelBuilder.build();
    }

    /**
     * Defines BoardItemEntity, entity id 2. boardId is its unique lookup key, and the rest are
     * plain strings and longs. Times are stored as strings, not as dates.
     */
    private static void buildEntityBoardItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoardItemEntity");
        // lastPropertyId has to equal the highest property id and that property's uid, here type
        // at 9. A new property would take id 10.
        entityBuilder.id(2,8128781636509168589L).lastPropertyId(9,5573218791441166255L);
        // The ID flag marks id as the long primary key that ObjectBox assigns when an object is
        // first put.
        entityBuilder.property("id", PropertyType.Long).id(1,6011002205357827989L)
                .flags(PropertyFlags.ID);
        // UNIQUE makes a put fail if another BoardItemEntity already has the same boardId.
        // INDEX_HASH indexes a hash of the string rather than the full value, which suits equality
        // lookups by id string.
        entityBuilder.property("boardId", PropertyType.String).id(2,7624714734754843393L)
                .flags(PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE).indexId(2,5702719395512923777L);
        entityBuilder.property("boardName", PropertyType.String).id(3,8399955424284739503L);
        entityBuilder.property("boardFilterRule", PropertyType.String).id(4,5113918483022934094L);
        entityBuilder.property("listSortResult", PropertyType.String).id(5,7518218991958426246L);
        entityBuilder.property("createTime", PropertyType.String).id(6,2482544250414020178L);
        entityBuilder.property("modifyTime", PropertyType.String).id(7,6568932319433406022L);
        entityBuilder.property("state", PropertyType.Long).id(8,6175641835891631449L);
        entityBuilder.property("type", PropertyType.Long).id(9,5573218791441166255L);
        entityBuilder.entityDone();
    }

    /**
     * Defines the change log for boards. It repeats the BoardItemEntity fields and adds operation
     * and submitState. boardId here is neither indexed nor unique, so many history rows may share
     * one boardId.
     */
    private static void buildEntityBoardItemHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoardItemHistoryEntity");
        // The highest property id is 11, but id 7 is not present in this entity. Ids are never
        // reused, so new properties start at 12.
        entityBuilder.id(12,7823856223032942384L).lastPropertyId(11,7219109546656601863L);
        entityBuilder.property("id", PropertyType.Long).id(1,4778131073007818709L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("boardId", PropertyType.String).id(2,7207649612984435997L);
        entityBuilder.property("boardName", PropertyType.String).id(3,6082565825141233053L);
        entityBuilder.property("boardFilterRule", PropertyType.String).id(4,1659330955638076803L);
        entityBuilder.property("listSortResult", PropertyType.String).id(5,8216449286360625934L);
        entityBuilder.property("createTime", PropertyType.String).id(6,392760955888631536L);
        entityBuilder.property("state", PropertyType.Long).id(8,6994215392111623390L);
        entityBuilder.property("type", PropertyType.Long).id(9,3542578961418526340L);
        // operation and submitState occur only in the history entities. Each one puts them as the
        // last two property ids.
        entityBuilder.property("operation", PropertyType.Long).id(10,4628572239270221081L);
        entityBuilder.property("submitState", PropertyType.Long).id(11,7219109546656601863L);
        entityBuilder.entityDone();
    }

    /**
     * Defines BoardSortEntity, entity id 6. It keeps one row per userId, which holds two ordered
     * string lists and a modification time.
     */
    private static void buildEntityBoardSortEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoardSortEntity");
        entityBuilder.id(6,2276498783956242165L).lastPropertyId(5,507299370597369737L);
        entityBuilder.property("id", PropertyType.Long).id(1,6084329956009224277L).
                flags(PropertyFlags.ID);
        // The unique hash index on userId allows at most one sort record per user. Its index id 6
        // must stay distinct from the index ids of the other entities.
        entityBuilder.property("userId", PropertyType.String).id(2,3630986772454465080L).
                flags(PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE).indexId(6,7780764823375103581L);
        // StringVector stores the whole list in the one property, so sorts can be read or written
        // only as a whole. NON_PRIMITIVE_TYPE marks the Java field as an object type.
        entityBuilder.property("sorts", PropertyType.StringVector).id(3,5533597801133944764L).
                flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("modifyTime", PropertyType.String).id(4,8674352800938094986L);
        entityBuilder.property("noteSorts", PropertyType.StringVector).id(5,507299370597369737L).
                flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.entityDone();
    }

    /**
     * Defines the history of board sort changes, entity id 13. userId is not unique here, so one
     * user can have many rows.
     */
    private static void buildEntityBoardSortHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoardSortHistoryEntity");
        // lastPropertyId is 8 while property id 5 is not used in this entity. A new property here
        // must start at 9.
        entityBuilder.id(13,6369141541527950791L).lastPropertyId(8,8265387646287972940L);
        entityBuilder.property("id", PropertyType.Long).id(1,5624682412466474105L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("userId", PropertyType.String).id(2,3828256088422226593L);
        entityBuilder.property("sorts", PropertyType.StringVector).id(3,7029836466106256420L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("noteSorts", PropertyType.StringVector).id(4,1683995012622134250L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("operation", PropertyType.Long).id(6,3208679754279506683L);
        entityBuilder.property("submitState", PropertyType.Long).id(7,5886745199195393215L);
        entityBuilder.property("createTime", PropertyType.String).id(8,8265387646287972940L);
        entityBuilder.entityDone();
    }

    /**
     * Defines MemoItemEntity, entity id 3. memoId is the unique key, and doneTime exists twice:
     * once as a string and once as a Date.
     */
    private static void buildEntityMemoItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MemoItemEntity");
        // Property ids 1 to 13 are all used, and 13 is the Date property doneTimeDate, so the next
        // property gets 14.
        entityBuilder.id(3,8768801988956780199L).lastPropertyId(13,7907904543505018088L);
        entityBuilder.property("id", PropertyType.Long).id(1,8797424694339432754L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("memoId", PropertyType.String).id(2,3155580840314643912L)
                .flags(PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE).indexId(3,7119806349077934739L);
        entityBuilder.property("content", PropertyType.String).id(3,8968599284091163756L);
        entityBuilder.property("checksum", PropertyType.String).id(4,1577710874389482470L);
        entityBuilder.property("createTime", PropertyType.String).id(5,6421095430084325658L);
        entityBuilder.property("modifyTime", PropertyType.String).id(6,103539486926818761L);
        entityBuilder.property("memoType", PropertyType.Long).id(7,4661240686972828660L);
        entityBuilder.property("state", PropertyType.Long).id(8,2497554368466867547L);
        entityBuilder.property("tagList", PropertyType.StringVector).id(9,4053004175156322440L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("memoName", PropertyType.String).id(10,8945505639931629852L);
        entityBuilder.property("doneTime", PropertyType.String).id(11,8848927904220827361L);
        entityBuilder.property("stickTime", PropertyType.String).id(12,5190094679305981226L);
        // PropertyType.Date stores the value as epoch milliseconds in a long, unlike the string
        // times beside it. This makes doneTimeDate the property suited to ordering or range
        // queries by time.
        entityBuilder.property("doneTimeDate", PropertyType.Date).id(13,7907904543505018088L);
        entityBuilder.entityDone();
    }

    /**
     * Defines memo history, entity id 14. It has no modifyTime and no doneTimeDate, and it adds
     * operation and submitState.
     */
    private static void buildEntityMemoItemHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MemoItemHistoryEntity");
        // Id 7 is not used and 14 (stickTime) is the highest. The uid here must stay exactly as
        // written, including its shorter value, because it is how the store recognizes this
        // property.
        entityBuilder.id(14,2527277226316423557L).lastPropertyId(14,21767823841796411L);
        entityBuilder.property("id", PropertyType.Long).id(1,9006275299905403639L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("memoId", PropertyType.String).id(2,8947724856384806080L);
        entityBuilder.property("memoName", PropertyType.String).id(3,4836851893621425776L);
        entityBuilder.property("content", PropertyType.String).id(4,5598640733886105256L);
        entityBuilder.property("checksum", PropertyType.String).id(5,7562801374487620238L);
        entityBuilder.property("createTime", PropertyType.String).id(6,1338112092878148017L);
        entityBuilder.property("memoType", PropertyType.Long).id(8,3675120471983857962L);
        entityBuilder.property("state", PropertyType.Long).id(9,7732702031679046553L);
        // tagList keeps a memo's tags as a string vector inside each history row, so the tags are
        // copied with each change rather than linked.
        entityBuilder.property("tagList", PropertyType.StringVector).id(10,1058015338840591L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("operation", PropertyType.Long).id(11,1507246959289401494L);
        entityBuilder.property("submitState", PropertyType.Long).id(12,5912126005550619550L);
        entityBuilder.property("doneTime", PropertyType.String).id(13,6400903818773816366L);
        entityBuilder.property("stickTime", PropertyType.String).id(14,21767823841796411L);
        entityBuilder.entityDone();
    }

    /**
     * Defines NoteItemEntity, entity id 10. It has the same layout as BoardItemEntity up to state,
     * then two long display settings instead of type.
     */
    private static void buildEntityNoteItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NoteItemEntity");
        entityBuilder.id(10,7527626142928980321L).lastPropertyId(10,2912980143230825874L);
        entityBuilder.property("id", PropertyType.Long).id(1,6099764302163881689L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("boardId", PropertyType.String).id(2,6562983017575771481L)
                .flags(PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE).indexId(8,1649591146488174069L);
        entityBuilder.property("boardName", PropertyType.String).id(3,2593481829249416293L);
        entityBuilder.property("boardFilterRule", PropertyType.String).id(4,2932417290057700429L);
        entityBuilder.property("listSortResult", PropertyType.String).id(5,3106360800257890124L);
        entityBuilder.property("createTime", PropertyType.String).id(6,8278864047863340995L);
        entityBuilder.property("modifyTime", PropertyType.String).id(7,7417758114807438783L);
        entityBuilder.property("state", PropertyType.Long).id(8,7430095068174428041L);
        // isShowTag and isShowEditTime are longs, not booleans, so their meaning depends on the
        // numeric values the calling code writes.
        entityBuilder.property("isShowTag", PropertyType.Long).id(9,2990133834547598018L);
        entityBuilder.property("isShowEditTime", PropertyType.Long).id(10,2912980143230825874L);
        entityBuilder.entityDone();
    }

    /**
     * Defines note history, entity id 15. Id 7 is not used and operation and submitState take ids
     * 9 and 10, so new properties start at 11.
     */
    private static void buildEntityNoteItemHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NoteItemHistoryEntity");
        entityBuilder.id(15,8965383488883039116L).lastPropertyId(10,43316488810776633L);
        entityBuilder.property("id", PropertyType.Long).id(1,2477270700056838787L).
                flags(PropertyFlags.ID);
        entityBuilder.property("boardId", PropertyType.String).id(2,3540490689673318219L);
        entityBuilder.property("boardName", PropertyType.String).id(3,3217545815891889250L);
        entityBuilder.property("boardFilterRule", PropertyType.String).id(4,7056594189844711086L);
        entityBuilder.property("listSortResult", PropertyType.String).id(5,5329071030596523683L);
        entityBuilder.property("createTime", PropertyType.String).id(6,4912894683001049066L);
        entityBuilder.property("state", PropertyType.Long).id(8,6011170116136144054L);
        entityBuilder.property("operation", PropertyType.Long).id(9,4614253618126499802L);
        entityBuilder.property("submitState", PropertyType.Long).id(10,43316488810776633L);
        entityBuilder.entityDone();
    }

    /**
     * Defines PlanItemEntity, entity id 4, with planId as its unique key. Plan rules and
     * conditions are stored as strings, and tags as a string vector.
     */
    private static void buildEntityPlanItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PlanItemEntity");
        entityBuilder.id(4,8851849927868617326L).lastPropertyId(11,5794878950394263292L);
        entityBuilder.property("id", PropertyType.Long).id(1,6850988494672704540L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("planId", PropertyType.String).id(2,4885947331091519121L)
                .flags(PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE).indexId(4,1921709896078704440L);
        entityBuilder.property("planName", PropertyType.String).id(3,1346501409488646638L);
        entityBuilder.property("planType", PropertyType.Long).id(4,5956440824817924130L);
        entityBuilder.property("planRule", PropertyType.String).id(5,7242780504077382104L);
        entityBuilder.property("createTime", PropertyType.String).id(6,4581882373690871387L);
        entityBuilder.property("modifyTime", PropertyType.String).id(7,6935235813669539835L);
        entityBuilder.property("planCreateNoteTime", PropertyType.String).id(8,4647722965352054465L);
        entityBuilder.property("state", PropertyType.Long).id(9,398736129373136836L);
        entityBuilder.property("tagList", PropertyType.StringVector).id(10,1491329957283467631L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("planCondition", PropertyType.String).id(11,5794878950394263292L);
        entityBuilder.entityDone();
    }

    /**
     * Defines plan history, entity id 16. It leaves out modifyTime at id 7, and operation and
     * submitState take ids 12 and 13.
     */
    private static void buildEntityPlanItemHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PlanItemHistoryEntity");
        entityBuilder.id(16,1487618670701248255L).lastPropertyId(13,4699177538354555756L);
        entityBuilder.property("id", PropertyType.Long).id(1,657847143359789277L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("planId", PropertyType.String).id(2,2351419165066625385L);
        entityBuilder.property("planName", PropertyType.String).id(3,3849044965047342134L);
        entityBuilder.property("planType", PropertyType.Long).id(4,3246402333587360422L);
        entityBuilder.property("planRule", PropertyType.String).id(5,3024495554350390381L);
        entityBuilder.property("createTime", PropertyType.String).id(6,49372958270943192L);
        entityBuilder.property("planCreateNoteTime", PropertyType.String).id(8,8965871355469771032L);
        entityBuilder.property("state", PropertyType.Long).id(9,5600373645986076038L);
        entityBuilder.property("tagList", PropertyType.StringVector).id(10,6838440712199891343L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("planCondition", PropertyType.String).id(11,786408659612567271L);
        entityBuilder.property("operation", PropertyType.Long).id(12,2889271091725403028L);
        entityBuilder.property("submitState", PropertyType.Long).id(13,4699177538354555756L);
        entityBuilder.entityDone();
    }

    /**
     * Defines TagItemEntity, entity id 5: a unique tagId, a name, two string times and a long
     * state.
     */
    private static void buildEntityTagItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TagItemEntity");
        entityBuilder.id(5,7024997410480233945L).lastPropertyId(6,3489067305542120426L);
        entityBuilder.property("id", PropertyType.Long).id(1,6427904898752472215L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("tagId", PropertyType.String).id(2,3713960175920272458L)
                .flags(PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE).indexId(5,1914172160378034899L);
        entityBuilder.property("tagName", PropertyType.String).id(3,1629531127750253120L);
        entityBuilder.property("createTime", PropertyType.String).id(4,1641770902208656436L);
        entityBuilder.property("modifyTime", PropertyType.String).id(5,7578679045264139993L);
        entityBuilder.property("state", PropertyType.Long).id(6,3489067305542120426L);
        entityBuilder.entityDone();
    }

    /**
     * Defines tag history, entity id 17. Id 5 is not used, so the properties read 1 to 4, then 6
     * to 8, and a new one would take 9.
     */
    private static void buildEntityTagItemHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TagItemHistoryEntity");
        entityBuilder.id(17,3147580111153134925L).lastPropertyId(8,8019915810122969350L);
        entityBuilder.property("id", PropertyType.Long).id(1,8646232227169590084L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("tagId", PropertyType.String).id(2,2903749007275682583L);
        entityBuilder.property("tagName", PropertyType.String).id(3,5585101014915742840L);
        entityBuilder.property("createTime", PropertyType.String).id(4,2155845072861158594L);
        entityBuilder.property("state", PropertyType.Long).id(6,4361395396515278232L);
        entityBuilder.property("operation", PropertyType.Long).id(7,1435162411267163989L);
        entityBuilder.property("submitState", PropertyType.Long).id(8,8019915810122969350L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTodoEventItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TodoEventItemEntity");
        entityBuilder.id(11,5842562983770604371L).lastPropertyId(14,8804796779478954516L);
        entityBuilder.property("id", PropertyType.Long).id(1,8626072985865343390L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("listId", PropertyType.String).id(2,2114306939380850945L);
        entityBuilder.property("source", PropertyType.String).id(3,7067086169541731808L);
        entityBuilder.property("content", PropertyType.String).id(4,3452444675899222673L);
        entityBuilder.property("targetDate", PropertyType.String).id(5,5802735964626600179L);
        entityBuilder.property("remindDate", PropertyType.String).id(6,8589809088499192278L);
        entityBuilder.property("remindTime", PropertyType.String).id(7,5251166315592167790L);
        entityBuilder.property("listBeginTime", PropertyType.String).id(8,2041303462673032323L);
        entityBuilder.property("listEndTime", PropertyType.String).id(9,6848661459204194469L);
        entityBuilder.property("listAllDay", PropertyType.Long).id(10,5699989291768194596L);
        entityBuilder.property("describe", PropertyType.String).id(11,5932869010551488188L);
        entityBuilder.property("position", PropertyType.String).id(12,652135292653259548L);
        entityBuilder.property("freq", PropertyType.String).id(13,874762770707102077L);
        entityBuilder.property("tagList", PropertyType.StringVector).id(14,8804796779478954516L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.entityDone();
    }

    private static void buildEntityTodoItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TodoItemEntity");
        entityBuilder.id(1,450458707213966795L).lastPropertyId(21,8426393807334549875L);
        entityBuilder.property("id", PropertyType.Long).id(1,1701146936973099131L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("listId", PropertyType.String).id(2,3250455214631045195L)
                .flags(PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE).indexId(1,1787769532109567844L);
        entityBuilder.property("content", PropertyType.String).id(3,2682689354071016907L);
        entityBuilder.property("checksum", PropertyType.String).id(4,2243193808107673389L);
        entityBuilder.property("createTime", PropertyType.String).id(5,6097721530707800708L);
        entityBuilder.property("modifyTime", PropertyType.String).id(6,5175460516284607410L);
        entityBuilder.property("doneTime", PropertyType.String).id(7,2981490573440496359L);
        entityBuilder.property("stickTime", PropertyType.String).id(8,7602167746769317714L);
        entityBuilder.property("state", PropertyType.Long).id(9,8938027610323930709L);
        // planId is a plain string without an index, so it refers to a PlanItemEntity by value
        // rather than through a relation.
        entityBuilder.property("planId", PropertyType.String).id(10,581776183885223731L);
        entityBuilder.property("tagList", PropertyType.StringVector).id(11,2915056245531801188L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("targetDate", PropertyType.String).id(12,4279423554076819769L);
        entityBuilder.property("remindDate", PropertyType.String).id(13,6023841434227899238L);
        entityBuilder.property("remindTime", PropertyType.String).id(14,3941784532739840328L);
        entityBuilder.property("listBeginTime", PropertyType.String).id(15,1123505697139738012L);
        entityBuilder.property("listEndTime", PropertyType.String).id(16,7777425418146272127L);
        entityBuilder.property("calendarId", PropertyType.String).id(17,2321546456769721626L);
        // doneTimeDate sits alongside the string doneTime. Only this Date form is stored as epoch
        // milliseconds.
        entityBuilder.property("doneTimeDate", PropertyType.Date).id(18,9184679103356142415L);
        entityBuilder.property("listAllDay", PropertyType.Long).id(19,8436611115085239236L);
        entityBuilder.property("describe", PropertyType.String).id(20,9103254873866298635L);
        entityBuilder.property("position", PropertyType.String).id(21,8426393807334549875L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTodoItemHistoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TodoItemHistoryEntity");
        entityBuilder.id(18,3289796422066136623L).lastPropertyId(21,2499211172247638877L);
        entityBuilder.property("id", PropertyType.Long).id(1,2033517517606923444L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("listId", PropertyType.String).id(2,4920591505868676739L);
        entityBuilder.property("content", PropertyType.String).id(3,7173028220029491706L);
        entityBuilder.property("checksum", PropertyType.String).id(4,7750625269165707941L);
        entityBuilder.property("createTime", PropertyType.String).id(5,553651271012321303L);
        entityBuilder.property("doneTime", PropertyType.String).id(7,2292137412598624112L);
        entityBuilder.property("stickTime", PropertyType.String).id(8,5877036937474962429L);
        entityBuilder.property("state", PropertyType.Long).id(9,8667577895480700442L);
        entityBuilder.property("planId", PropertyType.String).id(10,3354436290008178050L);
        entityBuilder.property("tagList", PropertyType.StringVector).id(11,8782652907729427802L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("targetDate", PropertyType.String).id(12,3721495529868504026L);
        entityBuilder.property("remindDate", PropertyType.String).id(13,5243989702636294241L);
        entityBuilder.property("remindTime", PropertyType.String).id(14,8029065135460179753L);
        entityBuilder.property("listBeginTime", PropertyType.String).id(15,5911698892650432300L);
        entityBuilder.property("listEndTime", PropertyType.String).id(16,7039180800923699272L);
        entityBuilder.property("listAllDay", PropertyType.Long).id(17,5196971943832649612L);
        entityBuilder.property("describe", PropertyType.String).id(18,7060212533149786244L);
        entityBuilder.property("position", PropertyType.String).id(19,715079814610721680L);
        entityBuilder.property("operation", PropertyType.Long).id(20,3331891263855885376L);
        entityBuilder.property("submitState", PropertyType.Long).id(21,2499211172247638877L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTodoThirdAccount(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TodoThirdAccount");
        entityBuilder.id(7,7020509463153210482L).lastPropertyId(11,5304376273466761006L);
        entityBuilder.property("id", PropertyType.Long).id(1,2369223617846606260L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("calendarId", PropertyType.String).id(2,6700314972303116720L)
                .flags(PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE).indexId(7,4394981077851114342L);
        entityBuilder.property("calendarName", PropertyType.String).id(3,8649054704181963660L);
        entityBuilder.property("color", PropertyType.String).id(4,5766751071018780950L);
        entityBuilder.property("modifyTime", PropertyType.String).id(5,1240772704322762239L);
        // syncState is the only Long property flagged NON_PRIMITIVE_TYPE, so its Java field is a
        // boxed Long, which can also be null.
        entityBuilder.property("syncState", PropertyType.Long).id(6,5921154621848547823L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("account", PropertyType.String).id(7,425183085846839203L);
        entityBuilder.property("password", PropertyType.String).id(8,8312966133838682975L);
        entityBuilder.property("serverUrl", PropertyType.String).id(9,6509531185271719601L);
        // Here state is a String, while every other entity stores state as a Long. Code that
        // handles state across entities has to treat this one differently.
        entityBuilder.property("state", PropertyType.String).id(10,4219068236008028056L);
        entityBuilder.property("type", PropertyType.Long).id(11,5304376273466761006L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTodoThirdItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TodoThirdItemEntity");
        // lastPropertyId records 15, with a uid that no property listed here uses, while the
        // highest property id present is 14. New properties must still start at 16.
        entityBuilder.id(9,6038361949241053294L).lastPropertyId(15,3326116844841819986L);
        entityBuilder.property("id", PropertyType.Long).id(1,801319471706901687L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("eventId", PropertyType.String).id(2,4896780931161606973L);
        // Property ids 3 and 5 are not used in this entity, which is why ruleText and content take
        // ids 4 and 6.
        entityBuilder.property("ruleText", PropertyType.String).id(4,7956787055288933874L);
        entityBuilder.property("content", PropertyType.String).id(6,8718492792357006053L);
        entityBuilder.property("targetDate", PropertyType.String).id(7,46156583817495396L);
        entityBuilder.property("remindDate", PropertyType.String).id(8,1373409458912501577L);
        entityBuilder.property("remindTime", PropertyType.String).id(9,2683349260258469998L);
        entityBuilder.property("listBeginTime", PropertyType.String).id(10,3581607252286145861L);
        entityBuilder.property("listEndTime", PropertyType.String).id(11,9092716709727027600L);
        entityBuilder.property("listAllDay", PropertyType.Long).id(12,5617999831744910115L);
        entityBuilder.property("tagList", PropertyType.StringVector).id(13,584798118717701290L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("calendarIdThird", PropertyType.String).id(14,8632200340053714455L);
        // entityDone() closes this last entity, so getModel() can call build() directly
        // afterwards.
        entityBuilder.entityDone();
    }
}
