/*
 * Saves and reads cat profiles and each cat's weight, litter, medication, dose and meal records in
 * SQLite through a RoomDatabase. Six insert adapters are built once in the init block. Each holds
 * an upsert statement and a binder that copies an entity's fields into numbered placeholders, and
 * each insert method hands its adapter to a write transaction. Read methods either return a Flow
 * that reruns its query whenever its one named table changes, or suspend for a single read. Every
 * query maps columns by name, turns stored integers back into booleans and closes its statement in
 * a finally block.
 */
package com.example.catlogdiary.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements CatDao over one RoomDatabase. The only state is the database reference and the insert
 * adapters, all assigned in init and never replaced, so one instance can serve every call.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CatDao_Impl(
  __db: RoomDatabase,
) : CatDao {
  /**
   * The database passed to every performSuspending and createFlow call. It supplies the
   * connections and the table-change tracking that lets the Flow queries rerun after writes.
   */
  private val __db: RoomDatabase

  /**
   * One upsert adapter per entity type, so each SQL string and binder is created once and reused
   * for every insert of that type.
   */
  private val __insertAdapterOfCatEntity: EntityInsertAdapter<CatEntity>

  private val __insertAdapterOfWeightLogEntity: EntityInsertAdapter<WeightLogEntity>

  private val __insertAdapterOfLitterLogEntity: EntityInsertAdapter<LitterLogEntity>

  private val __insertAdapterOfMedicationEntity: EntityInsertAdapter<MedicationEntity>

  private val __insertAdapterOfMedicationLogEntity: EntityInsertAdapter<MedicationLogEntity>

  private val __insertAdapterOfMealLogEntity: EntityInsertAdapter<MealLogEntity>
  /**
   * Kotlin requires every val declared above to be assigned exactly once here before use. The
   * order of the adapters does not matter because none refers to another.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCatEntity = object : EntityInsertAdapter<CatEntity>() {
      // INSERT OR REPLACE means a new row that clashes with an existing one on a unique key, such
      // as the primary key, deletes the old row and writes this one. Inserting an edited CatEntity
      // with the same id therefore acts as an update.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cats` (`id`,`name`,`breed`,`age`,`sterilised`,`gender`,`birthdate`,`microchipId`,`activityBaseline`,`avatarPath`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions are 1-based and must follow the column list in createQuery. A new
      // column has to be added at the same position in both places, or values land in the wrong
      // columns.
      protected override fun bind(statement: SQLiteStatement, entity: CatEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.breed)
        statement.bindLong(4, entity.age.toLong())
        // SQLite has no boolean type, so sterilised is stored as 1 or 0. getCats reads it back as
        // true for any nonzero value.
        val _tmp: Int = if (entity.sterilised) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.gender)
        statement.bindLong(7, entity.birthdate)
        statement.bindText(8, entity.microchipId)
        statement.bindText(9, entity.activityBaseline)
        // avatarPath is the only nullable cat field, so it is the only one that branches to
        // bindNull. Copying it to a local lets the null check smart-cast before bindText.
        val _tmpAvatarPath: String? = entity.avatarPath
        if (_tmpAvatarPath == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpAvatarPath)
        }
      }
    }
    // Weight entries bind weightKg as a real number, and getWeights reads it back with getDouble,
    // so the Double round-trips unchanged.
    this.__insertAdapterOfWeightLogEntity = object : EntityInsertAdapter<WeightLogEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `weight_logs` (`id`,`catId`,`weightKg`,`timestamp`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WeightLogEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.catId)
        statement.bindDouble(3, entity.weightKg)
        statement.bindLong(4, entity.timestamp)
      }
    }
    this.__insertAdapterOfLitterLogEntity = object : EntityInsertAdapter<LitterLogEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `litter_logs` (`id`,`catId`,`eventType`,`bloodPresence`,`timestamp`,`consistency`,`volume`,`straining`) VALUES (?,?,?,?,?,?,?,?)"

      // Litter entries store two booleans as 1/0 and widen the Float volume to Double, because the
      // statement binds only Long, Double, text and null.
      protected override fun bind(statement: SQLiteStatement, entity: LitterLogEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.catId)
        statement.bindText(3, entity.eventType)
        val _tmp: Int = if (entity.bloodPresence) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.timestamp)
        statement.bindLong(6, entity.consistency.toLong())
        // Widening Float to Double exposes float rounding: 0.1f is stored as 0.10000000149011612,
        // and the readers' toFloat turns it back into 0.1f.
        statement.bindDouble(7, entity.volume.toDouble())
        val _tmp_1: Int = if (entity.straining) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
      }
    }
    this.__insertAdapterOfMedicationEntity = object : EntityInsertAdapter<MedicationEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `medications` (`id`,`catId`,`name`,`dosage`,`hour`,`minute`,`isRecurring`,`isEnabled`) VALUES (?,?,?,?,?,?,?,?)"

      // hour and minute are written as plain integers. No range is checked here, so any Int the
      // caller supplies is stored as is.
      protected override fun bind(statement: SQLiteStatement, entity: MedicationEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.catId)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.dosage)
        statement.bindLong(5, entity.hour.toLong())
        statement.bindLong(6, entity.minute.toLong())
        val _tmp: Int = if (entity.isRecurring) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isEnabled) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
      }
    }
    // A dose record keeps both medicationId and catId, so getMedicationLogs can filter by cat
    // without joining medications.
    this.__insertAdapterOfMedicationLogEntity = object : EntityInsertAdapter<MedicationLogEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `medication_logs` (`id`,`medicationId`,`catId`,`timestamp`,`administeredBy`,`dosage`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MedicationLogEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.medicationId)
        statement.bindText(3, entity.catId)
        statement.bindLong(4, entity.timestamp)
        statement.bindText(5, entity.administeredBy)
        statement.bindText(6, entity.dosage)
      }
    }
    // amountGrams is bound as a Double and read back with getDouble in getMealLogs.
    this.__insertAdapterOfMealLogEntity = object : EntityInsertAdapter<MealLogEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `meal_logs` (`id`,`catId`,`foodType`,`amountGrams`,`timestamp`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MealLogEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.catId)
        statement.bindText(3, entity.foodType)
        statement.bindDouble(4, entity.amountGrams)
        statement.bindLong(5, entity.timestamp)
      }
    }
  }

  /**
   * All six insert methods share this shape: performSuspending with read-only false and a
   * transaction, so the upsert runs on a writable connection. After the commit, Flows watching the
   * written table emit a fresh list.
   */
  public override suspend fun insertCat(cat: CatEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfCatEntity.insert(_connection, cat)
  }

  public override suspend fun insertWeight(weight: WeightLogEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfWeightLogEntity.insert(_connection, weight)
  }

  /**
   * A litter insert also changes what getUrineLogsSince returns, but that method reads once, so it
   * must be called again to see the new row.
   */
  public override suspend fun insertLitter(litter: LitterLogEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfLitterLogEntity.insert(_connection, litter)
  }

  public override suspend fun insertMedication(medication: MedicationEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMedicationEntity.insert(_connection, medication)
  }

  public override suspend fun insertMedicationLog(log: MedicationLogEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMedicationLogEntity.insert(_connection, log)
  }

  public override suspend fun insertMealLog(meal: MealLogEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfMealLogEntity.insert(_connection, meal)
  }

  /**
   * Runs the query when the Flow is collected and again each time the cats table is invalidated by
   * a write, emitting a new list each time. There is no ORDER BY, so row order is left to SQLite.
   */
  public override fun getCats(): Flow<List<CatEntity>> {
    val _sql: String = "SELECT * FROM cats"
    return createFlow(__db, false, arrayOf("cats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name rather than position, so SELECT * does not depend on the
        // table's column order. getColumnIndexOrThrow fails the query if an expected column is
        // missing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBreed: Int = getColumnIndexOrThrow(_stmt, "breed")
        val _columnIndexOfAge: Int = getColumnIndexOrThrow(_stmt, "age")
        val _columnIndexOfSterilised: Int = getColumnIndexOrThrow(_stmt, "sterilised")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfBirthdate: Int = getColumnIndexOrThrow(_stmt, "birthdate")
        val _columnIndexOfMicrochipId: Int = getColumnIndexOrThrow(_stmt, "microchipId")
        val _columnIndexOfActivityBaseline: Int = getColumnIndexOrThrow(_stmt, "activityBaseline")
        val _columnIndexOfAvatarPath: Int = getColumnIndexOrThrow(_stmt, "avatarPath")
        val _result: MutableList<CatEntity> = mutableListOf()
        // step() advances one row and returns false after the last, so an empty table yields an
        // empty list, never null.
        while (_stmt.step()) {
          val _item: CatEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpBreed: String
          _tmpBreed = _stmt.getText(_columnIndexOfBreed)
          val _tmpAge: Int
          // Integers are read as Long and narrowed. toInt keeps only the low 32 bits, so a stored
          // 4294967297 would read as 1.
          _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
          val _tmpSterilised: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSterilised).toInt()
          // Any nonzero value counts as true, so a stored 2 reads as true; only 0 reads as false.
          _tmpSterilised = _tmp != 0
          val _tmpGender: String
          _tmpGender = _stmt.getText(_columnIndexOfGender)
          val _tmpBirthdate: Long
          _tmpBirthdate = _stmt.getLong(_columnIndexOfBirthdate)
          val _tmpMicrochipId: String
          _tmpMicrochipId = _stmt.getText(_columnIndexOfMicrochipId)
          val _tmpActivityBaseline: String
          _tmpActivityBaseline = _stmt.getText(_columnIndexOfActivityBaseline)
          val _tmpAvatarPath: String?
          if (_stmt.isNull(_columnIndexOfAvatarPath)) {
            _tmpAvatarPath = null
          } else {
            _tmpAvatarPath = _stmt.getText(_columnIndexOfAvatarPath)
          }
          _item =
              CatEntity(_tmpId,_tmpName,_tmpBreed,_tmpAge,_tmpSterilised,_tmpGender,_tmpBirthdate,_tmpMicrochipId,_tmpActivityBaseline,_tmpAvatarPath)
          _result.add(_item)
        }
        _result
      } finally {
        // finally closes the statement even when a column lookup or conversion throws, so the
        // prepared statement is not left open on the connection.
        _stmt.close()
      }
    }
  }

  public override fun getWeights(catId: String): Flow<List<WeightLogEntity>> {
    // Rows come newest first by timestamp. The catId is bound to the placeholder rather than
    // spliced into the SQL, so any string works as an id.
    val _sql: String = "SELECT * FROM weight_logs WHERE catId = ? ORDER BY timestamp DESC"
    // Only weight_logs is watched, so writes to other tables do not re-emit this Flow.
    return createFlow(__db, false, arrayOf("weight_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // _argIndex counts placeholders from 1. With a single ? it stays at 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, catId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "catId")
        val _columnIndexOfWeightKg: Int = getColumnIndexOrThrow(_stmt, "weightKg")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<WeightLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: WeightLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCatId: String
          _tmpCatId = _stmt.getText(_columnIndexOfCatId)
          val _tmpWeightKg: Double
          _tmpWeightKg = _stmt.getDouble(_columnIndexOfWeightKg)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = WeightLogEntity(_tmpId,_tmpCatId,_tmpWeightKg,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLitterLogs(catId: String): Flow<List<LitterLogEntity>> {
    val _sql: String = "SELECT * FROM litter_logs WHERE catId = ? ORDER BY timestamp DESC"
    // Watches litter_logs only. Every litter event type is returned here, newest first, unlike the
    // urine-only query below.
    return createFlow(__db, false, arrayOf("litter_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, catId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "catId")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfBloodPresence: Int = getColumnIndexOrThrow(_stmt, "bloodPresence")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfConsistency: Int = getColumnIndexOrThrow(_stmt, "consistency")
        val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
        val _columnIndexOfStraining: Int = getColumnIndexOrThrow(_stmt, "straining")
        val _result: MutableList<LitterLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LitterLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCatId: String
          _tmpCatId = _stmt.getText(_columnIndexOfCatId)
          val _tmpEventType: String
          _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          val _tmpBloodPresence: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBloodPresence).toInt()
          _tmpBloodPresence = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpConsistency: Int
          _tmpConsistency = _stmt.getLong(_columnIndexOfConsistency).toInt()
          val _tmpVolume: Float
          // Volume is read as a Double and narrowed to Float, undoing the widening done in the
          // insert adapter.
          _tmpVolume = _stmt.getDouble(_columnIndexOfVolume).toFloat()
          val _tmpStraining: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfStraining).toInt()
          _tmpStraining = _tmp_1 != 0
          _item =
              LitterLogEntity(_tmpId,_tmpCatId,_tmpEventType,_tmpBloodPresence,_tmpTimestamp,_tmpConsistency,_tmpVolume,_tmpStraining)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot suspend query, unlike the Flow readers: it returns the rows present at the call and
   * does not update later.
   */
  public override suspend fun getUrineLogsSince(catId: String, sinceTimestamp: Long):
      List<LitterLogEntity> {
    // eventType must equal the literal 'Urine', and >= makes the bound inclusive. With
    // sinceTimestamp 1000, a row at 1000 is returned and one at 999 is not. There is no ORDER BY,
    // so callers should not rely on row order.
    val _sql: String = "SELECT * FROM litter_logs WHERE catId = ? AND eventType = 'Urine' AND timestamp >= ?"
    // Read-only true and no transaction: a single SELECT on a read connection.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, catId)
        // The second placeholder, the timestamp lower bound, is bound as an integer so the
        // comparison is numeric.
        _argIndex = 2
        _stmt.bindLong(_argIndex, sinceTimestamp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "catId")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfBloodPresence: Int = getColumnIndexOrThrow(_stmt, "bloodPresence")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfConsistency: Int = getColumnIndexOrThrow(_stmt, "consistency")
        val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
        val _columnIndexOfStraining: Int = getColumnIndexOrThrow(_stmt, "straining")
        val _result: MutableList<LitterLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LitterLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCatId: String
          _tmpCatId = _stmt.getText(_columnIndexOfCatId)
          val _tmpEventType: String
          _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          val _tmpBloodPresence: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBloodPresence).toInt()
          _tmpBloodPresence = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpConsistency: Int
          _tmpConsistency = _stmt.getLong(_columnIndexOfConsistency).toInt()
          val _tmpVolume: Float
          _tmpVolume = _stmt.getDouble(_columnIndexOfVolume).toFloat()
          val _tmpStraining: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfStraining).toInt()
          _tmpStraining = _tmp_1 != 0
          _item =
              LitterLogEntity(_tmpId,_tmpCatId,_tmpEventType,_tmpBloodPresence,_tmpTimestamp,_tmpConsistency,_tmpVolume,_tmpStraining)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getMedications(catId: String): Flow<List<MedicationEntity>> {
    // Lists one cat's medications with no ORDER BY, unlike the log queries, which sort newest
    // first.
    val _sql: String = "SELECT * FROM medications WHERE catId = ?"
    return createFlow(__db, false, arrayOf("medications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, catId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "catId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDosage: Int = getColumnIndexOrThrow(_stmt, "dosage")
        val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
        val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
        val _columnIndexOfIsRecurring: Int = getColumnIndexOrThrow(_stmt, "isRecurring")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _result: MutableList<MedicationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MedicationEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCatId: String
          _tmpCatId = _stmt.getText(_columnIndexOfCatId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDosage: String
          _tmpDosage = _stmt.getText(_columnIndexOfDosage)
          val _tmpHour: Int
          _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
          val _tmpMinute: Int
          _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
          val _tmpIsRecurring: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRecurring).toInt()
          _tmpIsRecurring = _tmp != 0
          val _tmpIsEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
          _tmpIsEnabled = _tmp_1 != 0
          _item =
              MedicationEntity(_tmpId,_tmpCatId,_tmpName,_tmpDosage,_tmpHour,_tmpMinute,_tmpIsRecurring,_tmpIsEnabled)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one medication by id and returns null when no row matches. It reads once rather than
   * observing changes.
   */
  public override suspend fun getMedicationById(id: String): MedicationEntity? {
    val _sql: String = "SELECT * FROM medications WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "catId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDosage: Int = getColumnIndexOrThrow(_stmt, "dosage")
        val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
        val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
        val _columnIndexOfIsRecurring: Int = getColumnIndexOrThrow(_stmt, "isRecurring")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _result: MedicationEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCatId: String
          _tmpCatId = _stmt.getText(_columnIndexOfCatId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDosage: String
          _tmpDosage = _stmt.getText(_columnIndexOfDosage)
          val _tmpHour: Int
          _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
          val _tmpMinute: Int
          _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
          val _tmpIsRecurring: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRecurring).toInt()
          _tmpIsRecurring = _tmp != 0
          val _tmpIsEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
          _tmpIsEnabled = _tmp_1 != 0
          _result =
              MedicationEntity(_tmpId,_tmpCatId,_tmpName,_tmpDosage,_tmpHour,_tmpMinute,_tmpIsRecurring,_tmpIsEnabled)
        } else {
          // step() returned false, meaning no medication has this id.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Dose records come newest first, and the query reruns whenever medication_logs changes. Writes
   * to medications alone do not re-emit it.
   */
  public override fun getMedicationLogs(catId: String): Flow<List<MedicationLogEntity>> {
    val _sql: String = "SELECT * FROM medication_logs WHERE catId = ? ORDER BY timestamp DESC"
    return createFlow(__db, false, arrayOf("medication_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, catId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMedicationId: Int = getColumnIndexOrThrow(_stmt, "medicationId")
        val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "catId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfAdministeredBy: Int = getColumnIndexOrThrow(_stmt, "administeredBy")
        val _columnIndexOfDosage: Int = getColumnIndexOrThrow(_stmt, "dosage")
        val _result: MutableList<MedicationLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MedicationLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpMedicationId: String
          _tmpMedicationId = _stmt.getText(_columnIndexOfMedicationId)
          val _tmpCatId: String
          _tmpCatId = _stmt.getText(_columnIndexOfCatId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpAdministeredBy: String
          _tmpAdministeredBy = _stmt.getText(_columnIndexOfAdministeredBy)
          val _tmpDosage: String
          _tmpDosage = _stmt.getText(_columnIndexOfDosage)
          _item =
              MedicationLogEntity(_tmpId,_tmpMedicationId,_tmpCatId,_tmpTimestamp,_tmpAdministeredBy,_tmpDosage)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getMealLogs(catId: String): Flow<List<MealLogEntity>> {
    val _sql: String = "SELECT * FROM meal_logs WHERE catId = ? ORDER BY timestamp DESC"
    // Watches meal_logs. Meals come newest first by timestamp, filtered by the bound catId.
    return createFlow(__db, false, arrayOf("meal_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, catId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatId: Int = getColumnIndexOrThrow(_stmt, "catId")
        val _columnIndexOfFoodType: Int = getColumnIndexOrThrow(_stmt, "foodType")
        val _columnIndexOfAmountGrams: Int = getColumnIndexOrThrow(_stmt, "amountGrams")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<MealLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MealLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCatId: String
          _tmpCatId = _stmt.getText(_columnIndexOfCatId)
          val _tmpFoodType: String
          _tmpFoodType = _stmt.getText(_columnIndexOfFoodType)
          val _tmpAmountGrams: Double
          _tmpAmountGrams = _stmt.getDouble(_columnIndexOfAmountGrams)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = MealLogEntity(_tmpId,_tmpCatId,_tmpFoodType,_tmpAmountGrams,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes inside a write transaction. If no row has this id, the statement changes nothing and
   * the call returns normally. This statement removes only the cats row; it issues nothing against
   * the log tables.
   */
  public override suspend fun deleteCat(catId: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM cats WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, catId)
      // step() executes the DELETE. Its Boolean result is not used because a DELETE returns no
      // rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes a single weight entry by its own id, not by cat id. Flows on weight_logs then emit a
   * list without it.
   */
  public override suspend fun deleteWeight(weightId: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM weight_logs WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, weightId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes only the medications row. medication_logs rows naming this medication are not touched
   * by this statement, and getMedicationById returns null for the id afterwards.
   */
  public override suspend fun deleteMedication(id: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM medications WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lists no type-converter classes. Every field in this file is bound and read with the built-in
   * text, integer and real calls, with booleans and floats converted inline.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
