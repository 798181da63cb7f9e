package com.welriro.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

/**
 * Holds no state: every member is static, and each call to builder() or getModel() builds a new
 * model from the same hard-coded ids, so separate stores made from it agree on the schema.
 */
public class MyObjectBox {


  /**
   * Callers finish the returned builder themselves (directory, name and so on) before building the
   * store. The model bytes passed to the constructor describe each entity by name and id, and the
   * entity() calls below supply the matching runtime metadata for the same seventeen classes.
   */
  public static BoxStoreBuilder builder() {
      BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // The registration order here matches the build order in getModel(). Adding an entity
        // takes both a line here and a matching buildEntity method called from getModel().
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
   * Uses two-part ids throughout: a small sequential number and a long UID. ObjectBox matches a
   * model to an existing database by these, so existing values must be kept when the schema
   * changes. New entities, properties or indexes take the next number after the recorded last id.
   */
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    modelBuilder.lastEntityId(17, 7282888882767132491L);
    modelBuilder.lastIndexId(8, 3314089794294041588L);
    // Zero with a zero UID records that the model declares no relations; every link between
    // entities is a plain String id column such as planId or boardId.
    modelBuilder.lastRelationId(0, 0L);

    // Each builder method opens its entity with modelBuilder.entity and ends with entityDone, so
    // the calls must run one after another and none can be nested in another.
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

    // Serializes the finished model into the byte array that the BoxStoreBuilder constructor in
    // builder() takes.
    return modelBuilder.build();
  }

