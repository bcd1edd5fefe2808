package com.example.catlogdiary.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _catDao: Lazy<CatDao> = lazy {
    CatDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "a289e40841f0c155060b3c8bdef8e24f", "49b1339d38d68863591ffef7ecf8eac9") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cats` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `breed` TEXT NOT NULL, `age` INTEGER NOT NULL, `sterilised` INTEGER NOT NULL, `gender` TEXT NOT NULL, `birthdate` INTEGER NOT NULL, `microchipId` TEXT NOT NULL, `activityBaseline` TEXT NOT NULL, `avatarPath` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weight_logs` (`id` TEXT NOT NULL, `catId` TEXT NOT NULL, `weightKg` REAL NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `litter_logs` (`id` TEXT NOT NULL, `catId` TEXT NOT NULL, `eventType` TEXT NOT NULL, `bloodPresence` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `consistency` INTEGER NOT NULL, `volume` REAL NOT NULL, `straining` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `medications` (`id` TEXT NOT NULL, `catId` TEXT NOT NULL, `name` TEXT NOT NULL, `dosage` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `isRecurring` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `medication_logs` (`id` TEXT NOT NULL, `medicationId` TEXT NOT NULL, `catId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `administeredBy` TEXT NOT NULL, `dosage` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `meal_logs` (`id` TEXT NOT NULL, `catId` TEXT NOT NULL, `foodType` TEXT NOT NULL, `amountGrams` REAL NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a289e40841f0c155060b3c8bdef8e24f')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `cats`")
        connection.execSQL("DROP TABLE IF EXISTS `weight_logs`")
        connection.execSQL("DROP TABLE IF EXISTS `litter_logs`")
        connection.execSQL("DROP TABLE IF EXISTS `medications`")
        connection.execSQL("DROP TABLE IF EXISTS `medication_logs`")
        connection.execSQL("DROP TABLE IF EXISTS `meal_logs`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCats: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCats.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("breed", TableInfo.Column("breed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("age", TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("sterilised", TableInfo.Column("sterilised", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("gender", TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("birthdate", TableInfo.Column("birthdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("microchipId", TableInfo.Column("microchipId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("activityBaseline", TableInfo.Column("activityBaseline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCats.put("avatarPath", TableInfo.Column("avatarPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCats: TableInfo = TableInfo("cats", _columnsCats, _foreignKeysCats, _indicesCats)
        val _existingCats: TableInfo = read(connection, "cats")
        if (!_infoCats.equals(_existingCats)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |cats(com.example.catlogdiary.data.database.CatEntity).
              | Expected:
              |""".trimMargin() + _infoCats + """
              |
              | Found:
              |""".trimMargin() + _existingCats)
        }
        val _columnsWeightLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWeightLogs.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeightLogs.put("catId", TableInfo.Column("catId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeightLogs.put("weightKg", TableInfo.Column("weightKg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeightLogs.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWeightLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWeightLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWeightLogs: TableInfo = TableInfo("weight_logs", _columnsWeightLogs,
            _foreignKeysWeightLogs, _indicesWeightLogs)
        val _existingWeightLogs: TableInfo = read(connection, "weight_logs")
        if (!_infoWeightLogs.equals(_existingWeightLogs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |weight_logs(com.example.catlogdiary.data.database.WeightLogEntity).
              | Expected:
              |""".trimMargin() + _infoWeightLogs + """
              |
              | Found:
              |""".trimMargin() + _existingWeightLogs)
        }
        val _columnsLitterLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLitterLogs.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLitterLogs.put("catId", TableInfo.Column("catId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLitterLogs.put("eventType", TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLitterLogs.put("bloodPresence", TableInfo.Column("bloodPresence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLitterLogs.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLitterLogs.put("consistency", TableInfo.Column("consistency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLitterLogs.put("volume", TableInfo.Column("volume", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLitterLogs.put("straining", TableInfo.Column("straining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLitterLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLitterLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLitterLogs: TableInfo = TableInfo("litter_logs", _columnsLitterLogs,
            _foreignKeysLitterLogs, _indicesLitterLogs)
        val _existingLitterLogs: TableInfo = read(connection, "litter_logs")
        if (!_infoLitterLogs.equals(_existingLitterLogs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |litter_logs(com.example.catlogdiary.data.database.LitterLogEntity).
              | Expected:
              |""".trimMargin() + _infoLitterLogs + """
              |
              | Found:
              |""".trimMargin() + _existingLitterLogs)
        }
        val _columnsMedications: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMedications.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedications.put("catId", TableInfo.Column("catId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedications.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedications.put("dosage", TableInfo.Column("dosage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedications.put("hour", TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedications.put("minute", TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedications.put("isRecurring", TableInfo.Column("isRecurring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedications.put("isEnabled", TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMedications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMedications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMedications: TableInfo = TableInfo("medications", _columnsMedications,
            _foreignKeysMedications, _indicesMedications)
        val _existingMedications: TableInfo = read(connection, "medications")
        if (!_infoMedications.equals(_existingMedications)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |medications(com.example.catlogdiary.data.database.MedicationEntity).
              | Expected:
              |""".trimMargin() + _infoMedications + """
              |
              | Found:
              |""".trimMargin() + _existingMedications)
        }
        val _columnsMedicationLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMedicationLogs.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicationLogs.put("medicationId", TableInfo.Column("medicationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicationLogs.put("catId", TableInfo.Column("catId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicationLogs.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicationLogs.put("administeredBy", TableInfo.Column("administeredBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicationLogs.put("dosage", TableInfo.Column("dosage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMedicationLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMedicationLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMedicationLogs: TableInfo = TableInfo("medication_logs", _columnsMedicationLogs,
            _foreignKeysMedicationLogs, _indicesMedicationLogs)
        val _existingMedicationLogs: TableInfo = read(connection, "medication_logs")
        if (!_infoMedicationLogs.equals(_existingMedicationLogs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |medication_logs(com.example.catlogdiary.data.database.MedicationLogEntity).
              | Expected:
              |""".trimMargin() + _infoMedicationLogs + """
              |
              | Found:
              |""".trimMargin() + _existingMedicationLogs)
        }
        val _columnsMealLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMealLogs.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMealLogs.put("catId", TableInfo.Column("catId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMealLogs.put("foodType", TableInfo.Column("foodType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMealLogs.put("amountGrams", TableInfo.Column("amountGrams", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMealLogs.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMealLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMealLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMealLogs: TableInfo = TableInfo("meal_logs", _columnsMealLogs,
            _foreignKeysMealLogs, _indicesMealLogs)
        val _existingMealLogs: TableInfo = read(connection, "meal_logs")
        if (!_infoMealLogs.equals(_existingMealLogs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |meal_logs(com.example.catlogdiary.data.database.MealLogEntity).
              | Expected:
              |""".trimMargin() + _infoMealLogs + """
              |
              | Found:
              |""".trimMargin() + _existingMealLogs)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "cats", "weight_logs",
        "litter_logs", "medications", "medication_logs", "meal_logs")
  }

  public override fun clearAllTables() {
    super.performClear(false, "cats", "weight_logs", "litter_logs", "medications",
        "medication_logs", "meal_logs")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CatDao::class, com.example.catlogdiary.data.database.CatDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun catDao(): CatDao = _catDao.value
}