  /**
   * Each entity method uses the same pattern: the entity's id and UID, then lastPropertyId set to
   * the highest property pair, then one property call per stored field. Here lastPropertyId(9,
   * ...) equals the "type" property's id(9, 4701759485341830454L).
   */
  private static void buildEntityBoardItemEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("BoardItemEntity");
    eb.id(1, 4050792692721796348L).lastPropertyId(9, 4701759485341830454L);
    // Every entity gives its Long "id" property number 1 and flags(1); it is the object key
    // ObjectBox assigns, apart from the String business ids such as boardId.
    eb.property("id", PropertyType.Long).id(1, 2931651638010222698L).flags(1);
    // Every indexed column in this model uses flags(2080) together with an indexId. Here boardId
    // takes index 1, so look-ups by boardId use the index instead of scanning all boards.
    eb.property("boardId", PropertyType.String).id(2, 1130249046024599710L).flags(2080).indexId(1, 4709587352137667314L);
    eb.property("boardName", PropertyType.String).id(3, 1452129585793275171L);
    eb.property("boardFilterRule", PropertyType.String).id(4, 3428756795192647607L);
    eb.property("listSortResult", PropertyType.String).id(5, 2696513324521398193L);
    eb.property("createTime", PropertyType.String).id(6, 2024000340354533403L);
    eb.property("modifyTime", PropertyType.String).id(7, 7064725199240200925L);
    eb.property("state", PropertyType.Long).id(8, 3356380620300761883L);
    eb.property("type", PropertyType.Long).id(9, 4701759485341830454L);
    eb.entityDone();
  }

  /**
   * Mirrors BoardItemEntity without modifyTime and with operation and submitState added at ids 9
   * and 10. Property ids follow the order columns were added, so "state" is 7 here but 8 in the
   * main entity.
   */
  private static void buildEntityBoardItemHistoryEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("BoardItemHistoryEntity");
    eb.id(2, 568403137471150160L).lastPropertyId(10, 3972035842567843078L);
    eb.property("id", PropertyType.Long).id(1, 3300027721391160806L).flags(1);
    // No flags or indexId on this boardId, unlike the main entity, so many history rows can share
    // one boardId.
    eb.property("boardId", PropertyType.String).id(2, 8972827704337539912L);
    eb.property("boardName", PropertyType.String).id(3, 7155851814593140455L);
    eb.property("boardFilterRule", PropertyType.String).id(4, 2787971587452783375L);
    eb.property("listSortResult", PropertyType.String).id(5, 1765266823766427161L);
    eb.property("createTime", PropertyType.String).id(6, 1331351498230299572L);
    eb.property("state", PropertyType.Long).id(7, 8554678713495066326L);
    eb.property("type", PropertyType.Long).id(8, 4033590641167921029L);
    eb.property("operation", PropertyType.Long).id(9, 839109462561077966L);
    eb.property("submitState", PropertyType.Long).id(10, 3972035842567843078L);
    eb.entityDone();
  }

  /**
   * Keeps per-user ordering lists; userId is the second indexed column (index 2) and the five
   * properties end at lastPropertyId(5, ...) on noteSorts.
   */
  private static void buildEntityBoardSortEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("BoardSortEntity");
    eb.id(3, 1022425738168417876L).lastPropertyId(5, 2999127663219262826L);
    eb.property("id", PropertyType.Long).id(1, 7108196801243625255L).flags(1);
    eb.property("userId", PropertyType.String).id(2, 297022403247795278L).flags(2080).indexId(2, 4787388139004418688L);
    eb.property("sorts", PropertyType.StringVector).id(3, 1113221867957777529L).flags(2);
    eb.property("modifyTime", PropertyType.String).id(4, 5081319421321158787L);
    // Number 5 places noteSorts after modifyTime at 4, which is the order the columns were added,
    // not the order of their meaning.
    eb.property("noteSorts", PropertyType.StringVector).id(5, 2999127663219262826L).flags(2);
    eb.entityDone();
  }

  /**
   * Unlike the main sort entity, the history version records createTime (id 7) instead of
   * modifyTime, and noteSorts sits at id 4 ahead of operation and submitState.
   */
  private static void buildEntityBoardSortHistoryEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("BoardSortHistoryEntity");
    eb.id(4, 1535809702734388740L).lastPropertyId(7, 1031822345427678301L);
    eb.property("id", PropertyType.Long).id(1, 1449990602612560986L).flags(1);
    eb.property("userId", PropertyType.String).id(2, 3506764513377266825L);
    eb.property("sorts", PropertyType.StringVector).id(3, 1424537288195173402L).flags(2);
    eb.property("noteSorts", PropertyType.StringVector).id(4, 1461302004442148743L).flags(2);
    eb.property("operation", PropertyType.Long).id(5, 3555351597892586612L);
    eb.property("submitState", PropertyType.Long).id(6, 8529115584276199433L);
    eb.property("createTime", PropertyType.String).id(7, 1031822345427678301L);
    eb.entityDone();
  }

  /**
   * Memo entity with thirteen columns and its memoId on index 3.
   */
  private static void buildEntityMemoItemEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("MemoItemEntity");
    eb.id(5, 2254188285871637467L).lastPropertyId(13, 8738687993330658407L);
    eb.property("id", PropertyType.Long).id(1, 3478125534267430752L).flags(1);
    // memoId is indexed (index 3) while the Long id stays the store key; flags and index follow
    // the same pattern as boardId above.
    eb.property("memoId", PropertyType.String).id(2, 975819606775125756L).flags(2080).indexId(3, 8383463313652357841L);
    eb.property("content", PropertyType.String).id(3, 7051249066156683061L);
    eb.property("checksum", PropertyType.String).id(4, 6162948905782850325L);
    eb.property("createTime", PropertyType.String).id(5, 375996520706351657L);
    eb.property("modifyTime", PropertyType.String).id(6, 8649567654940109397L);
    eb.property("memoType", PropertyType.Long).id(7, 6133884555572832903L);
    eb.property("state", PropertyType.Long).id(8, 1380890459650112260L);
    // A list of tag strings per memo; it has no relation to TagItemEntity in the model, so keeping
    // tag ids in step is left to the code that writes them.
    eb.property("tagList", PropertyType.StringVector).id(9, 5517915007212654073L).flags(2);
    eb.property("memoName", PropertyType.String).id(10, 1381986511184040396L);
    eb.property("doneTime", PropertyType.String).id(11, 9185723706522071837L);
    eb.property("stickTime", PropertyType.String).id(12, 3065623278948545054L);
    // The only Date column here, stored next to the String doneTime (id 11). It is also the
    // highest property, so lastPropertyId above reuses its id(13, 8738687993330658407L).
    eb.property("doneTimeDate", PropertyType.Date).id(13, 8738687993330658407L);
    eb.entityDone();
  }

  /**
   * History copy of a memo. It omits modifyTime and doneTimeDate and appends operation (10) and
   * submitState (11) before doneTime and stickTime, so thirteen properties end on stickTime.
   */
  private static void buildEntityMemoItemHistoryEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("MemoItemHistoryEntity");
    eb.id(6, 849072317216460661L).lastPropertyId(13, 8054058755320019061L);
    eb.property("id", PropertyType.Long).id(1, 1709511829566264871L).flags(1);
    eb.property("memoId", PropertyType.String).id(2, 1547247985694925421L);
    eb.property("memoName", PropertyType.String).id(3, 2973572205202819395L);
    eb.property("content", PropertyType.String).id(4, 1853668913321999102L);
    eb.property("checksum", PropertyType.String).id(5, 880347547060534004L);
    eb.property("createTime", PropertyType.String).id(6, 1007140123574973603L);
    eb.property("memoType", PropertyType.Long).id(7, 1099945465803500289L);
    eb.property("state", PropertyType.Long).id(8, 5497346418828948327L);
    eb.property("tagList", PropertyType.StringVector).id(9, 8665727707920256519L).flags(2);
    eb.property("operation", PropertyType.Long).id(10, 1561945241959862024L);
    eb.property("submitState", PropertyType.Long).id(11, 6169432424905606851L);
    eb.property("doneTime", PropertyType.String).id(12, 5483832579226158148L);
    // Being last, stickTime's pair (13, 8054058755320019061L) is the one named in this entity's
    // lastPropertyId.
    eb.property("stickTime", PropertyType.String).id(13, 8054058755320019061L);
    eb.entityDone();
  }

  /**
   * Shares the board-style column set (boardId, boardName, boardFilterRule, listSortResult) but
   * puts its own boardId on index 4, separate from BoardItemEntity's index 1.
   */
  private static void buildEntityNoteItemEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("NoteItemEntity");
    eb.id(7, 2000053097099190279L).lastPropertyId(10, 5982954466028982031L);
    eb.property("id", PropertyType.Long).id(1, 177704136824227654L).flags(1);
    eb.property("boardId", PropertyType.String).id(2, 7048707719234217458L).flags(2080).indexId(4, 8618105509536530313L);
    eb.property("boardName", PropertyType.String).id(3, 3995807431205828440L);
    eb.property("boardFilterRule", PropertyType.String).id(4, 9034775932059587578L);
    eb.property("listSortResult", PropertyType.String).id(5, 7137079445670560164L);
    eb.property("createTime", PropertyType.String).id(6, 6228252424327085272L);
    eb.property("modifyTime", PropertyType.String).id(7, 4824943869369096927L);
    eb.property("state", PropertyType.Long).id(8, 353230951559158184L);
    // The two display switches are Long columns, not booleans, so readers must treat them as
    // numbers.
    eb.property("isShowTag", PropertyType.Long).id(9, 1439803767281323982L);
    eb.property("isShowEditTime", PropertyType.Long).id(10, 5982954466028982031L);
    eb.entityDone();
  }

  /**
   * History version of NoteItemEntity: it drops modifyTime and both display switches and ends with
   * operation (8) and submitState (9).
   */
  private static void buildEntityNoteItemHistoryEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("NoteItemHistoryEntity");
    eb.id(8, 8790669932171343320L).lastPropertyId(9, 3514526232525436004L);
    eb.property("id", PropertyType.Long).id(1, 4612457593928814629L).flags(1);
    eb.property("boardId", PropertyType.String).id(2, 4261054371558794504L);
    eb.property("boardName", PropertyType.String).id(3, 5100663233633894182L);
    eb.property("boardFilterRule", PropertyType.String).id(4, 4654539483694110196L);
    eb.property("listSortResult", PropertyType.String).id(5, 8990881079212081959L);
    eb.property("createTime", PropertyType.String).id(6, 5948782951205562332L);
    eb.property("state", PropertyType.Long).id(7, 588950789434348193L);
    eb.property("operation", PropertyType.Long).id(8, 6973447660216724714L);
    eb.property("submitState", PropertyType.Long).id(9, 3514526232525436004L);
    eb.entityDone();
  }

  private static void buildEntityPlanItemEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("PlanItemEntity");
    eb.id(9, 5511379038374039207L).lastPropertyId(11, 4015485955216399348L);
    eb.property("id", PropertyType.Long).id(1, 4686597099410807537L).flags(1);
    // planId is the unique lookup key via index 5, following the same flags(2080) pattern as the
    // other indexed ids.
    eb.property("planId", PropertyType.String).id(2, 6223762789657469969L).flags(2080).indexId(5, 1616923997259488520L);
    eb.property("planName", PropertyType.String).id(3, 1252872249108599314L);
    eb.property("planType", PropertyType.Long).id(4, 5444370894954863402L);
    eb.property("planRule", PropertyType.String).id(5, 4729045059558419390L);
    eb.property("createTime", PropertyType.String).id(6, 7212233331178839351L);
    eb.property("modifyTime", PropertyType.String).id(7, 5029302454610261588L);
    eb.property("planCreateNoteTime", PropertyType.String).id(8, 2702270286112152558L);
    eb.property("state", PropertyType.Long).id(9, 6060499779282187724L);
    eb.property("tagList", PropertyType.StringVector).id(10, 9122969256248216128L).flags(2);
    // Added last at id 11, so lastPropertyId(11, 4015485955216399348L) above repeats this pair.
    eb.property("planCondition", PropertyType.String).id(11, 4015485955216399348L);
    eb.entityDone();
  }

  /**
   * History copy of a plan; it drops modifyTime and places operation and submitState at 11 and 12.
   */
  private static void buildEntityPlanItemHistoryEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("PlanItemHistoryEntity");
    eb.id(10, 8248241578888137101L).lastPropertyId(12, 1443392293925277821L);
    eb.property("id", PropertyType.Long).id(1, 7424818373149158482L).flags(1);
    eb.property("planId", PropertyType.String).id(2, 598746246152027214L);
    eb.property("planName", PropertyType.String).id(3, 7692737857074000778L);
    eb.property("planType", PropertyType.Long).id(4, 6022272967873468325L);
    eb.property("planRule", PropertyType.String).id(5, 7781942288814799364L);
    eb.property("createTime", PropertyType.String).id(6, 6577830660006693228L);
    eb.property("planCreateNoteTime", PropertyType.String).id(7, 664643375365182537L);
    eb.property("state", PropertyType.Long).id(8, 5165452013475642442L);
    eb.property("tagList", PropertyType.StringVector).id(9, 5148745724265508617L).flags(2);
    eb.property("planCondition", PropertyType.String).id(10, 158754006543950446L);
    eb.property("operation", PropertyType.Long).id(11, 8306440497806418308L);
    eb.property("submitState", PropertyType.Long).id(12, 1443392293925277821L);
    eb.entityDone();
  }

  /**
   * Tag rows keyed by tagId on index 6, with six columns in total.
   */
  private static void buildEntityTagItemEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("TagItemEntity");
    eb.id(11, 4560384077973707193L).lastPropertyId(6, 4216482667558523709L);
    eb.property("id", PropertyType.Long).id(1, 5217226803451072403L).flags(1);
    // The unique, indexed tag key; tagList vectors elsewhere are not tied to it by the model.
    eb.property("tagId", PropertyType.String).id(2, 5893562090226342551L).flags(2080).indexId(6, 2803458154887900231L);
    eb.property("tagName", PropertyType.String).id(3, 4659973394972444338L);
    eb.property("createTime", PropertyType.String).id(4, 7546099436730615996L);
    eb.property("modifyTime", PropertyType.String).id(5, 6033803481596931761L);
    eb.property("state", PropertyType.Long).id(6, 4216482667558523709L);
    eb.entityDone();
  }

  /**
   * Tag history with seven columns: the tag fields without modifyTime, plus operation and
   * submitState.
   */
  private static void buildEntityTagItemHistoryEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("TagItemHistoryEntity");
    eb.id(12, 861349665277532162L).lastPropertyId(7, 8806559325834139153L);
    eb.property("id", PropertyType.Long).id(1, 8554680823797451814L).flags(1);
    eb.property("tagId", PropertyType.String).id(2, 7499960883448850105L);
    eb.property("tagName", PropertyType.String).id(3, 4929801252192848410L);
    eb.property("createTime", PropertyType.String).id(4, 2808914085270021775L);
    eb.property("state", PropertyType.Long).id(5, 7040278039339647774L);
    eb.property("operation", PropertyType.Long).id(6, 4312882295438589149L);
    eb.property("submitState", PropertyType.Long).id(7, 8806559325834139153L);
    eb.entityDone();
  }

  /**
   * Event rows with fourteen columns, including date, remind and time-range fields. Unlike the
   * other main entities it has no indexed key, checksum or state.
   */
  private static void buildEntityTodoEventItemEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("TodoEventItemEntity");
    eb.id(13, 6459774353566635798L).lastPropertyId(14, 2688885273475735711L);
    eb.property("id", PropertyType.Long).id(1, 446103693418186360L).flags(1);
    // listId has no flags or indexId here, so finding an event by listId reads through all event
    // rows.
    eb.property("listId", PropertyType.String).id(2, 4596716697430706704L);
    eb.property("source", PropertyType.String).id(3, 7123752510285620345L);
    eb.property("content", PropertyType.String).id(4, 6436048257469175344L);
    eb.property("targetDate", PropertyType.String).id(5, 1776883979719516009L);
    eb.property("remindDate", PropertyType.String).id(6, 4129910833272121434L);
    eb.property("remindTime", PropertyType.String).id(7, 8726523979660126570L);
    eb.property("listBeginTime", PropertyType.String).id(8, 5141873094389619787L);
    eb.property("listEndTime", PropertyType.String).id(9, 4061747128367347265L);
    eb.property("listAllDay", PropertyType.Long).id(10, 4169602321612939767L);
    eb.property("describe", PropertyType.String).id(11, 5597182589757091288L);
    eb.property("position", PropertyType.String).id(12, 1148969986472875074L);
    eb.property("freq", PropertyType.String).id(13, 2133207410312512643L);
    eb.property("tagList", PropertyType.StringVector).id(14, 2688885273475735711L).flags(2);
    eb.entityDone();
  }

  /**
   * The widest entity, with twenty-one columns, keyed by listId on index 7. It holds schedule
   * fields, a planId link, a calendarId and a doneTimeDate timestamp.
   */
  private static void buildEntityTodoItemEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("TodoItemEntity");
    eb.id(14, 8624636411450841095L).lastPropertyId(21, 4287235615940991764L);
    eb.property("id", PropertyType.Long).id(1, 8889019127317764059L).flags(1);
    // listId takes index 7, the second-to-last index, with the same flags(2080) pattern as the
    // other keys.
    eb.property("listId", PropertyType.String).id(2, 4300880353262302472L).flags(2080).indexId(7, 6744851765895840838L);
    eb.property("content", PropertyType.String).id(3, 8597828415761179966L);
    eb.property("checksum", PropertyType.String).id(4, 984593768566905886L);
    eb.property("createTime", PropertyType.String).id(5, 5629571021597393809L);
    eb.property("modifyTime", PropertyType.String).id(6, 4381433906427135778L);
    eb.property("doneTime", PropertyType.String).id(7, 1294795128060222733L);
    eb.property("stickTime", PropertyType.String).id(8, 6624329250747791875L);
    eb.property("state", PropertyType.Long).id(9, 3528408103316664688L);
    eb.property("planId", PropertyType.String).id(10, 1268616219112717949L);
    eb.property("tagList", PropertyType.StringVector).id(11, 4276975580274446673L).flags(2);
    eb.property("targetDate", PropertyType.String).id(12, 1092766175187287513L);
    eb.property("remindDate", PropertyType.String).id(13, 385826744517532915L);
    eb.property("remindTime", PropertyType.String).id(14, 2059619905366819474L);
    eb.property("listBeginTime", PropertyType.String).id(15, 3412181020475416471L);
    eb.property("listEndTime", PropertyType.String).id(16, 7507036958172008206L);
    eb.property("calendarId", PropertyType.String).id(17, 1427292624701291517L);
    // Stored as a Date next to the String doneTime at id 7, the same pairing used in
    // MemoItemEntity.
    eb.property("doneTimeDate", PropertyType.Date).id(18, 7641631018241724414L);
    eb.property("listAllDay", PropertyType.Long).id(19, 1466621718872748170L);
    eb.property("describe", PropertyType.String).id(20, 5899766228173933034L);
    eb.property("position", PropertyType.String).id(21, 4287235615940991764L);
    eb.entityDone();
  }

  private static void buildEntityTodoItemHistoryEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("TodoItemHistoryEntity");
    eb.id(15, 8544650492585287934L).lastPropertyId(20, 3375615581859341521L);
    eb.property("id", PropertyType.Long).id(1, 5351944346864611536L).flags(1);
    eb.property("listId", PropertyType.String).id(2, 4409301481867789107L);
    eb.property("content", PropertyType.String).id(3, 3996006582187757848L);
    eb.property("checksum", PropertyType.String).id(4, 7962781142989764782L);
    eb.property("createTime", PropertyType.String).id(5, 5306501020308188889L);
    eb.property("doneTime", PropertyType.String).id(6, 460850979423984848L);
    eb.property("stickTime", PropertyType.String).id(7, 4165330106828426420L);
    eb.property("state", PropertyType.Long).id(8, 5643684038729479480L);
    eb.property("planId", PropertyType.String).id(9, 7098788087001718816L);
    eb.property("tagList", PropertyType.StringVector).id(10, 1121754252301134227L).flags(2);
    eb.property("targetDate", PropertyType.String).id(11, 8666081152953900062L);
    eb.property("remindDate", PropertyType.String).id(12, 7060449912382390378L);
    eb.property("remindTime", PropertyType.String).id(13, 2870044562380712971L);
    eb.property("listBeginTime", PropertyType.String).id(14, 6596855797897500631L);
    eb.property("listEndTime", PropertyType.String).id(15, 2891159624642483646L);
    eb.property("listAllDay", PropertyType.Long).id(16, 3117697897352529981L);
    eb.property("describe", PropertyType.String).id(17, 4547848970862534972L);
    eb.property("position", PropertyType.String).id(18, 1666286630620194939L);
    eb.property("operation", PropertyType.Long).id(19, 5655596980155347176L);
    eb.property("submitState", PropertyType.Long).id(20, 3375615581859341521L);
    eb.entityDone();
  }

  /**
   * Third-party calendar account rows keyed by calendarId on the last index, 8.
   */
  private static void buildEntityTodoThirdAccount(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("TodoThirdAccount");
    eb.id(16, 926603880407742421L).lastPropertyId(11, 1570582678535270792L);
    eb.property("id", PropertyType.Long).id(1, 1894917427949295113L).flags(1);
    // This indexId(8, 3314089794294041588L) is the pair recorded by lastIndexId in getModel(); a
    // new index would take number 9.
    eb.property("calendarId", PropertyType.String).id(2, 5031696922059433548L).flags(2080).indexId(8, 3314089794294041588L);
    eb.property("calendarName", PropertyType.String).id(3, 6555577345685578067L);
    eb.property("color", PropertyType.String).id(4, 7598197003123179468L);
    eb.property("modifyTime", PropertyType.String).id(5, 9101423950045477994L);
    // A Long flagged 2, the only non-vector property in the model with that flag.
    eb.property("syncState", PropertyType.Long).id(6, 5057344620856282406L).flags(2);
    eb.property("account", PropertyType.String).id(7, 1000724265419606704L);
    eb.property("password", PropertyType.String).id(8, 7206078602001864053L);
    eb.property("serverUrl", PropertyType.String).id(9, 2878424607989910407L);
    // state is a String here, while every other entity that has state declares it as Long, so code
    // comparing states across entities must convert.
    eb.property("state", PropertyType.String).id(10, 3683983175404939266L);
    eb.property("type", PropertyType.Long).id(11, 1570582678535270792L);
    eb.entityDone();
  }

  /**
   * Third-party calendar item rows with twelve columns; this entity has the highest entity id, 17,
   * which getModel() records through lastEntityId.
   */
  private static void buildEntityTodoThirdItemEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder eb = modelBuilder.entity("TodoThirdItemEntity");
    // The pair (17, 7282888882767132491L) is the one passed to lastEntityId, so a new entity would
    // get id 18 and lastEntityId would have to move to it.
    eb.id(17, 7282888882767132491L).lastPropertyId(12, 3546974974799914782L);
    eb.property("id", PropertyType.Long).id(1, 3857818338225774349L).flags(1);
    eb.property("eventId", PropertyType.String).id(2, 3876751579780234564L);
    eb.property("ruleText", PropertyType.String).id(3, 5432960845204501078L);
    eb.property("content", PropertyType.String).id(4, 9201496836907239043L);
    eb.property("targetDate", PropertyType.String).id(5, 7836114636093783288L);
    eb.property("remindDate", PropertyType.String).id(6, 2659163648592896348L);
    eb.property("remindTime", PropertyType.String).id(7, 8428148584619674786L);
    eb.property("listBeginTime", PropertyType.String).id(8, 933192862462006340L);
    eb.property("listEndTime", PropertyType.String).id(9, 7669308303270048381L);
    eb.property("listAllDay", PropertyType.Long).id(10, 6776818109124440576L);
    eb.property("tagList", PropertyType.StringVector).id(11, 385045640751835349L).flags(2);
    // calendarIdThird is added last and has no index; its pair (12, 3546974974799914782L) is the
    // lastPropertyId above.
    eb.property("calendarIdThird", PropertyType.String).id(12, 3546974974799914782L);
    eb.entityDone();
  }

}
